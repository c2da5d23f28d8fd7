/*
 * Resets a password through phone verification. The send button asks the shared LoginViewModel for
 * a code, and the submit button validates the form and asks it to set the new password. Two
 * LiveData observers close the loading dialog and react to each result: a successful code request
 * starts a 60-second countdown on the send button, and a successful reset closes the screen. The
 * view model is created in initView, so initView has to run before initData and initViewModel, and
 * onDestroy stops any countdown that is still running.
 */
package com.torritor.roundtablepad.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityUpdatePwdBinding;
import com.torritor.roundtablepad.view.BaseActivity;
import com.torritor.roundtablepad.viewmodel.LoginViewModel;

public class ForgetPwdActivity extends BaseActivity {
    private static final String PHONE_MATCH = "^(1+[3,4,5,6,7,8,9])+\\d{9}";
    private ActivityUpdatePwdBinding binding;
    private LoginViewModel viewModel;
    private CountDownTimer countDownTimer;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ForgetPwdActivity.class));
    }

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_pwd);
        // The provider is scoped to this activity, so the observers in initViewModel see the same
        // instance that the click handlers call.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.back.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        binding.send.setOnClickListener(view -> {
            // Only emptiness after trimming is checked, and the trimmed number is the value that
            // gets sent.
            if (TextUtils.isEmpty(binding.loginPhone.getText().toString().trim())) {
                toast("请输入手机号");
            } else {
                showLoadingDialog();
                viewModel.setPhoneCode(binding.loginPhone.getText().toString().trim());
            }
        });

        // Checks run in a fixed order: both passwords, whether they match, the phone, then the
        // code. The first failure shows a toast and returns, so only a complete form reaches the
        // view model.
        binding.loginBt.setOnClickListener(view -> {
            if (TextUtils.isEmpty(binding.loginNewPwd.getText())) {
                toast("密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(binding.loginSurePwd.getText())) {
                toast("密码不能为空");
                return;
            }
            if (!binding.loginNewPwd.getText().toString().equals(binding.loginSurePwd.getText().toString())) {
                toast("二次密码不一致,请重新输入");
                return;
            }

            if (TextUtils.isEmpty(binding.loginPhone.getText().toString().trim())) {
                toast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.loginCode.getText())) {
                toast("请输入验证码");
                return;
            }
            showLoadingDialog();
            // Arguments go in the order code, phone, password; the confirm field is sent, and
            // after the match check above it equals the new password.
            viewModel.setPwd(binding.loginCode.getText().toString(),
                    binding.loginPhone.getText().toString().trim(),binding.loginSurePwd.getText().toString());
        });

    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel.phoneLiveData.observe(this, stringResult -> {
            dismissLoadingDialog();
            if (stringResult.isSuccessful()) {
                sendCode();
            } else {
                toast(stringResult.msg);
            }
        });

        viewModel.updateLiveData.observe(this, stringResult -> {
            dismissLoadingDialog();
            if (stringResult.isSuccessful()) {
                toast("修改成功");
                finish();
            } else {
                toast(stringResult.msg);
            }
        });


    }


    private void sendCode() {
        // Ticks every second for 60 seconds. The first tick fires right after start with about
        // 60000 ms left, and integer division turns, for example, 59980 ms into 59s. The button
        // stays disabled until onFinish enables it again.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer == null) {
            return;
        }
        // Cancelling stops a pending tick from writing to the binding of a destroyed activity; the
        // field is null when no code request ever succeeded.
        countDownTimer.cancel();
    }
}
