/*
 * Draws a shipment's transport path entries as a vertical timeline, binding each
 * OrderTransportInfoModel.TransportPath as the bean. The first entry gets the filled dot, and the
 * last entry hides its connecting line.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterSportInfoItemBinding;
import com.torritor.roundtablepad.model.OrderTransportInfoModel;

public class MyGiftAdapter extends BaseQuickAdapter<OrderTransportInfoModel.TransportPath,
        BaseDataBindingHolder<AdapterSportInfoItemBinding>> {

    public MyGiftAdapter(){
        super(R.layout.adapter_sport_info_item);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }
    @Override
    protected void convert(BaseDataBindingHolder<AdapterSportInfoItemBinding> holder, OrderTransportInfoModel.TransportPath item) {
        AdapterSportInfoItemBinding dataBinding = holder.getDataBinding();
        // Index 0 gets the highlight, and the last index loses the line. A single-entry list
        // matches both, so it shows the filled dot with no line. In a list of four, only index 3
        // hides the line.
        int itemPosition = getItemPosition(item);
        dataBinding.point.setImageResource(itemPosition == 0 ? R.drawable.blue_shape_bg : R.drawable.blue_shape_line_bg);
        dataBinding.line.setVisibility(itemPosition == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        dataBinding.setBean(item);
        dataBinding.executePendingBindings();
    }
}
