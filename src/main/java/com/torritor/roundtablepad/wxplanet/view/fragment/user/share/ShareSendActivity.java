/*
 * Hosts the share screens as two tabs over a view pager: index 0 holds the image submission
 * fragment and index 1 the review record list. startShareActivity is the entry point; it sends
 * users without a stored token to the login screen and otherwise opens this activity with the tab
 * index to show. initData reads that index and builds the titles, and initTabLayout builds the
 * pager, replaces the tab views with custom title views and selects the requested tab, with the
 * tab listener enlarging the selected title.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityUserShareBinding;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ShareSendActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private ActivityUserShareBinding binding;

    private List<Fragment> tabFragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabPagerAdapter tablePagerAdapter;

    public static void startShareActivity(Context context, int index) {
        // The token is read from Hawk storage; an empty or missing value counts as logged out.
        String token = Hawk.get("token");
        if (TextUtils.isEmpty(token)) {
            OneKeyLoginDelayActivity.startUMActivity(context);
            return;
        }
        context.startActivity(new Intent(context, ShareSendActivity.class).putExtra("jumpIndex", index));
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_share);
        binding.close.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        jumpIndex = getIntent().getIntExtra("jumpIndex", 0);
        titles.add("提交审核");
        titles.add("审核记录");
        initTabLayout(titles);
    }

    private void initTabLayout(List<String> titles) {
        tabFragmentList.clear();

        for (int i = 0; i < titles.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles.get(i)));
            // Only the first title gets the submission fragment and every other title gets a
            // record list, so the order of titles decides what each tab shows.
            if (i == 0) {
                tabFragmentList.add(ShareCommitFragment.newInstance());
            } else {
                tabFragmentList.add(ShareCheckListFragment.newInstance());
            }
        }

        /*设置viewPage缓存数量*/
        binding.viewPage.setOffscreenPageLimit(titles.size());
        tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tablePagerAdapter.setFragments(tabFragmentList, this.titles);
        binding.viewPage.setAdapter(tablePagerAdapter);
        // setupWithViewPager repopulates the tabs from the adapter, so the custom views are
        // attached only after it.
        binding.tabLayout.setupWithViewPager(binding.viewPage);
        for (int i = 0; i < titles.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top, null);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            txtTitle.setText(titles.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(view);
        }
        // Tab 0 is enlarged by hand because it is selected before the listener is added and gets
        // no callback for that first selection.
        View customView = binding.tabLayout.getTabAt(0).getCustomView();

        ((TextView) customView.findViewById(R.id.txt_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

        binding.tabLayout.addOnTabSelectedListener(this);
        // With jumpIndex 1 this fires onTabSelected for tab 1 (18sp) and onTabUnselected for tab 0
        // (back to 14sp); with 0 the tab is already selected, so only the size set above applies.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(jumpIndex));
    }

    private int jumpIndex;

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.txt_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.txt_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
