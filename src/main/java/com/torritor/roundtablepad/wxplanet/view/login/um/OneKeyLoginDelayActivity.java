/*
 * Runs a one-key login from initData, which registers the token listener and asks the verify
 * helper to check the environment. The listener's success callback is entered twice. The
 * environment-check code configures the auth page and requests a token. The token code then sends
 * that token to LoginViewModel, whose reply stores the login in Hawk and posts a
 * LoginSuccessEvent, or shows a message. Failures other than cancel or switch open the password
 * login instead.
 */
package com.torritor.roundtablepad.wxplanet.view.login.um;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.MyApplication;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.login.LoginPwdPlanetActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;
import com.orhanobut.hawk.Hawk;
import com.umeng.umverify.UMResultCode;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import org.greenrobot.eventbus.EventBus;

/**
 * Host of the one-key login page. The environment is checked first: when one-key login is
 * available the page of FullPortConfig is shown and its token logs in, otherwise the password
 * login opens instead.
 */
public class OneKeyLoginDelayActivity extends BaseActivity {
    private static final String AUTH_SECRET = "YOUR_UM_VERIFY_SECRET";

    private UMVerifyHelper mAuthHelper;
    private AuthPageConfig mUIConfig;
    private LoginViewModel viewModel;

    public static void startUMActivity(Context context) {
        Intent intent = new Intent(context, OneKeyLoginDelayActivity.class);
        // Starting an activity from a non-Activity context without NEW_TASK makes Android throw.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Called on an instance that is not started, so it uses the application context.
     */
    public void sdkInit() {
        UMVerifyHelper.getInstance(MyApplication.getApplication(), null).setAuthSDKInfo(AUTH_SECRET);
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
    }

    @Override
    public void initData() {
        // mTokenResultListener is set by a field initializer, so it is already non-null here
        // although it is declared below.
        mAuthHelper = UMVerifyHelper.getInstance(this, mTokenResultListener);
        mAuthHelper.setAuthSDKInfo(AUTH_SECRET);
        mAuthHelper.checkEnvAvailable(UMVerifyHelper.SERVICE_TYPE_LOGIN);
    }

    private final UMTokenResultListener mTokenResultListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String ret) {
            UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
            // A reply that does not parse is ignored, and the activity stays open.
            if (tokenRet == null) return;
            if (UMResultCode.CODE_ERROR_ENV_CHECK_SUCCESS.equals(tokenRet.getCode())) {
                mUIConfig = BaseUIConfig.init(OneKeyLoginDelayActivity.this, mAuthHelper);
                mUIConfig.configAuthPage();
                // 5000 is the timeout argument of the token request; the token itself comes back
                // into this same callback under CODE_GET_TOKEN_SUCCESS.
                mAuthHelper.getLoginToken(OneKeyLoginDelayActivity.this, 5000);
            } else if (UMResultCode.CODE_GET_TOKEN_SUCCESS.equals(tokenRet.getCode())) {
                // Any other success code is ignored.
                oneKeyLogin(tokenRet.getToken());
            }
        }

        @Override
        public void onTokenFailed(String ret) {
            // A null parse skips the check below and falls through to the password login.
            UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
            // Back and "other login method" on the page are handled by FullPortConfig's clicks.
            if (tokenRet != null && (UMResultCode.CODE_ERROR_USER_CANCEL.equals(tokenRet.getCode())
                    || UMResultCode.CODE_ERROR_USER_SWITCH.equals(tokenRet.getCode()))) {
                // Returning leaves both the auth page and this activity open.
                return;
            }
            mAuthHelper.quitLoginPage();
            LoginPwdPlanetActivity.startPwdLoginActivity(OneKeyLoginDelayActivity.this);
            finish();
        }
    };

    private void oneKeyLogin(String token) {
        // observe ties delivery to this activity's lifecycle, so viewModel must already exist from
        // initView when the token arrives.
        viewModel.onKeyLogin(token).observe(this, result -> {
            if (result.isSuccessful()) {
                // Head and token are joined with no separator, e.g. head "H" and token "T" are
                // stored as "HT".
                Hawk.put("token", result.data.tokenHead + result.data.token);
                Hawk.put("user_login_id", result.data.id);
                LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                // type is set to 1 before the model goes into the event, so every receiver sees
                // it.
                result.data.type = 1;
                loginSuccessEvent.setModel(result.data);
                EventBus.getDefault().post(loginSuccessEvent);
            } else {
                toast(result.msg);
            }
            // Runs for both outcomes, so a failed server login also closes the page and the
            // activity.
            mAuthHelper.quitLoginPage();
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAuthHelper is null if initData never ran, hence the check in the else branch.
        if (mUIConfig != null) {
            mUIConfig.release();
        } else if (mAuthHelper != null) {
            mAuthHelper.setAuthListener(null);
        }
    }
}
