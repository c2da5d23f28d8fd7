/*
 * Shows ScoreOrderModel orders through the bean and picks a status icon from status. Tapping a row
 * opens ScoreOrderInfoActivity with that order's id. Statuses 0, 1 and 2 have distinct icons;
 * every other value shares the closed icon.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterScoreOrderBinding;
import com.torritor.roundtablepad.model.ScoreOrderModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.ScoreOrderInfoActivity;

public class ScoreOrderAdapter extends BaseQuickAdapter<ScoreOrderModel, BaseDataBindingHolder<AdapterScoreOrderBinding>> {

    public ScoreOrderAdapter() {
        super(R.layout.adapter_score_order);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The id comes from the adapter's current data at the tapped position.
                ScoreOrderInfoActivity.startOrderActivity(getContext(), getItem(position).id);
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterScoreOrderBinding> holder, ScoreOrderModel scoreOrderModel) {
        AdapterScoreOrderBinding dataBinding = holder.getDataBinding();

        dataBinding.setBean(scoreOrderModel);
        // The icon is set in every branch, so a recycled row never keeps the previous order's
        // icon.
        if (scoreOrderModel.status == 0){
            dataBinding.imgStat.setImageResource(R.drawable.icon_wait_order);
        }else if (scoreOrderModel.status == 1){
            dataBinding.imgStat.setImageResource(R.drawable.icon_send_order);
        }else if (scoreOrderModel.status == 2){
            dataBinding.imgStat.setImageResource(R.drawable.icon_order_finish);
        }else{
            dataBinding.imgStat.setImageResource(R.drawable.icon_order_close);
        }
        dataBinding.executePendingBindings();
    }
}
