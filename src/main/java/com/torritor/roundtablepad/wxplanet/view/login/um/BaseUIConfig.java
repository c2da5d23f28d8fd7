/*
 * Holds the shared setup for one-click login auth pages driven by a UMVerifyHelper. The activity,
 * its application context and the helper are kept in public fields. A static Glide-loaded
 * background drawable is cached here for subclasses to read. Factory methods build custom views at
 * fixed dp offsets that subclasses register on the auth page. updateScreenSize records screen
 * width and height in dp for the requested orientation, and release detaches the helper's
 * listeners and custom views. The static init factory returns a FullPortConfig.
 */
package com.torritor.roundtablepad.wxplanet.view.login.um;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.umeng.umverify.UMVerifyHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

public abstract class BaseUIConfig implements AuthPageConfig {

    /**
     * Application context taken from the activity in the constructor; every generated view is
     * built with it.
     */
    public Context mContext;

    public Activity mActivity;

    public UMVerifyHelper mAuthHelper;

    /**
     * Height and width in dp, set only by updateScreenSize; both stay 0 until it runs.
     */
    public int mScreenHeightDp;

    public int mScreenWidthDp;

    /**
     * 实例化类
     *
     * @param activity 所在页面
     */
    public static AuthPageConfig init(Activity activity,  UMVerifyHelper mHelper) {
        // Returns a FullPortConfig for any activity passed in.
        return new FullPortConfig(activity, mHelper);
    }

    /**
     * 一键登录授权页参数配置基类
     */
    public BaseUIConfig(Activity activity, UMVerifyHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public static void loadPageBackground(Context context, String imgUrl) {

        // A null context or empty URL returns early and leaves any earlier cached background in
        // place.
        if (context == null || TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // Binding Glide to the application context ties the request to the application lifecycle
        // rather than to a screen.
        final Context app = context.getApplicationContext();

        Glide.with(app)
                .asBitmap()
                .load(imgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The cache is filled asynchronously; a FullPortConfig built before this
                        // fires uses its resource background instead.
                        sPageBackground = new BitmapDrawable(app.getResources(), resource);
                    }

                    // Clearing the target does not reset the cached drawable.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Static, so one drawable is shared by every config instance until clearPageBackgroundDrawable
     * runs.
     */
    private static Drawable sPageBackground = null;

    public static Drawable getPageBackgroundDrawable() {
        return sPageBackground;
    }

    public static void clearPageBackgroundDrawable() {
        sPageBackground = null;
    }

    /**
     * 创建切换文案的view
     *
     * @param mTop 上间距
     */
    protected View initSwitchView(int mTop) {
        // Text is 13sp black in a 50 dp tall box, centered horizontally, with a top margin of mTop
        // dp; for example mTop 100 gives dp2px(100).
        TextView mSwitchAccText = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParamsSwitch = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dp2px(50));
        layoutParamsSwitch.setMargins(0, DisplayUtil.dp2px(mTop), 0, 0);
        layoutParamsSwitch.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        mSwitchAccText.setText(R.string.switch_msg);
        mSwitchAccText.setTextColor(Color.BLACK);
        mSwitchAccText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mSwitchAccText.setLayoutParams(layoutParamsSwitch);
        return mSwitchAccText;
    }


    public View initLineView() {
        ImageView mLineView = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParamsLine = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsLine.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Spans the width less 24 dp on each side, 516 dp from the top, just above the switch
        // button at 552 dp.
        layoutParamsLine.setMargins(DisplayUtil.dp2px(24), DisplayUtil.dp2px(516), DisplayUtil.dp2px(24), 0);
        mLineView.setImageResource(R.drawable.icon_login_line);

        mLineView.setLayoutParams(layoutParamsLine);
        return mLineView;
    }

    /**
     * 创建空白图片视图
     */
    public View initCodeView() {
        ImageView mCode = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParamsImg = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsImg.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Uses AutoSizeUtils for the conversion instead of DisplayUtil; initPwdView below builds
        // the same empty view.
        layoutParamsImg.setMargins(0, AutoSizeUtils.dp2px(mContext,550), 0, 0);
        mCode.setLayoutParams(layoutParamsImg);
        return mCode;
    }

    /**
     * 创建空白图片视图
     */
    public View initPwdView() {
        ImageView mPwd = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParamsImg = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsImg.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParamsImg.setMargins(0, AutoSizeUtils.dp2px(mContext,550), 0, 0);
        mPwd.setLayoutParams(layoutParamsImg);
        return mPwd;
    }

    /**
     * 创建微信一键登录
     */
    public View initWXView() {
        ImageView mImgWechat = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParamsWechat = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(44));
        layoutParamsWechat.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // 44 dp tall at 604 dp, so it sits below the switch button, which spans 552 to 596 dp;
        // FIT_XY stretches the icon to that box.
        layoutParamsWechat.setMargins(DisplayUtil.dp2px(24), DisplayUtil.dp2px(604), DisplayUtil.dp2px(24), 0);
        mImgWechat.setImageResource(R.drawable.icon_login_wx);
        mImgWechat.setScaleType(ImageView.ScaleType.FIT_XY);
        mImgWechat.setLayoutParams(layoutParamsWechat);
        return mImgWechat;
    }

    /**
     * 切换至其他登录方式
     */
    public View initSwitchBtnView() {
        TextView mChangeBtn = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParamsChangeBtn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(44));
        layoutParamsChangeBtn.setMargins(DisplayUtil.dp2px(24), DisplayUtil.dp2px(552), DisplayUtil.dp2px(24), 0);
        mChangeBtn.setBackgroundResource(R.drawable.icon_login_phone_code);
        mChangeBtn.setLayoutParams(layoutParamsChangeBtn);
        return mChangeBtn;
    }

    /**
     * 根据横竖屏切换更新屏幕尺寸
     */
    protected void updateScreenSize(int mOrientation) {
        // Both sides are measured in pixels, then converted to dp.
        int screenHeight = DisplayUtil.px2dp(DisplayUtil.getPhoneHeightPixels(mContext));
        int screenWidth = DisplayUtil.px2dp(DisplayUtil.getPhoneWidthPixels(mContext));
        int phoneRotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND is replaced by the activity's requested orientation before classification.
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            mOrientation = mActivity.getRequestedOrientation();
        }
        //横屏
        if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || mOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || mOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            // A requested landscape orientation forces ROTATION_90 and a requested portrait one
            // forces ROTATION_180. Any other orientation keeps the display's real rotation.
            phoneRotation = Surface.ROTATION_90;
            //竖屏
        } else if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || mOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || mOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            phoneRotation = Surface.ROTATION_180;
        }
        //判断当前屏幕旋转角度，用于确定屏幕宽高
        switch (phoneRotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mScreenHeightDp = screenHeight;
                mScreenWidthDp = screenWidth;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                // Swaps the sides; for example, a measured width of 800 and height of 400 under a
                // landscape request gives mScreenHeightDp 800 and mScreenWidthDp 400.
                mScreenHeightDp = screenWidth;
                mScreenWidthDp = screenHeight;
                break;
        }
    }

    /***
     * 销毁资源
     **/
    @Override
    public void release() {
        // Detaches the pre-login listener, the auth and click listeners, then the registered
        // custom views and XML configs; the static background cache is left as is.
        mAuthHelper.releasePreLoginResultListener();
        mAuthHelper.setAuthListener(null);  // 销毁授权监听
        mAuthHelper.setUIClickListener(null); // 销毁控件点击监听
        mAuthHelper.removeAuthRegisterViewConfig(); // 移除控件
        mAuthHelper.removeAuthRegisterXmlConfig(); // 移除控件
    }

    /**
     * No-op by default; subclasses may override it.
     */
    @Override
    public void onResume() {

    }
}
