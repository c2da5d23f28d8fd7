/*
 * Shows a month calendar above a list of live classes for one chosen day. At start it requests
 * today's classes and this month's class days. The calendar widget's adapter is filled from the
 * view model, and its cells are flagged from the month result. Tapping a day in the shown month
 * updates the header text and requests that day's classes. Switching months stores the new year
 * and month and requests that month's class days. The fields years and moths hold the month the
 * calendar is showing, and the day click handler builds its request date from them.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityCourseMoreBinding;
import com.torritor.roundtablepad.model.CourseCalenderModel;
import com.torritor.roundtablepad.model.CourseGoModel;
import com.torritor.roundtablepad.utils.DateUtil;
import com.torritor.roundtablepad.widget.CalendarNowMonthUtils;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.CourseCalenderInfoAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.CourseListAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseInfoViewModel;

import java.util.Date;
import java.util.List;

/**
 * 直播课程
 */
public class CourseLiveInfoActivity extends BaseActivity {
  public static void startCourseActivity(Context context) {
    context.startActivity(new Intent(context,CourseLiveInfoActivity.class));
  }
  private ActivityCourseMoreBinding binding;
  private CourseInfoViewModel viewModel;
  private CourseListAdapter listAdapter;
  private CourseCalenderInfoAdapter calenderAdapter;
  private String day;
  /**
   * These start at the current year and month, and only the calendar's month switch listener
   * changes them afterwards.
   */
  private int years=DateUtil.getYear();;
  private int moths=DateUtil.getMonth();;
  @Override
  public void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_course_more);
    viewModel = new ViewModelProvider(this).get(CourseInfoViewModel.class);
    binding.close.setOnClickListener((v)->{
      finish();
    });
  }
  @Override
  public void initData() {
    calenderAdapter = new CourseCalenderInfoAdapter();
    listAdapter = new CourseListAdapter();
    binding.courseRecycler.setAdapter(listAdapter);
    binding.infoTime.setText(DateUtil.formatDate(new Date(),"yyyy年M月d"));
    initCalender();
  }
  @Override
  protected boolean isLight() {
    return true;
  }
  @Override
  public void initViewModel() {
    // Each class result reveals the list area. It shows the empty view whenever the data is null
    // or empty, even after a failure, and it always closes the loading dialog.
    viewModel.classLive.observe(this, result -> {
      binding.layout_2.setVisibility(View.VISIBLE);
      if (result.isSuccessful()) {
        listAdapter.setNewInstance(result.data);
      } else {
        toast(result.msg);
      }
      binding.data.setVisibility(result.data != null && result.data.size() != 0 ? View.GONE : View.VISIBLE);
      dismissLoadingDialog();
    });
    String date = DateUtil.formatDate(new Date(),"yyyy-MM-dd");
    // Requests today's classes in yyyy-MM-dd form, so the list matches the header date set in
    // initData.
    viewModel.getClassDate(date);
  }
  /**
   * 初始化日历
   */
  private void initCalender() {
    // Uses the adapter owned by the calendar widget, not the field. Without that adapter, no
    // observers or listeners are set up at all.
    CourseCalenderInfoAdapter calenderAdapter = binding.calendar.getCalenderAdapter();
    if (calenderAdapter == null)return;
    viewModel.goMonthLiveData.observe(this, result -> {
      if (result.isSuccessful()){
        List<CourseGoModel> goMoths = result.data;
        List<CourseCalenderModel> data = calenderAdapter.getData();
        for (int i = 0; i < goMoths.size(); i++) {
          CourseGoModel model = goMoths.get(i);
          for (int j = 0; j < data.size(); j++) {
            CourseCalenderModel calenderModel = data.get(j);
            // A cell that is already flagged is skipped, so a later entry that does not match
            // cannot clear it. A cell ends up flagged if its yearDay equals the date of any
            // returned entry.
            if (!calenderModel.isGoClass()){
              calenderModel.setGoClass(calenderModel.yearDay.equals(model.date));
            }
          }
        }
        calenderAdapter.setNewInstance(data);
      }else {
        toast(result.msg);
      }
    });
    String date = DateUtil.formatDate(new Date(),"yyyy-MM");
    viewModel.getMonthGo(date);
    viewModel.getCourseLiveData().observe(this, new Observer<List<CourseCalenderModel>>() {
      @Override
      public void onChanged(List<CourseCalenderModel> courseCalenderModels) {
      }
    });
    viewModel.getCalender();
    calenderAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        binding.layout_2.setVisibility(View.VISIBLE);
        // Days shown from a neighbouring month are ignored, although the list area has already
        // been made visible.
        if (!calenderAdapter.getItem(i).isCurrMoth())return;
        calenderAdapter.clickView(i);
        day = calenderAdapter.getItem(i).getDay();
        binding.infoTime.setText(String.format("%d年%d月%s", years, moths,day));
        // Builds a yyyy-MM-dd date by padding values below 10 with a zero. For example, month 3
        // and day "7" become "03" and "07".
        viewModel.getClassDate(((years < 10 ? "0"+years : years))+"-"+((moths < 10 ? "0"+moths : moths ))+"-"+(Integer.parseInt(day) < 10 ? "0"+Integer.parseInt(day) : Integer.parseInt(day)));
      }
    });
    binding.calendar.setClickUpOrDownListener(new CalendarNowMonthUtils.ClickUpOrDownListener() {
      @Override
      public void upOnClick(int year, int month) {
        years = year;
        moths = month;
        // Month switches request class days in yyyy-MM form. Month 11 stays "11" and month 4
        // becomes "04".
        viewModel.getMonthGo((year < 10 ? "0"+year : year) + "-" + (month < 10 ? "0"+month : month));
        binding.layout_2.setVisibility(View.VISIBLE);
      }
    });
  }
  /**
   * Passing true restores scroll with exit-until-collapsed on the toolbar. Passing false clears
   * all scroll flags so the app bar stays put, and setting the params again applies the change.
   */
  private void banAppBarScroll(boolean canScroll) {
    AppBarLayout.LayoutParams layoutParams1 = (AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams();
    if (canScroll) {
      // 恢复滚动事件
      layoutParams1.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    } else {
      layoutParams1.setScrollFlags(0);  //禁止滑动事件
    }
    binding.toolbar.setLayoutParams(layoutParams1);
  }
}
