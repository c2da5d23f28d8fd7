/*
 * A WebView that renders PDFs through the pdf.js viewer page in the app assets, passing the
 * document location in the viewer's file parameter. After each page load it injects a script that
 * listens to the viewer's scrolling container and reports top, bottom or in-between through a
 * bridge object registered as "java". The bridge updates the public isTop and isBottom flags for
 * other code to read. Local files are loaded by path, online files by encoded URL.
 */
package com.torritor.roundtablepad.view.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PDFView extends WebView {
    /**
     * Viewer URL ending in an open file= parameter; both load methods append the document location
     * to it.
     */
    private static final String PDFJS = "file:///android_asset/pdfjs/web/viewer.html?file=";

    /**
     * The view starts out as at the top and not at the bottom; after that only the bridge
     * callbacks change these flags.
     */
    public boolean isTop = true;
    public boolean isBottom = false;

    public PDFView(Context context) {
        super(context);
        init();
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PDFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets the asset viewer page, loaded from a file: URL, fetch the document from other
        // origins so pdf.js can read it.
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The bottom test comes first: with scrollHeight 2000 and clientHeight 800,
                // scrollTop 1160 leaves 40 px below the view, under the 50 px margin, so bottom()
                // fires; only otherwise does scrollTop 0 call top(). A document with less than 50
                // px of overflow therefore reports bottom even at the top. The element with id
                // viewerContainer must exist when the page finishes loading.
                webView.loadUrl("javascript:" +
                        "\n" +
                        "document.getElementById(\"viewerContainer\").addEventListener('scroll',function () {" +
                        "\n" +
                        "if(this.scrollHeight-this.scrollTop - this.clientHeight < 50){" +
                        "\n" +
                        "window.java.bottom(); " +
                        "\n}" +
                        "\n" +
                        "else if(this.scrollTop==0){" +
                        "\n" +
                        "window.java.top(); " +
                        "\n}" +
                        "\n" +
                        "else {" +
                        "\n" +
                        "window.java.scrolling(); " +
                        "\n}" +
                        "\n});");
            }
        });
        // The name "java" must match the window.java calls in the injected script.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void bottom() {
                Log.e("msg+++++++", "到了低端");
                isBottom = true;
                isTop = false;
            }

            @JavascriptInterface
            public void scrolling(){
                Log.e("msg+++++++","滑动中");
                isBottom = false;
                isTop = false;
            }

            @JavascriptInterface
            public void top(){
                Log.e("msg+++++++","到了顶端");
                isBottom = false;
                isTop = true;
            }
        }, "java");
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }



    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(callback);
    }

    public void loadLocalPDF(String filePath) {
        loadUrl(PDFJS + "file://" + filePath);
    }

    public void loadOnlinePDF(String onlinePdf) {
        // Uri.encode escapes characters such as ? and & so the online URL stays a single value of
        // the viewer's file parameter.
        loadUrl(PDFJS + Uri.encode(onlinePdf));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Always returns false, so this view never takes touch events away from its children.
        return false;
    }
}
