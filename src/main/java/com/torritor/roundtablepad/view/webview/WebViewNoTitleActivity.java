/*
 * Hosts the H5 page and turns its requests into native work; much of that work reaches this screen
 * as EventBus events. Entering a room is a chain. RefreshTokenEvent saves roomId and asks for
 * credentials. Their observer stores them and asks for the server type, and that observer opens
 * the class screen. A trial-class video event fetches a URL, which then plays in a VideoView laid
 * over the page. Sharing downloads an image on a worker thread, then hands it to the WeChat helper
 * on the UI thread.
 */
package com.torritor.roundtablepad.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import androidx.lifecycle.ViewModelProvider;

import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.interfaces.DestroySuccessEvent;
import com.torritor.roundtablepad.interfaces.ExitRoomEvent;
import com.torritor.roundtablepad.interfaces.RefreshTokenEvent;
import com.torritor.roundtablepad.interfaces.TyClassVideoCloseEvent;
import com.torritor.roundtablepad.interfaces.TyClassVideoEvent;
import com.torritor.roundtablepad.utils.SaveImgUtils;
import com.torritor.roundtablepad.view.BaseActivity;
import com.torritor.roundtablepad.view.SetUserActivity;
import com.torritor.roundtablepad.view.live.LiveClassActivity;
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity;
import com.torritor.roundtablepad.viewmodel.LoginViewModel;
import com.torritor.roundtablepad.wxapi.WxHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * H5 classroom of the pad. The page talks to the app through AndroidInterface ("android"). When
 * it enters a room, the class server picks the class screen: rtcClient 1 is the TK room, any other
 * value the TRTC class.
 */
public class WebViewNoTitleActivity extends BaseActivity {
    private WebView webView;
    private VideoView videoView;
    private LoginViewModel viewModel;
    /**
     * token comes from the intent and is passed on only to the TK class screen.
     */
    private String token;
    /**
     * roomId is set by RefreshTokenEvent and read by both chained observers; it stays null until
     * that event arrives.
     */
    private String roomId;

    public static void start(Context context, String url, String title, String token) {
        Intent intent = new Intent(context, WebViewNoTitleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView() {
        setContentView(R.layout.activity_webview_notitle);
        webView = findViewById(R.id.webview);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        // The bridge receives this activity and the WebView; the page reaches it as
        // window.android.
        webView.addJavascriptInterface(new AndroidInterface(this, webView), "android");
    }

    @Override
    public void initData() {
        token = getIntent().getStringExtra("token");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // The class screens read the class user from storage: it is stored before the class server is asked.
        viewModel.trtcLiveData.observe(this, result -> {
            // On failure only a toast shows and no class screen opens.
            if (result.isSuccessful()) {
                Hawk.put("SDKSEARCEAppID", result.data.sdkAppId);
                Hawk.put("userId", result.data.userId);
                Hawk.put("userName", result.data.nickname);
                Hawk.put("userSig", result.data.userSig);
                // The server type request uses the roomId from the most recent RefreshTokenEvent.
                viewModel.getServiceType(roomId);
            } else {
                toast(result.msg);
            }
        });
        viewModel.getServiceLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                if (result.data.rtcClient == 1) {
                    TkLiveClassActivity.start(this, roomId, token);
                } else {
                    // LiveClassActivity requests its own credentials, so only the room id goes
                    // with it.
                    LiveClassActivity.start(this, roomId);
                }
            } else {
                toast(result.msg);
            }
        });
        viewModel.getVideoLiveData.observe(this, result -> {
            if (result.isSuccessful()) {
                // The trial-class video plays over the page.
                if (videoView == null) {
                    videoView = new VideoView(this);
                    ((ViewGroup) findViewById(R.id.web_root)).addView(videoView,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                videoView.setVisibility(View.VISIBLE);
                // A new path replaces any video that is already playing.
                videoView.setVideoPath(result.data.transcodeUrl);
                videoView.start();
            } else {
                toast(result.msg);
            }
        });
    }

    // H5 的设置入口：打开设置页
    public void openDrawable() {
        SetUserActivity.start(this, false);
    }

    /**
     * isGoMini is the scene: 0 a chat, 1 moments.
     */
    public void shareWX(String imgUrl, int isGoMini) {
        // The image download blocks, so it runs on a new thread.
        new Thread(() -> {
            Bitmap bitmap = SaveImgUtils.getBitMapByUrl(imgUrl);
            // A failed download ends the share silently.
            if (bitmap == null) return;
            runOnUiThread(() -> WxHelper.getInstance().wxSharePlanet(this, bitmap, isGoMini));
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(RefreshTokenEvent event) {
        roomId = event.roomId;
        // Starts the chain of credentials, then server type, then class screen.
        viewModel.setTrtc("1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(ExitRoomEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(TyClassVideoEvent event) {
        // The answer arrives in getVideoLiveData.
        viewModel.getVideoUrl(event.classLv, event.courseTime, event.startTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(TyClassVideoCloseEvent event) {
        // Ignored when no video has been shown yet.
        if (videoView == null) return;
        videoView.stopPlayback();
        // The view is hidden, not removed, so the next video reuses it.
        videoView.setVisibility(View.GONE);
    }

    /**
     * A class screen closed; the page reloads to show the class state again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSingleEvent(DestroySuccessEvent event) {
        webView.reload();
    }

    @Override
    protected boolean isEnableEventBus() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Page history comes first; the key reaches the base activity only when there is no page
        // to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
