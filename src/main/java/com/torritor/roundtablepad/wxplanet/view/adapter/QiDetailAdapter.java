/*
 * Binds each ScoreChangeModel into an adapter_detail row with no click handling. It marks one
 * change type as selected and shows createTime as a date.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterDetailBinding;
import com.torritor.roundtablepad.model.ScoreChangeModel;
import com.torritor.roundtablepad.utils.DateUtil;

public class QiDetailAdapter extends BaseQuickAdapter<ScoreChangeModel, BaseDataBindingHolder<AdapterDetailBinding>> {

    public QiDetailAdapter() {
        super(R.layout.adapter_detail);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterDetailBinding> holder, ScoreChangeModel scoreChangeModel) {
        AdapterDetailBinding dataBinding = holder.getDataBinding();
        dataBinding.setBean(scoreChangeModel);
        // detailPrince is selected only when changeType is 0. Any other type is unselected, so the
        // layout's selector can style the two cases differently.
        dataBinding.detailPrince.setSelected(scoreChangeModel.changeType == 0);
        // The yyyy-MM-dd pattern drops the time of day, so two changes made on the same day show
        // identical dates.
        String formatTimeString = DateUtil.getFormatTimeString(scoreChangeModel.createTime, "yyyy-MM-dd");
        dataBinding.newTime.setText(formatTimeString);
        dataBinding.executePendingBindings();
    }
}
