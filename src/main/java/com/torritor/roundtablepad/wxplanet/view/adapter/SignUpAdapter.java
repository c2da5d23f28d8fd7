/*
 * Binds each StudentListModel to the adapter_sign_up data-binding layout, one row per list item.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterSignUpBinding;
import com.torritor.roundtablepad.model.StudentListModel;

public class SignUpAdapter extends BaseQuickAdapter<StudentListModel, BaseDataBindingHolder<AdapterSignUpBinding>> {
    public SignUpAdapter() {
        super(R.layout.adapter_sign_up);
        // Taps on jobGo go to the adapter's child-click listener rather than its item-click
        // listener.
        addChildClickViewIds(R.id.jobGo);
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterSignUpBinding> holder, StudentListModel item) {
        AdapterSignUpBinding bind=holder.getDataBinding();
        bind.setBean(item);
        // Applies the new bean at once, so a recycled row never shows the previous item's values.
        bind.executePendingBindings();
    }
}
