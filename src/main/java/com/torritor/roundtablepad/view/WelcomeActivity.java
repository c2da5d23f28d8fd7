/*
 * Splash entry screen that asks once for privacy consent and then routes the user. On the first
 * run a privacy dialog appears: confirm stores the consent flag, initializes the SDK and routes,
 * while cancel closes everything. Later runs route after a 2 second delay held on a Handler that
 * onDestroy clears. Routing sends users without a stored token to LoginActivity and others to the
 * class web page with the token, then finishes this screen.
 */
package com.torritor.roundtablepad.view;

import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.torritor.roundtablepad.MyApplication;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.databinding.ActivityWelcomeBinding;
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper;
import com.torritor.roundtablepad.view.login.LoginActivity;
import com.torritor.roundtablepad.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.widget.ActivityManager;
import com.torritor.roundtablepad.widget.AlertDialogHelper;
import com.orhanobut.hawk.Hawk;

import me.jessyan.autosize.internal.CustomAdapt;

public class WelcomeActivity extends BaseActivity implements CustomAdapt {

    private ActivityWelcomeBinding binding;

    /**
     * Created during construction on the main thread, so the delayed route runs on the main
     * looper.
     */
    private final Handler handler = new Handler();

    @Override
    public void initView() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);


    }

    @Override
    public void initData() {
        // Hawk returns null for a missing key, and TextUtils.isEmpty treats null as empty, so a
        // fresh install shows the dialog.
        if(TextUtils.isEmpty(Hawk.get("HAS_CONFIRM_PRIVACY"))){
            AlertDialogHelper.showPrivacyDialog(this,new AlertDialogHelper.EventListener(){
                @Override
                public void actionConfirm() {
                    Hawk.put("HAS_CONFIRM_PRIVACY","1");
                    // The SDK is set up only once the user has given consent.
                    MyApplication.getApplication().initSdk(); //初始化 SDK
                    if(TextUtils.isEmpty(Hawk.get("token"))){
                        LoginActivity.startBindActivity(WelcomeActivity.this);
                    }else{
                        // The token travels both as the "token" query parameter and as a separate
                        // argument.
                        WebViewNoTitleActivity.start(WelcomeActivity.this,Constants.H5_CLASS_URL+"?token="+Hawk.get("token"),"",Hawk.get("token"));
                    }
                    finish();
                }

                @Override
                public void actionCancel() {
                    ActivityManager.getInstance().clearAll();
                    finish();
                }
            });

        }else{
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(TextUtils.isEmpty(Hawk.get("token"))){
                        LoginActivity.startBindActivity(WelcomeActivity.this);
                    }else{
                        WebViewNoTitleActivity.start(WelcomeActivity.this,Constants.H5_CLASS_URL+"?token="+Hawk.get("token"),"",Hawk.get("token"));
                    }
                    finish();
                }
            },2000);
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending route keeps a destroyed splash from starting the next screen 2
        // seconds later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Scales again through the Resources overload, using the same 1366 dp design width that
        // getSizeInDp returns.
        AutoSizeAdaptHelper.adapt(getResources(), 1366f);
    }

    @Override
    public float getSizeInDp() {
        return 1366f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
