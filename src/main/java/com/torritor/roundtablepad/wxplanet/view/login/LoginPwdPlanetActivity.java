/*
 * Main login screen with two modes that share one input field: password, which is selected at
 * start, and SMS code, switched by the pwdTv and codeTv tabs. Each mode submits through its own
 * LoginViewModel call, and the matching observer (phoneLogin or pwdLogin) stores the token and
 * user id, opens MainActivity, posts a LoginSuccessEvent and closes. SMS codes are requested with
 * the "login" type, and the reply on codeLive starts a countdown. Any LoginSuccessEvent arriving
 * on EventBus also closes this screen.
 */
package com.torritor.roundtablepad.wxplanet.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityPwdLoginPlanetBinding;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.widget.SystemUIHelper;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.library.Bugly;
import com.tencent.tddiag.TDDiag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPwdPlanetActivity extends BaseActivity {
    private ActivityPwdLoginPlanetBinding binding;
    private LoginViewModel viewModel;
    private static final String PHONE_MATCH = "^(1+[3,4,5,6,7,8,9])+\\d{9}";
    private CountDownTimer countDownTimer;

    public static void startPwdLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginPwdPlanetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pwd_login_planet);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.close.setOnClickListener(v -> finish());
        // Once the content is taller than the scroll view, this scrolls to the bottom and
        // unregisters itself. Until then it stays registered and re-checks on every layout pass,
        // so short content is never scrolled.
        binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View childView = binding.scrollView.getChildAt(0);
                if (childView != null) {
                    if (childView.getHeight() > binding.scrollView.getHeight()) {
                        binding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        binding.scrollView.scrollTo(0, childView.getHeight());
                    }
                }
            }
        });
        binding.loginPrivate.setOnClickListener(v -> WebViewNoTitleActivity.start(
                LoginPwdPlanetActivity.this,
                "https://planet.example/yzxq_yszc.html",
                "隐私政策"));
        binding.loginUser.setOnClickListener(v -> WebViewNoTitleActivity.start(
                LoginPwdPlanetActivity.this,
                "https://planet.example/protocol.html",
                "用户协议"));
        // Login is refused until the agreement box is ticked. The "IS_WX_LOGIN" flag is set to 0
        // in Hawk before WxHelper starts the request.
        binding.wxLogin.setOnClickListener(v -> {
            if (!binding.loginCheck.isChecked()) {
                toast("请勾选用户协议");
                return;
            }
            Hawk.put("IS_WX_LOGIN", 0);
            WxHelper.getInstance().longWx();
        });

        // Lifts the bottom layout above the navigation bar by setting its margin to the bar height
        // plus 10dp. For example, a 126 px bar at density 3 gives 126 + 30 = 156 px. With no bar
        // (height 0), the layout keeps its own margin.
        int navigationBarHeight = SystemUIHelper.getNavigationBarHeight(this);
        if (navigationBarHeight > 0) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.layoutBottom.getLayoutParams();
            layoutParams.bottomMargin = navigationBarHeight + DisplayUtil.dp2px(10f);
            binding.layoutBottom.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initData() {
        // Password mode is the starting state. loginBt checks codeTv's selection, so if neither
        // tab is touched the password path is used.
        binding.pwdTv.setSelected(true);
        binding.send.setOnClickListener(v -> {
            String type = "login";
            // Only emptiness is checked, and the phone is sent untrimmed, unlike on the login
            // path.
            if (binding.loginPhone.getText().toString().trim().isEmpty()) {
                toast("请输入手机号");
                return;
            }
            showLoadingDialog();
            String phone = binding.loginPhone.getText().toString();
            viewModel.getCode(type, phone);

        });
        // Checks run in order: phone, then code or password (the message follows the selected
        // tab), then the agreement box. The loading dialog appears only once all of them pass, and
        // the phoneLogin or pwdLogin observer dismisses it.
        binding.loginBt.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.loginPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.loginCode.getText().toString().trim())) {
                toast(binding.pwdTv.isSelected() ? "请输入密码" : "请输入验证码");
                return;
            }
            if (!binding.loginCheck.isChecked()) {
                toast("请勾选用户协议");
                return;
            }
            showLoadingDialog();
            if (binding.codeTv.isSelected()) {
                loginPhone(binding.loginPhone.getText().toString().trim(), binding.loginCode.getText().toString().trim());
            } else {
                loginPwdPhone(binding.loginPhone.getText().toString().trim(), binding.loginCode.getText().toString().trim());
            }
        });
        // Each tab switch clears the shared field and swaps its hint and input type, so text typed
        // in one mode is never submitted in the other. The send button exists only in code mode
        // and the forgot link only in password mode.
        binding.pwdTv.setOnClickListener(v -> {
            binding.pwdTv.setSelected(true);
            binding.codeTv.setSelected(false);
            binding.send.setVisibility(View.GONE);
            binding.forgetPwd.setVisibility(View.VISIBLE);
            binding.loginCode.setText(null);
            binding.loginCode.setHint("请输入密码");
            // The password variation masks the text; code mode below switches to a numeric keypad
            // instead.
            binding.loginCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        });
        binding.codeTv.setOnClickListener(v -> {
            binding.pwdTv.setSelected(false);
            binding.codeTv.setSelected(true);
            binding.send.setVisibility(View.VISIBLE);
            binding.forgetPwd.setVisibility(View.GONE);
            binding.loginCode.setText(null);
            binding.loginCode.setHint("请输入验证码");
            binding.loginCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        });
        binding.forgetPwd.setOnClickListener(v -> {
            LoginForGetPlanetActivity.startLoginActivity(mContext);
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Null values are skipped. On success the token is tokenHead plus token, the id is saved
        // under "user_login_id" and set as the Bugly and TDDiag user id, and MainActivity is
        // started. The event is then posted with the model's type set to 1, and the screen
        // finishes. On failure only the message is shown, and both branches dismiss the dialog.
        viewModel.phoneLogin.observe(this, result -> {
            if (null == result) return;
            if (result.isSuccessful()) {
                Hawk.put("token", result.data.tokenHead + result.data.token);
                Hawk.put("user_login_id", result.data.id);
                Bugly.updateUserId(mContext, result.data.id);
                TDDiag.setUserId(result.data.id);
                MainActivity.startMainActivity(mContext);
                LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                result.data.type = 1;
                loginSuccessEvent.setModel(result.data);
                EventBus.getDefault().post(loginSuccessEvent);
                finish();
            } else {
                toast(result.msg);
            }
            dismissLoadingDialog();
        });
        // Same handling as phoneLogin, for the password path.
        viewModel.pwdLogin.observe(this, result -> {
            if (null == result) return;
            if (result.isSuccessful()) {
                Hawk.put("token", result.data.tokenHead + result.data.token);
                Hawk.put("user_login_id", result.data.id);
                Bugly.updateUserId(mContext, result.data.id);
                TDDiag.setUserId(result.data.id);
                MainActivity.startMainActivity(mContext);
                LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                result.data.type = 1;
                loginSuccessEvent.setModel(result.data);
                EventBus.getDefault().post(loginSuccessEvent);
                finish();
            } else {
                toast(result.msg);
            }
            dismissLoadingDialog();

        });
        // Dismisses the dialog opened by the send button. The countdown starts only when the
        // result is successful.
        viewModel.codeLive.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                sendCode();
            } else {
                toast(result.msg);
            }
        });
    }

    private void loginPhone(String phone, String code) {
        // The view model takes the code first and the phone second, the reverse of this method's
        // parameters.
        viewModel.setLogin(code, phone);
    }

    private void loginPwdPhone(String phone, String pwd) {
        viewModel.setPwdLogin(phone, pwd);
    }

    private void sendCode() {
        // Ticks once a second over 60 seconds; with 42,700 ms left the button shows "42s" plus the
        // retry suffix. The button stays disabled until onFinish restores the get-code label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.send.setText(millisUntilFinished / 1000 + "s后重试");
                binding.send.setEnabled(false);
            }

            @Override
            public void onFinish() {
                binding.send.setEnabled(true);
                binding.send.setText("获取验证码");
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(LoginSuccessEvent singleEvent) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null until a code has been sent. Cancelling it keeps ticks from touching
        // the binding after destruction.
        if (null == countDownTimer) {
            return;
        }
        countDownTimer.cancel();
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
