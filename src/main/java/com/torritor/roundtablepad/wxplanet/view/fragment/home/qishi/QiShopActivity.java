/*
 * Points-shop home screen: a header item, the user's remaining score, two auto-scrolling text
 * lines and one tab per category, each backed by a `QiShopListFragment`. Entry goes through
 * `startQiActivity`, which checks login and the "IS_SURE_DUN" flag. `initViewModel` shows one
 * loading dialog and registers three observers, each of which dismisses it. Tabs are built once,
 * from the first successful title result. Tab switches and `onPause` ask the fragments to report
 * their scroll distance.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityQishiShopBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.model.ShopTitleModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.ImageBigActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.TabPagerAdapter;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.KnightViewModel;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QiShopActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    private ActivityQishiShopBinding binding;
    private TabPagerAdapter tablePagerAdapter;
    private List<Fragment> tabFragmentList = new ArrayList<>();
    private KnightViewModel viewModel;
    /**
     * Id of the first item returned for "人文思辨课". It stays null until that result arrives and is
     * then passed to `QiShopInfoActivity`.
     */
    private String shopId;
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the selected tab, read by `onPause`. It starts at 0, which matches the first tab
     * being current after setup.
     */
    private int selectPosition;
    /**
     * Index of the tab most recently unselected.
     */
    private int position;

    /**
     * Same gate as the task list, using "IS_SURE_DUN" and rules page 1. `FLAG_ACTIVITY_NEW_TASK`
     * lets a non-activity context start the screen.
     */
    public static void startQiActivity(Context context) {
        if (TextUtils.isEmpty(Hawk.get("token"))) {
            OneKeyLoginDelayActivity.startUMActivity(context);
        } else {
            if (!Hawk.get("IS_SURE_DUN", false)) {
                TaskRulerActivity.startAboutActivity(context, 1);
            } else {
                Intent intent = new Intent(context, QiShopActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Local drawables that feed `initBanner`.
     */
    private Integer[] icon = new Integer[]{R.drawable.icon_shop_banner1,
            R.drawable.icon_shop_banner2, R.drawable.icon_shop_banner3};

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = (ActivityQishiShopBinding) DataBindingUtil.setContentView(this,
                R.layout.activity_qishi_shop);
        viewModel = new ViewModelProvider(this).get(KnightViewModel.class);
        binding.back.setOnClickListener(v -> {
            finish();
        });
        binding.shopInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QiDetailActivity.startExchangeActivity(mContext);
            }
        });
        binding.shopRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageBigActivity.startBigActivity(mContext,
                        String.valueOf(R.drawable.icon_qishidun_big), "骑士盾规则", true);
            }
        });
        binding.qiPay.setOnClickListener(v -> {
            QiShopInfoActivity.startQiInfoActivity(mContext, shopId);
        });
        binding.shareLayout.setOnClickListener(v -> {
            QiJobListActivity.newInstance(mContext);
        });
        GlideUtils.loadRoundImage(binding.reqImg, R.drawable.icon_shop_one_bg);
    }


    @Override
    public void initData() {
        // Seeds `titles` so it is non-empty before the server titles arrive; it is rebuilt on
        // success.
        titles.add("全部商品");
        // The score request is set up here, before `initViewModel` registers its own observers.
        getScore();
    }

    @Override
    public void initViewModel() {
        // One dialog is shared by three observers, so the first result to arrive closes it.
        showLoadingDialog();
        viewModel.titleLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                List<ShopTitleModel> data = result.data;
                titles.clear();
                titles.add("全部商品");
                for (int i = 0; i < data.size(); i++) {
                    // Categories with a count of zero get no tab. For example, [A count 3, B count
                    // 0, C count 2] gives ["全部商品", "A", "C"].
                    if (data.get(i).count != 0) {
                        titles.add(data.get(i).typeName);
                    }
                }
                initTabLayout(titles);
            } else {
                toast(result.msg);
            }
        });
        viewModel.getShopTitle("1");

        viewModel.shopMoreLiveData.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                // An empty or null list leaves `shopId` null and the header unbound.
                if (result.data != null && result.data.size() != 0) {
                    shopId = result.data.get(0).id;
                    binding.setBean(result.data.get(0));
                }
            } else {
                toast(result.msg);
            }
        });
        viewModel.getMoreShop("人文思辨课");


        viewModel.newDataLive.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                // The scrolling text comes from `viewModel.textTop` and `textBottom`, which this
                // code expects the view model to have filled when `newDataLive` succeeds.
                initText();
            } else {
                toast(result.msg);
            }
        });
    }

    /**
     * Configures both scrollers the same way: each line stays for 3000 ms and slides for 500 ms.
     * Only the text size and color differ.
     */
    private void initText() {
        // 上边文字
        binding.tvBig.setTextList(viewModel.textTop);
        binding.tvBig.setText(14, 1, getColor(R.color.text_title));
        binding.tvBig.setTextStillTime(3000);
        binding.tvBig.setAnimTime(500);
        binding.tvBig.startAutoScroll();

        //下边文字
        binding.tvSmall.setTextList(viewModel.textBottom);
        binding.tvSmall.setText(10, 1, getColor(R.color.a999));
        binding.tvSmall.setTextStillTime(3000);
        binding.tvSmall.setAnimTime(500);
        binding.tvSmall.startAutoScroll();
    }

    private void initDun() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                binding.tile1.getLayoutParams();
        params.setMarginStart(DisplayUtil.dp2px(140));
        binding.tile1.setLayoutParams(params);
    }

    /**
     * Runs only when a token and a stored "user_info" exist. Otherwise the score views keep their
     * layout defaults.
     */
    private void getScore() {
        if (TextUtils.isEmpty(Hawk.get("token"))) {
            // 非登录状态
            return;
        }
        UserInfoModel infoModel = Hawk.get("user_info");
        if (infoModel == null) {
            return;
        }
        viewModel.liveData.observe(this, result -> {
            if (result.isSuccessful() && result.data != null) {
                binding.shopNum.setText(result.data.residueScore);
                // `typeLeave` is used directly as a drawable resource id.
                binding.shopLeave.setImageResource(result.data.typeLeave);
            }
        });
        viewModel.getHomeScore(infoModel.id);
    }

    private void initBanner() {
        BannerImageAdapter<Integer> mAdapter = new BannerImageAdapter<Integer>(Arrays.asList(icon)) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                GlideUtils.loadRoundImage(((ImageView) holder.itemView), data);
            }
        };
        binding.banner.setAdapter(mAdapter)
                .setOrientation(0)
                .setScrollTime(500)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data, position) -> {

                });
    }

    /**
     * Returns early once the adapter exists, so later title emissions never rebuild the tabs.
     * `titleData` index i gives both tab i and fragment i, which keeps the two lists aligned.
     */
    private void initTabLayout(List<String> titleData) {
        if (tablePagerAdapter != null) {
            return;
        }
        tabFragmentList.clear();
        for (int i = 0; i < titleData.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titleData.get(i)));
            tabFragmentList.add(QiShopListFragment.newInstance(titleData.get(i)));
        }
        // The offscreen limit equals the fragment count, so every fragment stays alive and keeps
        // its scroll counter for `pushPoint`.
        binding.viewPage.setOffscreenPageLimit(tabFragmentList.size());
        tablePagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                1);
        tablePagerAdapter.setFragments(tabFragmentList, titleData);
        binding.viewPage.setAdapter(tablePagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPage);

        // Custom views are set after `setupWithViewPager`, because that call repopulates the tabs
        // from the pager adapter.
        for (int j = 0; j < titleData.size(); j++) {
            View viewTab = LayoutInflater.from(mContext).inflate(R.layout.tab_text_one_top, null);
            TextView tabTxt =  viewTab.findViewById(R.id.txt_title);
            tabTxt.setText(titleData.get(j));
            binding.tabLayout.getTabAt(j).setCustomView(viewTab);
        }
        // Tab 0 is already current after setup, so selecting it again does not reach
        // `onTabSelected`. Its enlarged 18 sp size is therefore applied here by hand.
        View view = binding.tabLayout.getTabAt(0).getCustomView();
        TextView tabs = view.findViewById(R.id.txt_title);
        tabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
    }

    /**
     * Enlarges the new tab's label and stores its index for `onPause`. This depends on every tab
     * having the custom view set in `initTabLayout`.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView tabs = view.findViewById(R.id.txt_title);
        tabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        selectPosition = tab.getPosition();
    }

    /**
     * Shrinks the label back to 16 sp, then has the fragment at that index report its scroll
     * distance under the tab's label.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView tabs = view.findViewById(R.id.txt_title);
        tabs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        position = tab.getPosition();
        ((QiShopListFragment) tabFragmentList.get(position)).pushPoint(tabs.getText().toString());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports only after the tabs exist, so `selectPosition` indexes both lists safely.
        if (titles.size() != 0 && tabFragmentList.size() != 0) {
            ((QiShopListFragment) tabFragmentList.get(selectPosition)).pushPoint(titles.get(selectPosition));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
