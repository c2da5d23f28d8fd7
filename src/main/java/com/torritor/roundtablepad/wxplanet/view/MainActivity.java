/*
 * Hosts the bottom-navigation shell with home, 博学派 (shopping) and user tabs, showing each tab's
 * fragment in mainFrameLayout through AddFragmentShow. The shopping tab requires a Hawk token and
 * landscape orientation. A tab needing a rotation is stored as pending and shown from
 * onConfigurationChanged once the new orientation arrives. initData shows the home fragment unless
 * a logged-in shopping jump is requested, starts the one-key-login SDK, checks for app updates and
 * loads user info, then acts on the "switchTo" extra. onNewIntent repeats that last step for later
 * intents.
 */
package com.torritor.roundtablepad.wxplanet.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.azhon.appupdate.manager.DownloadManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.databinding.ActivityMainPlanetBinding;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.interfaces.UserClassEvent;
import com.torritor.roundtablepad.interfaces.UserCourseEvent;
import com.torritor.roundtablepad.model.VersionModel;
import com.torritor.roundtablepad.utils.AddFragmentShow;
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper;
import com.torritor.roundtablepad.viewmodel.LoginViewModel;
import com.torritor.roundtablepad.widget.ActivityPlanetManager;
import com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet.FragmentBoSchoolPlanet;
import com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet.FragmentHomePlanet;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.UserFragment;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    private LoginViewModel viewModel;
    private ActivityMainPlanetBinding binding;
    private boolean isExit = false;
    private AddFragmentShow fragmentShow;
    /**
     * Set only while a rotation requested by switchToTab is outstanding; cleared once
     * onConfigurationChanged shows the fragment.
     */
    private Integer pendingTabId;
    private Class<? extends Fragment> pendingFragmentClass;

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void startMainActivity(Context context, String fragment) {
        startMainActivity(context, fragment, false);
    }

    /**
     * When an existing instance receives this intent, onNewIntent re-reads switchTo.
     */
    public static void startMainActivity(Context context, String fragment, boolean isNoAnim) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("switchTo", fragment);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isNoAnim) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_planet);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // A null tint list keeps the menu icons' own colors instead of tinting them.
        binding.bottomNavigat.setItemIconTintList(null);
        binding.bottomNavigat.setOnNavigationItemSelectedListener(this);

    }

    @Override
    public void initData() {
        fragmentShow = new AddFragmentShow();
        String switchTo = getIntent().getStringExtra("switchTo");
        // 不需要跳转的情况
        if (!"FragmentBoSchoolPlanet".equals(switchTo) || TextUtils.isEmpty((CharSequence) Hawk.get("token"))) {
            // Skipped for FragmentBoSchoolPlanet with a token because handleSwitchTo selects that
            // tab, and the tab adds its own fragment.
            fragmentShow.addFragmentShow(this, R.id.mainFrameLayout, FragmentHomePlanet.class);
        }
        UMinit();
        // checkVersion runs only for a successful response whose data is non-null.
        viewModel.versionPlantLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                if (result.data != null) checkVersion(result.data);
            }
        });
        viewModel.getVersionPlant(0);
        getUserInfo();
        // Runs last so fragmentShow and the navigation listener already exist when it selects a
        // tab.
        handleSwitchTo();
    }

    //处理需要跳转，则点击了底部的tab，否则点击切换不了
    private void handleSwitchTo() {
        // Selecting an item calls onNavigationItemSelected. For FragmentBoSchoolPlanet without a
        // token, that opens login and leaves the home fragment that initData already added.
        String switchTo = getIntent().getStringExtra("switchTo");
        if ("CourseSelectFragment".equals(switchTo)) {
            //延迟跳转，否则初始化还未完成
            new Handler().postDelayed(() -> {
                fragmentShow.addFragmentShow(this, R.id.mainFrameLayout, FragmentHomePlanet.class);
                binding.bottomNavigat.setSelectedItemId(R.id.homes);
            }, 1000);
        } else if ("FragmentBoSchoolPlanet".equals(switchTo)) {
            binding.bottomNavigat.setSelectedItemId(R.id.shopping);
        }
    }

    /**
     * Creates an instance only to call sdkInit on it; the activity itself is not started.
     */
    private void UMinit() {
        OneKeyLoginDelayActivity mOneKeyLoginManager = new OneKeyLoginDelayActivity();
        mOneKeyLoginManager.sdkInit();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each accepted tab records an analytics point before switching. Returning false for
        // shopping without a token keeps the current item selected while login opens.
        int itemId = item.getItemId();
        if (itemId == R.id.homes) {
            savePoint("", "", "首页");
            switchToTab(itemId, FragmentHomePlanet.class);
            return true;
        } else if (itemId == R.id.shopping) {
            if (TextUtils.isEmpty((CharSequence) Hawk.get("token"))) {
                //跳转登录界面
                OneKeyLoginDelayActivity.startUMActivity(this);
                return false;
            }
            savePoint("", "", "博学派");
            switchToTab(itemId, FragmentBoSchoolPlanet.class);
            return true;
        } else if (itemId == R.id.user) {
            savePoint("", "", "我的");
            switchToTab(itemId, UserFragment.class);
            return true;
        }
        return false;
    }

    private void switchToTab(int itemId, Class<? extends Fragment> fragmentClass) {
        // Only the shopping tab is landscape. Example: tapping shopping in portrait stores the
        // pending tab, requests landscape and returns. The fragment appears later in
        // onConfigurationChanged, and tapping it when already in landscape shows it at once with
        // 1366 dp density.
        boolean needLandscape = itemId == R.id.shopping;
        boolean isLandscape = getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        if (needLandscape != isLandscape) {
            pendingTabId = itemId;
            pendingFragmentClass = fragmentClass;
            setRequestedOrientation(needLandscape
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        applyDensity(needLandscape);
        // Called before addFragmentShow so it can tell whether the home fragment was already
        // visible, meaning home was tapped while showing.
        notifyTabReselect(fragmentClass);
        fragmentShow.addFragmentShow(this, R.id.mainFrameLayout, fragmentClass);
    }

    private void notifyTabReselect(Class<? extends Fragment> fragmentClass) {
        // Looks the fragment up by the class's simple name as its tag.
        Fragment target = getSupportFragmentManager()
                .findFragmentByTag(fragmentClass.getSimpleName());
        if (target instanceof FragmentHomePlanet && !target.isHidden()) {
            ((FragmentHomePlanet) target).onTabReselect();
        }
    }

    private void applyDensity(boolean landscape) {
        // 1366 dp design width in landscape, otherwise the same 390 dp as
        // BaseActivity.getSizeInDp.
        AutoSizeAdaptHelper.adapt(getResources(), landscape ? 1366 : 390);
    }

    /**
     * Goes through the selection listener, so the analytics, login and orientation rules in
     * onNavigationItemSelected apply.
     */
    public void switchToHome() {
        binding.bottomNavigat.setSelectedItemId(R.id.homes);
    }

    public void switchToBoschool() {
        binding.bottomNavigat.setSelectedItemId(R.id.shopping);
    }

    @Override
    public void onConfigurationChanged(@NonNull android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Density is reapplied on every configuration change, not only on tab switches.
        boolean landscape = newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        applyDensity(landscape);
        // The deferred fragment is shown only now, after the rotation has taken effect.
        if (pendingTabId != null && pendingFragmentClass != null) {
            fragmentShow.addFragmentShow(this, R.id.mainFrameLayout, pendingFragmentClass);
            pendingTabId = null;
            pendingFragmentClass = null;
        }
    }

        /**
         * Builds the update download from the server's VersionModel; compulsive == 1 marks the
         * upgrade as forced.
         */
        private void checkVersion (VersionModel model) {
            DownloadManager.Builder builder = new DownloadManager.Builder(this);
            builder.apkName("圆桌星球v" + model.version + ".apk")
                    .apkUrl(model.link)
                    .smallIcon(R.mipmap.icon_app)
                    .apkVersionCode(model.code)
                    .apkVersionName("v" + model.version)
                    .showNotification(true)
                    .forcedUpgrade(model.compulsive == 1)
                    .apkDescription(model.remark);
            DownloadManager manager = builder.build();
            manager.download();
        }


        @Override
        public boolean onKeyDown ( int keyCode, KeyEvent event){
            // Back is always consumed. A second press within 1500 ms of the first clears all
            // tracked activities and exits the process. Example: presses at 0 ms and 1200 ms exit,
            // but 0 ms and 1600 ms only show the toast again.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isExit) {
                    ActivityPlanetManager.getInstance().clearAll();
                    System.exit(0);
                    finish();
                } else {
                    isExit = true;
                    toast("再次点击退出圆桌星球");
                    new Handler().postDelayed(() -> isExit = false, 1500);
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }


        @Override
        public boolean isEnableEventBus () {
            return true;
        }

        private void getUserInfo () {
        // Skipped when no token is stored; on success the user info is cached in Hawk under
        // "user_info".
        if (TextUtils.isEmpty((String) Hawk.get("token", ""))) return;
        ApiPlanetHelper.api().getUserInfo().observe(this, result -> {
            if (result.isSuccessful()) {
                Hawk.put("user_info", result.data);
            }


        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleSwitchTo reads getIntent, so the new intent must replace the old one first.
        setIntent(intent);
        handleSwitchTo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the handlers can touch the binding
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(LoginSuccessEvent event) {
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(UserCourseEvent event) {
        // Course and class events both return to the home tab through the selection listener.
        binding.bottomNavigat.setSelectedItemId(R.id.homes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(UserClassEvent event) {
        binding.bottomNavigat.setSelectedItemId(R.id.homes);
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
