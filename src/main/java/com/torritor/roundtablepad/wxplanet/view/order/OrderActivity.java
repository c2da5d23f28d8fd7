/*
 * Shows the user's orders under five tabs: all orders, awaiting payment, paid, completed and
 * after-sales. Each tab is backed by an OrderListFragment created with that tab's index. initView
 * inflates the layout. initData fills the title list and passes it, with the jump extra, to
 * initTabLayout, which builds the fragments, the pager adapter and the linked TabLayout. This
 * activity is the tab listener: the selected tab title is drawn at 16sp and unselected titles at
 * 14sp. The jump extra picks the tab to open on, and 0 or no extra leaves the first tab showing.
 */
package com.torritor.roundtablepad.wxplanet.view.order;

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
import com.torritor.roundtablepad.databinding.ActivityMyOrderBinding;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private ActivityMyOrderBinding binding;
    private TabPagerAdapter tablePagerAdapter;
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * jump is the index of the tab to open, in the order of the titles added in initData; for
     * example, 2 opens "已付款".
     */
    public static void startOrderActivity(Context context, int jump) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("jump", jump);
        context.startActivity(intent);
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_order);
        binding.close.setOnClickListener((v) -> finish());
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initData() {
        // A missing extra gives 0, which leaves the first tab selected.
        final int jump = getIntent().getIntExtra("jump", 0);
        titles.add("全部订单");
        titles.add("待付款");
        titles.add("已付款");
        titles.add("已完成");
        titles.add("售后");
        initTabLayout(titles, jump);
    }


    /**
     * 布局
     */
    private void initTabLayout(List<String> titleListStr, int jump) {
        // Resets the fragment list before refilling it. Fragment i is created with index i, so
        // fragment, title and tab positions stay aligned.
        tabFragmentList.clear();
        for (int i = 0; i < titleListStr.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titleListStr.get(i)));
            tabFragmentList.add(OrderListFragment.newInstance(i));
        }

        // Setting the limit to the tab count (5) keeps every page alive when switching tabs.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the visible page.
        binding.viewPage.setOffscreenPageLimit(titleListStr.size());
        tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Passes the titles field, which is the same list as titleListStr in this call.
        tablePagerAdapter.setFragments(tabFragmentList, titles);
        binding.viewPage.setAdapter(tablePagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPage);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom title views
        // are attached only after it. getTabAt(i) is non-null because the adapter has one page per
        // title.
        for (int i = 0; i < titleListStr.size(); i++) {
            // Inflated with a null parent, so no layout parameters from the tab container are
            // applied at inflation.
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top, null);
            ((TextView) view.findViewById(R.id.txt_title)).setText(titleListStr.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(view);
        }
        ((TextView) binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Tab 0 is enlarged by hand above because it is already selected once setup finishes.
        // Selecting it again goes to onTabReselected, which changes nothing.
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        // For example, jump 3 moves the pager to page 3. The linked TabLayout follows,
        // onTabSelected enlarges "已完成" and onTabUnselected shrinks tab 0 back to 14sp.
        if (jump != 0) {
            binding.viewPage.setCurrentItem(jump);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.txt_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.txt_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    /**
     * Reselecting the current tab keeps its 16sp size, so nothing is done.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
