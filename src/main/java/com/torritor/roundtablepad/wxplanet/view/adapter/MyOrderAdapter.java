/*
 * Binds each OrderListModel into an adapter_my_order row through data binding, and opens the
 * order's detail screen when a row is tapped. The constructor registers the tap listener once.
 * convert runs for every bound row and derives the price caption, the shown amount, the status
 * label and the button state from status. orderCategory only matters when status is 0.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterMyOrderBinding;
import com.torritor.roundtablepad.model.OrderListModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order.OrderDetailActivity;

public class MyOrderAdapter extends BaseQuickAdapter<OrderListModel, BaseDataBindingHolder<AdapterMyOrderBinding>> {

    public MyOrderAdapter() {
        super(R.layout.adapter_my_order);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem(position) reads the adapter's current data at tap time, so the id passed
                // is that of the row now at the tapped position.
                OrderDetailActivity.startDetailActivity(getContext(), getItem(position).id);
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterMyOrderBinding> holder, OrderListModel orderListModel) {
        AdapterMyOrderBinding dataBinding = holder.getDataBinding();

        dataBinding.setBean(orderListModel);
        dataBinding.orderNum.setText(String.format("x%s", orderListModel.num));
        // Only statuses 0 and 6 have their own captions. Every other value, including unknown
        // ones, gets the third caption.
        dataBinding.PriceTitle.setText(orderListModel.status == 0 ? "需付款: " : orderListModel.status == 6 ? "已预付: " : "实付款: ");
        // Trace: status 0 with orderCategory 0 shows amount; status 0 with any other category
        // shows deposit; status 6 shows deposit; any other status shows factAmount. Each is
        // prefixed with the yuan sign.
        dataBinding.orderPriceNew.setText(orderListModel.status == 0 ? "¥" + (orderListModel.orderCategory == 0 ? orderListModel.amount : orderListModel.deposit) :
                orderListModel.status == 6 ? "¥" + orderListModel.deposit : "¥" + orderListModel.factAmount);
        // Statuses 0, 1, 2, 3 and 6 have their own labels. 4, 5 or any other value falls through
        // to the last label.
        dataBinding.orderSuccess.setText(orderListModel.status == 0 ? "待付款" : orderListModel.status == 1 ? "已付款"
                : orderListModel.status == 2 ? "已完成" : orderListModel.status == 3 ? "已取消" :
                        orderListModel.status == 6 ? "已预付" : "已关闭");
        // Selected is written on every bind rather than only for status 0, so a recycled row never
        // keeps the previous order's button state.
        dataBinding.orderButton.setSelected(orderListModel.status == 0);
        dataBinding.orderButton.setText(orderListModel.status == 0 ? "去付款" : "查看详情");
        // Applies setBean immediately instead of on the next frame, so the row is filled before it
        // is measured and drawn.
        dataBinding.executePendingBindings();

    }
}
