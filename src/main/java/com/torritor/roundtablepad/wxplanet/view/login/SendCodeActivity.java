/*
 * Second step of the forgotten-password flow. The user types the SMS code sent to the phone from
 * the "phone" extra, and checkCode verifies it with the same "pwd_forget" type used when it was
 * requested. A true result opens LoginUpdatePwdActivity in reset mode with the phone and code, and
 * false shows an error. This screen stays open behind the next one and closes on SetPwdSuccess
 * from EventBus.
 */
package com.torritor.roundtablepad.wxplanet.view.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivitySendCodeBinding;
import com.torritor.roundtablepad.interfaces.SetPwdSuccess;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendCodeActivity extends BaseActivity {
    private ActivitySendCodeBinding binding;
    private LoginViewModel viewModel;
    /**
     * Kept as a field because the checkCode observer needs it after initData has returned.
     */
    private String phone;

    public static void startCodeActivity(Context context,String phone) {
        Intent intent = new Intent(context, SendCodeActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_code);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.close.setOnClickListener(v -> finish());


    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
        binding.loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty code is refused here.
                if (TextUtils.isEmpty(binding.loginCode.getCode())) {
                    toast("请输入验证码");
                    return;
                }
                loginPhone(phone);
            }
        });
    }

    private void loginPhone(String phone) {
        // The type must match the one the code was requested with in LoginForGetPlanetActivity.
        viewModel.checkCode(phone,"pwd_forget",binding.loginCode.getCode());
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        viewModel.checkCodeLiveDate.observe(this,result->{
            if (null == result) return;
            if (result.isSuccessful()) {
                // data holds the verdict, so a successful call can still reject the code. Type 0
                // selects forgetPwd on the next screen, and the code is read again from the input
                // at this moment.
                if (result.data) {
                    LoginUpdatePwdActivity.startUpdateLoginActivity(mContext,phone,0,binding.loginCode.getCode());
                } else {
                    toast("验证码错误");
                }
            } else {
                toast(result.msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(SetPwdSuccess successEvent) {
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
