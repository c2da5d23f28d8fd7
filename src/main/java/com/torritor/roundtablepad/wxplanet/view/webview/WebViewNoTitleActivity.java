/*
 * Shows the "url" extra in a WebView with JavaScript and DOM storage enabled, plus a bridge object
 * whose finish listener closes this activity. initView has to run before initData, because
 * initData loads into the WebView that initView finds. The back key walks the page history before
 * it leaves the activity. shareWX gives the page a way to share an image: the image is fetched on
 * a new thread and passed to WxHelper on the UI thread.
 */
package com.torritor.roundtablepad.wxplanet.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.utils.SaveImgUtils;
import com.torritor.roundtablepad.view.webview.BoschoolInterface;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.BaseActivity;

/**
 * Full-screen H5 page without a title bar. The page talks to the app through BoschoolInterface,
 * named "android" in JavaScript.
 */
public class WebViewNoTitleActivity extends BaseActivity {
    private WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewNoTitleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView() {
        setContentView(R.layout.activity_webview_notitle_planet);
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new BoschoolInterface(this, webView).setFinishListener(this::finish), "android");
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * scene 0 shares to a chat, 1 to moments. The image is downloaded off the main thread.
     */
    public void shareWX(String url, int scene) {
        new Thread(() -> {
            Bitmap bitmap = SaveImgUtils.getBitMapByUrl(url);
            // If the download fails, the share is dropped without any message.
            if (bitmap == null) return;
            // WxHelper is called back on the UI thread, not on the download thread.
            runOnUiThread(() -> WxHelper.getInstance().wxSharePlanet(this, bitmap, scene));
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            // Returning true consumes the key, so the activity stays open while the page has
            // history.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected boolean isLight() {
        return true;
    }
}
