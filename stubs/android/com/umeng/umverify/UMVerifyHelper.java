// Stand-in for Umeng one-key login's UMVerifyHelper (that SDK is not served and needs a SIM and the carrier's
// gateway): there is no SIM here, so the environment check, pre-login and token requests fail on the main looper
// with the SDK's result JSON, and the app falls back to its own login screens. Page settings are accepted and unused.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static final String NO_SIM = "{\"code\":\"" + UMResultCode.CODE_ERROR_NO_SIM_FAIL + "\",\"msg\":\"未检测到sim卡\",\"vendorName\":\"\"}";

    private static UMVerifyHelper sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener mTokenListener;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new UMVerifyHelper();
        }
        sInstance.mTokenListener = listener;
        return sInstance;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        mTokenListener = listener;
    }

    public void checkEnvAvailable(int type) {
        tokenFailed();
    }

    public void getLoginToken(Context context, int timeout) {
        tokenFailed();
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        mHandler.post(() -> listener.onTokenFailed("", NO_SIM));
    }

    private void tokenFailed() {
        final UMTokenResultListener listener = mTokenListener;
        if (listener != null) {
            mHandler.post(() -> listener.onTokenFailed(NO_SIM));
        }
    }

    public void releasePreLoginResultListener() {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
    }

    public void keepAuthPageLandscapeFullScreen(boolean fullScreen) {
    }

    public void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }
}
