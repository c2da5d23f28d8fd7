/*
 * Binds each payment record of an order to its row through data binding and hides the divider
 * under the last row.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterOrderPayListBinding;
import com.torritor.roundtablepad.model.OrderInfoModel;

/**
 * Payment records of an order, one block per payment.
 */
public class MyOrderPayList extends BaseQuickAdapter<OrderInfoModel.PayRecords, BaseDataBindingHolder<AdapterOrderPayListBinding>> {

    public MyOrderPayList() {
        super(R.layout.adapter_order_pay_list);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterOrderPayListBinding> holder, OrderInfoModel.PayRecords payRecords) {
        AdapterOrderPayListBinding dataBinding = holder.getDataBinding();
        dataBinding.setBean(payRecords);
        // The index is looked up from the record itself. With three records only the one at index
        // 2 hides its divider, and every other row shows one, which also resets recycled rows.
        dataBinding.line.setVisibility(getItemPosition(payRecords) == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        dataBinding.executePendingBindings();
    }
}
