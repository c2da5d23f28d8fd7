/*
 * Shows a plain list of search strings, one per row, in the title view. It has no click handling.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterSearchTextBinding;

public class SearchAdapter extends BaseQuickAdapter<String, BaseDataBindingHolder<AdapterSearchTextBinding>> {

    public SearchAdapter() {
        super(R.layout.adapter_search_text);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterSearchTextBinding> holder, String s) {
        AdapterSearchTextBinding dataBinding = holder.getDataBinding();

        // The string is written straight into the view rather than through a bean variable.
        dataBinding.title.setText(s);
        dataBinding.executePendingBindings();
    }
}
