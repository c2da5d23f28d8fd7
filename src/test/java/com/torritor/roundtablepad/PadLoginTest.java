/*
 * Tests the pad login that the 博学派 web page opens through its JavaScript bridge, and the password
 * reset reached from it. padLogin moves a logged-in main screen to that tab in landscape, calls
 * the bridge's jumpLoginApp directly, and returns the login activity that the main screen started.
 * Both tests end in assertInClassroom, which checks that a successful login loads the classroom
 * page with the token just stored.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.view.login.LoginActivity;
import com.torritor.roundtablepad.view.webview.BoschoolInterface;
import com.torritor.roundtablepad.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The pad login, opened by the 博学派 page, and its password reset. */
public class PadLoginTest extends LoginSteps {

    /** The 博学派 page asks the app for its login (jumpLoginApp), as its script does. */
    private static Activity padLogin() {
        // The main screen must already be logged in, so reaching the pad login depends on the
        // bridge call and not on the tab's own login check.
        MainActivity main = loggedIn();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigat)).setSelectedItemId(R.id.shopping);
        // The device turns to the landscape that the tab asks for.
        RuntimeEnvironment.setQualifiers("+land");
        // setQualifiers only changes the configuration, so the activity is handed the new one to
        // react as it would on a real rotation.
        mainScreen.configurationChange(main.getResources().getConfiguration());
        settle();
        // The web view is found through the fragment tagged "FragmentBoSchoolPlanet", so the tab
        // must already be shown and settled, or getView is null.
        WebView page = main.getSupportFragmentManager().findFragmentByTag("FragmentBoSchoolPlanet").getView()
                .findViewById(R.id.boschoolWebview);
        ((BoschoolInterface) shadowOf(page).getJavascriptInterface("android")).jumpLoginApp();
        settle();
        // No token is stored at this point, so the token later found in the classroom URL can only
        // be the one the pad login stored.
        assertNull(Hawk.get("token"));
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static void assertInClassroom(Activity login) {
        Activity classroom = next(login);
        assertTrue(classroom instanceof WebViewNoTitleActivity);
        WebView web = classroom.findViewById(R.id.webview);
        // The expected URL is built from the token stored now, so it matches only if the login
        // passed on the same token it saved.
        assertEquals(Constants.H5_CLASS_URL + "?token=" + Hawk.get("token"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void boSchoolPageOpensThePadLoginWhichEntersTheClassroom() {
        Activity login = padLogin();
        submit(login, PHONE, PWD);
        // The login closes itself as it opens the classroom, so the classroom is what the login
        // started next.
        assertTrue(login.isFinishing());
        assertInClassroom(login);
    }

    @Test
    public void padPasswordIsResetWithAnSmsCode() {
        Activity login = padLogin();
        click(login, R.id.forgetPwd);
        Activity forget = next(login);
        click(forget, R.id.send);
        // Sending with an empty phone field gives this toast, and no code is asked for.
        assertEquals("请输入手机号", toast());
        type(forget, R.id.loginPhone, PHONE);
        click(forget, R.id.send);
        // StubServer.lastCode only has a code after the send above, so the phone must be typed and
        // sent first.
        type(forget, R.id.loginCode, StubServer.lastCode(PHONE));
        type(forget, R.id.loginNewPwd, "abc12345");
        type(forget, R.id.loginSurePwd, "abc12345");
        click(forget, R.id.loginBt);
        assertEquals("修改成功", toast());
        assertTrue(forget.isFinishing());
        submit(login, PHONE, "000000");
        // A wrong password is refused before the reset password is tried, so the final login
        // proves the new password is the one accepted.
        assertEquals("账号或密码错误", toast());
        submit(login, PHONE, "abc12345");
        assertInClassroom(login);
    }
}
