/*
 * Shows a calendar strip, the live courses for the chosen day, a class count and a bottom banner
 * image. initData registers the calendar and list observers and requests the calendar and count.
 * The course list itself is loaded only by getCourseAd, after the banner lookup, so the image URL
 * is set before the list observer decides what to show. getCourseAd runs on resume while visible
 * and when the parent reports the fragment shown again. It reloads the last tapped day, or today
 * if no day was tapped.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.databinding.FragmentCourseLiveBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.CourseCalenderModel;
import com.torritor.roundtablepad.model.CourseGoModel;
import com.torritor.roundtablepad.utils.DateUtil;
import com.torritor.roundtablepad.widget.BannerJumpHelper;
import com.torritor.roundtablepad.wxplanet.view.adapter.CourseCalenderAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.CourseListAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseViewModel;

import java.util.Date;
import java.util.List;

public class CourseLiveFragment extends BaseFragment {

    private FragmentCourseLiveBinding binding;
    private CourseViewModel viewModel;
    private CourseListAdapter listAdapter;
    private CourseCalenderAdapter calenderAdapter;
    /**
     * URL of the first banner's image, or "" when there is no banner or the request failed; the
     * list observer shows the bottom image only when it is non-empty.
     */
    private String imgUrl;
    /**
     * Day last tapped in the calendar; while empty, getCourseAd loads today's courses instead.
     */
    private String yearDay;
    private List<BannerListModel> adData;

    public static CourseLiveFragment newInstance() {
        Bundle bundle = new Bundle();
        CourseLiveFragment fragment = new CourseLiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course_live, container, false);
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        calenderAdapter = new CourseCalenderAdapter();
        listAdapter = new CourseListAdapter();
        binding.calendarRecycler.setAdapter(calenderAdapter);
        binding.courseRecycler.setAdapter(listAdapter);
        //初始化日历
        initCalender();
        binding.liveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseLiveInfoActivity.startCourseActivity(mContext);
            }
        });
        binding.liveBottomImg.setOnClickListener(v -> {
            // With no banner loaded the tap does nothing; otherwise only the first banner is
            // opened.
            if (adData == null || adData.size() == 0){
                return;
            }
            BannerListModel bannerListModel = adData.get(0);
            BannerJumpHelper.jumpActivity(bannerListModel.link, getActivity());
            savePoint("bannerId", bannerListModel.id, "课程入口");
        });
        getClassDate();
    }

    //获取课程列表数据
    private void getClassDate() {
        // The loading dialog stays until the classLive observer receives its first result, which
        // comes after getCourseAd runs.
        showLoadingDialog();
        viewModel.classLive.observe(this, result -> {
            if (result.isSuccessful()) {
                listAdapter.setList(result.data);
            } else {
                toast(result.msg);
            }
            // The list is empty with no image: show the empty view. Empty with an image: show the
            // image instead. Courses with an image: list and image. Courses without one: neither.
            if(result.data == null || result.data.size() == 0){
                if(TextUtils.isEmpty(imgUrl)){
                    binding.data.setVisibility(View.VISIBLE);
                    binding.liveBottomImg.setVisibility(View.GONE);
                }else {
                    binding.data.setVisibility(View.GONE);
                    binding.liveBottomImg.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageUrl(binding.liveBottomImg, imgUrl);
                }
            }else {
                binding.data.setVisibility(View.GONE);
                if(TextUtils.isEmpty(imgUrl)){
                    binding.liveBottomImg.setVisibility(View.GONE);
                }else {
                    binding.liveBottomImg.setVisibility(View.VISIBLE);
                    GlideUtils.loadImageUrl(binding.liveBottomImg, imgUrl);
                }
            }
            dismissLoadingDialog();
        });
        viewModel.numLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                binding.liveNum.setText(result.data);
            } else {
                toast(result.msg);
            }
        });
        viewModel.getClassNum("1");
    }

    //初始化日历
    private void initCalender() {
        // Marks each calendar day whose yearDay equals any course date. The isGoClass check keeps
        // an earlier match from being reset by later dates. For example, with dates [A, B], day B
        // stays false after A and becomes true at B.
        viewModel.goLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                List<CourseGoModel> data1 = result.data;//有课程
                List<CourseCalenderModel> data2 = calenderAdapter.getData();//日历数据
                final int length = data1.size();
                for (int i = 0; i < length; i++) {
                    CourseGoModel courseGoModel = data1.get(i);
                    final int length1 = data2.size();
                    for (int j = 0; j < length1; j++) {
                        CourseCalenderModel courseCalenderModel = data2.get(j);
                        if (!courseCalenderModel.isGoClass()) {
                            courseCalenderModel.setGoClass(courseCalenderModel.yearDay.equals(courseGoModel.date));
                        }
                    }
                }
                calenderAdapter.setList(data2);
            } else {
                toast(result.msg);
            }
        });
        // The calendar is set before getClassGo is called, so the goLiveData observer finds the
        // days to mark.
        viewModel.getCourseLiveData().observe(this, courseCalenderModels -> {
            calenderAdapter.setList(courseCalenderModels);
            String formatDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
            viewModel.getClassGo(formatDate);
        });
        // Called after both observers are registered so the calendar result is not delivered
        // before anything listens.
        viewModel.getCalender();
        // Each tap selects the day, stores it for later getCourseAd reloads, and requests that
        // day's courses and its has-class marks.
        calenderAdapter.setOnItemClickListener((adapter, view, position) -> {
            calenderAdapter.clickView(position);
            //获取选中日期
            yearDay = calenderAdapter.getItem(position).yearDay;
            //课程数据
            viewModel.getClassDate(calenderAdapter.getItem(position).yearDay);
            //有无课程
            viewModel.getClassGo(calenderAdapter.getItem(position).yearDay);
        });
    }

    /**
     * Looks up the course-entrance banner first, then loads courses for yearDay or today, so
     * imgUrl is current when the list observer runs.
     */
    private void getCourseAd() {
        ApiPlanetHelper.api().getBanner("app_banner_course_entrance").observe(this, result -> {
            if (result.isSuccessful()){
                adData = result.data;
                if(result.data == null || result.data.size() == 0){
                    imgUrl = "";
                }else {
                    imgUrl = result.data.get(0).image;
                }
            }else {
                // A failed lookup clears imgUrl so a previous banner image is not shown again.
                imgUrl = "";
            }
            if(!TextUtils.isEmpty(yearDay)) {
                //课程数据
                viewModel.getClassDate(yearDay);
            } else {
                String formatDate = DateUtil.formatDate(new Date(), "yyyy-MM-dd");
                viewModel.getClassDate(formatDate);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while not visible; a hidden-to-shown change reloads instead through
        // onHiddenChangedPage.
        if(!isVisible()){
            return;
        }
        getCourseAd();
    }

    /**
     * Called by the parent CourseFragment from its onHiddenChanged; only becoming visible triggers
     * a reload.
     */
    public void onHiddenChangedPage(boolean hidden) {
        if(!hidden) {
            getCourseAd();
        }
    }
}
