/*
 * Binds each TeacherShopModel to the adapter_teacher_detail layout and, when a row is tapped,
 * opens RoundInfoActivity with that item's id, read from the adapter's current data at click time.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterTeacherDetailBinding;
import com.torritor.roundtablepad.model.TeacherShopModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.round.RoundInfoActivity;

public class TeacherDetailAdapter extends BaseQuickAdapter<TeacherShopModel, BaseDataBindingHolder<AdapterTeacherDetailBinding>> {

    public TeacherDetailAdapter() {
        super(R.layout.adapter_teacher_detail);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RoundInfoActivity.startRoundInfoActivity(getContext(),getItem(position).id);
            }
        });
    }

    @Override
    protected void convert(BaseDataBindingHolder<AdapterTeacherDetailBinding> holder, TeacherShopModel item) {
        final  AdapterTeacherDetailBinding bind=holder.getDataBinding();
        bind.setBean(item);
        // Runs the pending binding at once, so a recycled holder shows this item's fields
        // immediately rather than briefly showing the previous item's values.
        bind.executePendingBindings();
    }
}
