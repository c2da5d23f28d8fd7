/*
 * Sets a new password in one of two modes, picked by the "type" extra. A value of 0 resets a
 * forgotten password through forgetPwd, using the phone and verified SMS code passed in; any other
 * value changes it through setPwd with the password only. Both fields are checked locally before
 * either call, and the matching LiveData observer reports the outcome. A successful reset posts
 * SetPwdSuccess on EventBus so the earlier forgot-password screens close along with this one.
 */
package com.torritor.roundtablepad.wxplanet.view.login;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityUpdatePwdPlanetBinding;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.interfaces.SetPwdSuccess;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginUpdatePwdActivity extends BaseActivity {
    private ActivityUpdatePwdPlanetBinding binding;
    private LoginViewModel viewModel;
    private static final String PHONE_MATCH = "^(1+[3,4,5,6,7,8,9])+\\d{9}";
    /**
     * Requires 8 to 20 letters or digits with at least one of each. For example, "abc12345"
     * passes, while "12345678" (no letter) and "abc-1234" (hyphen) fail.
     */
    private static final String PWD_MATCH = "^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]{8,20}$";

    /**
     * isCode is stored under the "type" extra, and only 0 selects the reset path in initData.
     */
    public static void startUpdateLoginActivity(Context context, String phone, int isCode, String code) {
        Intent intent = new Intent(context, LoginUpdatePwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", isCode);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_pwd_planet);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.close.setOnClickListener(v -> finish());


    }

    @Override
    public void initData() {
        String phone = getIntent().getStringExtra("phone");
        String code = getIntent().getStringExtra("code");
        // A missing extra reads as -1, which falls to the setPwd branch.
        int isCode = getIntent().getIntExtra("type",-1);
        binding.loginBt.setOnClickListener(v -> {
            // Checks run in order: new password empty, its format, confirmation empty, then
            // equality, each on trimmed text. The confirmation value is the one sent, since by
            // then it equals the new password.
            if (binding.loginNewPwd.getText().toString().trim().isEmpty()) {
                toast("请输入新密码");
                return;
            }
            if (!binding.loginNewPwd.getText().toString().trim().matches(PWD_MATCH)) {
                toast("密码格式不正确");
                return;
            }
            if (binding.loginSurePwd.getText().toString().trim().isEmpty()) {
                toast("请再次输入密码");
                return;
            }
            if (!binding.loginSurePwd.getText().toString().trim().equals(binding.loginNewPwd.getText().toString().trim())) {
                toast("两次密码不一致");
                return;
            }
            showLoadingDialog();
            if (isCode == 0) {
                viewModel.forgetPwd(phone, binding.loginSurePwd.getText().toString().trim(), code);
            } else {
                viewModel.setPwd(binding.loginSurePwd.getText().toString().trim());
            }
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // A successful reset shows a toast, posts SetPwdSuccess to close LoginForGetPlanetActivity
        // and SendCodeActivity, and finishes. A failure leaves the screen open for another try.
        viewModel.forgetPwdLiveDate.observe(this, result -> {
            if (result.isSuccessful()) {
                toast("密码重置成功,请重新登录");
                EventBus.getDefault().post(new SetPwdSuccess());
                finish();
            } else {
                toast(result.msg);
            }
            dismissLoadingDialog();
        });
        // A plain password change only finishes this screen; no event is posted.
        viewModel.setPwdLiveDate.observe(this, result -> {
            if (result.isSuccessful()) {
                toast("密码修改成功");
                finish();
            } else {
                toast(result.msg);
            }
            dismissLoadingDialog();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(LoginSuccessEvent successEvent) {
        finish();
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
