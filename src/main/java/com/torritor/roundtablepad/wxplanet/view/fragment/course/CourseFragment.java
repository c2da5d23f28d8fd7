/*
 * Hosts two tabs, live courses and video courses, each with its own pager fragment. Each tab has a
 * custom text view whose title becomes 18sp bold when selected and 14sp normal when not. When the
 * fragment is hidden or shown, the change is passed down to the live-courses child so it can
 * reload.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.FragmentCourseBinding;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    private FragmentCourseBinding binding;
    private TabPagerAdapter tablePagerAdapter;
    /**
     * Pager pages, index-aligned with titles: 0 is the live-course fragment and 1 the record list.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_course, container, false);
        return binding;
    }

    @Override
    public void initData() {
        // The order matters: initTabLayout creates the live-course page for index 0 and the record
        // page for index 1.
        titles.add("直播课程");
        titles.add("视频课程");
        initTabLayout(titles);
    }

    private void initTabLayout(List<String> titls) {
        tabFragmentList.clear();
        for (int i = 0; i < titls.size(); i++) {
            binding.tabLayout.addTab( binding.tabLayout.newTab().setText(titls.get(i)));
            if (i == 0) {
                tabFragmentList.add(CourseLiveFragment.newInstance());
            } else if (i == 1) {
                tabFragmentList.add(RecordListFragment.newInstance());
            }
        }
        // A limit equal to the tab count keeps both pages alive when switching tabs.
        binding.viewPage.setOffscreenPageLimit(titls.size());
        // With this behavior only the current page reaches onResume, so CourseLiveFragment's
        // onResume reload runs when its tab is current.
        tablePagerAdapter = new TabPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tablePagerAdapter.setFragments(tabFragmentList, titles);
        binding.viewPage.setAdapter(tablePagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPage);
        // Custom views are set after setupWithViewPager because that call rebuilds the tabs from
        // the adapter, and views set earlier would be lost.
        for (int i = 0; i < titls.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top, null);
            TextView textView = view.findViewById(R.id.txt_title);
            textView.setText(titls.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(view);
        }

        // Tab 0 is already selected before the listener is added, and selectTab on it only
        // reselects, so its bold style is applied here by hand.
        TextView textAt = (TextView) binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_title);
        textAt.setTextSize(Dimension.SP, 18);
        textAt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView text = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
        text.setTextSize(Dimension.SP, 18);
        text.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView text = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
        text.setTextSize(Dimension.SP, 14);
        text.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        final int length = fragments.size();
        for (int i = 0; i < length; i++){
            if (fragments.get(i) instanceof CourseLiveFragment){
                CourseLiveFragment liveFragment = (CourseLiveFragment) fragments.get(i);
                liveFragment.onHiddenChangedPage(hidden);
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
