/*
 * Base class for data-bound fragments: a subclass returns its binding from initView, whose root
 * becomes the fragment view, and loads its data in initData, with initViewModel as an optional
 * hook for wiring observers. Loading runs once through fetchData. It runs from onViewCreated
 * unless isLazyLoad returns true, and otherwise on the first onResume. onCreate builds a loading
 * popup and an alert dialog that the show and dismiss helpers reuse, and it registers with the
 * default EventBus when isEnableEventBus returns true, unregistering in onDestroy. Other helpers
 * show toasts, dial a number, write to the clipboard, hide the keyboard and send tracking points.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.model.PointModel;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Records whether onCreate registered this fragment, so onDestroy unregisters only a
     * subscriber that was actually registered.
     */
    private boolean enableEventBus = false;
    private View inflate;
    private LoadingPopupView popupView;
    private AlertDialog alertDialog;
    /**
     * The last toast shown is kept so that a new message cancels it instead of waiting behind it.
     */
    private Toast toast;
    /**
     * Set in onCreate from getContext, and used by setClipboard for the clipboard service and for
     * text coercion.
     */
    public Context mContext;
    private View emptyView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if (isEnableEventBus()) {
            enableEventBus = isEnableEventBus();
            EventBus.getDefault().register(this);
        }
        // Both dialogs are built once here with the host activity and then reused; the show and
        // dismiss helpers only toggle them.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialog);
        alertDialog = builder.create();
        popupView = new XPopup.Builder(getActivity())
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asLoading("正在加载中...");
    }

    /**
     * Returning true moves the first fetchData from onViewCreated to the first onResume.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState).getRoot();
    }


    /**
     * Must inflate and return a binding, because onCreateView returns its root as the fragment's
     * view.
     */
    public abstract ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!isLazyLoad()) {
            fetchData();
        }
    }

    /**
     * Never reset, so initData and initViewModel run once per fragment instance, even if the view
     * is destroyed and recreated.
     */
    private boolean mIsInitData;
    private void fetchData() {
        if (mIsInitData) {
            return;
        }
        initData();
        initViewModel();
        mIsInitData = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, but the flag turns it into a no-op after the first load; for lazy
        // fragments this is where loading first happens.
        fetchData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (enableEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract void initData();

    public void initViewModel() {
    }

    public boolean isEnableEventBus() {
        return false;
    }

    protected void simpleDialog(String content) {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(content)
                .setNegativeButton("确认", null).show();
    }

    public void showLoadingDialog(String content) {

    }

    public void toast(final String message) {
        // The previous toast is cancelled first, so a null message only clears the one showing.
        if (toast != null) {
            toast.cancel();
        }
        if (message == null) {
            return;
        }
        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
    public void showLoadingDialog() {
        if (popupView == null) {
            return;
        }
        popupView.show();
    }
    public void showPushImageDialog() {
        if (alertDialog == null) {
            return;
        }
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    public void dismissLoadingDialog() {
        // Dismissal touches the popup's views, so a call from another thread is posted to the
        // activity's UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            performDismiss();
        } else {
            getActivity().runOnUiThread(this::performDismiss);
        }
    }

    private void performDismiss() {
        // Does nothing when the popup was never created, never shown or is already dismissed.
        if (popupView == null || !popupView.isShow()) {
            return;
        }
        popupView.dismiss();
    }

    protected void toast(int message) {
        // Resolves the string resource id and shows it like any text message.
        toast(getString(message));
    }


    public void callPhone(String tel) {
        // ACTION_CALL dials at once and needs the CALL_PHONE permission; the number is put into a
        // tel: URI unchanged.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + tel));
        startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    public String setClipboard(String code) {
        // Writes code as a plain-text clip, then reads the primary clip back and returns the text
        // of all its items, coerced and concatenated.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", code));
        ClipData data = cm.getPrimaryClip();
        int count = data.getItemCount();
        String result = "";
        for (int i = 0; i < count; i++) {
            ClipData.Item item = data.getItemAt(i);
            result += item.coerceToText(mContext);
        }
        return result;
    }

    public void hideSoftInput() {
        // Instrumentation.sendKeyDownUpSync may not run on the main thread, so the BACK key down
        // and up are injected from a new thread.
        new Thread() {
            @Override
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            }
        }.start();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputNew() {
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            // With no focused view, a new View is used so there is still a view to take a window
            // token from.
            view = new View(getActivity());
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void savePoint(String action){
        savePoint("","","","",action);
    }
    public void savePoint(String key,String value,String action){
        savePoint(key,value,"","",action);
    }
    /**
     * key and key2 must not be null, and an empty key leaves its pair out. action and userId are
     * always added, with userId taken from Hawk under user_login_id, or -1 when that value is
     * missing or empty. The map goes out as JSON in PointModel.content, so
     * savePoint("a","1","send") sends keys a, action and userId.
     */
    public void savePoint(String key,String value,String key2,String value2,String action){
        HashMap<String, String> model = new HashMap<>();
        if (!key.isEmpty()){
            model.put(key, value);
        }
        if (!key2.isEmpty()){
            model.put(key2, value2);
        }
        model.put("action",action);
        model.put("userId",TextUtils.isEmpty((String) Hawk.get("user_login_id"))?"-1":(String) Hawk.get("user_login_id"));
PointModel pointModel=new PointModel();
pointModel.content=new Gson().toJson(model);
        ApiPlanetHelper.api().embeddingPoint(pointModel).observe(this,result -> result.isSuccessful());
    }
}
