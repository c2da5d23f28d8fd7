/*
 * Shows TransportPath entries as a vertical timeline. The first entry's point uses blue_shape_bg
 * and the others use blue_shape_line_bg. The connector line is hidden under the last entry. The
 * item-click listener registered in the constructor does nothing.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterSportInfoItemBinding;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;

public class OrderTransportAdapter extends BaseQuickAdapter<OrderTransportInfoModel.TransportPath, BaseDataBindingHolder<AdapterSportInfoItemBinding>> {
    public OrderTransportAdapter() {
        super(R.layout.adapter_sport_info_item);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterSportInfoItemBinding> holder, OrderTransportInfoModel.TransportPath s) {
        AdapterSportInfoItemBinding dataBinding = holder.getDataBinding();

        // The index is looked up from the item in the adapter's data rather than taken from the
        // holder. It drives both the point image and the line visibility.
        int index = getItemPosition(s);

        dataBinding.point.setImageResource(index == 0 ? R.drawable.blue_shape_bg : R.drawable.blue_shape_line_bg);
        // With 3 entries, getItemCount() - 1 is 2, so only the third row hides its line and the
        // timeline stops at the last point.
        dataBinding.line.setVisibility(index == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        dataBinding.setBean(s);
        dataBinding.executePendingBindings();
    }
}
