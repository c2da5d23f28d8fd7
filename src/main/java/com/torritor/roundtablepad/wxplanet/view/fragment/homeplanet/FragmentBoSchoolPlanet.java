/*
 * Full-screen tab that hosts an H5 classroom in a WebView behind a class-code entry dialog.
 * initData prepares the WebView and shows the dialog; the dialog's callback starts a phone login.
 * On success the login result is stored in Hawk and in data, and then the classroom parameters are
 * requested. When they arrive, the URL is built from data and loaded, and the IM SDK is started.
 * Hiding the tab releases the dialog, blanks the WebView and leaves full screen. Showing it again
 * restores these and reopens the dialog.
 */
package com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.api.Result;
import com.torritor.roundtablepad.databinding.FragmentBoSchoolPlanetBinding;
import com.torritor.roundtablepad.model.TxParamModel;
import com.torritor.roundtablepad.model.UserStatModel;
import com.torritor.roundtablepad.txroomkit.TXIMImpl;
import com.torritor.roundtablepad.utils.AutoSizeAdaptHelper;
import com.torritor.roundtablepad.view.webview.BoschoolInterface;
import com.torritor.roundtablepad.viewmodel.LoginViewModel;
import com.torritor.roundtablepad.widget.BoschoolEnterDialog;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.BaseFragment;
import com.torritor.roundtablepad.wxplanet.viewmodel.CourseStudentViewModel;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.library.Bugly;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.tddiag.TDDiag;

/**
 * 说明：博学星球
 * 1.依赖博学星球 BoschoolEnterDialog
 */
public class FragmentBoSchoolPlanet extends BaseFragment {

    private FragmentBoSchoolPlanetBinding binding;

    /**
     * Null until initWebView runs, and set back to null in onDestroyView so the next initWebView
     * rebuilds it.
     */
    private WebView webView;//博学星球

    private LoginViewModel loginViewModel;
    //学生登录
    private CourseStudentViewModel viewModel;//登陆等ViewModel
    /**
     * Read when the classroom parameters arrive to build the H5 URL; the login observer sets it
     * before it requests them.
     */
    private UserStatModel data;//登录后返回的对象
    /**
     * Only one dialog is kept; a previous one is released before a new one replaces it.
     */
    private BoschoolEnterDialog enterDialog;//进入课堂的弹窗

    @Override
    public ViewDataBinding initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化为全屏
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bo_school_planet
                , container, false);
        return binding;
    }

    @Override
    public void initViewModel() {
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The loading dialog is closed on both success and failure of the classroom-parameter
        // request.
        loginViewModel.trtcLiveData.observe(getViewLifecycleOwner(), (Result<TxParamModel> result) -> {
            dismissLoadingDialog();
            if (result.isSuccessful() && result.data != null) {//成功后初始化相关数据
                Hawk.put("SDKSEARCEAppID", result.data.sdkAppId);
                Hawk.put("userId", result.data.userId);
                Hawk.put("userName", result.data.nickname);
                Hawk.put("userSig", result.data.userSig);
                // The URL is BOSCHOOL_H5 followed by tokenHead, token and then "&stuId=" with the
                // student id.
                String url = Constants.BOSCHOOL_H5 + data.tokenHead + data.token + "&stuId=" + data.id;
                webView.loadUrl(url);
                initIMSDK();
            } else {
                // On failure a dialog that cannot be cancelled offers a retry, which sends the
                // same parameter request again.
                new AlertDialog.Builder(mContext)
                        .setTitle("温馨提示")
                        .setMessage("获取课堂参数失败，请检查网络后重试")
                        .setCancelable(false)
                        .setPositiveButton("重试", (di, i) -> {
                            showLoadingDialog();
                            loginViewModel.setTrtc("1");
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        viewModel = new ViewModelProvider(this).get(CourseStudentViewModel.class);
        viewModel.getPhoneLogin().observe(getViewLifecycleOwner(), result -> {
            if (result.isSuccessful()) {
                data = result.data;
                Hawk.put("token_pad", result.data.tokenHead + result.data.token);
                Hawk.put("refreshToken", result.data.refreshToken);
                Hawk.put("login_user_id", result.data.id);
                // Stores the expiry as epoch seconds: expiresIn 7200 at a current time of 1000000
                // s stores 1007200.
                Hawk.put("system_time", (result.data.expiresIn + System.currentTimeMillis() / 1000));
                Bugly.updateUserId(mContext, "11_" + result.data.id);
                TDDiag.setUserId("11_" + result.data.id);
                // Requested only after data is set, so the parameter observer can read tokenHead,
                // token and id from it.
                loginViewModel.setTrtc("1");
                // Does nothing if the WebView is already set up, which is the case after initData.
                initWebView();
            } else {
                toast(result.errorMsg());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 弹窗输入班级码进入课堂
     */
    private void showEnterDialog() {
        // A hidden tab shows no dialog; onHiddenChanged calls this again when the tab becomes
        // visible.
        if (isHidden()) return;

        if (enterDialog != null) {
            enterDialog.release();
            enterDialog = null;
        }
        enterDialog = new BoschoolEnterDialog(mContext);
        enterDialog.setAnchorView(binding.getRoot());
        enterDialog.setOnclickPosition((phone, trtcToken, userStatSig) -> {
            //登录等操作
            showLoadingDialog();
            // Logs in with the stored token and the entered phone; the other two callback values
            // are not used.
            viewModel.setLogin((String) Hawk.get("token"), phone);
        });
        enterDialog.setLifecycleObserver(this);//设置生命周期
        enterDialog.createShow();
    }

    @Override
    public void initData() {
        // The WebView is set up before the dialog, so it exists by the time a login result leads
        // to loadUrl.
        initWebView();
        showEnterDialog();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Makes repeat calls do nothing once the WebView is configured.
        if (webView != null) return;
        webView = binding.boschoolWebview;
        WebSettings settings = webView.getSettings();
        // 启用支持 JavaScript
        settings.setJavaScriptEnabled(true);
        // 页面适配、存储与缓存
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        // 允许文件与内容访问
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // File URLs cannot reach other file or cross-origin content, even though file access
        // itself is allowed.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        
        // 允许媒体自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
        
        // 禁用缩放手势
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
     
        // 设置 User-Agent
        String userAgent = settings.getUserAgentString();
        // Appends ";Android;Phone" to the platform user agent.
        settings.setUserAgentString(userAgent + ";Android;Phone");
        //注入
        BoschoolInterface boschoolInterface = new BoschoolInterface(requireActivity(), webView);
        // 设置退出监听器
        boschoolInterface.setFinishListener(this::closeWebViewAndExit);
        // The bridge object is exposed to page scripts under the name "android".
        webView.addJavascriptInterface(boschoolInterface, "android");
    }

    /**
     * 关闭WebView并退出
     */
    private void closeWebViewAndExit() {
        // 关闭WebView
        closeWebView();
        
        // 在退出课堂时，默认切换到首页
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).switchToHome();
        }
    }
    
    /**
     * 关闭WebView
     */
    private void closeWebView() {
        if (webView != null) {
            // 停止加载
            webView.stopLoading();
            // 重置WebView
            webView.onPause();
            // Loading about:blank clears the classroom page but keeps the WebView instance so it
            // can be reused when the tab returns.
            webView.loadUrl("about:blank");
        }
    }

    private void initIMSDK() {
        TXIMImpl tximImpl = TXIMImpl.getInstance(requireContext());
        // If initialisation fails, login is skipped and a dialog asks the user to reopen the app.
        boolean result = tximImpl.initSDK();
        if (!result) {
            simpleDialog("IM初始化失败,请重新打开APP");
            return;
        }
        tximImpl.login(new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {
                simpleDialog("IM登录失败:" + desc);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Leaving the tab drops the dialog and the page and restores the normal window.
        if (hidden) {
            if (enterDialog != null) {
                enterDialog.release();
                enterDialog = null;
            }
            // 切换到其他Tab时，关闭WebView
            closeWebView();
            //非全屏
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            //全屏
            if (getActivity() != null) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            //按1366宽度适配屏幕
            if (getContext() != null) {
                // Screen adaptation is recalculated against a 1366-wide design each time the tab
                // becomes visible.
                AutoSizeAdaptHelper.adapt(getContext().getResources(), 1366f);
            }
            // 切换回博学星球时，重新初始化WebView（如果需要）
            if (webView == null) {
                initWebView();
            } else {
                // 如果WebView已存在，只需恢复
                webView.onResume();
            }
            // The entry dialog reopens on every return to the tab, so the user enters the class
            // code again.
            showEnterDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab neither re-adapts nor resumes its WebView.
        if (!isHidden()) {
            //按1366宽度适配屏幕
            if (getContext() != null) {
                AutoSizeAdaptHelper.adapt(getContext().getResources(), 1366f);
            }
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }
    
    @Override
    public void onDestroyView() {
        // 视图销毁时释放WebView资源
        if (webView != null) {
            // Loading stops and the WebView pauses before it is destroyed. Setting the field to
            // null lets initWebView build a new one for the next view.
            webView.stopLoading();
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
