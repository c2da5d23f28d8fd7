/*
 * Account management screen. It shows whether WeChat is bound, starts WeChat binding, opens the
 * customer-service web page and cancels the account. The binding label first comes from the cached
 * "user_info" in Hawk. After binding starts through WxHelper, a LoginSuccessEvent on EventBus
 * triggers getUserInfo, which fetches the profile again, caches it under the same key and updates
 * the label. Account cancellation goes through a confirm dialog and then
 * LoginViewModel.destroyUser, and on success the login is cleared and the screen finishes.
 */
package com.torritor.roundtablepad.wxplanet.view.setup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.common.ThrowableCodeCallback;
import com.torritor.roundtablepad.databinding.ActivitySettingUserBinding;
import com.torritor.roundtablepad.interfaces.LoginSuccessEvent;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.widget.IosDialog;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingUserMangerActivity extends BaseActivity {
    private ActivitySettingUserBinding binding;
    private LoginViewModel viewModel;

    public static void startUserActivity(Context context) {
        context.startActivity(new Intent(context, SettingUserMangerActivity.class));
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_user);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        binding.setExit.setOnClickListener(v -> destroyUser());
        // Opens the customer-service page at Constants.H5_SERVICE_URL in the no-title web view.
        binding.userHelp.setOnClickListener(v -> WebViewNoTitleActivity.start(this, Constants.H5_SERVICE_URL, "客服"));
        binding.bindWX.setOnClickListener(v -> {
            // If the cached profile shows a bound account (bindWechat not 0), the tap does
            // nothing. A missing profile counts as unbound.
            UserInfoModel infoModel = Hawk.get("user_info");
            if (infoModel != null && infoModel.bindWechat != 0) {
                return;
            }
            //调用微信获取code
            Hawk.put("IS_WX_LOGIN", 1);
            WxHelper.getInstance().longWx();
        });
        initInfo();
    }

    /**
     * Reads only the cache and makes no network call; a missing profile or bindWechat of 0 shows
     * the unbound label.
     */
    private void initInfo() {
        UserInfoModel infoModel = Hawk.get("user_info");
        if (infoModel != null && infoModel.bindWechat != 0) {
            binding.bindWX.setText("已绑定");
        } else {
            binding.bindWX.setText("未绑定");
        }
    }

    /**
     * On confirm, the request is sent and the dialog is closed at once; the outcome is handled by
     * the observer in destroyUserRequest, not by the dialog.
     */
    private void destroyUser() {
        IosDialog.DialogBuilder builder = new IosDialog.DialogBuilder(this);
        IosDialog iosDialog = builder.setTitle("注销账户").setText("确认是否注销该账户").create();
        builder.addListener(new IosDialog.OnButtonClickListener() {
            @Override
            public void onAsureClick() {
                destroyUserRequest();

                iosDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                iosDialog.dismiss();
            }
        });

    }

    private void destroyUserRequest() {
        // Each confirm subscribes a new observer for this activity's lifecycle. Success clears the
        // login and finishes the screen; failure shows the server message.
        viewModel.destroyUser().observe(this, new Observer<Result<String>>() {
            @Override
            public void onChanged(Result<String> stringResult) {

                if (stringResult.isSuccessful()) {
                    clearUser();
                    finish();
                } else {
                    toast(stringResult.msg);
                }
            }
        });
    }

    private void clearUser() {
        ThrowableCodeCallback.loginPlanetOutCode();
    }

    /**
     * The token default of "" means a missing key reads as empty, and then the method returns
     * without sending any request.
     */
    private void getUserInfo() {
        showLoadingDialog();
        String token = Hawk.get("token", "");
        if (TextUtils.isEmpty(token)) return;
        ApiPlanetHelper.api().getUserInfo().observe(this, new Observer<Result<UserInfoModel>>() {
            @Override
            public void onChanged(Result<UserInfoModel> userInfoModelResult) {
                dismissLoadingDialog();
                if (userInfoModelResult.isSuccessful()) {
                    Hawk.put("user_info", userInfoModelResult.data);
                    // Same labelling rule as initInfo: bindWechat 0 means unbound, and any other
                    // value means bound.
                    binding.bindWX.setText(userInfoModelResult.data.bindWechat == 0 ? "未绑定" : "已绑定");
                } else {
                    toast(userInfoModelResult.msg);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so it can start the profile refresh and update the UI
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(LoginSuccessEvent event) {
        getUserInfo();
    }

    @Override
    public boolean isEnableEventBus() {
        return true;
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
