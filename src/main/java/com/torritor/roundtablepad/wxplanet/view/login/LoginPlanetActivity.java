/*
 * Runs the login screen, which offers two ways in: request an SMS code for the typed phone number,
 * or start the WxHelper login. Both are blocked until the agreement checkbox is ticked. initView
 * inflates the layout, creates the LoginViewModel and wires the close, policy, agreement and
 * WxHelper taps. initData wires the send-code button and reads the binding set in initView, so it
 * must run after it. The button sends a request, and the codeLive observer then closes the loading
 * dialog and either opens SendCodeActivity or shows the error. A LoginSuccessEvent from the event
 * bus finishes the screen.
 */
package com.torritor.roundtablepad.wxplanet.view.login;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.ActivityLoginPlanetBinding;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPlanetActivity extends BaseActivity {

    private static final String PHONE_MATCH = "^(1+[3,4,5,6,7,8,9])+\\d{9}";

    private LoginViewModel viewModel;

    private ActivityLoginPlanetBinding binding;

    /**
     * Starts the screen with no extras, since nothing in it reads the intent.
     */
    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginPlanetActivity.class));
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_planet);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.close.setOnClickListener(v -> finish());
        binding.loginPrivate.setOnClickListener((v) -> {
            // Opens the privacy policy in a web view without a title bar. The user agreement link
            // below works the same way with its own page and title.
            WebViewNoTitleActivity.start(this, "https://app.example/yzxq_yszc.html", "隐私政策");
        });
        binding.loginUser.setOnClickListener((v) -> {
            WebViewNoTitleActivity.start(this, "https://app.example/yzxq_yhxy.html", "用户协议");
        });

        binding.wxLogin.setOnClickListener((v) -> {
            // The toast asks the user to tick the agreement, and the tap returns without starting
            // any login.
            if (!binding.loginCheck.isChecked()) {
                toast("请勾选用户协议");
                return;
            }
            // Stores 0 under IS_WX_LOGIN in Hawk before the WxHelper login starts, so anything
            // that reads the key during that flow sees the Wx login mode.
            Hawk.put("IS_WX_LOGIN", 0);//微信登录
            WxHelper.getInstance().longWx();
        });
    }

    @Override
    public void initData() {
        binding.loginBt.setOnClickListener((v) -> {
            if (!binding.loginCheck.isChecked()) {
                toast("请勾选用户协议");
                return;
            }
            // The dialog shown here is closed only inside the codeLive observer, once a new result
            // arrives.
            showLoadingDialog();
            // The phone text is sent as typed, with no format check on this path.
            final String phone = binding.loginPhone.getText().toString();
            // Each tap replaces the previous observer, bound to this activity's lifecycle, and
            // skips the result already held. The loading dialog closes on success and on failure.
            final Result<String> previous = viewModel.codeLive.getValue();
            viewModel.codeLive.removeObservers(this);
            viewModel.getCode("login", phone);
            viewModel.codeLive
                    .observe(this, new Observer<Result<String>>() {
                        @Override
                        public void onChanged(Result<String> result) {
                            // Compares by identity. Observing LiveData at once delivers its
                            // current value, so without this check a result from an earlier tap
                            // would close the dialog and navigate straight away. For example,
                            // after a failed first tap, previous is that failure result and its
                            // immediate redelivery is ignored.
                            if (result == previous) {
                                return;
                            }
                            dismissLoadingDialog();
                            // On success the same phone string goes to the code-entry screen. On
                            // failure the server's msg is shown.
                            if (result.isSuccessful()) {
                                SendCodeActivity.startCodeActivity(LoginPlanetActivity.this, phone);
                            } else {
                                toast(result.msg);
                            }
                        }
                    });
        });
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread. Finishing here closes the login screen whenever a
     * LoginSuccessEvent is posted while this activity receives events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(LoginSuccessEvent wxCodeEvent) {
        finish();
    }

}
