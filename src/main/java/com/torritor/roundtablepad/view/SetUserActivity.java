/*
 * Settings screen for user details, app version, the policy and agreement pages, logging out,
 * requesting account deletion, a feedback panel and a Bluetooth permission switch. initView binds
 * the layout and sets panel and button visibility from the "isOpen" extra and the stored
 * TAB_IS_PAD flag. initData attaches the click handlers, observes three LoginViewModel LiveData
 * streams, then requests the user data. Logout and deletion requests are sent from dialog
 * confirmations, and their results come back through outLiveData and msgLiveData.
 */
package com.torritor.roundtablepad.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.common.ThrowableCodeCallback;
import com.torritor.roundtablepad.databinding.ActivityUserSetBinding;
import com.torritor.roundtablepad.view.login.LoginActivity;
import com.torritor.roundtablepad.view.webview.WebViewActivity;
import com.torritor.roundtablepad.viewmodel.LoginViewModel;
import com.torritor.roundtablepad.widget.AlertToastDialog;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class SetUserActivity extends BaseActivity {

    private ActivityUserSetBinding binding;

    private LoginViewModel viewModel;

    /**
     * isOpenPrint is read back in initView to decide whether the feedback panel starts visible.
     */
    public static void start(Context context,boolean isOpenPrint) {
        Intent intent = new Intent(context,SetUserActivity.class);
        intent.putExtra("isOpen",isOpenPrint);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // BaseActivity runs initView before initData, so binding and viewModel are ready before
        // initData uses them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_set);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.finish.setOnClickListener(v -> {
            finish();
        });
        boolean isOpenPrint = getIntent().getBooleanExtra("isOpen",false);
        if(isOpenPrint) {
            binding.reportLayout.setVisibility(View.VISIBLE);
        }else{
            binding.reportLayout.setVisibility(View.GONE);
        }
        boolean isPad = Hawk.get("TAB_IS_PAD",false);
        // Only pad logins (TAB_IS_PAD true, false when absent) get the logout button.
        if(isPad){
            binding.button.setVisibility(View.VISIBLE);
        }else{
            binding.button.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        initUserSet();
        // On success the returned credentials are saved in Hawk under the keys shown, and the name
        // and phone are displayed; on failure a non-cancelable dialog appears, whose confirm
        // closes all tracked activities.
        viewModel.trtcLiveData.observe(this, it -> {
            if(it.isSuccessful()){
                Hawk.put("SDKSEARCEAppID",it.data.sdkAppId);
                Hawk.put("userId",it.data.userId);
                Hawk.put("userName",it.data.nickname);
                Hawk.put("userSig",it.data.userSig);
                binding.userName.setText(it.data.nickname);
                binding.phone.setText(it.data.phone);
            }else{
                simpleDialog(it.msg,false);
                viewModel.err(it.msg);
            }
        });
        // Triggers the load whose result reaches the trtcLiveData observer registered above.
        viewModel.setTrtc("1");
        viewModel.outLiveData.observe(this, it -> {
            // After a successful logout this routes like BaseActivity.checkLogin but starts the
            // one-key login from this activity, then closes the settings screen.
            if(it.isSuccessful()){
                boolean isPad = Hawk.get("TAB_IS_PAD",false);
                if(isPad){
                    ThrowableCodeCallback.loginOutCode();
                    LoginActivity.startBindActivity(this);
                }else{
                    OneKeyLoginDelayActivity.startUMActivity(this);
                    ThrowableCodeCallback.loginPlanetOutCode();
                }
                finish();
            }else{
                toast(it.msg);
            }
        });

        viewModel.msgLiveData.observe(this, it -> {
            if(it.isSuccessful()){
                toast("注销申请已发送,请耐心等待");
            }else{
                toast(it.msg);
            }
        });

    }


    private void initUserSet() {
        binding.loginPrivate.setOnClickListener(v -> {
            WebViewActivity.start(this, "https://app.example/yzxq_yszc.html", "隐私政策");
        });
        binding.loginUser.setOnClickListener(v -> {
            WebViewActivity.start(this, "https://app.example/protocol.html", "用户协议");
        });
        // The logout listener is attached inside the try, so if the package info lookup fails the
        // button gets no listener.
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            binding.code.setText(String.format("当前版本V%s", info.versionName));
            binding.button.setOnClickListener(v -> {
                new AlertToastDialog.Builder(this)
                        .setMsg("确定退出登录吗?")
                        .setPositiveButton(()->{
                            viewModel.outLogin("out");
                        })
                        .show();
            });
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Confirming sends the deletion request; the outcome reaches the user as a toast from the
        // msgLiveData observer.
        binding.disUser.setOnClickListener(v->{
            new AlertToastDialog.Builder(this)
                    .setMsg("注销账号将不能登录课堂")
                    .setPositiveButton(()->{
                        viewModel.msg("注销账号");
                    })
                    .show();
        });

        binding.destroyUser.setOnClickListener(v->{
            binding.reportLayout.setVisibility(View.VISIBLE);
        });

        binding.reportSure.setOnClickListener(v->{
            // Empty feedback leaves the panel open with a prompt; any text closes it after the
            // acknowledgement toast.
            if(TextUtils.isEmpty(binding.reportContent.getText())){
                toast("请输入反馈内容");
            }else{
                toast("已收到反馈,请耐心等待");
                binding.reportLayout.setVisibility(View.GONE);
            }
        });

        binding.reportExit.setOnClickListener(v->{
            binding.reportLayout.setVisibility(View.GONE);
        });

        binding.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The isPressed() check limits the permission request to real taps;
                // setChecked(false) in onDenied also fires this listener, but with false, so it
                // cannot loop.
                if(buttonView.isPressed()) {
                    XXPermissions.with(this)
                            .permission("android.permission.BLUETOOTH_SCAN",
                                    "android.permission.BLUETOOTH_CONNECT",
                                    "android.permission.BLUETOOTH_ADVERTISE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Turns the switch back off when a permission is refused; when
                                    // they are granted it stays on.
                                    binding.switchButton.setChecked(false);
                                }
                            });
                }
            }
        });
    }
}
