/*
 * Settings screen that other parts of the app open through startSetActivity, which first checks
 * for a stored login token and sends users without one to the one-key login screen instead.
 * initView binds the layout and creates the LoginViewModel. initData wires each row to its target
 * screen and shows the installed version name. Logout goes through a confirm dialog, then the view
 * model's outUser LiveData, and on success ThrowableCodeCallback.loginPlanetOutCode runs. The
 * screen also listens on EventBus and closes itself when a DestroyLoginUserEvent is posted.
 */
package com.torritor.roundtablepad.wxplanet.view.setup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.common.ThrowableCodeCallback;
import com.torritor.roundtablepad.databinding.ActivitySettingBinding;
import com.torritor.roundtablepad.interfaces.DestroyLoginUserEvent;
import com.torritor.roundtablepad.widget.IosDialog;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;
import com.torritor.roundtablepad.wxplanet.view.login.LoginUpdatePwdActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.viewmodel.LoginViewModel;
import com.orhanobut.hawk.Hawk;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements CancelAdapt {
    private ActivitySettingBinding binding;
    private LoginViewModel viewModel;

    /**
     * Hawk.get returns null when the key is absent, and TextUtils.isEmpty treats null and ""
     * alike, so both a missing and an empty token lead to the login screen rather than settings.
     */
    public static void startSetActivity(Context context) {
        String token = Hawk.get("token");
        if (TextUtils.isEmpty(token)) {
            OneKeyLoginDelayActivity.startUMActivity(context);
            return;
        }
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void initView() {
        // binding is assigned here and dereferenced throughout initData, so initView has to run
        // before initData.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.back.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        binding.setAbout.setOnClickListener(v -> AboutActivity.startAboutActivity(this));
        binding.setMange.setOnClickListener(v -> SettingUserMangerActivity.startUserActivity(this));
        binding.address.setOnClickListener(v -> SettingAddressActivity.startAddressActivity(this));
        binding.setExit.setOnClickListener(v -> {
            //退出登录
            destroyUser();
        });
        // The version label is read from this app's own package info; if the lookup throws, the
        // label keeps whatever text the layout gives it.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.setCodeNum.setText(String.format("当前版本%s", packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        binding.setMsg.setOnClickListener(v -> {
            // Opens the system app-details settings page for this package, built from a "package"
            // URI scheme plus the package name.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
        binding.setPwd.setOnClickListener(v -> {
            LoginUpdatePwdActivity.startUpdateLoginActivity(this, "", 1, "");
        });
    }

    /**
     * Only builds the confirm dialog; all the logout work happens in the listener. Confirm passes
     * the dialog on to outLogin so it can be closed once the server answers; cancel just closes
     * it.
     */
    private void destroyUser() {
        IosDialog.DialogBuilder builder = new IosDialog.DialogBuilder(this);
        IosDialog iosDialog = builder.setTitle("退出登录").setText("确认退出该账户吗").create();
        builder.addListener(new IosDialog.OnButtonClickListener() {
            @Override
            public void onAsureClick() {
                outLogin(iosDialog);
            }

            @Override
            public void onCancelClick() {
                iosDialog.dismiss();
            }
        });
    }

    private void outLogin(IosDialog iosDialog) {
        // Each confirm subscribes a new observer tied to this activity's lifecycle. The dialog
        // stays open until the result arrives and is dismissed on both outcomes; on failure the
        // server message is shown as a toast.
        viewModel.outUser().observe(this, new Observer<Result<String>>() {
            @Override
            public void onChanged(Result<String> stringResult) {
                iosDialog.dismiss();
                if (stringResult.isSuccessful()) {
                    ThrowableCodeCallback.loginPlanetOutCode();
                } else {
                    toast(stringResult.msg);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so finish can be called directly; it closes settings whenever
     * the logged-in user is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(DestroyLoginUserEvent event) {
        finish();
    }

    /**
     * Turns on EventBus for this screen; without it handleSingleEvent would receive nothing.
     */
    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
