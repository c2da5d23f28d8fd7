/*
 * Collects real-name verification data (name, ID number, bank card, bank, phone and SMS code) and
 * submits it through LoginViewModel. On opening, it loads any existing verification. If data comes
 * back, the code row and submit controls are hidden and the data is bound to the layout. The send
 * button checks the phone number, asks for a code, and starts a 60-second resend countdown only
 * once the request succeeds. A successful submission posts a RealSuccessEvent on EventBus, which
 * SetUserActivity handles, and then closes the screen.
 */
package com.torritor.roundtablepad.wxplanet.view.setup;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.ActivityRealNameBinding;
import com.torritor.roundtablepad.interfaces.RealSuccessEvent;
import com.torritor.roundtablepad.model.RealNameModel;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;

import org.greenrobot.eventbus.EventBus;

public class RealNameActivity extends BaseActivity {

    /**
     * String.matches must cover the whole text. The pattern therefore accepts exactly 11 digits: a
     * 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final String PHONE_MATCH = "^(1[3-9])\\d{9}";

    private ActivityRealNameBinding binding;
    private LoginViewModel viewModel;
    public static void startRealActivity(Context context) {
        context.startActivity(new Intent(context, RealNameActivity.class));
    }

    /**
     * The running resend countdown. It is kept so it can be cancelled when a new one starts or
     * when the screen is destroyed.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected boolean isLight() {
        return true;
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_real_name);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.back.setOnClickListener((v) -> finish());
    }

    @Override
    public void initData() {

        getRealName();
        binding.send.setOnClickListener((v)->{
            // The trimmed text is checked here, and the submit handler checks it again, because
            // the number may be edited after the code is sent.
            if (!binding.phone.getText().toString().trim().matches(PHONE_MATCH)){
                toast("手机号格式不正确");
                return;
            }
            getCode(binding.phone.getText().toString().trim());
        });

        binding.loginBt.setOnClickListener((v)->{
            // The name is not trimmed, so only an empty field is rejected.
            String name = binding.name.getText().toString();
            if (TextUtils.isEmpty(name)){
                toast("请输入姓名");
                return;
            }

            String leave = binding.leave.getText().toString();
            if (TextUtils.isEmpty(leave)){
                toast("请输入身份证号码");
                return;
            }
            // Only the length is checked: the ID value must be exactly 18 characters.
            if (leave.length() != 18){
                toast("身份证号格式不正确");
                return;
            }
            String bankCode = binding.bankCode.getText().toString();
            if (TextUtils.isEmpty(bankCode)){
                toast("请输入银行卡号");
                return;
            }
            String bankNum = binding.bankNum.getText().toString();
            if (TextUtils.isEmpty(bankNum)){
                toast("请输入银行开户行");
                return;
            }
            String phone = binding.phone.getText().toString().trim();
            if (!phone.matches(PHONE_MATCH)){
                toast("手机号格式不正确");
                return;
            }
            String code = binding.code.getText().toString();
            if (TextUtils.isEmpty(code)){
                toast("请输入验证码");
                return;
            }

            // The validated fields are copied one-to-one into the request model.
            RealNameModel model = new RealNameModel();
            model.name = name;
            model.idcard = leave;
            model.bankNo = bankCode;
            model.bank = bankNum;
            model.bankPhone = phone;
            model.code = code;
            setUserReal(model);
        });

    }
    private void getRealName(){
        showLoadingDialog();
        viewModel.getRealName().observe(this, new Observer<Result<RealNameModel>>() {
            @Override
            public void onChanged(Result<RealNameModel> result) {
                dismissLoadingDialog();
                if (result.isSuccessful()){
                    // A successful result with null data means no verification exists yet, and the
                    // full form stays visible.
                    if (result.data != null){
                        binding.title4.setVisibility(View.GONE);
                        binding.code.setVisibility(View.GONE);
                        binding.send.setVisibility(View.GONE);
                        binding.loginBt.setVisibility(View.GONE);
                        // Data binding fills the form fields from the existing record.
                        binding.setBean(result.data);
                    }
                }else{
                    toast(result.msg);
                }
            }
        });
    }

    private void setUserReal(RealNameModel req){

        showLoadingDialog();
        viewModel.realName(req).observe(this,result -> {
            dismissLoadingDialog();
            if (result.isSuccessful()){
                // Only realName and verified are set on this model. Those are the two fields that
                // SetUserActivity.handleSingleEvent reads.
                UserInfoModel user = new UserInfoModel();
                user.realName = req.name;
                user.verified = 1;
                RealSuccessEvent newEvent = new RealSuccessEvent();
                newEvent.setModel(user);
                EventBus.getDefault().post(newEvent);
                toast("认证成功");
                finish();
            }else{

                toast(result.msg);
            }
        });

    }

    private void getCode(String phone){

        viewModel.getRealCode(phone).observe(this,result -> {

            dismissLoadingDialog();
            if (result.isSuccessful()){
                // The countdown starts only after the server accepts the request.
                sendCode();
            }else{

                toast(result.msg);
            }
        });
    }

    private void sendCode(){
        // Cancelling the previous timer stops two countdowns from updating the button at once.
        if (countDownTimer != null) countDownTimer.cancel();
        // Runs 60000 ms in total, ticking every 1000 ms. For example, 59000 ms left shows "59s",
        // and the button stays disabled until onFinish enables it again.
        countDownTimer = new CountDownTimer(60*1000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.send.setText(millisUntilFinished / 1000 + "s");
                binding.send.setEnabled(false);
            }
            public void onFinish() {
                binding.send.setEnabled(true);
                binding.send.setText("重新发送");
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code has been sent.
        if (countDownTimer == null)return;
        countDownTimer.cancel();
    }


}
