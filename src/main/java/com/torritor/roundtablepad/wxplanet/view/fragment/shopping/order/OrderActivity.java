/*
 * Shows the user's orders as six tabs, each an OrderListFragment bound to one status filter, in a
 * ViewPager linked to a TabLayout. The caller passes a "jump" tab index. initData builds the
 * titles and hands them to initTabLayout, which creates the fragments and the pager adapter, links
 * the tabs, gives each tab a custom title view and then opens the requested page. The activity
 * listens for tab selection and enlarges the selected title to 16sp while shrinking the one left
 * to 14sp.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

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

    /**
     * One fragment per title, kept in the same index order as titles, so that tab i shows
     * OrderListFragment.newInstance(i).
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    @Override
    protected boolean isLight() {
        return true;
    }

    /**
     * jump is the index of the tab to open. 0 or a missing extra stays on the first tab, "全部订单",
     * and 2, for example, opens "已预付".
     */
    public static void startOrderActivity(Context context, int jump) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("jump", jump);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_order);
        binding.close.setOnClickListener(view -> finish());

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void initData() {
        int jump = getIntent().getIntExtra("jump", 0);
        titles.add("全部订单");
        titles.add("待付款");
        titles.add("已预付");
        titles.add("已付款");
        titles.add("已完成");
        titles.add("售后");
        // Six titles give tab indices 0 to 5. OrderListFragment turns each index into an order
        // status filter.
        initTabLayout(titles, jump);
    }

    private void initTabLayout(List<String> tabList, int jump) {

        tabFragmentList.clear();
        for (int i = 0; i < tabList.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabList.get(i)));
            tabFragmentList.add(OrderListFragment.newInstance(i));
        }
        // The offscreen limit equals the tab count, so once all six pages have been created they
        // stay alive and each keeps its loaded list while the user switches tabs.
        binding.viewPage.setOffscreenPageLimit(tabList.size());
        // With this behavior only the visible page's fragment is resumed, and the other pages stay
        // at most started.
        tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tablePagerAdapter.setFragments(tabFragmentList, titles);
        binding.viewPage.setAdapter(tablePagerAdapter);
        // setupWithViewPager removes the tabs added above and rebuilds them from the pager
        // adapter, so custom views can only be attached after this call.
        binding.tabLayout.setupWithViewPager(binding.viewPage);

        // Each tab gets an inflated title view whose text is its title. The selection callbacks
        // below resize the txt_title inside this view.
        for (int i = 0; i < tabList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top,
                    null);
            TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_title.setText(tabList.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(view);
        }

        // Tab 0 is sized by hand because the listener is added only afterwards, and selecting the
        // tab that is already selected does not go through onTabSelected.
        TextView tv = (TextView) binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);


        binding.tabLayout.addOnTabSelectedListener(this);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
        // For a nonzero jump the pager moves and the linked tab follows, which fires the listener
        // and swaps the 16sp and 14sp sizes.
        if (jump != 0){
            binding.viewPage.setCurrentItem(jump);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
