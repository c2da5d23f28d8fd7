/*
 * Binds each AddressListModel to an adapter_address_list row through data binding and marks the
 * check control selected for the default address. Taps on the edit, delete and check controls are
 * routed to the adapter's child-click listener, so the hosting screen decides what each does.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterAddressListBinding;
import com.torritor.roundtablepad.model.AddressListModel;

public class AddressListAdapter extends BaseQuickAdapter<AddressListModel, BaseDataBindingHolder<AdapterAddressListBinding>> {

    public AddressListAdapter() {
        super(R.layout.adapter_address_list);
        addChildClickViewIds(R.id.addressEdit,
                R.id.addressDel,
                R.id.addressCheck);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterAddressListBinding> helper, AddressListModel item) {
        AdapterAddressListBinding binding = helper.getDataBinding();
        binding.setBean(item);
        // defaultAddress == 1 is the only value that selects the check; 0 or any other number
        // leaves it unselected.
        binding.addressCheck.setSelected(item.defaultAddress == 1);
        binding.executePendingBindings();
    }
}
