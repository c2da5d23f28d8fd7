/*
 * Builds the profile tab: it fills two icon grids from fixed arrays, fetches a belt banner and a
 * bottom popup banner whenever the page becomes visible, and, when a token is stored, loads the
 * user profile and score. initData wires click handlers and adapters once, and onResume picks the
 * logged-in or logged-out header from the stored token. getUserInfo caches the profile under
 * "user_info", and getScore needs that cache to request the score, so on a first login the score
 * is reached through getUserInfo's callback. Login and logout events refresh or reset the header
 * on the main thread.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.FragmentUserBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.interfaces.DestroyLoginUserEvent;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.model.UserUtilModel;
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper;
import com.torritor.roundtablepad.widget.BannerJumpHelper;
import com.torritor.roundtablepad.widget.DialogBottomPopupView;
import com.torritor.roundtablepad.wxplanet.view.adapter.UserCommonAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.UserOtherAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiBillActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiJobListActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiShopActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.view.setup.SetUserActivity;
import com.torritor.roundtablepad.wxplanet.view.setup.SettingActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.UserViewModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseFragment {

    private FragmentUserBinding binding;
    private UserCommonAdapter commonAdapter;
    private UserOtherAdapter otherAdapter;
    private List<UserUtilModel> modelCommon = new LinkedList<>();
    private List<UserUtilModel> modelOther = new LinkedList<>();
    private UserViewModel viewModel;

    /**
     * Paired by index with titleCommon; initCommon loops over this array's length, so titleCommon
     * must be at least as long.
     */
    private int[] iconCommon = {R.drawable.icon_daifu, R.drawable.icon_yufu, R.drawable.icon_yipay, R.drawable.icon_finish, R.drawable.icon_shouhou};
    private String[] titleCommon = {"待付款", "已预付", "已付款", "已完成", "售后"};

    /**
     * Paired by index with titleOther in the same way as the common arrays; initOther loops over
     * this array's length.
     */
    private int[] iconOther = {R.drawable.icon_user_course, R.drawable.icon_share_server, R.drawable.icon_user_baoming
            , R.drawable.icon_user_score, R.drawable.icon_user_sveice};
    private String[] titleOther = {"我的课程", "分享上传", "报名信息", "积分订单", "服务协议"};


    /**
     * Result of the last successful belt-banner fetch; only the first entry is shown or opened,
     * and clicks do nothing while it is null or empty.
     */
    private List<BannerListModel> topData;
    /**
     * Result of the last successful popup-banner fetch, read by the popup's confirm and dismiss
     * callbacks to find the first banner's link and id.
     */
    private List<BannerListModel> dialogData;

    public UserFragment() {
    }

    @Override
    public boolean isEnableEventBus() {
        return true;
    }

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        // Scoped to the host activity, so this fragment shares the view model instance with
        // anything else in that activity that asks for UserViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);

        return binding;
    }


    @Override
    public void initData() {
        binding.loginLayout.setOnClickListener(v -> {
            // An empty stored token sends the user to the login screen; with a token, the same
            // header click opens the user settings screen.
            if (TextUtils.isEmpty(Hawk.get("token"))) {

                OneKeyLoginDelayActivity.startUMActivity(mContext);
                return;
            }
            SetUserActivity.startSetActivity(mContext);
        });
        binding.userSet.setOnClickListener(v -> SettingActivity.startSetActivity(mContext));
        binding.userMsg.setOnClickListener(v -> {

            WebViewNoTitleActivity.start(mContext, Constants.H5_SERVICE_URL, "客服");
        });
        binding.jumpQiShop.setOnClickListener(v -> {
            savePoint("我的-积分商城");
            QiShopActivity.startQiActivity(mContext);
        });
        binding.userIconZjk.setOnClickListener(v -> {
            savePoint("我的-海报");
            QiBillActivity.startBillActivity(mContext,"个人中心");
        });
        binding.userIconQi.setOnClickListener(v -> {
            savePoint("我的-任务");
            QiJobListActivity.newInstance(mContext);
        });
        binding.userImageAdTop.setOnClickListener(v -> {

            // The image can be tapped before the banner request returns or after it came back
            // empty, so the first entry is read only when one exists.
            if (topData == null || topData.size() == 0) return;
            BannerListModel bannerListModel = topData.get(0);
            BannerJumpHelper.jumpActivity(bannerListModel.link, getActivity());

            savePoint("bannerId", bannerListModel.id, "我的腰封");
        });
        binding.iconPrize.setOnClickListener(v -> {
            RecommentPrizeActivity.startBigActivity(mContext);
        });

        binding.topLayout.setOnClickListener(v -> {
            // data holds the last score result and is still null if getScore has not delivered
            // yet; UserLeaveActivity then fetches the score itself.
            UserLeaveActivity.startLeaveActivity(mContext, data);
        });
        commonAdapter = new UserCommonAdapter();
        otherAdapter = new UserOtherAdapter();

        binding.common.setAdapter(commonAdapter);
        binding.other.setAdapter(otherAdapter);

        // Adapters must be attached before these calls, because both fill lists and hand them to
        // the adapters.
        initCommon();
        initOther();
    }


    /**
     * Observed with the fragment as owner, so the callback runs only while the fragment is
     * started; a failed request or an empty list hides the belt image.
     */
    private void getUserAd() {
        ApiPlanetHelper.api().getBanner("app_banner_my_belt").observe(this,
                res -> {
                    if (res.isSuccessful()) {
                        // Assigned before the empty check so the click handler sees the same
                        // (possibly empty) list that decided visibility.
                        topData = res.data;
                        if (res.data == null || res.data.size() == 0) {
                            binding.userImageAdTop.setVisibility(View.GONE);
                            return;
                        }
                        BannerListModel model = res.data.get(0);
                        GlideUtils.loadImageUrl(binding.userImageAdTop, model.image);
                        binding.userImageAdTop.setVisibility(View.VISIBLE);

                    } else {
                        binding.userImageAdTop.setVisibility(View.GONE);
                    }
                });
    }

    private void getUserDialog() {
        ApiPlanetHelper.api().getBanner("app_banner_my_bottom_popup_window").observe(this,
                res -> {
                    if (res.isSuccessful()) {
                        // On failure dialogData keeps its earlier value and no popup is shown; on
                        // success with no entries nothing is shown either.
                        dialogData = res.data;
                        if (res.data == null || res.data.size() == 0) {
                            return;
                        }
                        BannerListModel model = res.data.get(0);
                        initDialog(model.image);
                    }
                });
    }

    /**
     * Holds only the most recently shown popup; onStop dismisses it so it does not stay up after
     * the page leaves the screen.
     */
    private BasePopupView basePopupView;

    private void initDialog(String url) {
        // The banner response can arrive after the page was hidden, and a popup then would appear
        // over another tab.
        if (isHidden()) return;
        DialogBottomPopupView popupView = new DialogBottomPopupView(mContext, url);
        popupView.setOnCustomClickListener(new DialogBottomPopupView.OnCustomClickListener() {

            @Override
            public void onDismiss() {
                if (dialogData == null || dialogData.size() == 0) return;
                BannerListModel model = dialogData.get(0);
                savePoint("bannerId", model.id, "我的弹窗关闭");
            }

            @Override
            public void onConfirmClick() {
                if (dialogData == null || dialogData.size() == 0) return;
                BannerListModel model = dialogData.get(0);
                BannerJumpHelper.jumpActivity(model.link, getActivity());

                savePoint("bannerId", model.id, "我的弹窗");
            }


        });
        // Touching outside does not close the popup, so it closes only through its own controls,
        // which fire onDismiss or onConfirmClick.
        basePopupView = new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .borderRadius(20)
                .asCustom(popupView)
                .show();
    }

    /**
     * Appends to modelOther without clearing it, so the list is built once from initData.
     */
    private void initOther() {
        for (int i = 0; i < iconOther.length; i++) {
            UserUtilModel model = new UserUtilModel();
            model.res = iconOther[i];
            model.title = titleOther[i];
            modelOther.add(model);
        }
        otherAdapter.setList(modelOther);
    }

    private void initCommon() {
        for (int i = 0; i < iconCommon.length; i++) {
            UserUtilModel model = new UserUtilModel();
            model.res = iconCommon[i];
            model.title = titleCommon[i];
            modelCommon.add(model);
        }
        commonAdapter.setList(modelCommon);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume when its host resumes; nothing is loaded then, and
        // onHiddenChanged handles the later reshow.
        if (isHidden()) return;
        if (null != getContext()) {
            // Applied again each time the page shows so the adaptation is in effect before the
            // views are refreshed.
            AutoSizeAdaptHelper.adapt(getContext().getResources(), 390);
        }
        getUserAd();
        getUserDialog();


        // Without a token the score area is made INVISIBLE rather than GONE, keeping its space,
        // and the profile and score are not requested.
        if (TextUtils.isEmpty(Hawk.get("token"))) {
            binding.layout10.setVisibility(View.INVISIBLE);
            binding.scoreText.setVisibility(View.VISIBLE);
            return;
        }

        binding.layout10.setVisibility(View.VISIBLE);
        binding.scoreText.setVisibility(View.INVISIBLE);
        // getUserInfo also calls getScore on success, so getScore here covers the case where
        // "user_info" is already cached from an earlier session.
        getUserInfo();
        getScore();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != basePopupView) {
            basePopupView.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the banners are reloaded when the tab is shown again; the profile and score are
        // refreshed through onResume or a login event.
        if (!hidden) {

            if (null != getContext()) {
                AutoSizeAdaptHelper.adapt(getContext().getResources(), 390);
            }
            getUserAd();
            getUserDialog();
        }
    }

    private void getUserInfo() {
        // Reads the token with an empty-string default; callers such as the login event handler
        // reach this without the check in onResume.
        if (TextUtils.isEmpty(Hawk.get("token", ""))) return;
        viewModel.getUserInfo().observe(this, new Observer<Result<UserInfoModel>>() {
            @Override
            public void onChanged(Result<UserInfoModel> result) {
                if (result.isSuccessful()) {

                    // Binds the whole profile to the layout before the avatar and greeting are set
                    // by hand.
                    binding.setVm(result.data);

                    String avatar = result.data.avatar;
                    // An empty avatar URL falls back to the logged-in placeholder drawable.
                    if (TextUtils.isEmpty(avatar)) {
                        GlideUtils.loadCircleImage(binding.userIcon, R.drawable.home_avatar_login);
                    } else {
                        GlideUtils.loadCircleImage(binding.userIcon, result.data.avatar);
                    }

                    binding.title1.setText("元气满满的一天~");
                    // Cached so getScore and UserLeaveActivity.startLeaveActivity can find the
                    // user id without another request.
                    Hawk.put("user_info", result.data);

                    // Called after the cache write because getScore returns early when "user_info"
                    // is absent.
                    getScore();


                } else {
                    toast(result.msg);
                }

            }
        });
    }


    /**
     * Last successful score result, handed to UserLeaveActivity when the header is tapped.
     */
    private ScoreModel data;

    private LoginSuccessEvent loginSuccessEvent;

    /**
     * Requires a cached profile for its id; without one it returns before observing or requesting
     * anything.
     */
    private void getScore() {
        UserInfoModel userInfoModel = Hawk.get("user_info");
        if (userInfoModel == null) return;
        // getScore runs from both onResume and getUserInfo's callback, so earlier observers are
        // removed first; otherwise each result would be handled once per stacked observer.
        viewModel.liveData.removeObservers(this);
        viewModel.liveData.observe(this, result -> {
            if (result.isSuccessful()) {
                if (result.data==null)return;
                data = result.data;
                // The remaining score is cached under "score" for readers elsewhere.
                Hawk.put("score", result.data.residueScore);
                binding.userIconLeave.setImageResource(result.data.typeLeave);
                binding.leaveName.setText(result.data.leaveName);

                // scoreLeave must be "MAX" or a decimal integer string, since parseInt throws
                // otherwise; for example useScore 120 and scoreLeave "300" give max 300, progress
                // 120 and text "120/300", while "MAX" with useScore 500 sets max and progress to
                // 500, a full bar, and shows "MAX".
                binding.progress.setMax(data.scoreLeave.equals("MAX") ? data.useScore : Integer.parseInt(data.scoreLeave));
                binding.progressNum.setText(!data.scoreLeave.equals("MAX") ? String.format("%d/%s", data.useScore, data.scoreLeave) : "MAX");
                binding.progress.setProgress(data.useScore);
            }
        });
        // The observer is registered before the request, and its result arrives through
        // viewModel.liveData.
        viewModel.getHomeScore(userInfoModel.id);
    }

    /**
     * Runs on the main thread because it touches views through getUserInfo's callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(final LoginSuccessEvent loginSuccessEvent) {
        this.loginSuccessEvent = loginSuccessEvent;
        getUserInfo();
    }

    /**
     * Resets only the avatar and titles; the score area switches to the logged-out layout on the
     * next onResume, which finds the token empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(final DestroyLoginUserEvent destroyLoginEvent) {
        GlideUtils.loadCircleImage(binding.userIcon, R.drawable.home_avatar_no_login);
        binding.title.setText("请先登录");
        binding.title1.setText("您好，请先登录");

    }
}
