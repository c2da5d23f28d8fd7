/*
 * Shows the user's level page as six tabs, LV0 to LV5, each holding a UserLeaveFragment built from
 * one ScoreModel. startLeaveActivity sends users without a cached profile to login; otherwise it
 * passes the caller's score, which may be null. initViewModel asks the view model for the
 * per-level list, either straight from the passed score or, without one, after fetching the score
 * by the cached user id, and builds the tabs once the list has at least one entry per title. Tab
 * titles grow to 30sp when selected and shrink to 20sp when unselected.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.ActivityUserLeaveBinding;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.UserViewModel;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class UserLeaveActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private ActivityUserLeaveBinding binding;
    private UserViewModel viewModel;
    private TabPagerAdapter tablePagerAdapter;

    private List<Fragment> tabFragmentList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private ScoreModel model;


    /**
     * NEW_TASK is added on both paths so the call also works when context is not an Activity.
     */
    public static void startLeaveActivity(Context context, ScoreModel model) {
        UserInfoModel userInfoModel = Hawk.get("user_info");
        if (userInfoModel == null) {
            context.startActivity(new Intent(context, OneKeyLoginDelayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        Intent intent = new Intent(context, UserLeaveActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_leave);
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // These six titles set both the tab count and the minimum list size initViewModel accepts.
        titles.add("LV0");
        titles.add("LV1");
        titles.add("LV2");
        titles.add("LV3");
        titles.add("LV4");
        titles.add("LV5");
        model = getIntent().getParcelableExtra("model");
    }

    /**
     * Relies on initData having set titles and model, since both are read here.
     */
    @Override
    public void initViewModel() {
        viewModel.leaveNewData.observe(this, new Observer<Result<List<ScoreModel>>>() {
            @Override
            public void onChanged(Result<List<ScoreModel>> result) {
                // A list shorter than the titles would make initTabLayout index past its end, so
                // such a result is treated like a failure and only shows its message.
                if (result.isSuccessful() && result.data != null && result.data.size() >= titles.size()) {
                    initTabLayout(titles, result.data);
                }else {
                    toast(result.msg);
                }
            }
        });
        // A passed score skips the score request; only without one is the cached user id needed,
        // and with no cached profile nothing loads.
        if (null != model) {
            viewModel.getLeave(model);
            return;
        }

        UserInfoModel userInfoModel = Hawk.get("user_info");
        if (userInfoModel == null) return;
        viewModel.liveData.observe(this, result -> {
            if (result.isSuccessful() && result.data != null) {
                viewModel.getLeave(result.data);
            }else {
                toast(result.msg);
            }
        });
        viewModel.getHomeScore(userInfoModel.id);
    }

    /**
     * Takes the i-th ScoreModel for the i-th title, so entries beyond the title count are not
     * used.
     */
    private void initTabLayout(List<String> titles, List<ScoreModel> list) {
        tabFragmentList.clear();
        for (int i = 0; i < titles.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles.get(i)));
            tabFragmentList.add(UserLeaveFragment.newInstance(list.get(i)));
        }

        // With the limit equal to the page count, all six level pages stay alive while swiping.
        binding.viewPage.setOffscreenPageLimit(titles.size());

        tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        tablePagerAdapter.setFragments(tabFragmentList, titles);
        binding.viewPage.setAdapter(tablePagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the custom views
        // are attached in the loop after it.
        binding.tabLayout.setupWithViewPager(binding.viewPage);

        for (int i = 0; i < titles.size(); i++) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_bold, null);
            TextView title = v.findViewById(R.id.txt_title);
            title.setText(titles.get(i));
            binding.tabLayout.getTabAt(i).setCustomView(v);
        }

        // Tab 0 is already selected when the listener is added, so selectTab below reaches
        // onTabReselected, which does nothing, and the selected size is set here by hand.
        TextView title0 = binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.txt_title);
        title0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        binding.tabLayout.addOnTabSelectedListener(this);

        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.txt_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.txt_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
