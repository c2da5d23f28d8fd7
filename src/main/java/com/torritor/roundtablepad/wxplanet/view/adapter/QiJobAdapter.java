/*
 * Shows QiJobModel tasks using data binding alone. Tapping a row records a "taskId" point through
 * the hosting BaseActivity. Only the task whose id is 4 also opens QiBillActivity.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterQiJobBinding;
import com.torritor.roundtablepad.model.QiJobModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiBillActivity;

public class QiJobAdapter extends BaseQuickAdapter<QiJobModel, BaseDataBindingHolder<AdapterQiJobBinding>> {

    public QiJobAdapter() {
        super(R.layout.adapter_qi_job);

        setOnItemClickListener((adapter, view, position) -> {
            ((BaseActivity)getContext()).savePoint("taskId",String.valueOf(getItem(position).id),"积分任务-任务");
            // Only id 4 navigates. Every other task just records the tap and stays on screen.
            if (getItem(position).id == 4) {
                QiBillActivity.startBillActivity(getContext(), "任务");
            }
        });

    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterQiJobBinding> holder, QiJobModel qiJobModel) {
        AdapterQiJobBinding dataBinding = holder.getDataBinding();

        dataBinding.setBean(qiJobModel);

        // Pushes the bean into the row at once so it is filled before measurement.
        dataBinding.executePendingBindings();
    }
}
