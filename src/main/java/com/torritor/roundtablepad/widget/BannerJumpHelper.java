/*
 * Turns a banner or function-tile link into navigation. jumpActivity matches marker substrings in
 * the link in a fixed order and opens the first matching screen, while jumpClass picks the target
 * from a numeric type. Both read the saved token and user id from Hawk, so that signed-out users
 * go to the login screen and web URLs carry the user id. The two private helpers cut the link at
 * '?' or '!' to get the id or web address that is passed on.
 */
package com.torritor.roundtablepad.widget;

import android.content.Context;
import android.text.TextUtils;

import com.torritor.roundtablepad.interfaces.UserClassEvent;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.SampleCodeAddActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiBillActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiShopActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiShopInfoActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.round.RoundInfoActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class BannerJumpHelper {
    /**
     * Only the first matching marker wins, so a link containing several markers goes to the
     * earliest branch below. A link with none of the markers does nothing.
     */
    public static void jumpActivity(String url,Context context){
        WeakReference<Context> wf=new WeakReference<>(context);
        if(url.contains("pointsMall")){
            QiShopActivity.startQiActivity(wf.get());
        }else if(url.contains("sharePoster")){
            QiBillActivity.startBillActivity(wf.get(),"banner");
        }else if(url.contains("goodsDetail")){
            // For a link such as 'goodsDetail?42', the text after the first '?' ('42') is handed
            // on as the detail key.
            String cont=getString(url);
            RoundInfoActivity.startRoundInfoActivity(wf.get(),cont);
        }else if(url.contains("pointsGoodsDetail")){
            String str=getString(url);
            QiShopInfoActivity.startQiInfoActivity(wf.get(),str);
        }else if(url.contains("bannerLogin")){
            // An empty saved token means the user is signed out, so the login screen opens instead
            // of the page.
            if(TextUtils.isEmpty(Hawk.get("token"))){
                OneKeyLoginDelayActivity.startUMActivity(context);
            }else {
                String str=getWebString(url);
                String user= Hawk.get("user_login_id","");
                // For 'bannerLogin!abc' and a stored id of 7 this builds 'abc&userId=7'. A missing
                // id leaves 'abc&userId='.
                String name=str+"&userId="+user;
                WebViewNoTitleActivity.start(wf.get(),name,"");
            }
        }else if(url.contains("webpage")){
            String str=getWebString(url);
            WebViewNoTitleActivity.start(wf.get(),str,"");
        }else if(url.contains("classroom")){
            if(TextUtils.isEmpty(Hawk.get("token"))){
                OneKeyLoginDelayActivity.startUMActivity(context);
            }else {
                String str=getWebString(url);
                UserClassEvent event=new UserClassEvent();
                event.setUrl(str);
                // No screen opens here; the page is delivered to whichever subscriber handles
                // UserClassEvent on the default EventBus.
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Types outside 1 to 5 fall through with no action. Unlike jumpActivity, url is used whole
     * here, not cut at '!'.
     */
    public static void jumpClass(int type,String url,Context context){
        WeakReference<Context> wf=new WeakReference<>(context);
        switch (type){
            case 1:
                if(TextUtils.isEmpty(Hawk.get("token"))){
                    OneKeyLoginDelayActivity.startUMActivity(context);
                }else {
                    String user=Hawk.get("user_login_id","");
                    String name=url+"&userId="+user;
                    WebViewNoTitleActivity.start(wf.get(),name,"");
                }
                break;
            case 2:
                SampleCodeAddActivity.Companion.startCodeActivity(wf.get());
                break;
            case 3:
                QiShopActivity.startQiActivity(wf.get());
                break;
            case 4:
                QiBillActivity.startBillActivity(wf.get(),"功能区");
                break;
            case 5:
                WebViewNoTitleActivity.start(wf.get(),url,"");
                break;
        }
    }

    private static String getString(String str){
        // split takes a regex, so '?' is escaped. Only the text between the first and second '?'
        // is kept, and 'a?' yields '' because split drops trailing empty pieces.
        String[] cont=str.split("\\?");
        if(cont.length>=2){
            return cont[1];
        }
        return "";
    }

    private static String getWebString(String str){
        // Same rule as getString but with '!': 'webpage!abc' gives 'abc', and a link without '!'
        // gives ''.
        String[] cont=str.split("!");
        if(cont.length>=2){
            return cont[1];
        }
        return "";
    }
}
