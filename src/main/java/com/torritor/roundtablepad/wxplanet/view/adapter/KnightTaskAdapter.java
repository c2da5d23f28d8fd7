/*
 * Shows a list of rows backed by strings, loading a rounded user image into each row through
 * GlideUtils.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterKnightTaskBinding;
import com.torritor.roundtablepad.glide.GlideUtils;

public class KnightTaskAdapter extends BaseQuickAdapter<String,
        BaseDataBindingHolder<AdapterKnightTaskBinding>> {

    public KnightTaskAdapter(){
        super(R.layout.adapter_knight_task);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }
    @Override
    protected void convert(BaseDataBindingHolder<AdapterKnightTaskBinding> holder, String item) {
        AdapterKnightTaskBinding dataBinding = holder.getDataBinding();
        // The image address is a fixed literal, so every row shows the same picture, whatever
        // string it is bound to.
        GlideUtils.loadRoundImage(dataBinding.userIcon,"https://mmbiz.qpic.cn/mmbiz_jpg/tiaBebPVbcP9uUib0MOkHQoygbweDLEQbBP5dKJJwA2dR4Pj1ZbWl5nFg1ska8Te97NgBHVpmZgQIpe9KxehB8KQ/0?wx_fmt=jpeg");
        dataBinding.executePendingBindings();
    }
}
