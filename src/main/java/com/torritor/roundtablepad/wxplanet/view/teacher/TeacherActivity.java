/*
 * Hosts a two-tab pager of teacher lists with a search entry point. initData fills titles and
 * calls initTabLayout, which creates one TeacherListFragment per title with the tab index as its
 * position. It then attaches the pager to the tab layout and swaps in custom text views. The tab
 * listener methods set the selected tab's text to 16sp and the unselected tab's text to 14sp.
 */
package com.torritor.roundtablepad.wxplanet.view.teacher;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityTeacherBinding;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师
 */
public class TeacherActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private ActivityTeacherBinding binding;
    /**
     * These are parallel lists: fragment j belongs to title j, and TabPagerAdapter receives them
     * in that order.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabPagerAdapter tablePagerAdapter;

    /**
     * 启动老师页面，不需要登录
     */
    public static void startTeacherActivity(Context context) {
        Intent intent = new Intent(context, TeacherActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher);
        binding.close.setOnClickListener(view -> finish());
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherSearchActivity.startTeacherSearchActivity(mContext);
            }
        });
    }

    @Override
    public void initData() {
        titles.add("初级教师");
        titles.add("高级教师");
        initTabLayout(titles);
    }

    /**
     * 选项卡
     */
    private void initTabLayout(List<String> listTitle) {
        tabFragmentList.clear();
        View view;
        for (int j = 0; j < listTitle.size(); j++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(listTitle.get(j)));
            tabFragmentList.add(TeacherListFragment.newInstance(j));
        }
        // The limit equals the tab count, two here, so both list fragments stay alive when
        // switching tabs.
        binding.viewPage.setOffscreenPageLimit(listTitle.size());
        tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tablePagerAdapter.setFragments(tabFragmentList, titles);
        binding.viewPage.setAdapter(tablePagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are attached
        // afterwards; attached earlier, they would be lost.
        binding.tabLayout.setupWithViewPager(binding.viewPage);
        //添加自定义标签视图
        for (int i = 0; i < listTitle.size(); i++) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top, null);
            TextView mTextView1 = view.findViewById(R.id.txt_title);
            mTextView1.setText(listTitle.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(view);
        }
        // Tab 0 is enlarged directly because the listener is registered only after setup has
        // already made that tab current. Selecting it again below counts as a reselect, which does
        // nothing here.
        TextView title = binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // getCustomView returns a view for every tab only because initTabLayout sets one on each
        // tab before adding this listener.
        TextView title = tab.getCustomView().findViewById(R.id.txt_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.txt_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
