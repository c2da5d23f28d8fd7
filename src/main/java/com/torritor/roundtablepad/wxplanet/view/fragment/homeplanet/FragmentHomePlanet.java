/*
 * Shows the home tab as either a welcome header or a course panel, depending on the stored login
 * token and on whether the server has confirmed it. Entry points (initData, onResume,
 * onHiddenChanged, onTabReselect, onRefresh) call refreshByLoginState, which calls getUserInfo
 * while the token is unconfirmed; success sets loginVerified and may reload user detail.
 * handleUserDetailResponse normalizes the detail type and passes course data to the view model,
 * whose LiveData observers fill the views, and switchCourseState lays out the panel. The flags
 * loginVerified, userDetailStale, userDetailLoaded and courseDataApplied are reset together
 * whenever the token disappears or a logout event arrives. Banner lists are cached in fields so
 * the click handlers can read them later.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.FragmentHomePlanetBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.interfaces.DestroyLoginUserEvent;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.ScoreModel;
import com.torritor.roundtablepad.model.UserDetailModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper;
import com.torritor.roundtablepad.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.widget.BannerJumpHelper;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.view.fragment.course.RecordListActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiShopActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.HomePlanetViewModel;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.library.Bugly;
import com.tencent.tddiag.TDDiag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHomePlanet extends BaseFragment implements OnRefreshListener {
    private FragmentHomePlanetBinding binding;
    private HomePlanetViewModel viewModel;

    /**
     * Student names shown as tabs; selectedStudent indexes into this list and goes back to 0
     * whenever the view model publishes a new list.
     */
    private List<String> students = new ArrayList<>();
    private int selectedStudent = 0;
    /**
     * Last known course state, set by the view model observer and by switchCourseState;
     * updateStatusBadge and renderPageForLoginState read it.
     */
    private int courseState = HomePlanetViewModel.COURSE_TRIAL;

    /**
     * 登录态是否已向后台校验有效
     */
    private boolean loginVerified = false;
    /**
     * Set when login is cleared or not yet confirmed, so the next successful getUserInfo reloads
     * user detail and re-enables the tab jump.
     */
    private boolean userDetailStale = false;
    /**
     * One-shot permission for handleUserDetailResponse to switch tabs; any successful detail
     * response clears it, and onRefresh clears it before reloading, so only the first detail after
     * a fresh confirmation can jump.
     */
    private boolean allowTypeJump = true;
    /**
     * Together with courseDataApplied, this must be true before renderPageForLoginState shows the
     * course panel instead of the welcome header.
     */
    private boolean userDetailLoaded = false;
    /**
     * Stays false when the normalized detail type is "00", which keeps the welcome header on
     * screen even after detail has loaded.
     */
    private boolean courseDataApplied = false;

    /**
     * Null until the first response, then never null: a failed response stores an empty list,
     * which hides both welcome cards.
     */
    private List<BannerListModel> bottomBannerData = null;
    /**
     * Replaced only by a successful non-empty response, so a failed reload keeps the previous
     * images and click targets.
     */
    private List<BannerListModel> pointsBannerData = null;

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_planet, container, false);
        viewModel = new ViewModelProvider(this).get(HomePlanetViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        initWelcome();
        initCourse();
        refreshByLoginState();
        binding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden behind another tab; that case is skipped
        // and onHiddenChanged does the same work when the tab becomes visible.
        if (!isHidden()) {
            if (getContext() != null) {
                AutoSizeAdaptHelper.adapt(getContext().getResources(), 390);
            }
            refreshByLoginState();
            // Before confirmation, the home data is not reloaded here; getUserInfo, started by
            // refreshByLoginState, reloads detail and score once the token is accepted.
            if (loginVerified) {
                refreshHomeData();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (getContext() != null) {
                AutoSizeAdaptHelper.adapt(getContext().getResources(), 390);
            }
            refreshByLoginState();
            if (loginVerified) {
                refreshHomeData();
            }
        }
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // A null list is treated as empty and produces no tabs; any new list selects the first
        // student again.
        viewModel.getStudents().observe(this, list -> {
            students = list == null ? new ArrayList<>() : list;
            selectedStudent = 0;
            renderStudentTabs();
        });
        // A null count is shown as "0".
        viewModel.getLessonCount().observe(this, v -> binding.lessonCountTv.setText(v == null ? "0" : String.valueOf(v)));
        viewModel.homeScoreLiveData.observe(this, this::handleScoreResponse);
        // The class icon and class name are hidden together when className is empty; the badge
        // text is refreshed because it depends on this model.
        viewModel.getCourseInfo().observe(this, model -> {
            binding.lessonTimeTv.setText(model.time);
            binding.lessonDurationTv.setText(model.duration);
            binding.lessonNameTv.setText(model.lessonName);
            binding.studentNameTv.setText(model.studentName);
            binding.classNameTv.setText(model.className);
            updateStatusBadge();
            boolean hasClassName = !TextUtils.isEmpty(model.className);
            binding.classIconIv.setVisibility(hasClassName ? View.VISIBLE : View.GONE);
            binding.classNameTv.setVisibility(hasClassName ? View.VISIBLE : View.GONE);
        });
        viewModel.getConsultantName().observe(this, name -> binding.consultantNameTv.setText(new StringBuilder("顾问名：").append(TextUtils.isEmpty(name) ? "" : name).toString()));
        // The state is always recorded, but the layout is only rebuilt after login is confirmed,
        // so an unconfirmed user keeps the welcome header.
        viewModel.getCourseState().observe(this, integer -> {
            courseState = integer;
            updateStatusBadge();
            if (loginVerified) {
                switchCourseState(integer);
            }
        });
        viewModel.userDetailLiveData.observe(this, this::handleUserDetailResponse);
        // User detail is requested at creation regardless of login state; handleUserDetailResponse
        // handles a response that arrives before confirmation.
        viewModel.loadUserDetail();
        viewModel.bottomBannerLiveData.observe(this, result -> {
            // Failure or missing data becomes an empty list, so applyWelcomeCards hides both cards
            // instead of showing stale ones.
            bottomBannerData = result.isSuccessful() && result.data != null ? result.data : new ArrayList<>();
            applyWelcomeCards();
        });
        viewModel.loadBottomBanner();
        viewModel.pointsBannerLiveData.observe(this, result -> {
            // The first image needs at least one item and the second needs two; friendImg keeps
            // its previous image when only one item arrives.
            if (result.isSuccessful() && result.data != null && !result.data.isEmpty()) {
                pointsBannerData = result.data;
                GlideUtils.loadImageUrl(binding.inviteImg, pointsBannerData.get(0).image);
                if (pointsBannerData.size() > 1) {
                    GlideUtils.loadImageUrl(binding.friendImg, pointsBannerData.get(1).image);
                }
            }
        });
        viewModel.loadPointsBanner();
        viewModel.enterClassLive.observe(this, result -> {
            // Closes the loading dialog opened by the enter button, on both success and failure.
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                Hawk.put("token_pad", result.data.tokenHead + result.data.token);
                Hawk.put("refreshToken", result.data.refreshToken);
                Hawk.put("login_user_id", result.data.id);
                // Stores the absolute expiry in seconds: for example, expiresIn 7200 received at
                // 1,000,000 s of epoch time stores 1,007,200.
                Hawk.put("system_time", result.data.expiresIn + (System.currentTimeMillis() / 1000));
                Bugly.updateUserId(mContext, "11_" + result.data.id);
                TDDiag.setUserId("11_" + result.data.id);
                // The class page gets the combined tokenHead plus token both as a query parameter
                // and as a separate argument.
                WebViewNoTitleActivity.start(mContext, Constants.H5_CLASS_URL + "?token=" + result.data.tokenHead + result.data.token, "", result.data.tokenHead + result.data.token);
            } else {
                toast(result.errorMsg());
            }
        });
    }

    private void initWelcome() {
        // Taps on the avatar or greeting open the login screen only when no token is stored; taps
        // from a logged-in user do nothing.
        View.OnClickListener l = v -> {
            if (TextUtils.isEmpty(Hawk.get("token", ""))) {
                OneKeyLoginDelayActivity.startUMActivity(mContext);
            }
        };
        binding.avatarIv.setOnClickListener(l);
        binding.headerTitleTv.setOnClickListener(l);
    }

    private void initCourse() {
        GlideUtils.loadRoundImage(binding.consultantBgImg, R.drawable.round_banner_tiyan, 24);
        GlideUtils.loadRoundImage(binding.videoBannerArea, R.drawable.round_banner_video, 24);

        binding.enterBtn.setOnClickListener(v -> {
            int id = viewModel.getSelectedStudentId();
            // An id of zero or less means no student can enter, so the request and the loading
            // dialog are skipped.
            if (id <= 0) {
                toast("暂无可进入课堂的学生");
                return;
            }
            showLoadingDialog();
            viewModel.enterClass(Hawk.get("token", ""), String.valueOf(id));
        });

        binding.mallBtn.setOnClickListener(v -> QiShopActivity.startQiActivity(mContext));

        binding.inviteImg.setOnClickListener(v -> {
            // Does nothing until the points banners have loaded; the second image needs a list of
            // at least two.
            if (pointsBannerData == null || pointsBannerData.isEmpty()) {
                return;
            }
            BannerJumpHelper.jumpClass(Integer.parseInt(pointsBannerData.get(0).type),
                    pointsBannerData.get(0).link,
                    mContext);
        });
        binding.friendImg.setOnClickListener(v -> {
            if (pointsBannerData == null || pointsBannerData.size() < 2) {
                return;
            }
            BannerJumpHelper.jumpClass(Integer.parseInt(pointsBannerData.get(1).type),
                    pointsBannerData.get(1).link,
                    mContext);
        });
        binding.videoBannerArea.setOnClickListener(v -> RecordListActivity.start(mContext));

        binding.welcomeCard1.setOnClickListener(v -> {
            // Both welcome cards send users without a token to login first, and only then open a
            // banner if the data at that index exists.
            if (TextUtils.isEmpty(Hawk.get("token", ""))) {
                OneKeyLoginDelayActivity.startUMActivity(mContext);
                return;
            }
            if (bottomBannerData == null || bottomBannerData.isEmpty()) {
                return;
            }
            BannerJumpHelper.jumpClass(Integer.parseInt(bottomBannerData.get(0).type),
                    bottomBannerData.get(0).link,
                    mContext);
        });
        binding.welcomeCard2.setOnClickListener(v -> {
            if (TextUtils.isEmpty(Hawk.get("token", ""))) {
                OneKeyLoginDelayActivity.startUMActivity(mContext);
                return;
            }
            if (bottomBannerData == null || bottomBannerData.size() < 2) {
                return;
            }
            BannerJumpHelper.jumpClass(Integer.parseInt(bottomBannerData.get(1).type),
                    bottomBannerData.get(1).link,
                    mContext);
        });
        binding.consultantBgImg.setOnClickListener(v -> {
            // The QR address is read from the view model at tap time; a missing value becomes an
            // empty string. The dialog can only be closed from inside.
            String url = viewModel.getConsultantQr().getValue();
            ConsultantQrDialog dialog = new ConsultantQrDialog(mContext, url == null ? "" : url);
            new XPopup.Builder(mContext)
                    .dismissOnTouchOutside(false)
                    .asCustom(dialog)
                    .show();
        });
    }

    /**
     * 未登录：展示登录引导。登录：展示缓存状态并向后台校验token，校验通过后再由详情接口驱动课程状态。
     */
    private void refreshByLoginState() {
        // No token means logged out: every flag is reset so that a later login is confirmed again
        // and reloads user detail.
        if (TextUtils.isEmpty(Hawk.get("token", ""))) {
            loginVerified = false;
            userDetailStale = true;
            userDetailLoaded = false;
            courseDataApplied = false;
            showWelcome(false);
            return;
        }
        // Already confirmed: no network call is made, and the page is rendered from the cached
        // flags.
        if (loginVerified) {
            renderPageForLoginState();
            return;
        }
        // A token exists but has not been confirmed: the logged-in header is shown from cached
        // user_info while getUserInfo checks the token.
        showWelcome(true);
        getUserInfo();
    }

    private void renderPageForLoginState() {
        // Both flags are needed. For example, a detail type "10" normalizes to "00" and leaves
        // courseDataApplied false, so the welcome header stays.
        if (!userDetailLoaded || !courseDataApplied) {
            showWelcome(true);
            return;
        }
        switchCourseState(courseState);
    }

    private void getUserInfo() {
        ApiPlanetHelper.api().getUserInfo().observe(this, result -> {
            if (result.isSuccessful()) {
                // Caches the user record that showWelcome reads for the avatar and nickname, and
                // that refreshHomeData reads for the score id.
                Hawk.put("user_info", result.data);
                loginVerified = true;
                // A stale flag means any loaded detail predates this confirmation: the flags are
                // reset, the jump is re-enabled and detail is reloaded.
                if (userDetailStale) {
                    userDetailStale = false;
                    userDetailLoaded = false;
                    courseDataApplied = false;
                    allowTypeJump = true;
                    viewModel.loadUserDetail();
                }
                renderPageForLoginState();
                UserInfoModel data = result.data;
                if (data != null && !TextUtils.isEmpty(data.id)) {
                    // The score is only requested when the returned user has a non-empty id.
                    viewModel.loadScore(data.id);
                }
            } else if (TextUtils.isEmpty(Hawk.get("token", ""))) {
                loginVerified = false;
                showWelcome(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginDestroy(DestroyLoginUserEvent event) {
        loginVerified = false;
        userDetailStale = true;
        userDetailLoaded = false;
        courseDataApplied = false;
        if (binding != null) {
            showWelcome(false);
        }
    }

    private void handleScoreResponse(Result<ScoreModel> result) {
        if (result.isSuccessful() && result.data != null) {
            // The remaining score is shown and also cached in Hawk under "score".
            binding.pointsTv.setText("我的积分：" + result.data.residueScore);
            Hawk.put("score", result.data.residueScore);
        }
    }

    private void handleUserDetailResponse(Result<UserDetailModel> result) {
        if (result.isSuccessful() && result.data != null) {
            UserDetailModel model = result.data;
            String rawType = model.type;
            // The jump is decided from the raw type before normalization. For example, "21" jumps
            // and becomes "01", "20" jumps and becomes "00", and "11" becomes "01" without a jump.
            boolean shouldJump = needJumpBoschool(rawType) && allowTypeJump;
            // Cleared on every successful response, so later reloads from onResume or refresh do
            // not jump again until getUserInfo re-enables it.
            allowTypeJump = false;
            model.type = normalizeType(rawType);
            userDetailLoaded = true;
            // For type "00", no course data is passed to the view model and the course panel
            // cannot appear.
            if ("00".equals(model.type)) {
                courseDataApplied = false;
                if (loginVerified) {
                    showWelcome(true);
                    if (shouldJump) {
                        jumpToBoschoolTab();
                    }
                } else {
                    // Detail that arrives before confirmation is marked stale, so getUserInfo
                    // reloads it after the token is accepted.
                    userDetailStale = true;
                }
            } else {
                courseDataApplied = true;
                // The normalized model goes to the view model, and courseDataApplied now lets
                // renderPageForLoginState show the course panel.
                viewModel.applyUserDetail(model);
                if (shouldJump) {
                    jumpToBoschoolTab();
                }
            }
        }
    }

    /**
     * Maps the three pairs "10"/"20", "11"/"21" and "12"/"22" to "00", "01" and "02"; for example
     * "22" becomes "02". Any other value, including null, is returned unchanged.
     */
    private String normalizeType(String type) {
        if ("10".equals(type) || "20".equals(type)) {
            return "00";
        }
        if ("11".equals(type) || "21".equals(type)) {
            return "01";
        }
        if ("12".equals(type) || "22".equals(type)) {
            return "02";
        }
        return type;
    }

    private boolean needJumpBoschool(String type) {
        // Exactly three raw codes trigger the tab jump; "11", "12" and "22" do not.
        return "10".equals(type) || "20".equals(type) || "21".equals(type);
    }

    private void jumpToBoschoolTab() {
        // The jump only happens when the hosting activity is MainActivity; otherwise nothing
        // changes.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).switchToBoschool();
        }
    }

    private void refreshHomeData() {
        // Both banner lists reload even when logged out; detail and score additionally need a
        // token and a confirmed login.
        viewModel.loadBottomBanner();
        viewModel.loadPointsBanner();
        if (!TextUtils.isEmpty(Hawk.get("token", "")) && loginVerified) {
            viewModel.loadUserDetail();
            // The score id comes from the user_info cached by getUserInfo, not from a new request.
            UserInfoModel userInfo = Hawk.get("user_info");
            if (userInfo != null && !TextUtils.isEmpty(userInfo.id)) {
                viewModel.loadScore(userInfo.id);
            }
        }
    }

    public void onTabReselect() {
        // Follows the same steps as onResume, without the visibility check.
        refreshByLoginState();
        if (loginVerified) {
            refreshHomeData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A missing token resets everything to logged out. A token that is not yet confirmed is
        // marked stale and checked again. A confirmed token reloads the home data without allowing
        // a tab jump.
        if (TextUtils.isEmpty(Hawk.get("token", ""))) {
            loginVerified = false;
            userDetailStale = true;
            userDetailLoaded = false;
            courseDataApplied = false;
            showWelcome(false);
        } else if (!loginVerified) {
            userDetailStale = true;
            userDetailLoaded = false;
            courseDataApplied = false;
            refreshByLoginState();
        } else {
            allowTypeJump = false;
            refreshHomeData();
        }
        // The refresh header closes at once and does not wait for any of the requests started
        // above.
        binding.refreshLayout.closeHeaderOrFooter();
    }

    private void showWelcome(boolean isLogin) {
        // Always hides the course panel; isLogin only chooses the header content. Missing avatar
        // or nickname fall back to a default image and a default name.
        binding.layoutWelcome.setVisibility(View.VISIBLE);
        binding.layoutCourse.setVisibility(View.GONE);

        if (isLogin) {
            UserInfoModel info = Hawk.get("user_info");
            if (info != null && !TextUtils.isEmpty(info.avatar)) {
                GlideUtils.loadCircleImage(binding.avatarIv, info.avatar);
            } else {
                GlideUtils.loadCircleImage(binding.avatarIv, R.drawable.home_avatar_login);
            }
            String nick = info != null && !TextUtils.isEmpty(info.nickname) ? info.nickname : "同学";
            binding.headerTitleTv.setText("HI，" + nick);
            binding.headerSubTv.setText("一分耕耘有一分收获，继续加油！");
        } else {
            GlideUtils.loadCircleImage(binding.avatarIv, R.drawable.home_avatar_no_login);
            binding.headerTitleTv.setText("点击登录");
            binding.headerSubTv.setText("您好，请先登录");
        }
        // The cards are refreshed here so that the welcome view matches the latest bottom banner
        // list.
        applyWelcomeCards();
    }

    private void applyWelcomeCards() {
        // With no banner data, both cards are hidden; with exactly one item, only the first card
        // is shown.
        if (bottomBannerData == null || bottomBannerData.isEmpty()) {
            binding.welcomeCard1.setVisibility(View.GONE);
            binding.welcomeCard2.setVisibility(View.GONE);
            return;
        }
        binding.welcomeCard1.setVisibility(View.VISIBLE);
        GlideUtils.loadRoundImage(binding.welcomeCard1, bottomBannerData.get(0).image, 36);
        if (bottomBannerData.size() > 1) {
            binding.welcomeCard2.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundImage(binding.welcomeCard2, bottomBannerData.get(1).image, 36);
        } else {
            binding.welcomeCard2.setVisibility(View.GONE);
        }
    }

    /**
     * studyMode is true for COURSE_EMPTY. pageConclude is true for COURSE_TRIAL, or for
     * COURSE_EMPTY when the view model reports a trial page. For example, COURSE_EMPTY without a
     * trial page gives studyMode only, and COURSE_ROUND gives neither.
     */
    public void switchCourseState(int state) {
        courseState = state;
        binding.layoutWelcome.setVisibility(View.GONE);
        binding.layoutCourse.setVisibility(View.VISIBLE);

        boolean studyMode = state == HomePlanetViewModel.COURSE_EMPTY;
        boolean pageConclude = state == HomePlanetViewModel.COURSE_TRIAL || (studyMode && viewModel.isTrialPage());

        ViewGroup.LayoutParams tabParams = binding.studentScrollView.getLayoutParams();
        if (tabParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) tabParams).topMargin = pageConclude ? dp(353) : 0;
            binding.studentScrollView.setLayoutParams(tabParams);
        }

        binding.roundBannerArea.setVisibility(pageConclude ? View.GONE : View.VISIBLE);
        binding.trialBannerArea.setVisibility(pageConclude ? View.VISIBLE : View.GONE);
        binding.courseCardArea.setVisibility(View.VISIBLE);
        binding.innerCard.setVisibility(studyMode ? View.GONE : View.VISIBLE);
        binding.defaultArea.setVisibility(studyMode ? View.VISIBLE : View.GONE);
        binding.pointsArea.setVisibility(pageConclude ? View.GONE : View.VISIBLE);
        binding.consultantArea.setVisibility(pageConclude ? View.VISIBLE : View.GONE);
        binding.studentIconIv.setVisibility(pageConclude ? View.GONE : View.VISIBLE);
        binding.studentNameTv.setVisibility(pageConclude ? View.GONE : View.VISIBLE);

        ViewGroup.LayoutParams lessonNameParams = binding.lessonNameTv.getLayoutParams();
        if (lessonNameParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) lessonNameParams;
            // In the trial layout, the lesson name is centred vertically on timeDivider; otherwise
            // it is pinned to the parent top with a 24 dp margin.
            if (pageConclude) {
                lp.topToTop = R.id.timeDivider;
                lp.bottomToBottom = R.id.timeDivider;
                lp.topMargin = 0;
            } else {
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                lp.topMargin = dp(24);
            }
            binding.lessonNameTv.setLayoutParams(lessonNameParams);
        }
        binding.lessonDurationTv.setVisibility(pageConclude ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams lessonTimeParams = binding.lessonTimeTv.getLayoutParams();
        if (lessonTimeParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) lessonTimeParams;
            // The lesson time follows the same rule as the lesson name, with a 28 dp top margin in
            // the normal layout.
            if (pageConclude) {
                lp.topToTop = R.id.timeDivider;
                lp.bottomToBottom = R.id.timeDivider;
                lp.topMargin = 0;
            } else {
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                lp.topMargin = dp(28);
            }
            binding.lessonTimeTv.setLayoutParams(lessonTimeParams);
        }
        binding.videoBannerArea.setVisibility(pageConclude ? View.GONE : View.VISIBLE);

        // The title image and badges are set for three cases: round, trial layout and empty study
        // mode. A state that matches none of them leaves the previous title unchanged.
        if (state == HomePlanetViewModel.COURSE_ROUND) {
            binding.courseTitleTv.setImageResource(R.drawable.icon_home_top_sibian);
            binding.statusBadgeTv.setVisibility(View.VISIBLE);
        } else if (pageConclude) {
            binding.courseTitleTv.setImageResource(R.drawable.icon_home_top_tiyan);
            binding.courseBadgeTv.setVisibility(View.GONE);
            binding.statusBadgeTv.setVisibility(View.VISIBLE);
        } else if (studyMode) {
            binding.courseTitleTv.setImageResource(R.drawable.icon_home_top_sibian);
            binding.statusBadgeTv.setVisibility(View.GONE);
        }
        // Recomputed after every layout switch, because visibility and margin changes move the
        // bottom of the student tabs.
        ensurePanelBottomGap();
    }

    private void ensurePanelBottomGap() {
        // Posted so that it runs after the next layout pass, when heights are known; it stops if
        // binding is null or the scroll view has no height yet.
        binding.whitePanel.post(() -> {
            if (binding == null) {
                return;
            }
            int scrollH = binding.homeScroll.getHeight();
            if (scrollH <= 0) {
                return;
            }
            int tabsBottom = binding.studentScrollView.getBottom();
            // Stretches the white panel to fill the space below the tabs. For example, a scroll
            // height of 1600 with the tabs ending at 1200 gives a minimum height of 400; a
            // negative gap becomes 0.
            int gap = scrollH - tabsBottom;
            binding.whitePanel.setMinimumHeight(Math.max(gap, 0));
        });
    }

    private void renderStudentTabs() {
        // Removes and rebuilds every tab on each call. The selected tab is 24 sp bold and dark;
        // the others are 16 sp and grey.
        binding.studentTabContainer.removeAllViews();
        for (int i = 0; i < students.size(); i++) {
            final int position = i;
            boolean selected = i == selectedStudent;
            TextView tab = new TextView(mContext);
            tab.setText(students.get(i));
            tab.setTextSize(selected ? 24f : 16f);
            tab.setTextColor(selected ? 0xFF1B1B1B : 0xFF878C95);
            tab.setIncludeFontPadding(false);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setGravity(Gravity.CENTER);

            View underline = new View(mContext);
            underline.setBackgroundResource(R.drawable.shape_tab_underline);
            // INVISIBLE rather than GONE keeps the underline's space, so selected and unselected
            // tabs have the same height.
            underline.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

            LinearLayout wrap = new LinearLayout(mContext);
            wrap.setOrientation(LinearLayout.VERTICAL);
            wrap.setGravity(Gravity.CENTER_HORIZONTAL);

            LinearLayout.LayoutParams tabLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dp(28));
            wrap.addView(tab, tabLp);

            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(dp(16), dp(5));
            lineLp.topMargin = dp(6);
            wrap.addView(underline, lineLp);

            LinearLayout.LayoutParams wrapLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i > 0) {
                wrapLp.leftMargin = dp(32);
            }

            wrap.setOnClickListener(v -> {
                // A tap on the tab that is already selected is ignored. Otherwise the tabs are
                // redrawn first and then the view model is told the new index.
                if (selectedStudent == position) {
                    return;
                }
                selectedStudent = position;
                renderStudentTabs();
                viewModel.selectStudent(position);
            });

            binding.studentTabContainer.addView(wrap, wrapLp);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding; for example, at density 2.75, 16 dp gives 44 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void updateStatusBadge() {
        // Does nothing until course info has arrived; the trial state shows dateBadge, and every
        // other state shows statusBadge.
        HomePlanetViewModel.CourseInfoModel info = viewModel.getCourseInfo().getValue();
        if (info == null) {
            return;
        }
        binding.statusBadgeTv.setText(courseState == HomePlanetViewModel.COURSE_TRIAL ? info.dateBadge : info.statusBadge);
    }

    @Override
    public boolean isEnableEventBus() {
        return true;
    }
}
