package com.torritor.roundtablepad.wxplanet;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.torritor.roundtablepad.wxapi.WxHelper;
import com.orhanobut.hawk.Hawk;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Planet-side app state, created once the privacy policy is confirmed: the application context,
 * the two fonts of DingBoldTextView and SyFontTextView, and the SDKs (WeChat, Umeng push).
 */
public class MyPlanetApplication {
    public static Context context;
    public static Typeface dingProBoldTypeface;
    public static Typeface mSyFontTypeface;
    private static Application application;
    private static MyPlanetApplication instance;
    private boolean isSdkInit = false;

    /**
     * The first call also starts the SDKs; MyApplication calls it only after consent.
     */
    public static MyPlanetApplication getInstance(Application app) {
        if (instance == null) {
            instance = new MyPlanetApplication();
            application = app;
            context = app.getApplicationContext();
            dingProBoldTypeface = Typeface.createFromAsset(app.getAssets(), "fonts/ding_pro_bold.ttf");
            mSyFontTypeface = Typeface.createFromAsset(app.getAssets(), "fonts/sy_font.ttf");
            instance.initSdk();
        }
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Runs once; later calls do nothing.
     */
    public void initSdk() {
        if (isSdkInit) return;
        isSdkInit = true;
        WxHelper.getInstance().regToWx();
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Hawk.put("deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }
}
