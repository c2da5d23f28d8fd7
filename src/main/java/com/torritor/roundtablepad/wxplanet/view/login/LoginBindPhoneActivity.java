/*
 * Binds a phone number to a login that started on another screen. The screen receives a "code"
 * extra and lets the user request an SMS code with the "wechatLogin" type for the phone they
 * typed. It then submits the SMS code, the extra and the phone through LoginViewModel.wxBindLogin.
 * The codeLive observer starts a 60-second countdown on the send button once the request is
 * accepted. A successful bind stores the token with Hawk and broadcasts a LoginSuccessEvent on
 * EventBus.
 */
package com.torritor.roundtablepad.wxplanet.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityBindPlanetPhoneBinding;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class LoginBindPhoneActivity extends BaseActivity {
    private ActivityBindPlanetPhoneBinding binding;
    private LoginViewModel viewModel;
    /**
     * String.matches requires the whole input to fit, so this accepts exactly eleven digits: a 1,
     * then 3–9, then nine more digits. For example, "13812345678" passes, while "12812345678" and
     * any twelve-digit number fail.
     */
    private static final String PHONE_MATCH = "^(1[3-9])\\d{9}";
    private CountDownTimer countDownTimer;

    public static void startBindActivity(Context context, String code) {
        Intent intent = new Intent(context, LoginBindPhoneActivity.class);
        intent.putExtra("code",code);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_planet_phone);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.close.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        String code = getIntent().getStringExtra("code");
        binding.send.setOnClickListener(v -> {
            if (!binding.loginPhone.getText().toString().trim().matches(PHONE_MATCH)) {
                toast("手机号格式不正确");
                return;
            }
            sendCodeRequest(binding.loginPhone.getText().toString().trim());
        });
        binding.loginBt.setOnClickListener(v -> {
            if (!binding.loginPhone.getText().toString().trim().matches(PHONE_MATCH)) {
                toast("手机号格式不正确");
                return;
            }
            if (TextUtils.isEmpty(binding.loginCode.getText())) {
                toast("请输入验证码");
                return;
            }
            // Argument order matters. The typed SMS code goes first, the intent's "code" extra
            // second and the trimmed phone third, matching bindWx's parameters.
            bindWx(binding.loginCode.getText().toString(),code, binding.loginPhone.getText().toString().trim());
        });
        viewModel.codeLive.observe(this, result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()) {
                sendCode();
            } else {
                toast(result.msg);
            }
        });
    }

    private void bindWx(String code, String wxCode, String phone) {
        // Each click observes the LiveData that wxBindLogin returns. On success the stored token
        // is tokenHead followed by token, and the model's type is set to 1 before the event is
        // posted, so subscribers receive that value. The screen closes after a failure message
        // too.
        viewModel.wxBindLogin(code,wxCode,phone).observe(this,result->{
            if (result.isSuccessful()) {
                Hawk.put("token", result.data.tokenHead + result.data.token);
                LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                result.data.type = 1;
                loginSuccessEvent.setModel(result.data);
                EventBus.getDefault().post(loginSuccessEvent);
            } else {
                toast(result.msg);
            }
            finish();
        });
    }

    private void sendCodeRequest(String phone) {
        viewModel.getCode("wechatLogin", phone);
    }

    private void sendCode() {
        // Ticks every second for 60 seconds and integer-divides millisUntilFinished, so 59,400 ms
        // shows "59s". The button stays disabled until onFinish re-enables it with a resend label.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.send.setText(millisUntilFinished / 1000 + "s");
                binding.send.setEnabled(false);
            }

            @Override
            public void onFinish() {
                binding.send.setEnabled(true);
                binding.send.setText("重新发送");
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent. Otherwise cancelling it stops ticks from
        // writing to the binding after the activity is destroyed.
        if (null == countDownTimer) {
            return;
        }
        countDownTimer.cancel();
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
