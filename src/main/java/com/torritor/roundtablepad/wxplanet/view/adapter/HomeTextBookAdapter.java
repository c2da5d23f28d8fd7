/*
 * Shows textbook course cards from ShopClassModel, filling two text lines from lessonsNum and
 * sales after binding the item. Tapping a card opens RoundInfoActivity for the item's id. Unlike
 * the recommend list, no point is recorded here.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterHomeBookBinding;
import com.torritor.roundtablepad.model.ShopClassModel;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.round.RoundInfoActivity;

public class HomeTextBookAdapter extends BaseQuickAdapter<ShopClassModel, BaseDataBindingHolder<AdapterHomeBookBinding>> {

    public HomeTextBookAdapter(){
        super(R.layout.adapter_home_book);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RoundInfoActivity.startRoundInfoActivity(getContext(), getItem(position).id);
            }
        });
    }
    @Override
    protected void convert(BaseDataBindingHolder<AdapterHomeBookBinding> holder, ShopClassModel item) {
        AdapterHomeBookBinding dataBinding = holder.getDataBinding();
        dataBinding.setBean(item);
        // Both counts go in through %s: lessonsNum 8 gives "课程节数：共8节课程", and sales 30 gives
        // "已报30人" on the next line.
        dataBinding.CourseTitle.setText(String.format("课程节数：共%s节课程",item.lessonsNum));
        dataBinding.entryTitle.setText(String.format("已报%s人",item.sales));
        dataBinding.executePendingBindings();
    }
}
