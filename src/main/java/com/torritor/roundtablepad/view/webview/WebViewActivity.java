/*
 * Opens the intent's url in a WebView with JavaScript and DOM storage enabled, under a title bar
 * that shows the intent's title. The bar's back arrow closes the screen. The hardware back key
 * first steps back through the page history and leaves the screen only when there is no history
 * left.
 */
package com.torritor.roundtablepad.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.view.BaseActivity;

/**
 * Web page with a title bar. Also plays .mp4 links in the WebView's own player.
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webview);
        findViewById(R.id.iv_headerback).setOnClickListener(v -> finish());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Media may start without a tap, so videos on the page can autoplay.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
