/*
 * Lists claimed gifts, one row each with the goods image, the name and a status label. A tap opens
 * MyGiftInfoActivity with the order id as text and the raw status number.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterMyGiftItemBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.PosterRecordModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.MyGiftInfoActivity;

/**
 * Gifts already claimed. A row opens the gift order with its shipping state.
 */
public class MyGiftItemAdapter extends BaseQuickAdapter<PosterRecordModel, BaseDataBindingHolder<AdapterMyGiftItemBinding>> {

    public MyGiftItemAdapter() {
        super(R.layout.adapter_my_gift_item);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row model is looked up by position at click time, so the tap follows the
                // current data list; an order id of 42 is passed on as "42".
                PosterRecordModel item = getItem(position);
                MyGiftInfoActivity.startInfoActivity(getContext(), String.valueOf(item.getOrderId()), item.getStatus());
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterMyGiftItemBinding> holder, PosterRecordModel model) {
        AdapterMyGiftItemBinding dataBinding = holder.getDataBinding();
        GlideUtils.loadImageUrl(dataBinding.oneGift, model.getGoodsImage());
        dataBinding.oneGiftText.setText(model.getGoodsName());
        // Same labels as the gift order screen: 0 waiting, 1 shipped, 2 done, 3 cashed out.
        dataBinding.oneGiftStatus.setText(model.getStatus() == 0 ? "待发货" : model.getStatus() == 1 ? "已发货"
                : model.getStatus() == 2 ? "已完成" : model.getStatus() == 3 ? "已折现" : "");
        // executePendingBindings applies the binding now, so the row is measured with its data
        // instead of a frame later.
        dataBinding.executePendingBindings();
    }
}
