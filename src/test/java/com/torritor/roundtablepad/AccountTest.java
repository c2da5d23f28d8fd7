/*
 * Drives the logged-in app through Robolectric to check account actions end to end. Each test
 * starts from loggedIn(), opens settings from the user tab, and follows the screens that next
 * returns. Helpers and fixtures such as PHONE, PWD, click, type, toast and settle come from
 * LoginSteps. settle is called after clicks here before any result is read. The logout and
 * deletion tests share assertLoggedOut, which checks both the stored token and the text on each
 * tab.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.login.LoginPwdPlanetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs of the settings screens: a new password, binding WeChat, logout and account deletion. */
public class AccountTest extends LoginSteps {

    private static Activity settings(MainActivity main) {
        // Clicks the user tab's settings row, then returns the screen that next gives for main, so
        // tests never name the settings class.
        userTab(main).findViewById(R.id.userSet).performClick();
        settle();
        return next(main);
    }

    private static void confirm() {
        // Presses the confirm button of the most recent dialog Robolectric tracks. The preceding
        // click must have opened that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.asure_button).performClick();
        settle();
    }

    /** Both tabs show the logged-out header. */
    private static void assertLoggedOut(MainActivity main) {
        // The value stored under the Hawk key "token" must be cleared.
        assertNull(Hawk.get("token"));
        assertEquals("请先登录", ((TextView) userTab(main).findViewById(R.id.title)).getText().toString());
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigat)).setSelectedItemId(R.id.homes);
        settle();
        // The header is read from the fragment tagged "FragmentHomePlanet" after switching to the
        // home tab, so renaming that tag breaks this check.
        View home = main.getSupportFragmentManager().findFragmentByTag("FragmentHomePlanet").getView();
        assertEquals("点击登录", ((TextView) home.findViewById(R.id.headerTitleTv)).getText().toString());
    }

    @Test
    public void newPasswordIsSetFromSettings() {
        Activity settings = settings(loggedIn());
        click(settings, R.id.setPwd);
        Activity update = next(settings);
        type(update, R.id.loginNewPwd, "abc12345");
        type(update, R.id.loginSurePwd, "abc12345");
        click(update, R.id.loginBt);
        // Both the success toast and the update screen finishing must hold. A fresh login with the
        // new password then proves it is accepted for PHONE.
        assertEquals("密码修改成功", toast());
        assertTrue(update.isFinishing());
        Activity login = start(LoginPwdPlanetActivity.class);
        submit(login, PHONE, "abc12345");
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void wechatIsBoundFromAccountSettings() {
        Activity settings = settings(loggedIn());
        click(settings, R.id.setMange);
        Activity account = next(settings);
        TextView bind = account.findViewById(R.id.bindWX);
        assertEquals("未绑定", bind.getText().toString());
        click(account, R.id.bindWX);
        // The asserted toast is shown first, and wechatAnswers with "wx-code-9" then has to bring
        // the label to its bound text.
        assertEquals("您还未安装微信客户端", toast());
        wechatAnswers("wx-code-9");
        assertEquals("已绑定", bind.getText().toString());
    }

    @Test
    public void logoutShowsTheLoggedOutTabs() {
        MainActivity main = loggedIn();
        Activity settings = settings(main);
        click(settings, R.id.setExit);
        // Confirms the dialog that the exit click opened.
        confirm();
        assertTrue(settings.isFinishing());
        assertLoggedOut(main);
    }

    @Test
    public void deletedAccountLogsOutAndCannotLogInAgain() {
        MainActivity main = loggedIn();
        Activity settings = settings(main);
        click(settings, R.id.setMange);
        Activity account = next(settings);
        click(account, R.id.setExit);
        confirm();
        // Deleting from the account screen must close both it and the settings screen beneath it.
        assertTrue(account.isFinishing() && settings.isFinishing());
        assertLoggedOut(main);
        Activity login = loginScreen(main);
        submit(login, PHONE, PWD);
        // Logging in again with the original PHONE and PWD must now fail with the error toast,
        // which checks deletion beyond the local logout.
        assertEquals("账号或密码错误", toast());
    }
}
