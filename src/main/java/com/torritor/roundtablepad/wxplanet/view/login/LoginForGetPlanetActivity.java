/*
 * Starts the forgotten-password flow. The user enters a phone, a "pwd_forget" SMS code is
 * requested through LoginViewModel, and a successful codeLive result opens SendCodeActivity with
 * that phone. This screen stays on the back stack until a SetPwdSuccess event arrives on EventBus.
 * That event is posted when the password reset finishes, and the screen then closes itself.
 */
package com.torritor.roundtablepad.wxplanet.view.login;

import android.content.Context;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.databinding.ActivityForgetPlanetBinding;
import com.torritor.roundtablepad.interfaces.SetPwdSuccess;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginForGetPlanetActivity extends BaseActivity {
    private ActivityForgetPlanetBinding binding;
    private LoginViewModel viewModel;
    private static final String PHONE_MATCH = "^(1+[3,4,5,6,7,8,9])+\\d{9}";

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginForGetPlanetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_planet);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.close.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        binding.loginBt.setOnClickListener(v -> {
            // Only emptiness is checked here; the phone sent on the next lines is the untrimmed
            // text.
            if (binding.loginPhone.getText().toString().trim().isEmpty()) {
                toast("请输入手机号");
                return;
            }
            showLoadingDialog();
            String phone = binding.loginPhone.getText().toString();
            String type = "pwd_forget";
            viewModel.getCode(type,phone);
        });
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // viewModel is created in initView, so this observer needs initView to have run first. The
        // phone passed on is read from the input again when the result arrives.
        viewModel.codeLive.observe(this,result->{
            dismissLoadingDialog();
            if (result.isSuccessful()) {
               SendCodeActivity.startCodeActivity(this,binding.loginPhone.getText().toString());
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
