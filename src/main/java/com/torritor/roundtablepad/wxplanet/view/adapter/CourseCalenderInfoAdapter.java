/*
 * Draws a month-grid cell for each CourseCalenderModel: days outside the current month are dimmed,
 * while in-month days are styled by today first and clicked second. clickView keeps at most one
 * clicked day, never today, and rebinds all cells.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.AdapterInfoCalanderBinding;
import com.torritor.roundtablepad.model.CourseCalenderModel;

public class CourseCalenderInfoAdapter extends BaseQuickAdapter<CourseCalenderModel, BaseDataBindingHolder<AdapterInfoCalanderBinding>> {

    public CourseCalenderInfoAdapter() {
        super(R.layout.adapter_info_calander);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<AdapterInfoCalanderBinding> helper, CourseCalenderModel item) {
        AdapterInfoCalanderBinding binding = helper.getDataBinding();
        binding.setBean(item);
        binding.liveSelect.setVisibility(item.isClick() ? View.VISIBLE : View.GONE);
        binding.week.setSelected(item.isToday());
        // Out-of-month days are grey, 14sp and normal whatever their today or click flags, since
        // this branch is checked first.
        if (!item.isCurrMoth()) {
            binding.day.setTextColor(getContext().getColor(R.color.CBCBCB));
            binding.day.setTextSize(14);
            binding.day.setTypeface(Typeface.DEFAULT);
        } else {
            // Today beats clicked: today is white, bold and 16sp; a clicked day is purple, bold
            // and 16sp; every other day is black, normal and 14sp.
            if (item.isToday()) {
                binding.day.setTextColor(getContext().getColor(R.color.white));
                binding.day.setTextSize(16);
                binding.day.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            } else if (item.isClick()) {
                binding.day.setTextColor(getContext().getColor(R.color.purple_200));
                binding.day.setTextSize(16);
                binding.day.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            } else {
                binding.day.setTextColor(getContext().getColor(R.color.black));
                binding.day.setTextSize(14);
                binding.day.setTypeface(Typeface.DEFAULT);
            }
        }
        // The course icon's selected state follows the click, while its drawable switches to the
        // white variant on today's blue_8_bg background and the blue variant elsewhere.
        binding.course.setSelected(item.isClick());
        binding.layout_2.setBackgroundResource(item.isToday() ? R.drawable.blue_8_bg : R.color.white);
        binding.course.setBackgroundResource(item.isToday()?R.drawable.icon_live_white_class:R.drawable.icon_live_blue_class);
        binding.executePendingBindings();
    }

    /**
     * A pos on today's cell leaves no cell clicked, because today is always excluded; an
     * out-of-range pos clears every mark.
     */
    public void clickView(int pos) {
        for (int i = 0; i < getItemCount(); i++) {
            CourseCalenderModel model = getItem(i);
            model.setClick(pos == i && !model.isToday());
        }
        notifyDataSetChanged();
    }
}
