/*
 * Shows invite records in four tabs, each labelled with a count the server returns. initView sets
 * the layout and the close button. initData asks for the invite list with argument 4. On success
 * it builds four two-line titles and hands them to initTabLayout. initTabLayout creates one
 * InviteListFragment per title, keyed by position, puts them in a ViewPager, and gives each tab a
 * custom text view. The tab callbacks then resize that view: 16sp when a tab is selected and 14sp
 * when it is not.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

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
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.databinding.ActivityInviteRecordBinding;
import com.torritor.roundtablepad.model.InviteRecordModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseViewModel;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

    private ActivityInviteRecordBinding binding;
    private TabPagerAdapter tablePagerAdapter;
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private CourseViewModel viewModel;

    public static void startInviteActivity(Context context){
        context.startActivity(new Intent(context, InviteRecordActivity.class));
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_invite_record);
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);

        binding.close.setOnClickListener(view -> {
            finish();
        });

    }

    @Override
    public void initData() {

        // On failure only a toast appears and no tabs are built. Titles are appended here without
        // clearing, so each successful emission adds four more entries to the field.
        ApiPlanetHelper.api().getInviteList(4).observe(this,result -> {
            if(result.isSuccessful()){
                InviteRecordModel model = (InviteRecordModel) result.data;
                // Each title puts the count above its label. For example, a count of 12 gives
                // "12\n全部".
                titles.add(model.count+"\n"+"全部");
                titles.add(model.invitedCount+"\n"+"已邀约");
                titles.add(model.attendedCount+"\n"+"已试听");
                titles.add(model.filledCount+"\n"+"已成交");
                initTabLayout(titles);
                return;
            }
            toast(result.msg);
        });
    }


    /**
     * The titles parameter and this.titles refer to the same list here. setupWithViewPager removes
     * the tabs added in the first loop and rebuilds them from the adapter's titles. That is why
     * the custom views are attached only after it runs.
     */
    private void initTabLayout(List<String> titles) {
        tabFragmentList.clear();
        for (int i = 0 ; i < titles.size(); i++){
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles.get(i)));
            tabFragmentList.add(InviteListFragment.newInstance(i));
        }
        //保留在内存中的离屏页面数
        binding.viewPage.setOffscreenPageLimit(titles.size());
        // With this behavior only the visible page's fragment is resumed, while the other pages
        // stay in memory but are not resumed.
        tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tablePagerAdapter.setFragments(tabFragmentList,this.titles);
        binding.viewPage.setAdapter(tablePagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPage);
        for (int i = 0; i < titles.size(); i++){
            // Each tab gets its own inflated view, because the selection callbacks look up
            // txt_title through getCustomView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top,null);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            txtTitle.setText(titles.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(view);
        }
        // Tab 0 is already selected once setupWithViewPager finishes, so selectTab below only
        // fires the empty onTabReselected. For that reason tab 0 is enlarged by hand here.
        TabLayout.Tab tabAt = binding.tabLayout.getTabAt(0);
        TextView txtTitle = tabAt.getCustomView().findViewById(R.id.txt_title);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView txtTitle = tab.getCustomView().findViewById(R.id.txt_title);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView txtTitle = tab.getCustomView().findViewById(R.id.txt_title);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @Override
    protected boolean isLight() {
        return true;
    }


}
