package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterTryClassItemBinding;
import com.torritor.roundtablepad.model.HomeTyClassModel;

/**
 * Upcoming trial classes: lesson, student and start time. The host sets the row click.
 */
public class HomeTryClassAdapter extends BaseQuickAdapter<HomeTyClassModel, BaseDataBindingHolder<AdapterTryClassItemBinding>> {

    public HomeTryClassAdapter() {
        super(R.layout.adapter_try_class_item);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterTryClassItemBinding> holder, HomeTyClassModel model) {
        AdapterTryClassItemBinding dataBinding = holder.getDataBinding();
        dataBinding.setBean(model);
        // The last row has no divider under it.
        dataBinding.tryLine.setVisibility(getItemPosition(model) == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        dataBinding.executePendingBindings();
    }
}
