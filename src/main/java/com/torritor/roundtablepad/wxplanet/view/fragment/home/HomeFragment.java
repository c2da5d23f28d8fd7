/*
 * Builds the home tab of a Fragment-based screen. It fills a banner carousel, four shortcut tiles,
 * a recommended-class list, a teacher strip, a fixed news list and a trial-class block, plus three
 * tappable activity cards and three ad slots (belt, floating bar, floating window). Each section
 * is loaded by its own LiveData request and hides itself when the result is empty or fails. Click
 * handlers read the lists the requests stored in fields, so they do nothing until the data has
 * arrived. EventBus events for login, logout and course refresh re-trigger loads, and a saved
 * login event decides whether the popups are fetched again when the tab is shown.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.FragmentHomeBinding;
import com.torritor.roundtablepad.glide.GlideUtils;
import com.torritor.roundtablepad.interfaces.CommonClickListener;
import com.torritor.roundtablepad.interfaces.DestroyLoginUserEvent;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.interfaces.RefreshHomeCourseEvent;
import com.torritor.roundtablepad.interfaces.UserClassEvent;
import com.torritor.roundtablepad.model.BannerListModel;
import com.torritor.roundtablepad.model.HomeEnterTyClassModel;
import com.torritor.roundtablepad.model.HomeTyClassModel;
import com.torritor.roundtablepad.model.NewListModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.model.UserUtilModel;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.widget.BannerJumpHelper;
import com.torritor.roundtablepad.widget.CoursePlanetDialog;
import com.torritor.roundtablepad.wxplanet.view.adapter.HomeNewChangeAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.HomeOtherAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.HomeRecommendAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.HomeTeacherAdapter;
import com.torritor.roundtablepad.wxplanet.view.adapter.HomeTryClassAdapter;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.PosterNewActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiBillActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.round.RoundCourseActivity;
import com.torritor.roundtablepad.wxplanet.view.search.SearchActivity;
import com.torritor.roundtablepad.wxplanet.view.teacher.TeacherActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.HomeViewModel;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements OnRefreshListener {
    private HomeViewModel viewModel;
    private FragmentHomeBinding binding;
    /**
     * data holds the activity-card banners read by the three homeFox click handlers. adData,
     * bottomData and windowData each back one ad slot; only element 0 of each is ever shown or
     * clicked.
     */
    private List<BannerListModel> data, adData, bottomData, windowData;
    private HomeOtherAdapter otherAdapter;
    private HomeRecommendAdapter recommendAdapter;
    private HomeTeacherAdapter teacherAdapter;
    private HomeNewChangeAdapter homeNewAdapter;
    private HomeTryClassAdapter tryClassAdapter;
    /**
     * Student id of the trial class last tapped, kept so the enterTyLiveData observer can post it
     * once the server accepts entry.
     */
    private String tyStuId;
    /**
     * Non-null only between a login event and the next successful oldLiveData result;
     * onHiddenChanged uses it to refetch the popups once after login.
     */
    private LoginSuccessEvent successEventNew;
    /**
     * Paired by index with titleOther; the loop in initData walks iconOther.length, so titleOther
     * must be at least as long.
     */
    private int[] iconOther = {R.drawable.icon_home_banxue, R.drawable.icon_home_liaojie, R.drawable.icon_home_qishi, R.drawable.icon_home_jianjie};
    private String[] titleOther = {"认识圆桌", "伴学海报", "家长口碑", "真实课堂"};
    private List<UserUtilModel> modelOther = new LinkedList<>();

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Scoped to this fragment, so the ViewModel and its LiveData outlive configuration changes
        // of the view.
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        return binding;
    }

    @Override
    public void initData() {
        // Uses viewModel and binding set in initView, so initData must run after initView.
        initBannerRequest();
        for (int i = 0; i < iconOther.length; i++) {
            UserUtilModel model = new UserUtilModel();
            model.res = iconOther[i];
            model.title = titleOther[i];
            modelOther.add(model);
        }
        otherAdapter = new HomeOtherAdapter();
        recommendAdapter = new HomeRecommendAdapter();
        teacherAdapter = new HomeTeacherAdapter();
        homeNewAdapter = new HomeNewChangeAdapter();
        tryClassAdapter = new HomeTryClassAdapter();

        binding.titleRecycler.setAdapter(otherAdapter);
        binding.recommendRecycler.setAdapter(recommendAdapter);
        binding.homeTeacherRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.homeTeacherRecycler.setAdapter(teacherAdapter);
        binding.homeNewRecycler.setAdapter(homeNewAdapter);

        otherAdapter.setList(modelOther);
        binding.tyRecycler.setAdapter(tryClassAdapter);
        // Tapping a trial class stores its stuId and asks the server to enter it. The outcome
        // arrives in the enterTyLiveData observer.
        tryClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeTyClassModel item = tryClassAdapter.getItem(position);
            tyStuId = item.stuId;
            viewModel.enterTyClass(item.id);
        });

        initDun();
        binding.homeMore.setOnClickListener(v -> {
            RoundCourseActivity.startRoundActivity(mContext);
        });
        binding.homeTeacherMore.setOnClickListener(v -> {
            TeacherActivity.startTeacherActivity(mContext);
        });
        binding.search.setOnClickListener(v -> {
            SearchActivity.startSearchActivity(mContext);
        });
        GlideUtils.loadImageUrl(binding.homeFire, R.drawable.icon_home_gif);
        binding.homeFire.setOnClickListener(v -> {
            QiBillActivity.startBillActivity(mContext, "");
        });
        binding.homeFoxTest.setOnClickListener(v -> {
            // Each card handler checks that the list is long enough for its index: card 0 needs
            // one item, card 1 needs two and card 2 needs three. Integer.parseInt needs type to be
            // a decimal string, or it throws NumberFormatException.
            if (data == null || data.size() == 0) return;
            savePoint("position", data.get(0).position, "活动区-主");
            BannerJumpHelper.jumpClass(Integer.parseInt(data.get(0).type), data.get(0).link, mContext);
        });
        binding.homeFoxTop.setOnClickListener(v -> {
            if (data == null || data.size() < 2) return;
            savePoint("position", data.get(0).position, "活动区-上");
            BannerJumpHelper.jumpClass(Integer.parseInt(data.get(1).type), data.get(1).link, mContext);
        });
        binding.homeFoxInfo.setOnClickListener(v -> {
            if (data == null || data.size() < 3) return;
            savePoint("position", data.get(0).position, "活动区-下");
            BannerJumpHelper.jumpClass(Integer.parseInt(data.get(2).type), data.get(2).link, mContext);
        });
        binding.homeImageAdTop.setOnClickListener(v -> {
            // On failure adData keeps its old value, but the view is then GONE and cannot be
            // clicked.
            if (adData == null || adData.size() == 0) return;
            BannerListModel listModel = adData.get(0);
            BannerJumpHelper.jumpActivity(listModel.link, getActivity());
            savePoint("bannerId", listModel.id, "首页腰封");

        });
        binding.adBottomImg.setOnClickListener(v -> {
            if (bottomData == null || bottomData.size() == 0) return;
            BannerListModel listModel = bottomData.get(0);
            BannerJumpHelper.jumpActivity(listModel.link, getActivity());
            savePoint("bannerId", listModel.id, "首页浮条");

        });
        binding.adBottomImgRight.setOnClickListener(v -> {
            if (windowData == null || windowData.size() == 0) return;
            BannerListModel listModel = windowData.get(0);
            BannerJumpHelper.jumpActivity(listModel.link, getActivity());
            savePoint("bannerId", listModel.id, "首页浮窗");

        });
        getClassList();
        getTeacherList();
        getNewList();
        binding.refreshLayout.setOnRefreshListener(this);
        // The generic alert popup is fetched once here and again only after a login (see
        // onHiddenChanged); the ad slots load in onResume.
        getAlertLog();
        getCourseCard();
        viewModel.getOld();
        binding.adBottomClose.setOnClickListener(v -> {
            // The bar is only hidden until the next getHomeBottomBar call, which runs on resume
            // and whenever the tab is shown again, and can make it visible again.
            binding.homeAdBottom.setVisibility(View.INVISIBLE);
            if (bottomData == null || bottomData.size() == 0) return;
            savePoint("bannerId", bottomData.get(0).id, "首页浮条关闭");
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // A successful result clears the post-login flag, so onHiddenChanged does not fetch again.
        // When the boolean is false, a dialog with an alert switch is shown and logged.
        viewModel.oldLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                successEventNew = null;
                boolean data = result.data;
                if (!data) {
                    UserInfoModel model = Hawk.get("user_info");
                    new CoursePlanetDialog(mContext)
                            .setLifecycleObserver(this)
                            .setOnClickListener(new CommonClickListener() {
                                @Override
                                public void onClickAlertListener(boolean stat) {
                                    // The dialog's switch is sent as 1 when on and 0 when off.
                                    viewModel.setAlert(stat ? 1 : 0);
                                }

                                @Override
                                public void onClickListener() {
                                    // Falls back to an empty id when no user info is cached in
                                    // Hawk.
                                    savePoint("", null == model ? "" : model.id, "点击首页弹窗");
                                    PosterNewActivity.Companion.startPosterActivity(mContext, "弹窗");
                                }
                            })
                            .setAlertStat(true)
                            .show();
                    savePoint("", null == model ? "" : model.id, "首页弹出");
                }
            }
        });
        viewModel.setAlertLiveData.observe(this, result -> {
            // Only failures are reported; a successful alert change has no visible effect.
            if (result.isSuccessful()) {
            } else {
                toast(result.msg);
            }
        });
        viewModel.tyClassLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                List<HomeTyClassModel> data = result.data;
                // An empty list hides the whole block. Otherwise the count is shown, so three
                // trial classes give the text "3".
                if (data.size() == 0) {
                    binding.layoutTY.setVisibility(View.GONE);
                    return;
                }
                binding.titleTYNum.setText(String.valueOf(data.size()));
                tryClassAdapter.setNewInstance(data);
                binding.layoutTY.setVisibility(View.VISIBLE);
            } else {
                binding.layoutTY.setVisibility(View.GONE);
            }
        });
        // Requested after the observer is attached, so the first result is not missed.
        viewModel.getTyClass();
        viewModel.enterTyLiveData.observe(this, new Observer<Result<HomeEnterTyClassModel>>() {
            @Override
            public void onChanged(Result<HomeEnterTyClassModel> homeEnterTyClassModelResult) {
                if (homeEnterTyClassModelResult.isSuccessful()) {
                    HomeEnterTyClassModel data = homeEnterTyClassModelResult.data;
                    // A non-zero code or a missing tyStuId reloads the trial list and shows the
                    // server's message instead of posting the event.
                    if (data.code != 0 || TextUtils.isEmpty(tyStuId)) {
                        viewModel.getTyClass();
                        toast(data.msg);
                        return;
                    }
                    // Hands the student id to whichever subscriber opens the class.
                    UserClassEvent event = new UserClassEvent();
                    event.setId(tyStuId);
                    EventBus.getDefault().post(event);
                } else {
                    toast(homeEnterTyClassModelResult.errorMsg());
                }
            }
        });
    }

    private void getHomeAd() {
        // Only the first banner is displayed, but the whole list is kept in adData for the click
        // handler.
        ApiPlanetHelper.api().getBanner("app_banner_home_belt").observe(this, result -> {
            if (result.isSuccessful()) {
                adData = result.data;
                if (result.data == null || result.data.size() == 0) {
                    binding.homeImageAdTop.setVisibility(View.GONE);
                    return;
                }
                BannerListModel listModel = result.data.get(0);
                GlideUtils.loadImageUrl(binding.homeImageAdTop, listModel.image);
                binding.homeImageAdTop.setVisibility(View.VISIBLE);
            } else {
                binding.homeImageAdTop.setVisibility(View.GONE);
            }
        });
    }

    private void getHomeBottomBar() {
        // Called from onResume and onHiddenChanged, so it stops when the view binding does not
        // exist yet.
        if (binding == null) return;
        ApiPlanetHelper.api().getBanner("app_banner_home_floating_bar").observe(this, result -> {
            if (result.isSuccessful()) {
                bottomData = result.data;
                if (result.data == null || result.data.size() == 0) {
                    // INVISIBLE rather than GONE keeps the bar's space reserved in the layout; the
                    // close button does the same.
                    binding.homeAdBottom.setVisibility(View.INVISIBLE);
                    return;
                }
                BannerListModel listModel = result.data.get(0);
                GlideUtils.loadImageUrl(binding.adBottomImg, listModel.image);
                binding.homeAdBottom.setVisibility(View.VISIBLE);
            } else {
                binding.homeAdBottom.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void getHomeBottomWindow() {
        // Same pattern as getHomeAd, but it hides only the right-hand image, with GONE.
        ApiPlanetHelper.api().getBanner("app_banner_home_floating_window").observe(this, result -> {
            if (result.isSuccessful()) {
                windowData = result.data;
                if (result.data == null || result.data.isEmpty()) {
                    binding.adBottomImgRight.setVisibility(View.GONE);
                    return;
                }
                BannerListModel listModel = result.data.get(0);
                GlideUtils.loadImageUrl(binding.adBottomImgRight, listModel.image);
                binding.adBottomImgRight.setVisibility(View.VISIBLE);
            } else {
                binding.adBottomImgRight.setVisibility(View.GONE);
            }
        });
    }

    private void getAlertLog() {
        ApiPlanetHelper.api().getBanner("app_banner_home_alert").observe(this, result -> {
            if (result.isSuccessful()) {
                List<BannerListModel> data = result.data;
                // Each successful, non-empty response shows a new dialog, so every call can
                // produce one popup.
                if (data == null || data.size() == 0) return;
                BannerListModel listModel = data.get(0);
                new CoursePlanetDialog(mContext)
                        .setImageBg(listModel.image)
                        .setLifecycleObserver(this)
                        .setOnClickListener(new CommonClickListener() {
                            @Override
                            public void onClickAlertListener(boolean alert) {

                            }

                            @Override
                            public void onClickListener() {
                                savePoint("首页-弹窗");
                                // The first banner's numeric type and link choose the destination
                                // when the dialog is tapped.
                                BannerJumpHelper.jumpClass(Integer.parseInt(listModel.type), listModel.link, mContext);
                            }
                        })
                        .show();
            }
        });
    }

    private void getCourseCard() {
        ApiPlanetHelper.api().getBanner("app_banner_home_list").observe(this, result -> {
            if (result.isSuccessful()) {
                data = result.data;
                if (data != null && data.size() >= 1) {
                    // An analytics point with the device's Android id is logged whenever at least
                    // one card exists, even if there are too few to show the cards.
                    savePoint("position", data.get(0).position, "UUID",
                            DisplayUtil.getAndroidId(), "首页登录");
                }
                // All three cards are needed. With two items the point above is still logged, but
                // the card area and the fire icon stay hidden.
                if (data == null || data.size() < 3) {
                    binding.layoutClass.setVisibility(View.GONE);
                    binding.homeFire.setVisibility(View.GONE);
                    return;
                }
                binding.layoutClass.setVisibility(View.VISIBLE);
                binding.homeFire.setVisibility(View.VISIBLE);
                GlideUtils.loadImageUrl(binding.homeFoxTest, data.get(0).image);
                GlideUtils.loadImageUrl(binding.homeFoxTop, data.get(1).image);
                GlideUtils.loadImageUrl(binding.homeFoxInfo, data.get(2).image);
            }
        });
    }

    private void initBannerRequest() {
        viewModel.getBanner("app_banner_home_partition").observe(this, result -> {
            if (result.isSuccessful()) {
                initBanner(result.data);
            }
        });
    }

    private void getScore() {
        // Needs both a token and cached user_info. In the shown code it runs only from
        // getUserInfo, after that method has stored user_info.
        if (TextUtils.isEmpty(Hawk.get("token"))) return;
        UserInfoModel userInfoModel = Hawk.get("user_info");
        if (null == userInfoModel) return;
        viewModel.getHomeScore(userInfoModel.id).observe(this, result -> {
            if (result.isSuccessful()) {
                if (result.data == null) return;
                binding.homeDun.setText(result.data.residueScore);
                // The remaining score is also cached in Hawk under "score" for other screens to
                // read.
                Hawk.put("score", result.data.residueScore);
            }
        });
    }

    private void getUserInfo() {
        String token = Hawk.get("token", "");
        if (TextUtils.isEmpty(token)) return;
        ApiPlanetHelper.api().getUserInfo().observe(this, result -> {
            if (result.isSuccessful()) {
                // user_info must be stored before getScore runs, because getScore reads it back
                // from Hawk.
                Hawk.put("user_info", result.data);
                getScore();
            } else {
                toast(result.msg);
            }
        });
    }

    private void initDun() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.homeDun.getLayoutParams();
        // Pushes the score text 125dp from the start edge, converted to pixels for the current
        // density.
        layoutParams.setMarginStart(DisplayUtil.dp2px(125.0f));
        binding.homeDun.setLayoutParams(layoutParams);
    }

    private void initBanner(List<BannerListModel> listModels) {
        BannerImageAdapter<BannerListModel> adapter = new BannerImageAdapter<BannerListModel>(listModels) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerListModel data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // CENTER_INSIDE on the view and the CenterInside transform together keep the whole
                // image inside the rounded slide without cropping.
                GlideUtils.loadRoundImage(holder.imageView, data.image, new CenterInside());
            }
        };
        binding.banner.setAdapter(adapter)
                .setOrientation(0)//横向
                .setBannerRound(10f)//设置每一张图片半径
                .setScrollTime(500)
                .setBannerGalleryEffect(0, 50, 1f)
                .addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(mContext))
                .setOnBannerListener((data, position) -> {
                    // The listener gets a plain Object, so a null item is skipped before the cast
                    // to BannerListModel.
                    if (data == null)
                        return;
                    BannerListModel listModel = (BannerListModel) data;
                    BannerJumpHelper.jumpActivity(listModel.link, getActivity());
                    savePoint("bannerId", listModel.id, "首页banner");
                });
    }

    private void getClassList() {
        // setList replaces the adapter's contents. On failure the previous list stays on screen.
        viewModel.getClassList(1, 3).observe(this, result -> {
            if (result.isSuccessful()) {
                recommendAdapter.setList(result.data);
            }
        });
    }

    private void getTeacherList() {
        viewModel.getTeacherList(1, 10).observe(this, result -> {
            if (result.isSuccessful()) {
                teacherAdapter.setList(result.data);
            }
        });
    }

    private void getNewList() {
        // The three arrays are paired by index, and the loop walks titles.length, so digests and
        // urls must each have at least as many entries.
        String[] titles = {"圆桌星球思辨5.0课程升级全解读！", "圆桌品牌故事:六年沉淀，以思辨新教育重构未来", "圆桌CEO王一鸣:每个孩子都值得拥有教育的更多可能性"};
        String[] digests = {"人文思辨课程5.0升级发布会上，圆桌星球创始人王一鸣着重介绍了人文思辨课程体系的全面升级和思辨课程内容的优化迭代。并和华东师范大学陈岚教授、圆桌星球联合创始人刘芳老师，共同探讨了人文思辨课程的重要性以及未来教育的趋势。",
                "圆桌星球创办于2018年11月16日,是一家通过\"线上圆桌会\"的形式,强调人文和思辨素养提升的新型线上素质教育品牌。",
                "近日，圆桌星球创始人王一鸣作为思辨专家，受邀参加浙江省教师培训管理平台教师自主选课项目——“基于儿童哲学的跨学科主题学习设计与实施能力提升培训”的教师培训活动。"
        };
        String[] urls = {"https://news.example/article-1",
                "https://news.example/article-2",
                "https://news.example/article-3"};
        List<NewListModel.NewsItem> newsItems = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            NewListModel.NewsItem newsItem = new NewListModel.NewsItem();
            newsItem.title = titles[i];
            newsItem.digest = digests[i];
            newsItem.url = urls[i];
            newsItems.add(newsItem);
        }
        // Replacing rather than appending lets onRefresh call this again without duplicating rows.
        homeNewAdapter.setList(newsItems);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the content sections only. Ads reload on resume or show, and the
        // score reloads on login.
        initBannerRequest();
        getClassList();
        getTeacherList();
        getNewList();
        getCourseCard();
        viewModel.getTyClass();
        // The header closes as soon as the requests are started; it does not wait for their
        // results.
        binding.refreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab skips the ad requests here; onHiddenChanged loads them when the tab is
        // shown.
        if (isHidden()) return;
        getHomeAd();
        getHomeBottomBar();
        getHomeBottomWindow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches the popups only if a login has happened since the last successful oldLiveData
        // result.
        if (!hidden && null != successEventNew) {
            viewModel.getOld();
            getAlertLog();
        }
        // Every time the tab becomes visible, all three ad slots are reloaded, so a closed
        // floating bar can come back.
        if (!hidden) {
            getHomeAd();
            getHomeBottomBar();
            getHomeBottomWindow();
        }
    }

    @Override
    public boolean isEnableEventBus() {
        // Returning true enables event delivery to the three subscribers below through the base
        // fragment.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(LoginSuccessEvent event) {
        // Remembers the login so the next show of the tab refetches the popups. It then loads the
        // user and score, and autoRefresh triggers onRefresh through the listener set in initData.
        successEventNew = event;
        getUserInfo();
        binding.refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(DestroyLoginUserEvent event) {
        // Only the displayed score is reset; the "score" value cached in Hawk stays unchanged.
        binding.homeDun.setText("0");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(RefreshHomeCourseEvent event) {
        // Reloads just the activity cards, including the logged analytics point.
        getCourseCard();
    }
}
