/*
 * Shows ShareCheckModel review entries with a time, a rounded image, a status and a remark. The
 * item-click listener registered in the constructor does nothing. Both the remark and the status
 * colour depend on comparing checkStatus against fixed strings.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterShareCheckItemBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.ShareCheckModel;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShareCheckAdapter extends BaseQuickAdapter<ShareCheckModel, BaseDataBindingHolder<AdapterShareCheckItemBinding>> {
    public ShareCheckAdapter() {
        super(R.layout.adapter_share_check_item);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterShareCheckItemBinding> holder, ShareCheckModel s) {
        AdapterShareCheckItemBinding dataBinding = holder.getDataBinding();
        // createTime is shown exactly as received, with no date formatting.
        dataBinding.itemTime.setText(s.createTime);
        // Trace: the rejected status shows reason; the pending status shows a fixed placeholder;
        // any other status repeats checkStatus itself. Calling equals on checkStatus means it must
        // not be null, or binding throws.
        dataBinding.itemTag.setText("审核备注:\n" + (s.checkStatus.equals("已拒绝") ? s.reason : s.checkStatus.equals("待审核") ? "暂无" : s.checkStatus));
        GlideUtils.loadRoundImage(dataBinding.itemImg, s.img, RoundedCornersTransformation.CornerType.ALL, 16);
        dataBinding.itemStat.setText(s.checkStatus);
        // Only the rejected status gets color_575E6B; every other status, known or not, gets
        // purple_200.
        dataBinding.itemStat.setTextColor(s.checkStatus.equals("已拒绝") ? getContext().getResources().getColor(R.color.color_575E6B) : getContext().getResources().getColor(R.color.purple_200));
        dataBinding.executePendingBindings();
    }
}
