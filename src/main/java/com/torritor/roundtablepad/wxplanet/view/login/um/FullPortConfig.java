/*
 * Builds the full-screen portrait auth page in configAuthPage. A click listener on the helper
 * handles the SDK's control codes, and the checkbox code updates isChecked, which gates the WeChat
 * button. Three custom views from BaseUIConfig are registered: a divider line, a password-login
 * switch and a WeChat button. The code then builds a UMAuthUIConfig with fixed dp offsets, using
 * the cached background when present, and hands it to the helper last. Protocol clicks go through
 * jumpProtocol, which opens a web view titled with the bracket-free name.
 */
package com.torritor.roundtablepad.wxplanet.view.login.um;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.login.LoginForGetPlanetActivity;
import com.torritor.roundtablepad.wxplanet.view.login.LoginPwdPlanetActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.orhanobut.hawk.Hawk;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {

    private final String TAG = "全屏竖屏样式";

    /**
     * Starts false and changes only through the checkbox code in the click listener; the WeChat
     * button refuses to act until it is true.
     */
    private boolean isChecked;

    public FullPortConfig(Activity activity, UMVerifyHelper mAuthHelper) {
        super(activity, mAuthHelper);
    }

    @Override
    public void configAuthPage() {
        //授权页日夜模式设置
        mAuthHelper.setAuthPageUseDayLight(false);
        // 添加页面控件点击回调
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject;
                try {
                    // If the payload does not parse, the switch is skipped and the click has no
                    // effect.
                    jsonObject = new JSONObject(jsonObj);
                    switch (code) {
                        case "700000":
                            Log.e(TAG, "点击了授权页默认返回按钮");
                            // Quits the SDK page and finishes the host activity; the next branch
                            // does the same after starting LoginForGetPlanetActivity.
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                            break;
                        case "700001":
                            Log.e(TAG, "点击了授权页默认切换其他登录方式");
                            LoginForGetPlanetActivity.startLoginActivity(mContext);
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                            break;
                        case "700002":
                            jsonObject.getBoolean("isChecked");
                            break;
                        case "700003":
                            Log.e(TAG, "checkbox状态变为" + jsonObject.getBoolean("isChecked"));
                            isChecked = jsonObject.getBoolean("isChecked");
                            break;
                        case "700004":
                            // getString throws when name or url is missing, so the jump below is
                            // skipped for such a payload; the next case reads with optString and
                            // passes empty strings instead.
                            Log.e(TAG, "点击协议，name: " + jsonObject.getString("name") + ", url: " + jsonObject.getString("url"));
                            jumpProtocol(jsonObject.optString("name"), jsonObject.optString("url"));
                            break;
                        case "700009":
                            jumpProtocol(jsonObject.optString("name"), jsonObject.optString("url"));
                            break;
                    }
                } catch (JSONException e) {
                }
            }
        });
        // 添加自定义控件
        mAuthHelper.addAuthRegistViewConfig("line", new UMAuthRegisterViewConfig.Builder()
                .setView(initLineView())
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {

                    }
                }).build());
        // 添加自定义控件
        mAuthHelper.addAuthRegistViewConfig("switch", new UMAuthRegisterViewConfig.Builder()
                .setView(initSwitchBtnView())
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Opens password login before closing the SDK page and the host activity.
                        LoginPwdPlanetActivity.startPwdLoginActivity(mActivity);
                        mAuthHelper.quitLoginPage();
                        mActivity.finish();
                    }
                }).build());

        mAuthHelper.addAuthRegistViewConfig("wx", new UMAuthRegisterViewConfig.Builder()
                .setView(initWXView())
                .setRootViewId(0)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // Without the checkbox ticked, a toast is shown and the page stays open.
                        if (!isChecked) {
                            Toast.makeText(mContext, "请同意服务条款", Toast.LENGTH_SHORT).show();
                        } else {
                            // Stores 0 under IS_WX_LOGIN before WxHelper starts the WeChat login,
                            // then closes the page and activity.
                            Hawk.put("IS_WX_LOGIN", 0);
                            WxHelper.getInstance().longWx();
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                        }
                    }
                }).build());

        mAuthHelper.keepAuthPageLandscapeFullScreen(true);
        //授权页竖屏
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        //适配安卓8.0  SCREEN_ORIENTATION_BEHIND
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // On API 26 only, BEHIND makes the auth page take the orientation of the activity
            // beneath it instead of forcing sensor portrait.
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // Offsets are in dp: slogan 283, number 303 and login button 385, all above the custom
        // views at 516, 552 and 604.
        UMAuthUIConfig.Builder builder = new UMAuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "https://app.example/protocol.html")
                .setAppPrivacyTwo("《隐私政策》", "https://app.example/yzxq_yszc.html")
                .setAppPrivacyColor(Color.parseColor("#878C95"), mActivity.getColor(R.color.black))
                .setProtocolTypeface(Typeface.DEFAULT_BOLD)
                .setProtocolNameTypeface(Typeface.DEFAULT_BOLD)
                .setPrivacyTextSizeDp(13)
                .setCheckedImgPath("icon_login_check")
                .setUncheckedImgPath("icon_login_un_check")
                .setCheckBoxWidth(16)
                .setCheckBoxHeight(16)
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(false)
                .setNavHidden(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setLightColor(false)
                .setWebNavTextSizeDp(20)
                .setProtocolAction("com.torritor.roundtablepad.UM_PROTOCOL")
                .setLogoHidden(true)
                .setSloganHidden(false)
                .setSloganTextColor(Color.parseColor("#9AA1AC"))
                .setSloganTextSizeDp(12)
                .setSloganOffsetY(283)
                .setNumberColor(Color.parseColor("#03314B"))
                .setNumberSizeDp(28)
                .setNumFieldOffsetY(303)
                .setLogBtnText("一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(16)
                .setLogBtnBackgroundPath("blue_shape_bg")
                .setLogBtnHeight(44)
                .setLogBtnMarginLeftAndRight(24)
                .setLogBtnOffsetY(385);
        // A background already loaded by BaseUIConfig wins; otherwise the resource named
        // um_login_page_bg is used.
        Drawable drawable = getPageBackgroundDrawable();
        if (drawable != null) {
            builder.setPageBackgroundDrawable(drawable);
        } else {
            builder.setPageBackgroundPath("um_login_page_bg");
        }
        // The privacy block sits 160 dp above the screen bottom; a screen converting to 800 dp
        // gives an offset of 640.
        builder.setPrivacyOffsetY(DisplayUtil.px2dp(DisplayUtil.getPhoneHeightPixels(mContext)) - 160)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(orientation);
        //创建授权页
        mAuthHelper.setAuthUIConfig(builder.create());
    }

    private void jumpProtocol(String name, String url) {
        // An empty or null URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String title;
        if (!TextUtils.isEmpty(name)) {
            // Strips the book-title brackets, so 《隐私政策》 becomes 隐私政策; an empty or null name is
            // passed on unchanged.
            title = name.replace("《", "");
            title = title.replace("》", "");
        } else {
            title = name;
        }
        WebViewNoTitleActivity.start(mActivity,url,title);
    }


}
