/*
 * Exposes native actions to JavaScript running in a WebView. Each @JavascriptInterface method is
 * callable from the page and starts an activity, finishes or calls into the host activity, or
 * posts an EventBus event for other subscribers. Room entry checks for a stored Hawk token and a
 * room id, then requests camera and microphone permission and acts only in the success callback.
 * The host activity is held directly and the WebView only weakly. Some actions apply only when the
 * host is a WebViewNoTitleActivity and do nothing otherwise.
 */
package com.torritor.roundtablepad.view.webview;

import android.graphics.Bitmap;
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
import com.torritor.roundtablepad.view.BaseActivity;
import com.torritor.roundtablepad.view.SetUserActivity;
import com.torritor.roundtablepad.view.live.BsLiveClassActivity;
import com.torritor.roundtablepad.view.login.LoginActivity;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AndroidInterface {
    private BaseActivity context;
    private WeakReference<WebView> webViewWeakReference;

    public AndroidInterface(BaseActivity context, WebView webView) {
        this.context = context;
        this.webViewWeakReference = new WeakReference<>(webView);
    }


    /**
     * Unlike JsBoSiEnterRoom, this path opens no screen itself; once permission is granted it
     * posts a RefreshTokenEvent carrying the room id.
     */
    @JavascriptInterface
    public void JsEnterRoom(String roomId) {
        initPermission(roomId);
    }

    @JavascriptInterface
    public void JsBoSiEnterRoom(String roomId) {
        // Hawk.get gives null when no token is stored, and TextUtils.isEmpty treats null as empty,
        // so a missing token and an empty token both stop here.
        if (TextUtils.isEmpty((CharSequence) Hawk.get("token"))) {
            Toast.makeText(context, "请重新登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(context, "未找到当前房间", Toast.LENGTH_SHORT).show();
            return;
        }

        List<String> lists = new ArrayList<>();
        lists.add("android.permission.CAMERA");
        lists.add("android.permission.RECORD_AUDIO");

        //申请权限，成功后在回调里执行
        RequestPermissionUtils.requestPermission(context, lists, () ->
                BsLiveClassActivity.start(context, roomId));
    }

    /**
     * 跳转到登陆
     */
    @JavascriptInterface
    public void jumpLoginApp() {
        // TAB_IS_PAD defaults to false when absent, which sends the user to the one-key login
        // screen. Either branch then finishes the host activity.
        if (Hawk.get("TAB_IS_PAD", false)) {
            ThrowableCodeCallback.loginOutCode();
            LoginActivity.startBindActivity(context);
        } else {
            OneKeyLoginDelayActivity.startUMActivity(context);
            ThrowableCodeCallback.loginPlanetOutCode();
        }
        context.finish();
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void androidFinishWeb() {
        context.finish();
    }

    @JavascriptInterface
    public void settingFuction() {
        // Any other host turns this call into a no-op, and shareToWX behaves the same way.
        if (context instanceof WebViewNoTitleActivity) {
            ((WebViewNoTitleActivity) context).openDrawable();
        }
    }

    @JavascriptInterface
    public void chatReport() {
        SetUserActivity.start(context,true);
    }

    /**
     * 分享到微信
     */
    @JavascriptInterface
    public void shareToWX(String imgUrl,int isGoMini) {
        if (context instanceof WebViewNoTitleActivity) {
            ((WebViewNoTitleActivity) context).shareWX(imgUrl,isGoMini);
        }
    }


    @JavascriptInterface
    public void savePicture(String url) {
        // JavaScript interface calls arrive on a WebView background thread and the image fetch
        // blocks, so a separate thread does the download. A null bitmap ends the call without any
        // message.
        new Thread(() -> {
            //这里是 耗时操作，请在子线程中进行
            Bitmap bitmap = SaveImgUtils.getBitMapByUrl(url);
            if (bitmap == null) {
                //图片加载出错
                return;
            }

            // From API 29 the bitmap is saved without asking for WRITE_EXTERNAL_STORAGE; below
            // that, the save happens only in the permission success callback.
            if (Build.VERSION.SDK_INT >= 29) {
                SaveImgUtils.saveBitmap(context, bitmap, true);
            } else {

                List<String> lists = new ArrayList<>();
                lists.add("android.permission.WRITE_EXTERNAL_STORAGE");
                //申请权限，成功后在回调里执行
                RequestPermissionUtils.requestPermission(context, lists, () ->
                        SaveImgUtils.saveBitmap(context, bitmap, true));
            }
        }).start();

    }


    /**
     * 弹出toast提示用
     */
    @JavascriptInterface
    public void toastH5(String msg) {
        context.toast(msg);
    }


    @JavascriptInterface
    public void jumpWxMini() {
        WxHelper.getInstance().jumpToMiniProgram("YOUR_WX_MINI_PROGRAM_ID", "");
    }


    @JavascriptInterface
    public void openVideo(String classLv,String courseTime,String startTime){
        TyClassVideoEvent tyClassVideoEvent = new TyClassVideoEvent();
        // classLv must be a decimal integer string; otherwise parseInt throws before any event is
        // posted.
        tyClassVideoEvent.classLv = Integer.parseInt(classLv);
        tyClassVideoEvent.courseTime = courseTime;
        tyClassVideoEvent.startTime = startTime;
        EventBus.getDefault().post(tyClassVideoEvent);
    }

    @JavascriptInterface
    public void closeVideo(){
        EventBus.getDefault().post(new TyClassVideoCloseEvent());
    }


    @JavascriptInterface
    public void exitClassRoom() {
        EventBus.getDefault().post(new ExitRoomEvent());
    }



    //只处理mp4，用app自带的webview播放
    @JavascriptInterface
    public void downloadFile(String url) {
        // Matching ignores case, so both a.mp4 and A.MP4 open in WebViewActivity; any other URL is
        // ignored.
        if (url.toLowerCase().endsWith(".mp4")){
            WebViewActivity.start(context,url,"");
        }
    }
    @JavascriptInterface
    public void copyTextToApp(String text) {
        // Null or empty text is rejected with a toast and nothing is copied.
        if (TextUtils.isEmpty(text)){
            Toast.makeText(context,"复制内容不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        context.setClipboard(text);
        Toast.makeText(context,"复制成功",Toast.LENGTH_SHORT).show();

    }




    //只有申请成功之后才会进去改变
    private void initPermission(String roomId) {
        // Runs the same token and room checks as JsBoSiEnterRoom, so a logged-out user or an empty
        // id never triggers a permission prompt.
        if (TextUtils.isEmpty((CharSequence) Hawk.get("token"))) {
            Toast.makeText(context, "请重新登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            Toast.makeText(context, "未找到当前房间", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> lists = new ArrayList<>();
        lists.add("android.permission.CAMERA");
        lists.add("android.permission.RECORD_AUDIO");

        //申请权限，成功后在回调里执行
        RequestPermissionUtils.requestPermission(context, lists, () -> {
            RefreshTokenEvent refreshTokenEvent = new RefreshTokenEvent();
            refreshTokenEvent.roomId = roomId;
            EventBus.getDefault().post(refreshTokenEvent);
        });
    }

}
