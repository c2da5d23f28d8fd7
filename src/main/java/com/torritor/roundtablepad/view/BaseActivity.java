/*
 * Base for the app's screens: it makes the window full screen and keeps the screen on, optionally
 * registers with EventBus, and scales layouts against a 1366 dp design width. onCreate registers
 * the activity with ActivityManager and inflates a loading overlay, then calls the subclass hooks
 * initView, initData and initViewModel in that order. After the hooks it places the overlay above
 * the subclass content. showLoadingDialog and dismissLoadingDialog only toggle the overlay's
 * progress bar. onDestroy undoes the ActivityManager and EventBus registration and hides the
 * loader; the class also offers toast, snackbar, keyboard, clipboard, dialing and re-login
 * helpers.
 */
package com.torritor.roundtablepad.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.common.ThrowableCodeCallback;
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper;
import com.torritor.roundtablepad.utils.DisplayUtil;
import com.torritor.roundtablepad.view.login.LoginActivity;
import com.torritor.roundtablepad.widget.ActivityManager;
import com.torritor.roundtablepad.widget.SystemUIHelper;
import com.torritor.roundtablepad.wxplanet.MyPlanetApplication;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.orhanobut.hawk.Hawk;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {

    public Context mContext;

    private Dialog mLoadingDialog;

    private View inflate;

    private ProgressBar progressBar;

    private long lastClickTime;

    private Toast toast;

    private View emptyView;

    /**
     * Holds the value isEnableEventBus() gave during onCreate, so onDestroy unregisters only an
     * activity that was actually registered.
     */
    private boolean enableEventBus = false;

    private boolean isHasScreenShotListener = false;

    private AlertDialog alertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing the same constant as both value and mask switches that single flag on and leaves
        // the other window flags alone.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置屏幕常亮

        if (isEnableEventBus()) {
            enableEventBus = isEnableEventBus();
            EventBus.getDefault().register(this);
        }

        mContext = this;

        // AutoSize scales density so the screen width equals getSizeInDp(); for example, a 2732 px
        // wide screen gets a density of 2732 / 1366 = 2.
        if (isBaseOnWidth()) {
            AutoSizeAdaptHelper.adapt(this, getSizeInDp());
        }

        SystemUIHelper.setFullWindowNew(getWindow());
        SystemUIHelper.setStatusBarTextColor(getWindow(),isLight());

        ActivityManager.getInstance().addActivity(this);

        //创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);

        //设置布局
        inflate = LayoutInflater.from(mContext).inflate(R.layout.loading_data_layout, null);
        progressBar = inflate.findViewById(R.id.loading);

        // Subclasses call setContentView in initView, and initData relies on the binding that
        // initView created, so this order must stay.
        initView();
        initData();
        initViewModel();

        // The overlay is added after initView set the content, so it is drawn above that content
        // and fills the whole window.
        addContentView(inflate,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initViewModel() {
    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    // 是否亮色
    protected boolean isLight() {
        return false;
    }
    // 初始化数据
    public abstract void initData();

    // 初始化视图
    public abstract void initView();

    //是否注册事件分发
    //默认不绑定，按需开启
    protected boolean isEnableEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityManager.getInstance().removeActivity(this);
        if (enableEventBus) {
            EventBus.getDefault().unregister(this);
        }
        // Hiding the progress bar here leaves no loader showing when the activity is destroyed
        // mid-request.
        dismissLoadingDialog();
    }

    /**
     * Shows the overlay's progress bar; if onCreate has not inflated the overlay yet, the call
     * does nothing.
     */
    public void showLoadingDialog() {
        if(progressBar == null || inflate == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showPushImageDialog() {
        if(alertDialog == null) {
            return;
        }

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    public void showLoadingDialog(String tip) {
        if(progressBar == null || inflate == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismissLoadingDialog() {
        if(progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    // 提示弹窗，确定后退出
    protected void simpleDialog(String message, boolean cancle) {
        // A dialog cannot be attached to a window that is finishing or already destroyed, so the
        // call is dropped in that state.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new android.app.AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage(message)
                .setCancelable(cancle)
                .setPositiveButton("确定退出", (dialog, which) -> {
                    // Confirming closes every activity that ActivityManager tracks and then this
                    // one; cancle only decides whether back or an outside tap can dismiss the
                    // dialog.
                    ActivityManager.getInstance().clearActivity();
                    finish();
                }).show();
    }

    @SuppressLint("InflateParams")
    public final void toast(final String msg) {
        // Cancelling the previous toast makes rapid calls replace each other instead of queueing,
        // so toast(null) just clears the current one.
        if (null != toast) {
            toast.cancel();
        }
        if (null == msg) return;
        // Building and showing the toast on the UI thread lets callers use this method from
        // background threads.
        runOnUiThread(() -> {
            View toastView = View.inflate(BaseActivity.this, R.layout.view_toast_show, null);
            TextView toastTv = toastView.findViewById(R.id.toastTv);
            toast = new Toast(BaseActivity.this);
            toast.setView(toastView);
            toastTv.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    protected final void toast(final int msgId) {
        toast(getString(msgId));
    }

    //SnackBar提示
    public void snackbarToast(View root,String message,int duration,int align){
        Snackbar snackbar = Snackbar.make(root,message,duration);
        View snackbarView = snackbar.getView();
        ViewGroup.LayoutParams layoutParams = snackbarView.getLayoutParams();
        layoutParams = new FrameLayout.LayoutParams(layoutParams.width,layoutParams.height);
        ((FrameLayout.LayoutParams)layoutParams).gravity = align;
        snackbarView.setLayoutParams(layoutParams);
        TextView tv = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        tv.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        tv.setGravity(Gravity.CENTER);
        tv.setMaxLines(1);
        tv.setTextSize(DisplayUtil.px2sp(20.0F));
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * ACTION_CALL dials at once instead of opening the dialer, which requires the CALL_PHONE
     * permission; the call starts from the activity passed in, not from this one.
     */
    public void callPhone(final String phoneNumber, AppCompatActivity activity) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        activity.startActivity(intent);
    }

    //模拟返回键收起软键盘
    public void hideSoftInput() {
        // Instrumentation.sendKeyDownUpSync may not run on the main thread, so it runs on a new
        // thread; when no keyboard is open, the back press reaches the activity as a normal back.
        new Thread() {
            @Override
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            }
        }.start();
    }

    public void hideSoftInputNew() {
        //隐藏软键盘
        View view = getCurrentFocus();
        // When nothing has focus, a new unattached View stands in so that getWindowToken() is not
        // called on null.
        if (view == null) {
            view = new View(this);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Stores value as a plain-text clip labelled "text", then reads the primary clip back and
     * joins the text of all its items, so "abc" normally returns "abc".
     */
    public String setClipboard(String value) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", value));
        ClipData clip = clipboardManager.getPrimaryClip();
        String CopyString = "";
        int count = clip.getItemCount();
        for (int i = 0; i < count; i++) {
            CopyString = CopyString + clip.getItemAt(i).coerceToText(mContext);
        }
        return CopyString;
    }

    public void checkLogin() {
        // The stored TAB_IS_PAD flag (false when absent) decides whether the user goes to
        // LoginActivity or to the one-key login screen; this activity itself is not finished.
        if (Hawk.get("TAB_IS_PAD",false)) {
            ThrowableCodeCallback.loginOutCode();
            LoginActivity.startBindActivity(this);
        } else {
            OneKeyLoginDelayActivity.startUMActivity(MyPlanetApplication.context);
            ThrowableCodeCallback.loginPlanetOutCode();
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can reset the resource display metrics, so the width-based
        // scaling is applied again.
        if (isBaseOnWidth()) {
            AutoSizeAdaptHelper.adapt(this, getSizeInDp());
        }
    }

    @Override
    public float getSizeInDp() {
        return 1366;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
