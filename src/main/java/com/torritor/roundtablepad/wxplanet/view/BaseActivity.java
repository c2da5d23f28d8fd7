/*
 * Base activity whose onCreate wires up shared behavior before any subclass code runs: optional
 * EventBus registration, resource rescaling to a 390 dp design width, window and status-bar
 * styling, and registration with ActivityPlanetManager. It then builds two loading indicators: an
 * overlay layout holding a progress bar, and an XPopup loading popup. Subclasses supply initView
 * and initData, which onCreate calls in a fixed order before it lays the overlay over their
 * content. onDestroy undoes the manager and EventBus registrations. The class also offers toast,
 * dialog, soft-keyboard, clipboard, phone-call and analytics helpers.
 */
package com.torritor.roundtablepad.wxplanet.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.model.PointModel;
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper;
import com.torritor.roundtablepad.widget.ActivityPlanetManager;
import com.torritor.roundtablepad.widget.SystemUIHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * As a CustomAdapt, isBaseOnWidth and getSizeInDp tell the AutoSize adaptation to scale against a
 * 390 dp wide design.
 */
public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {

    public Context mContext;
    private View inflate;
    private AlertDialog alertDialog;
    private ProgressBar progressBar;
    private LoadingPopupView popupView;
    private boolean isHasScreenShotListener = false;
    private Toast toast;
    /**
     * Holds the value seen in onCreate, so onDestroy unregisters only when onCreate actually
     * registered.
     */
    private boolean enableEventBus = false;
    private Dialog mLoadingDialog;
    private View emptyView;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses opt in by overriding isEnableEventBus, as MainActivity does for its
        // @Subscribe handlers.
        enableEventBus = isEnableEventBus();
        if (enableEventBus) EventBus.getDefault().register(this);
        mContext = this;
        // Runs before initView inflates any layout, so views are measured with the rescaled
        // density.
        if (isBaseOnWidth()) AutoSizeAdaptHelper.adapt(getResources(), getSizeInDp());
        SystemUIHelper.setFullWindowNew(getWindow());
        SystemUIHelper.setStatusBarTextColor(getWindow(), isLight());
        ActivityPlanetManager.getInstance().addActivity(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog);
        // Inflated without a parent; its layout params come from the MATCH_PARENT params used when
        // it is added below.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.loading_data_layout, null);
        progressBar = inflate.findViewById(R.id.loading);
        popupView = new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asLoading("正在加载中...");
        // initView is expected to set the content view, so initData and initViewModel can already
        // use the inflated bindings.
        initView();
        initData();
        initViewModel();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added last because setContentView inside initView would replace it; addContentView
        // appends, so the overlay sits on top of the subclass layout.
        addContentView(inflate, layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    protected boolean isLight() {
        return false;
    }

    protected boolean isEnableEventBus() {
        return false;
    }

    public void initViewModel() {
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityPlanetManager.getInstance().removeActivity(this);
        if (enableEventBus) EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        // 390 dp design width; MainActivity swaps to 1366 while in landscape.
        return 390;
    }

    /**
     * 初始化 view
     */
    public abstract void initView();

    /**
     * 初始化 data
     */
    public abstract void initData();

    /**
     * No dialog is created: this only reveals the progress bar in the overlay that onCreate added.
     */
    public void showLoadingDialog() {
        if (null == progressBar || null == inflate) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    public void showPushImageDialog() {
        if (alertDialog == null) {
            return;
        }
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Same effect as the no-argument form; msg is not displayed.
     */
    public void showLoadingDialog(String msg) {
        if (null == progressBar || null == inflate) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismissLoadingDialog() {
        if (null == progressBar) {
            return;
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The popup must be shown on the main thread, so calls from other threads are posted through
     * runOnUiThread.
     */
    public void showXpoViewLoading() {
        if (popupView == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            popupView.show();
        } else {
            runOnUiThread(() -> popupView.show());
        }
    }

    public void dismissXpoViewLoading() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            performDismiss();
        } else {
            runOnUiThread(this::performDismiss);
        }
    }

    /**
     * The isShow check makes repeated dismisses, or a dismiss before any show, do nothing.
     */
    private void performDismiss() {
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
        }
    }

    protected void simpleDialog(String msg) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).
                setNegativeButton("确认", null).show();
    }

    protected final void toast(@StringRes int msg) {
        toast(getString(msg));
    }

    /**
     * The previous toast is cancelled first so rapid calls replace each other rather than queue; a
     * null msg still cancels the old one.
     */
    protected final void toast(String msg) {
        if (toast != null) toast.cancel();
        if (msg == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * ACTION_CALL dials directly and needs the CALL_PHONE permission, without which startActivity
     * throws SecurityException.
     */
    public void callPhone(String phone, AppCompatActivity mContext) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        mContext.startActivity(intent);
    }


    public void hideSoftInput() {
        hideSoftInputNew();
    }

    /**
     * When nothing has focus, a new detached View stands in so the token lookup has a non-null
     * view.
     */
    public void hideSoftInputNew() {
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Writes content as plain text, reads the primary clip back and concatenates every item's
     * text; with the single item created here that is content itself.
     */
    public String setClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("text", content);
        clipboard.setPrimaryClip(data);
        ClipData clipData = clipboard.getPrimaryClip();
        int count = clipData.getItemCount();
        String text = "";
        for (int i = 0; i < count; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            text += item.coerceToText(mContext);
        }
        return text;
    }

    /**
     * Overloads fill missing pairs with "", and the five-argument form skips any pair whose key is
     * empty.
     */
    public void savePoint(String action) {
        savePoint("", "", "", "", action);
    }

    public void savePoint(String key, String value, String action) {
        savePoint(key, value, "", "", action);
    }

    /**
     * key and key1 must be non-null. "action" and "userId" are put last, so they overwrite a
     * caller key with either name. Example: savePoint("", "", "首页") sends
     * {"action":"首页","userId":id}, where id is "-1" when user_login_id is absent or empty.
     */
    public void savePoint(String key, String value, String key1, String value1, String action) {
        HashMap<String, String> params = new HashMap<>();
        if (!key.isEmpty()) params.put(key, value);
        if (!key1.isEmpty()) params.put(key1, value1);
        params.put("action", action);
        params.put("userId", TextUtils.isEmpty((String) Hawk.get("user_login_id")) ? "-1" : (String) Hawk.get("user_login_id"));
        PointModel pointModel = new PointModel();
        pointModel.content = new Gson().toJson(params);
        // The response is observed only for this activity's lifecycle, and its outcome is not
        // acted on.
        ApiPlanetHelper.api().embeddingPoint(pointModel).observe(this, result -> result.isSuccessful());
    }


}
