/*
 * Shows a course detail page and lets the user pick a specification and a quantity, then go on to
 * ordering. initView binds the layout and wires the collapsing title. initData makes the time
 * title and the pay button either fetch the rule list or reopen the spec sheet. viewModelInit
 * attaches the observers and requests the course info. Each new rule-id string from the view model
 * triggers a price request, and the price result fills the sheet that is currently bound. The
 * chosen rule text, price id, price and quantity are kept in fields and passed to
 * SubmitOrderActivity.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home.round;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.databinding.ActivityCourseInfoBinding;
import com.torritor.roundtablepad.databinding.DialogBottomSpecsBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.interfaces.RuleSelectEvent;
import com.torritor.roundtablepad.model.ClassInfoModel;
import com.torritor.roundtablepad.model.ClassInfoRuleModel;
import com.torritor.roundtablepad.model.ClassRulePriceModel;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.DialogBottomAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order.SubmitOrderActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.ClassInfoViewModel;
import com.orhanobut.hawk.Hawk;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：课程详情
 * 1.依赖dialog_bottom_specs.xml
 * 2.依赖activity_course_info.xml
 */
public class RoundInfoActivity extends BaseActivity {

    private ClassInfoViewModel viewModel;//课程详情ViewModel

    private ActivityCourseInfoBinding binding;//DataBinding:Activity

    /**
     * Rebound every time showBottomVillage inflates a new sheet, so the price observer writes into
     * the most recently opened sheet.
     */
    DialogBottomSpecsBinding specsBinding;//DataBinding:底部弹窗

    //公共数据
    int num = 1;//购买课程数量
    /**
     * Kept in step with viewModel.ruleString by its observer and handed to the order screen as the
     * rule description.
     */
    private String buffRuleString;//付费的规格(默认)
    /**
     * Taken from the price result's id, not from the rule-id string, and passed to the order
     * screen.
     */
    private String buffRuleIds;//付费的规格价格ids(默认)
    /**
     * Stays null until the course info arrives; showBottomVillage returns early while it is null.
     */
    private ClassInfoModel data;//自身数据
    /**
     * Null until the first price result; until then the pay and plus buttons in the sheet do
     * nothing.
     */
    private ClassRulePriceModel priceModel;//价格

    @Override
    public void initView() {
        // collAppBar below reads binding.appbar, so the binding has to be set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_info);
        viewModel = new ViewModelProvider(this).get(ClassInfoViewModel.class);
        binding.back.setOnClickListener(view -> finish());
        collAppBar();
    }

    @Override
    public void initData() {
        // The course id put in by startRoundInfoActivity; it is used for both the info request and
        // the rule request.
        String id = getIntent().getStringExtra("id");
        binding.titleSelectTime.setOnClickListener(view -> {
            // An empty rule string means the rules are not loaded yet, so they are fetched and the
            // ruleLiveData observer opens the sheet; otherwise the sheet reopens with the cached
            // ruleData.
            if (TextUtils.isEmpty(viewModel.ruleString.getValue())) {
                showLoadingDialog();
                viewModel.getClassInfoRule(id);
            } else {
                showBottomVillage(viewModel.ruleData.getValue());
            }
        });
        // Same branch as the time title, so paying always goes through the spec sheet first.
        binding.infoPay.setOnClickListener(view -> {
            if (TextUtils.isEmpty(viewModel.ruleString.getValue())) {
                showLoadingDialog();
                viewModel.getClassInfoRule(id);
            } else {
                showBottomVillage(viewModel.ruleData.getValue());
            }
        });
        binding.infoHelp.setOnClickListener(view -> WebViewNoTitleActivity.start(mContext, Constants.H5_SERVICE_URL, "客服"));
        viewModelInit(id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(RuleSelectEvent event) {
        // Any RuleSelectEvent re-runs showRule over the cached rule list on the main thread; the
        // event's own fields are not read.
        viewModel.showRule(viewModel.ruleData.getValue());
    }


    private void viewModelInit(String id) {
        viewModel.classLive.observe(this, result -> {
            if (result.isSuccessful()) {
                // carouselImage holds ';'-separated URLs, so "a.jpg;b.jpg" gives two banner pages;
                // the HTML body goes through DisplayUtil.getNewContent and loads with no base URL.
                data = result.data;
                binding.setBean(result.data);
                //banner
                initBanner(Arrays.asList(data.carouselImage.split(";")));
                //改变webView
                binding.webView.loadDataWithBaseURL(null, DisplayUtil.getNewContent(result.data.content), "text/html", "UTF-8", null);
            } else {
                toast(result.msg);
            }
        });
        // Sent after the observer is attached, so the result reaches the binding code above.
        viewModel.getClassInfo(id);

        viewModel.ruleLiveData.observe(this, result -> {
            // The loading dialog started by the click handlers is closed on both success and
            // failure.
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                // The first option of each rule group is marked selected only while no rule text
                // exists yet. For groups [A1, A2] and [B1], A1 and B1 are marked; a group with no
                // options is skipped.
                if (TextUtils.isEmpty(viewModel.ruleString.getValue())) {
                    for (int i = 0; i < result.data.size(); i++) {
                        ClassInfoRuleModel model = result.data.get(i);
                        if (model.skuModel.size() != 0) {
                            model.skuModel.get(0).isClick = true;
                        }
                    }
                }
                showBottomVillage(result.data);
            } else {
                toast(result.msg);
            }
        });
        viewModel.ruleString.observe(this, s -> {
            buffRuleString = s;
            binding.titleSelectTime.setText(buffRuleString);
        });
        // Every new rule-id string starts a price request for that combination.
        viewModel.ruleIdsString.observe(this, s -> {
            viewModel.getRulePrice(s);
        });
        viewModel.rulePriceLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                priceModel = result.data;
                buffRuleIds = priceModel.id;
                specsBinding.priceNum.setText(priceModel.price);
                // Shows the remaining stock; a stock of 5 displays "剩余5件".
                specsBinding.specsSurplusNum.setText(String.format("剩余%s件", priceModel.stock));
            } else {
                toast(result.msg);
            }
        });
    }

    /**
     * 初始化顶部banner view
     *
     * @param list list
     */
    private void initBanner(List<String> list) {
        com.youth.banner.adapter.BannerImageAdapter<String> bannerImageAdapter = new com.youth.banner.adapter.BannerImageAdapter<String>(list) {
            @Override
            public void onBindView(com.youth.banner.holder.BannerImageHolder holder, String data, int position, int size) {
                // Each banner URL is loaded as a rounded image.
                GlideUtils.loadRoundImage(holder.imageView, data);
            }
        };
        //设置宽高同样
        binding.banner.post(() -> {
            // Runs after layout, when the banner width is known; setting the height equal to the
            // width makes the banner square.
            int width = binding.banner.getWidth();
            binding.banner.getLayoutParams().height = width;
        });
        binding.banner.setAdapter(bannerImageAdapter)
                .setOrientation(0)//水平方向
                .setBannerRound(10f)
                .setScrollTime(500)
                .setBannerGalleryEffect(0, 0, 1.0f)
                .addBannerLifecycleObserver(RoundInfoActivity.this)
                .setIndicator(new CircleIndicator(mContext))
                .setOnBannerListener((data, position) -> {

                });
    }


    private void collAppBar() {
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The compact title shows only when the app bar is fully collapsed. With a scroll
            // range of 300, an offset of -300 shows it and -299 hides it.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                binding.titleScroll.setVisibility(View.VISIBLE);
            } else {
                binding.titleScroll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 弹窗
     *
     * @param list 规格数据
     */
    private void showBottomVillage(List<ClassInfoRuleModel> list) {
        if (data == null) {
            return;
        }
        // The quantity starts again at 1 each time the sheet opens.
        num = 1;
        //显示规格
        viewModel.showRule(list);
        BottomSheetDialog dialog = new BottomSheetDialog(RoundInfoActivity.this, R.style.BottomSheetDialog);
        View contentView = LayoutInflater.from(RoundInfoActivity.this).inflate(R.layout.dialog_bottom_specs, null, false);
        specsBinding = DataBindingUtil.bind(contentView);
        // The space section is hidden when goodsCategory is 0 and shown for any other value.
        specsBinding.spaceLayout.setVisibility(data.goodsCategory == 0 ? View.GONE : View.VISIBLE);
        specsBinding.close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(contentView);
        specsBinding.specsTitle.setText(data.name);
        GlideUtils.loadRoundImage(specsBinding.specsIcon, data.coverImage);
        //4.解决BottomSheetDialog高度
        View parent = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The sheet takes the screen height minus 200 px, so 1920 gives 1720. Expanding it
        // straight away avoids the half-height peek state.
        parent.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels - 200;
        BottomSheetBehavior.from(parent).setState(BottomSheetBehavior.STATE_EXPANDED);
        //5.显示
        dialog.show();
        //Recycler
        DialogBottomAdapter mAdapter = new DialogBottomAdapter();
        specsBinding.specsRecycler.setAdapter(mAdapter);
        mAdapter.setList(list);
        //支付
        specsBinding.specsPay.setOnClickListener(v -> {
            dialog.dismiss();
            // A missing token sends the user to login instead. With a token but no price loaded
            // yet, the sheet only closes.
            if (TextUtils.isEmpty((String) Hawk.get("token"))) {
                OneKeyLoginDelayActivity.startUMActivity(mContext);
            } else if (priceModel != null) {
                // The price string is parsed as a float here, together with the quantity and the
                // buffered rule text and id.
                SubmitOrderActivity.startSubmitActivity(dialog.getContext(), data, Float.parseFloat(priceModel.price)
                        , num, buffRuleString, buffRuleIds);
            }
        });
        //数量减
        specsBinding.specsDel.setOnClickListener(v -> {
            // The quantity never goes below 1.
            if (num > 1) {
                num--;
            }
            specsBinding.specsNum.setText(String.valueOf(num));
        });
        //数量加
        specsBinding.specsAdd.setOnClickListener(v -> {
            // The quantity cannot exceed the stock: with stock 3, repeated taps from 1 stop at 3.
            if (priceModel != null && num < priceModel.stock) {
                num++;
            }
            specsBinding.specsNum.setText(String.valueOf(num));
        });
    }

    @Override
    protected boolean isLight() {
        return true;
    }


    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    public static void startRoundInfoActivity(Context context, String id) {
        Intent intent = new Intent(context, RoundInfoActivity.class);
        intent.putExtra("id", id);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class has finished its own teardown.
        binding.webView.destroy();
    }
}
