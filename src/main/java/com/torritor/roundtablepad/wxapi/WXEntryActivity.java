/*
 * Receives WeChat's callbacks through the shared IWXAPI and turns an authorised code into either a
 * login or an account binding. Both paths call LoginViewModel and observe the LiveData result. On
 * failure they show the server message, and they finish only once the result arrives. A successful
 * login with a token stores the token and user id in Hawk and posts LoginSuccessEvent with the
 * user model.
 */
package com.torritor.roundtablepad.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.wxplanet.view.login.LoginBindPhoneActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to login and share requests. An authorised login code logs in, or binds WeChat
 * to the signed-in account when IS_WX_LOGIN is 1. A login without a token means the WeChat account
 * has no phone yet, so the phone binding opens with the code.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResp is reached through handleIntent and its login paths use viewModel, so viewModel
        // has to exist first.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        WxHelper.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest WeChat answer when this activity is
        // reused.
        setIntent(intent);
        WxHelper.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests started by WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share results and cancelled or denied logins end here without any message.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        // The flag defaults to 0, so without a stored value the code takes the login path.
        if (Hawk.get("IS_WX_LOGIN", 0) == 1) {
            bindWx(code);
        } else {
            loginWx(code);
        }
    }

    private void loginWx(String code) {
        viewModel.wxLogin(code).observe(this, result -> {
            if (result.isSuccessful()) {
                if (result.data == null || TextUtils.isEmpty(result.data.token)) {
                    LoginBindPhoneActivity.startBindActivity(this, code);
                } else {
                    // tokenHead and token are joined with nothing in between, so any separator
                    // must already be part of tokenHead.
                    Hawk.put("token", result.data.tokenHead + result.data.token);
                    Hawk.put("user_login_id", result.data.id);
                    LoginSuccessEvent loginSuccessEvent = new LoginSuccessEvent();
                    result.data.type = 1;
                    loginSuccessEvent.setModel(result.data);
                    EventBus.getDefault().post(loginSuccessEvent);
                }
            } else {
                Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show();
            }
            // Runs on every outcome, including the jump to phone binding, so this screen does not
            // stay behind it.
            finish();
        });
    }

    private void bindWx(String code) {
        viewModel.wxBind(code).observe(this, result -> {
            if (result.isSuccessful()) {
                Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
                // The settings screen reloads the user on this event and shows the new binding.
                EventBus.getDefault().post(new LoginSuccessEvent());
            } else {
                Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show();
            }
            finish();
        });
    }
}
