package com.torritor.roundtablepad;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.wxapi.WXEntryActivity;
import com.torritor.roundtablepad.wxapi.WxHelper;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.UserFragment;
import com.torritor.roundtablepad.wxplanet.view.login.LoginPwdPlanetActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps of the login and account jobs, as a user taps them. */
abstract class LoginSteps extends AppTest {
    static final String PHONE = "13800000001";
    static final String PWD = "123456";

    static ActivityController<MainActivity> mainScreen;

    /** Each Robolectric sandbox (StartApp's native graphics has its own) runs its own server: the app talks to this one. */
    @Before
    public void useThisSandboxServer() {
        System.setProperty("roundtablepad.server", StubServer.url());
    }

    /** Lets the main looper run until no call to the server is in flight (OkHttp names a thread after its call). */
    static void settle() {
        for (int i = 0, quiet = 0; i < 100 && quiet < 2; i++) {
            idle();
            quiet = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")) ? 0 : quiet + 1;
        }
    }

    /** AppTest.next, then the new screen's first answers. */
    protected static Activity next(Activity from) {
        Activity activity = AppTest.next(from);
        settle();
        return activity;
    }

    /** The main screen of a returning user. */
    static MainActivity main() {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return mainScreen.get();
    }

    static View userTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigat)).setSelectedItemId(R.id.user);
        settle();
        return main.getSupportFragmentManager().findFragmentByTag(UserFragment.class.getSimpleName()).getView();
    }

    /** The user tab's header while logged out: the login hub, then its fallback. */
    static Activity loginScreen(MainActivity main) {
        userTab(main).findViewById(R.id.loginLayout).performClick();
        settle();
        Activity hub = next(main);
        assertTrue(hub instanceof OneKeyLoginDelayActivity);
        Activity login = next(hub);
        assertTrue(login instanceof LoginPwdPlanetActivity);
        return login;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static void agree(Activity a) {
        ((CheckBox) a.findViewById(R.id.loginCheck)).setChecked(true);
    }

    static void submit(Activity login, String phone, String pwd) {
        type(login, R.id.loginPhone, phone);
        type(login, R.id.loginCode, pwd);
        agree(login);
        click(login, R.id.loginBt);
    }

    /** Logs in with the password and comes back to the main screen, as the user does. */
    static MainActivity loggedIn() {
        MainActivity main = main();
        Activity login = loginScreen(main);
        submit(login, PHONE, PWD);
        assertTrue(toast(), login.isFinishing());
        return main;
    }

    /** WeChat's answer to the login request, as its app hands it to WXEntryActivity. */
    static Activity wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wx_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + WxHelper.APP_ID;
        int version = 638058496; // the SDK version WeChat writes; the checksum below is the SDK's own
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        settle();
        return entry;
    }
}
