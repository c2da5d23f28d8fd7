/*
 * Sets up the app process and adjusts screen sizing as activities come and go. onCreate
 * initializes Hawk storage, starts the SDKs only when a privacy confirmation value is stored,
 * writes two fixed flags, configures AutoSize, and registers this object for activity lifecycle
 * callbacks. Those callbacks set AutoSize's design width to 1366 dp while any live-flow activity
 * exists and back to 390 dp when the last one is destroyed. On resume they also reapply
 * per-activity sizing when the requested and actual orientation agree. The static instance is set
 * at the start of onCreate and returned by getApplication.
 */
package com.torritor.roundtablepad;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.azhon.appupdate.view.UpdateDialogActivity;
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper;
import com.torritor.roundtablepad.view.live.BsLiveClassActivity;
import com.torritor.roundtablepad.view.live.LiveClassActivity;
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity;
import com.torritor.roundtablepad.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.MyPlanetApplication;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.MyBuglyAdapter;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.library.Bugly;
import com.tencent.bugly.library.BuglyBuilder;
import com.tencent.tddiag.TDDiag;
import com.tencent.tddiag.TDDiagConfig;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

public class MyApplication extends Application  implements Application.ActivityLifecycleCallbacks {
    private final static String TAG = "MyApplication";
    private static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // Hawk must be ready before initSdk reads the privacy value and before the two puts below
        // write to it.
        Hawk.init(this).build();
        initSdk();
        Hawk.put("TAB_IS_PAD",false);
        Hawk.put("BUILD_IS_GOOGLE",false);
        AutoSizeConfig.getInstance().setCustomFragment(true);
        AutoSizeConfig.getInstance().getExternalAdaptManager().setRun(true);
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(UpdateDialogActivity.class);
        registerActivityLifecycleCallbacks(this);
    }

    public static MyApplication getApplication() {
        return application;
    }

    public void initSdk(){
        // Starts no SDK while the privacy value is null or empty; because initSdk is public, a
        // later call runs the same steps once the value exists.
        if (TextUtils.isEmpty(Hawk.<CharSequence>get("HAS_CONFIRM_PRIVACY"))) {
            return;
        }
        initAndroidPWebView();
        initBugly();//bugly sdk 异常上报
        initTTRC();
        MyPlanetApplication.getInstance(application);
    }

    private void initAndroidPWebView() {
        // WebView.setDataDirectorySuffix exists only from API 28, where processes cannot share one
        // WebView data directory, so any process whose name differs from the package name gets its
        // own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
    private void initBugly() {
        BuglyBuilder builder = new BuglyBuilder("YOUR_BUGLY_APP_ID", "YOUR_BUGLY_APP_KEY");
        builder.deviceModel = android.os.Build.MODEL;
        Bugly.init(getApplication(), builder);

        // Stays null if the package lookup fails, and the version passed to TDDiag then falls back
        // to "1.0.0".
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        TDDiagConfig diagConfig = new TDDiagConfig.Builder()
                .setAppId("YOUR_BUGLY_APP_ID")
                .setAppKey("YOUR_BUGLY_APP_KEY")
                .setEnvironment("https://pro.bugly.qq.com/")
                .setLoggerAdapter(new MyBuglyAdapter())
                .setAppVersion(packageInfo == null || packageInfo.versionName == null ? "1.0.0" : packageInfo.versionName)
                .build();
        TDDiag.initialize(getApplication(), diagConfig);
    }
    private void initTbsWebView(){
    }
    public void initTTRC(){
    }
    /**
     * Finds the entry whose pid equals this process's pid; returns "" when the context, the
     * service or a match is missing.
     */
    private String getProcessName(Context context) {
        if (context == null) return "";
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return "";
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * Number of live-flow activities created and not yet destroyed; the 390 dp width is restored
     * only when it reaches zero.
     */
    private int liveFlowCount = 0;

    private boolean isLiveFlowActivity(Activity activity) {
        return activity instanceof WebViewNoTitleActivity
                || activity instanceof BsLiveClassActivity
                || activity instanceof LiveClassActivity
                || activity instanceof TkLiveClassActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // For example, opening LiveClassActivity and then WebViewNoTitleActivity gives a count of
        // 2 at 1366 dp, and destroying one leaves 1, so the width stays 1366.
        if (isLiveFlowActivity(activity)) {
            liveFlowCount++;
            AutoSizeConfig.getInstance().setDesignWidthInDp(1366);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only CustomAdapt activities are re-adapted, and MainActivity is skipped whenever the
        // current configuration is landscape.
        if (activity instanceof CustomAdapt) {
            CustomAdapt customAdapt = (CustomAdapt) activity;
            int or = activity.getResources().getConfiguration().orientation;
            boolean isLand = or == Configuration.ORIENTATION_LANDSCAPE;
            if (activity instanceof MainActivity && isLand){
                return;
            }
            int requestedOrientation = activity.getRequestedOrientation();
            // Sizing is reapplied only when any of these four landscape requests matches the
            // current orientation and the activity bases its size on width. A portrait-locked
            // activity still shown in landscape is left alone.
            boolean isLandscape = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
            if (isLandscape == isLand) {
                if (customAdapt.isBaseOnWidth()) {
                    AutoSizeAdaptHelper.adapt(activity, customAdapt.getSizeInDp());
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isLiveFlowActivity(activity)) {
            liveFlowCount--;
            // Clamping to zero stops an extra destroy from driving the count negative before the
            // 390 dp width is restored.
            if (liveFlowCount <= 0){
                liveFlowCount = 0;
                AutoSizeConfig.getInstance().setDesignWidthInDp(390);
            }
        }
    }
}
