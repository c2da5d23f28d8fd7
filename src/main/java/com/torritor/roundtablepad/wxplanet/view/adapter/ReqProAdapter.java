/*
 * Binds each ReqStuModel.Item into an adapter_req_progress row. It is used as the inner list
 * inside ReqStuListAdapter rows.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterReqProgressBinding;
import com.torritor.roundtablepad.model.ReqStuModel;

public class ReqProAdapter extends BaseQuickAdapter<ReqStuModel.Item, BaseDataBindingHolder<AdapterReqProgressBinding>> {
    public ReqProAdapter() {
        super(R.layout.adapter_req_progress);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterReqProgressBinding> holder, ReqStuModel.Item item) {
        AdapterReqProgressBinding dataBinding = holder.getDataBinding();
        // content is set selected unconditionally on every bind, so any state selector on it
        // always shows its selected look.
        dataBinding.content.setSelected(true);
        dataBinding.setBean(item);
        dataBinding.executePendingBindings();
    }
}
