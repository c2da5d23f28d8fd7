/*
 * Draws one calendar cell per CourseCalenderModel, colouring the week and day text and the
 * background by whether the day is today or the clicked day. clickView moves the single clicked
 * mark and redraws every cell.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterLitterCalanderBinding;
import com.torritor.roundtablepad.model.CourseCalenderModel;

public class CourseCalenderAdapter extends BaseQuickAdapter<CourseCalenderModel, BaseDataBindingHolder<AdapterLitterCalanderBinding>> {

    public CourseCalenderAdapter() {
        super(R.layout.adapter_litter_calander);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterLitterCalanderBinding> helper, CourseCalenderModel item) {
        AdapterLitterCalanderBinding binding = helper.getDataBinding();
        binding.setBean(item);
        binding.liveSelect.setVisibility(item.isClick() ? View.VISIBLE : View.GONE);
        binding.week.setSelected(item.isToday());
        binding.day.setSelected(item.isToday());
        // Clicked is checked before today: a clicked day is purple, today is white on the
        // blue_8_bg background, and any other day is black.
        binding.week.setTextColor(item.isClick() ? getContext().getColor(R.color.purple_200) :
                item.isToday() ? getContext().getColor(R.color.white) :
                        getContext().getColor(R.color.black));
        binding.day.setTextColor(item.isClick() ? getContext().getColor(R.color.purple_200) :
                item.isToday() ? getContext().getColor(R.color.white) :
                        getContext().getColor(R.color.black));
        binding.course.setSelected(item.isToday());
        binding.layout_2.setBackgroundResource(item.isToday()?R.drawable.blue_8_bg:R.drawable.white_8_bg);
        binding.executePendingBindings();
    }

    /**
     * Marks only the cell at pos as clicked, except that today can never be clicked: with pos on
     * today's cell, no cell ends up clicked. Any pos outside the list clears all marks.
     */
    public void clickView(int pos) {
        for (int i = 0; i < getItemCount(); i++) {
            CourseCalenderModel model = getItem(i);
            model.setClick(pos == i && !model.isToday());
        }
        notifyDataSetChanged();
    }
}
