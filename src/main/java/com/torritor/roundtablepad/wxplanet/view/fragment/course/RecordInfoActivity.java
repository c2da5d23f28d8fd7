/*
 * Shows a course's detail screen: a banner image from the model passed in the intent, and three
 * tabs paged in a ViewPager. initData reads that model, so the extra must be present before the
 * tabs are built. The tab index decides the fragment, and each tab gets a custom text view whose
 * size marks selection: 18sp when selected and 16sp otherwise. A back key press also hides the
 * soft keyboard and any open card square editor before normal handling.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityRecordInfoBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.RecordLiveModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;
import com.torritor.roundtablepad.wxplanet.viewmodel.RecordInfoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：线下直播详情
 **/
public class RecordInfoActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

  public static void startRecordActivity(Context context,RecordLiveModel model) {
    Intent intent = new Intent(context, RecordInfoActivity.class);
    // NEW_TASK lets callers start this screen from a context that is not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("model",model);
    context.startActivity(intent);
  }
  private ActivityRecordInfoBinding binding;
  private RecordInfoViewModel viewModel;
  private List<Fragment> tabFragmentList = new ArrayList<>();
  private List<String> titles = new ArrayList<>();
  private TabPagerAdapter tablePagerAdapter;
  private RecordLiveModel model;
  private String shopId;
  @Override
  public void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_record_info);
    viewModel = new ViewModelProvider(this).get(RecordInfoViewModel.class);
    binding.back.setOnClickListener((v) -> {
      hideSoftInput();
      finish();
    });
  }

  @Override
  public void initData() {
    // The model must have been put under "model" by startRecordActivity, because its fields are
    // read straight away.
    model = getIntent().getParcelableExtra("model");
    GlideUtils.loadImageUrl(binding.banner,model.headPicture);
    titles.add("课程小节");
    titles.add("课程介绍");
    titles.add("打卡广场");
    initTabLayout(titles);
  }

  @Override
  public void initViewModel() {

  }
  private void initTabLayout(List<String> titles) {
    tabFragmentList.clear();
    for (int i = 0; i < titles.size(); i++) {
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titles.get(i)));
        // Fragment order follows title order. Index 0 lists sections by id, index 1 shows the
        // detail picture, and any later index gets the card square by id.
        if (i == 0) {
            tabFragmentList.add(RecordSmallListFragment.newInstance(model.id));
        } else if (i ==1) {
            tabFragmentList.add(RecordIntroductionFragment.newInstance(model.detailPicture));
        } else {
            tabFragmentList.add(CardSquareListFragment.newInstance(model.id));
        }
    }
    // A limit equal to the tab count keeps every page alive when switching tabs.
    binding.viewPage.setOffscreenPageLimit(titles.size());
    // With this behaviour only the visible page is resumed, which is when the section list
    // reloads.
    tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    tablePagerAdapter.setFragments(tabFragmentList, this.titles);
    binding.viewPage.setAdapter(tablePagerAdapter);
    // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views have to
    // be attached after it.
    binding.tabLayout.setupWithViewPager(binding.viewPage);
    for (int i = 0; i < titles.size(); i++) {
        //替换自定义的Item
        View item = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top, null);
        TextView tabText = item.findViewById(R.id.txt_title);
        tabText.setText(titles.get(i));
        binding.tabLayout.getTabAt(i).setCustomView(item);
    }
    // The first tab is already selected, so selecting it again counts as a reselect and the
    // listener would not enlarge it. Its starting size is therefore set by hand.
    View tab = binding.tabLayout.getTabAt(0).getCustomView();
    TextView txt_title = tab.findViewById(R.id.txt_title);
    txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    binding.tabLayout.addOnTabSelectedListener(this);
    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    View tabs = tab.getCustomView();
    TextView txt_title = tabs.findViewById(R.id.txt_title);
    txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    View tabs = tab.getCustomView();
    TextView txt_title = tabs.findViewById(R.id.txt_title);
    txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      hideSoftInputNew();
      // Checks every attached fragment so that an open card square editor is hidden before back
      // proceeds.
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        if (fragment instanceof CardSquareListFragment) {
          ((CardSquareListFragment) fragment).hideEdit();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

}
