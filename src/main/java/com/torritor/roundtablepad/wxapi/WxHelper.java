/*
 * Wraps one IWXAPI built from the application context and sends it three kinds of request: an
 * authorisation login, an image share and a mini-program launch. regToWx must run before requests
 * are sent, and MyPlanetApplication.initSdk calls it.
 */
package com.torritor.roundtablepad.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.torritor.roundtablepad.MyApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login, image share and mini-program jumps. Answers come back to WXEntryActivity.
 */
public class WxHelper {
    public static final String APP_ID = "YOUR_WX_APP_ID";

    private static WxHelper instance;
    private final IWXAPI api;

    public static synchronized WxHelper getInstance() {
        if (instance == null) {
            instance = new WxHelper();
        }
        return instance;
    }

    private WxHelper() {
        // The third argument turns on WeChat's signature check of the app.
        api = WXAPIFactory.createWXAPI(MyApplication.getApplication(), APP_ID, true);
    }

    public IWXAPI getApi() {
        return api;
    }

    public void regToWx() {
        api.registerApp(APP_ID);
    }

    // 微信授权登录
    public void longWx() {
        // Without WeChat installed, the login stops here with a toast and sends no request.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(MyApplication.getApplication(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access, and state is returned with the response.
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        api.sendReq(req);
    }

    /**
     * scene 0 shares to a chat, 1 to moments.
     */
    public void wxSharePlanet(Context context, Bitmap bitmap, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail is 150 pixels wide, with its height scaled to keep the aspect ratio and
        // never below 1. A 600×900 bitmap gives 150×225, and a 1200×100 one gives 150×12 after
        // integer division.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, Math.max(1, 150 * bitmap.getHeight() / bitmap.getWidth()), true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes the transaction id differ between shares.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1, not just 0, shares to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public void jumpToMiniProgram(String id, String path) {
        jumpToMiniProgram(id, path, null);
    }

    public void jumpToMiniProgram(String id, String path, String query) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id;
        // A null or empty query leaves path unchanged; path "pages/index" with query "id=5"
        // becomes "pages/index?id=5".
        req.path = TextUtils.isEmpty(query) ? path : path + "?" + query;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
