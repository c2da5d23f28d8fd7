/*
 * Extends WebView with JavaScript turned on, a log line of the engine version written at
 * construction, and its own WebViewClient. The client loads every navigation inside this view,
 * logs page start and finish, and handles renderer death. On renderer death it hands the event to
 * a listener set by setOnRenderProcessGoneListener, or else destroys the view. onLoadJavascript
 * passes scripts straight to evaluateJavascript.
 */
package com.velmeren.tkwebview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import solvevia.elvishew.xlog.XLog;

public class TKWebView extends WebView{
    String TAG = "TKWebView";


    /**
     * Render 进程死亡监听：渲染进程退出时通知 App 做善后。
     */
    public interface OnRenderProcessGoneListener {
        /**
         * @param didCrash true=进程确实崩了；false=系统因内存压力等主动回收
         */
        void onRenderProcessGone(boolean didCrash);
    }

    /**
     * Stays null until setOnRenderProcessGoneListener is called; while null, renderer death
     * destroys this view.
     */
    private OnRenderProcessGoneListener renderGoneListener;

    // console-hook：包装页面里的 console.log/info/warn/error/debug，按 %s/%d/%i/%f/%o 等占位符格式化参数后再输出；
    // window.onerror 与 unhandledrejection 转为 console.error 输出。通过 __tkConsoleHook 守卫防重复安装。
    private static final String CONSOLE_HOOK_JS =
            "(function(){" +
            "if(window.__tkConsoleHook){return;}" +
            "window.__tkConsoleHook=true;" +
            "function s(a){if(typeof a===\'string\'){return a;}try{return JSON.stringify(a);}catch(e){return String(a);}}" +
            "[\'log\',\'info\',\'warn\',\'error\',\'debug\'].forEach(function(m){var o=console[m];if(typeof o!==\'function\'){return;}" +
            "console[m]=function(){var args=Array.prototype.slice.call(arguments);var first=(args.length>0&&typeof args[0]===\'string\')?args[0]:null;var rest=first!==null?args.slice(1):args.slice(0);var text=\'\';if(first!==null&&first.indexOf(\'%\')>=0){var re=/%[csdifjoO]/g,r,last=0,out=[],v,d;while((r=re.exec(first))!==null){out.push(first.slice(last,r.index));d=r[0].charAt(1);v=rest.shift();if(d===\'c\'){}else if(d===\'s\'){out.push(s(v));}else if(d===\'d\'||d===\'i\'){out.push(String(parseInt(v,10)));}else if(d===\'f\'){out.push(String(parseFloat(v)));}else{out.push(s(v));}last=re.lastIndex;}out.push(first.slice(last));text=out.join(\'\');}else{text=first!==null?first:\'\';}for(var i=0;i<rest.length;i++){text=text?text+\' \'+s(rest[i]):s(rest[i]);}o.call(console,text);};" +
            "});" +
            "window.onerror=function(msg,src,line,col){console.error(\'[JS Error] \'+msg+\' @ \'+src+\':\'+line+\':\'+col);};" +
            "window.addEventListener(\'unhandledrejection\',function(e){var r=e&&e.reason;console.error(\'[JS UnhandledRejection] \'+(r&&r.stack?r.stack:s(r)));});" +
            "})();";

    /**
     * The client field's initializer runs after super returns and before this body, so
     * setWebViewClient always receives the non-null client declared below.
     */
    public TKWebView(Context context) {
        super(context);
        setWebViewClient(client);
        initWebViewSettings();
    }

    public TKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(client);
        initWebViewSettings();
    }

    /**
     * logKernelVersion runs after the settings are fetched, because it reads the user agent from
     * the same settings object.
     */
    private void initWebViewSettings() {
        android.webkit.WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);

        logKernelVersion();
    }

    private void logKernelVersion() {
        try {
            String ua = getSettings().getUserAgentString();
            String chromeVer = "unknown";
            if (ua != null && ua.length() > 0) {
                Matcher m = Pattern.compile("Chrome/(\\d+\\.\\d+\\.\\d+\\.\\d+)").matcher(ua);
                if (m.find()) {
                    chromeVer = m.group(1);
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("WebView kernel version: Chrome/").append(chromeVer);
            // WebView.getCurrentWebViewPackage exists only from API 26, so older devices log the
            // Chrome version and user agent without package details.
            if (Build.VERSION.SDK_INT >= 26) {
                PackageInfo pkg = WebView.getCurrentWebViewPackage();
                if (pkg != null) {
                    sb.append(", package: ").append(pkg.packageName)
                            .append(" ").append(pkg.versionName)
                            .append(" (").append(pkg.versionCode).append(")");
                }
            }
            if (ua != null) {
                sb.append("\nUA: ").append(ua);
            }
            XLog.i(sb.toString(), TAG, 0);
        } catch (Exception e) {
            // Every failure here is only logged, so a logging problem never stops the view from
            // being constructed.
            XLog.e("logKernelVersion failed: " + e, TAG, 0);
        }
    }
    public void setOnRenderProcessGoneListener(OnRenderProcessGoneListener listener) {
        this.renderGoneListener = listener;
    }

    private WebViewClient client = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each requested URL in this same view and returns true, so no navigation is
            // handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            XLog.i("TKWebView onPageStarted", TAG, 0);
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            XLog.i("TKWebView onPageFinished", TAG, 0);
            super.onPageFinished(webView, s);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // didCrash is false when the system ended the renderer to reclaim memory rather than
            // because it crashed.
            boolean crashed = detail.didCrash();
            XLog.e("TKWebView onRenderProcessGone, didCrash=" + crashed, TAG, 0);
            if (renderGoneListener != null) {
                renderGoneListener.onRenderProcessGone(crashed);
                // Returning true marks the event as handled; the listener then owns cleanup,
                // because this path does not destroy the view.
                return true;
            }
            // App 侧未注册监听：默认 destroy() 这坏掉的 WebView 并消费该事件，避免宿主进程崩溃。
            // App 侧如需自定义善后，请调用 setOnRenderProcessGoneListener()。
            view.destroy();
            // Returning false here would let the renderer's death take down the app process, so
            // the event is consumed after destroying the view.
            return true;
        }
    };

    /**
     * evaluateJavascript must be called on the UI thread; the callback receives the script's
     * result as a JSON-encoded string.
     */
    public void onLoadJavascript(String script, ValueCallback<String> callback){
        evaluateJavascript(script, callback);
    }

}
