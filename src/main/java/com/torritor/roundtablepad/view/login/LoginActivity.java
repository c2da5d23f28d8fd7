/*
 * Signs a user in with a phone number and either a password or an SMS code, chosen by two
 * selectable tabs that share one input field. Click handlers validate the form and call the shared
 * LoginViewModel. Observers on its LiveData close the loading dialog and then either start a
 * 60-second resend countdown or, on login, store the tokens in Hawk, tag the user in two SDKs,
 * open the web class page with the token, post a LoginSuccessEvent and finish. A version result
 * that carries data starts an app update download. The view model is created in initView, which
 * must run before the other two init methods.
 */
package com.torritor.roundtablepad.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.azhon.appupdate.manager.DownloadManager;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.databinding.ActivityBindPhoneBinding;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.model.UserStatModel;
import com.torritor.roundtablepad.model.VersionModel;
import com.torritor.roundtablepad.view.BaseActivity;
import com.torritor.roundtablepad.view.webview.WebViewActivity;
import com.torritor.roundtablepad.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.viewmodel.LoginViewModel;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.library.Bugly;
import com.tencent.tddiag.TDDiag;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    private static final String PHONE_MATCH = "^(1+[3,4,5,6,7,8,9])+\\d{9}";
    private ActivityBindPhoneBinding binding;
    private LoginViewModel viewModel;
    private CountDownTimer countDownTimer;

    public static void startBindActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);

    }

    @Override
    public void initData() {
        // Password mode is preselected, so a login made without touching the tabs sends login type
        // 1.
        binding.pwdTv.setSelected(true);
        binding.loginPrivate.setOnClickListener(v -> {
            WebViewActivity.start(this, "https://legal.example/privacy.html", "隐私政策");
        });
        binding.loginUser.setOnClickListener(v -> {
            WebViewActivity.start(this, "https://legal.example/protocol.html", "用户协议");
        });

        binding.forgetPwd.setOnClickListener(view -> {
            ForgetPwdActivity.startActivity(this);
        });

        // A code request needs only a non-blank phone; the agreement checkbox is not checked on
        // this path.
        binding.send.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.loginPhone.getText().toString().trim())) {
                toast("请输入手机号");
            } else {
                showLoadingDialog();
                viewModel.setCode(binding.loginPhone.getText().toString().trim());
            }
        });

        // The same loginCode field carries a password or an SMS code depending on the selected
        // tab, so one emptiness check covers both modes.
        binding.loginBt.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.loginPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.loginCode.getText())) {
                toast("请输入密码");
                return;
            }
            // Login is refused until the user-agreement checkbox is ticked.
            if (!binding.loginCheck.isChecked()) {
                toast("请勾选用户协议");
                return;
            }
            showLoadingDialog();
            // The last argument is 0 when the code tab is selected and 1 otherwise; for example,
            // the default password tab gives 1.
            viewModel.setLogin(binding.loginCode.getText().toString(),
                    binding.loginPhone.getText().toString().trim(),binding.codeTv.isSelected() ? 0 : 1);
        });

        // Switching tabs only flips the selection, the send button's visibility and the hint; any
        // text already typed in loginCode is kept.
        binding.pwdTv.setOnClickListener(view -> {
            binding.pwdTv.setSelected(true);
            binding.codeTv.setSelected(false);
            binding.send.setVisibility(View.GONE);
            binding.loginCode.setHint("请输入密码");
        });
        binding.codeTv.setOnClickListener(view -> {
            binding.pwdTv.setSelected(false);
            binding.codeTv.setSelected(true);
            binding.send.setVisibility(View.VISIBLE);
            binding.loginCode.setHint("请输入验证码");
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel.codeLiveData.observe(this, stringResult -> {
            dismissLoadingDialog();
            if (stringResult.isSuccessful()) {
                sendCode();
            } else {
                toast(stringResult.msg);
            }
        });

        viewModel.phoneLogin.observe(this, stringResult -> {
            dismissLoadingDialog();
            if (stringResult.isSuccessful()) {
                // The token is stored with its head prefix joined on, which is the same string
                // passed to the web page below.
                Hawk.put("token", stringResult.data.tokenHead + stringResult.data.token);
                Hawk.put("refreshToken", stringResult.data.refreshToken);
                Hawk.put("login_user_id", stringResult.data.id);
                // The expiry is saved as an absolute epoch second: expiresIn 7200 at a current
                // time of 1000 s stores 8200.
                Hawk.put("system_time",stringResult.data.expiresIn + (System.currentTimeMillis() / 1000));

                // Both SDKs receive the same id with a fixed "11_" prefix, so id 42 becomes 11_42.
                Bugly.updateUserId(this,"11_"+ stringResult.data.id);
                TDDiag.setUserId("11_"+ stringResult.data.id);
                WebViewNoTitleActivity.start(this, Constants.H5_CLASS_URL + "?token=" + stringResult.data.tokenHead + stringResult.data.token,
                        "", stringResult.data.tokenHead + stringResult.data.token);

                LoginSuccessEvent successEvent = new LoginSuccessEvent();
                UserStatModel data = stringResult.data;
                // The type field is set to 1 on the returned model before it is posted to EventBus
                // subscribers.
                data.type = 1;
                successEvent.setModel(data);
                EventBus.getDefault().post(successEvent);

                // Finishing removes the login screen, leaving the web page that was just started.
                finish();
            } else {
                toast(stringResult.msg);
            }
        });

        viewModel.versionLiveData.observe(this, versionModelResult -> {
            // Only a successful result with non-null data triggers an update; failures are ignored
            // without a message.
            if (versionModelResult.isSuccessful() && versionModelResult.data != null) {
                checkVersion(versionModelResult.data);
            }
        });


    }

    private void sendCode() {
        // Counts down 60 seconds in one-second steps. The button shows the whole seconds remaining
        // and stays disabled until onFinish enables it with a resend label.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                binding.send.setText(l / 1000 + "s");
                binding.send.setEnabled(false);
            }

            @Override
            public void onFinish() {
                binding.send.setEnabled(true);
                binding.send.setText("重新发送");
            }
        }.start();
    }

    private void checkVersion(VersionModel versionModel) {
        DownloadManager.Builder builder = new DownloadManager.Builder(this);
        // The apk name and version name are built from the server's version string. Forced upgrade
        // is on only when compulsive equals 1; any other value leaves the update optional.
        builder.apkName("圆桌星球v" + versionModel.version + ".apk")
                .apkUrl(versionModel.link)
                .smallIcon(R.mipmap.icon_app)
                .apkVersionCode(versionModel.code)
                .apkVersionName("v" + versionModel.version)
                .showNotification(true)
                .forcedUpgrade(versionModel.compulsive == 1)
                .apkDescription(versionModel.remark);
        builder.build().download();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null means no countdown was started; otherwise cancelling keeps ticks from touching the
        // binding after destroy.
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
    }

}
