/*
 * Exposes native actions to page scripts in a WebView: each public method marked
 * @JavascriptInterface becomes callable from JavaScript once an instance is registered on the
 * WebView. A call either acts directly on the held Activity (toasts, clipboard, browser and screen
 * launches), posts an EventBus event for subscribers elsewhere (video open and close, leaving a
 * room, room entry), or hands off to the hosting activity after casting it to a known type. The
 * page can also close its host through a FinishListener attached with the chainable
 * setFinishListener. These methods are invoked off the main thread, so the ones that finish the
 * activity or call the finish listener post that work with runOnUiThread.
 */
package com.torritor.roundtablepad.view.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.torritor.roundtablepad.common.ThrowableCodeCallback;
import com.torritor.roundtablepad.interfaces.ExitRoomEvent;
import com.torritor.roundtablepad.interfaces.RefreshTokenEvent;
import com.torritor.roundtablepad.interfaces.TyClassVideoCloseEvent;
import com.torritor.roundtablepad.interfaces.TyClassVideoEvent;
import com.torritor.roundtablepad.utils.RequestPermissionUtils;
import com.torritor.roundtablepad.utils.SaveImgUtils;
import com.torritor.roundtablepad.view.SetUserActivity;
import com.torritor.roundtablepad.view.live.BsLiveClassActivity;
import com.torritor.roundtablepad.view.login.LoginActivity;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * @Description: 公用 webView JSBridge
 */
public class BoschoolInterface {
    /**
     * Every bridge action uses this activity as its context and as the launcher of new screens;
     * shareToWX and settingFuction also type-check it.
     */
    private final Activity activity;

    /**
     * Null until setFinishListener is called; androidFinishWeb does nothing while it is null.
     */
    private FinishListener finishListener;

    public BoschoolInterface(Activity activity, WebView webView) {
        this.activity = activity;
    }

    public BoschoolInterface setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    /**
     *
     * @Description: h5 调用 返回 android
     */
    @JavascriptInterface
    public String androidFunction(String str) {
        // Shows the string the page passed, and returns the fixed reply "Android" to the calling
        // script as the JavaScript result of the call.
        Toast.makeText(activity, "我是被h5调用了---参数--" + str, Toast.LENGTH_SHORT).show();
        return "Android";
    }

    /**
     *
     * @Description: 跳转微信小程序
     */
    @JavascriptInterface
    public void jumpWxMini(String path, String query) {
        WxHelper.getInstance().jumpToMiniProgram("YOUR_MINI_PROGRAM_ID", path, query);
    }


    /**
     *
     * @Description: H5 通知App打开视频
     */
    @JavascriptInterface
    public void openVideo(String classLv, String courseTime, String startTime) {
        // classLv arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException and no event is posted; courseTime and startTime are passed on as
        // strings.
        TyClassVideoEvent event = new TyClassVideoEvent();
        event.classLv = Integer.parseInt(classLv);
        event.courseTime = courseTime;
        event.startTime = startTime;
        EventBus.getDefault().post(event);
    }

    /**
     *
     * @Description: H5 通知App关闭掉视频
     */
    @JavascriptInterface
    public void closeVideo() {
        // The event carries no data; what closing the video means is decided by whichever
        // component subscribes to TyClassVideoCloseEvent.
        EventBus.getDefault().post(new TyClassVideoCloseEvent());
    }

    /**
     *
     * @Description: H5 通知App退出教室
     */
    @JavascriptInterface
    public void exitClassRoom() {
        EventBus.getDefault().post(new ExitRoomEvent());
    }


    /**
     *
     * @Description: H5 通知App 下载文件
     */
    @JavascriptInterface
    public void downloadFile(String str) {
        //判断为mp4文件才使用mp4预览
        if (str.toLowerCase().endsWith(".mp4")) {
            // The test runs on a lower-cased copy, so "A.MP4" also opens in WebViewActivity with
            // an empty title; any other file type is ignored without feedback, and a null argument
            // throws.
            WebViewActivity.start(activity, str, "");
        }
    }

    /**
     *
     * @Description: 分享到微信
     */
    @JavascriptInterface
    public void shareToWX(String str, int scene) {
        //分享到微信
        if (activity instanceof com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity) {
            ((com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity) activity).shareWX(str, scene);
        }
    }


    /**
     *
     * @Description: H5 通知App 保存图片
     */
    @JavascriptInterface
    public void savePicture(String url) {
        // The bitmap is fetched on a separate thread so the bridge call returns at once; if the
        // fetch yields null nothing is saved and the page gets no feedback.
        new Thread(() -> {
            Bitmap bitmap = SaveImgUtils.getBitMapByUrl(url);
            if (bitmap == null) return;
            // On API 29 (Android 10) and later the bitmap is saved without asking for storage
            // permission; older releases first request WRITE_EXTERNAL_STORAGE and save only in the
            // grant callback.
            if (Build.VERSION.SDK_INT >= 29) {
                SaveImgUtils.saveBitmap(activity, bitmap, true);
            } else {
                //Android 9 及以下需要 写入权限
                List<String> strings = new ArrayList<>();
                strings.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                RequestPermissionUtils.requestPermission(activity, strings, () -> SaveImgUtils.saveBitmap(
                        activity, bitmap, true
                ));
            }
        }).start();
    }


    /**
     *
     * @Description: 选班
     */
    @JavascriptInterface
    public void settingFuction() {
        //选班  发班
        if (activity instanceof WebViewNoTitleActivity) {
            ((WebViewNoTitleActivity) activity).openDrawable();
        }
    }


    /**
     *
     * @Description: H5 通知App 打开用户设置页
     */
    @JavascriptInterface
    public void chatReport() {
        SetUserActivity.start(activity,true);
    }


    @JavascriptInterface
    public void loginJumpWxApp(int[] days) {

    }


    /**
     *
     * @Description: h5调用原生登录
     */
    @JavascriptInterface
    public void androidLogin() {

    }

    @JavascriptInterface
    public void openNewWebview(String url) {

    }

    /**
     *
     * @Description: 盘博士跳转APP  切换
     */

    @JavascriptInterface
    public void jumpBoschoolApp() {
        // finish and the transition override must run on the main thread; passing 0, 0 suppresses
        // the exit animation. MainActivity is then started from the finishing activity with the
        // "FragmentBoSchoolPlanet" tag and a true flag.
        activity.runOnUiThread(() -> {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            MainActivity.startMainActivity(activity, "FragmentBoSchoolPlanet", true);
        });
    }

    /**
     *
     * @Description: 学习中心 跳转课程
     */
    @JavascriptInterface
    public void JsEnterRoom(String roomId) {
        // Delegates to initPermission, which runs the same login and room checks as
        // JsBoSiEnterRoom but ends by posting a RefreshTokenEvent instead of opening the live
        // class directly.
        initPermission(roomId);
    }


    /**
     *
     * @Description: 课程中心 跳转上课
     */
    @JavascriptInterface
    public void JsBoSiEnterRoom(String roomId) {
        // A missing or empty "token" value in Hawk storage is treated as logged out: the user is
        // asked to log in again and nothing else happens.
        if (TextUtils.isEmpty((CharSequence) Hawk.get("token"))) {
            Toast.makeText(activity, "请重新登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(activity, "未找到当前房间", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> strings = new ArrayList<>();
        strings.add(Manifest.permission.CAMERA);
        strings.add(Manifest.permission.RECORD_AUDIO);
        // BsLiveClassActivity starts only from the grant callback, so the room opens only after
        // camera and microphone permission are obtained.
        RequestPermissionUtils.requestPermission(activity, strings, () -> {
            BsLiveClassActivity.start(activity, roomId);
        });




    }


    /**
     *
     * @Description: 打开系统浏览器
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        // Any string the page supplies is parsed and handed to ACTION_VIEW; if no installed app
        // handles the resulting URI, startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    /**
     *
     * @Description: 打印H5提示
     */
    @JavascriptInterface
    public void toastH5(String info) {
        Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
    }

    /**
     *
     * @Description: 复制内容
     */
    @JavascriptInterface
    public void copyTextToApp(String text) {
        // Null or empty text leaves the clipboard untouched and shows an error toast instead.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(activity, "复制内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
        // The clip is stored as plain text under the label "text" and replaces the current primary
        // clip.
        ClipData clip = ClipData.newPlainText("text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
    }


    /**
     *
     * @Description: 从H5进入登录
     */
    @JavascriptInterface
    public void jumpLoginApp() {
        ThrowableCodeCallback.loginOutCode();
        LoginActivity.startBindActivity(activity);
    }

    /**
     *
     * @Description: 关闭H5 配套的移动端页面
     */

    @JavascriptInterface
    public void androidFinishWeb() {
        if (finishListener != null) {
            // onFinish runs on the main thread so the listener can finish or change UI; when no
            // listener is set, the page's request is dropped.
            activity.runOnUiThread(() -> {
                finishListener.onFinish();
            });
        }
    }

    /**
     * Checks run in order, token first and then room id, each stopping with its own toast; only
     * when both pass are CAMERA and RECORD_AUDIO requested.
     */
    private void initPermission(String roomId) {
        if (TextUtils.isEmpty((CharSequence) Hawk.get("token"))) {
            Toast.makeText(activity, "请重新登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(activity, "未找到当前房间", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> strings = new ArrayList<>();
        strings.add(Manifest.permission.CAMERA);
        strings.add(Manifest.permission.RECORD_AUDIO);
        RequestPermissionUtils.requestPermission(activity, strings, () -> {
            // The event carries only the room id; entering the room is left to whichever
            // subscriber receives RefreshTokenEvent.
            RefreshTokenEvent event = new RefreshTokenEvent();
            event.roomId = roomId;
            EventBus.getDefault().post(event);
        });
    }

    /**
     *
     * @Description: js 结束完成通知 android 处理页面 （返回）
     */
    public interface FinishListener {
        /**
         *
         * @Description: H5 通知关闭页面
         */
        void onFinish();

    }


}
