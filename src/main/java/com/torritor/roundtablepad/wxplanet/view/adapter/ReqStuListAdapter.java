/*
 * Lists ReqStuModel students. Each row nests its own ReqProAdapter showing that student's times
 * list. A check control in the row shows or hides the nested list when the user toggles it.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterReqstudentBinding;
import com.torritor.roundtablepad.model.ReqStuModel;

public class ReqStuListAdapter extends BaseQuickAdapter<ReqStuModel, BaseDataBindingHolder<AdapterReqstudentBinding>> {


    public ReqStuListAdapter() {
        super(R.layout.adapter_reqstudent);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterReqstudentBinding> holder, ReqStuModel reqStuModel) {
        AdapterReqstudentBinding dataBinding = holder.getDataBinding();
        dataBinding.setBean(reqStuModel);
        // A new inner adapter is created on every bind. A recycled row therefore drops the
        // previous student's inner list instead of reusing it.
        ReqProAdapter reqProAdapter = new ReqProAdapter();
        dataBinding.proRecycler.setAdapter(reqProAdapter);
        reqProAdapter.setNewInstance(reqStuModel.times);
        // Only react to changes made by the user, not to programmatic ones
        dataBinding.check.setOnCheckedChangeListener((compoundButton, b) -> {
            // isPressed is true only while the user is touching the control.
            if (!dataBinding.check.isPressed()) {
                return;
            }
            dataBinding.proRecycler.setVisibility(b ? View.VISIBLE : View.GONE);
        });
        dataBinding.executePendingBindings();
    }
}
