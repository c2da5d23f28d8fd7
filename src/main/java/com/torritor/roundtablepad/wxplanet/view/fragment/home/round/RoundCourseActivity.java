/*
 * Hosts two course tabs in a ViewPager, each a CourseListFragment built for its tab index, with
 * custom title views. initTabLayout builds the fragments, attaches the pager and then gives each
 * tab a custom title view. The tab listener sets the title to 15sp when a tab is selected and to
 * 13sp when it is unselected.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.round;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityRoundCourseBinding;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.ClassViewModel;

import java.util.ArrayList;
import java.util.List;

public class RoundCourseActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private ActivityRoundCourseBinding binding;

    private ClassViewModel viewModel;

    /**
     * Fragment i pairs with title i, so this list and titles must keep the same length and order.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private TabPagerAdapter tablePagerAdapter;
    private List<String> titles = new ArrayList<>();

    public static void startRoundActivity(Context context){
        Intent intent = new Intent(context,RoundCourseActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_round_course);
        viewModel = new ViewModelProvider(this).get(ClassViewModel.class);
        binding.close.setOnClickListener(v -> finish());
    }

    public void initData() {
        titles.add("人文思辨课");
        titles.add("圆桌数理课");
        initTabLayout(titles);
    }

    private void initTabLayout(List<String> titles) {
        tabFragmentList.clear();
        for (int i = 0; i < titles.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles.get(i)));
            // The loop index becomes the fragment position, so index 0 gets goodsType "10" and
            // index 1 gets "4" inside CourseListFragment.
            tabFragmentList.add(CourseListFragment.newInstance(i));
        }
        // An offscreen limit equal to the number of titles keeps both tab fragments alive while
        // the user switches tabs.
        binding.viewPage.setOffscreenPageLimit(titles.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches the
        // resumed state.
        tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tablePagerAdapter.setFragments(tabFragmentList, this.titles);
        binding.viewPage.setAdapter(tablePagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's titles, replacing those added in
        // the first loop, so custom views must be set after this call or they would be lost.
        binding.tabLayout.setupWithViewPager(binding.viewPage);
        for (int i = 0; i < titles.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top, null);
            TextView textView = view.findViewById(R.id.txt_title);
            textView.setText(titles.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(view);
        }
        // Tab 0 is already selected after setupWithViewPager, so the selectTab call below reaches
        // onTabReselected rather than onTabSelected; the first title is therefore enlarged here
        // directly.
        TextView textView1 = (TextView) binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_title);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getCustomView is set on every tab by initTabLayout, so the title lookup here and in
        // onTabUnselected finds a view.
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
