/*
 * Logs in through the planet login screens against the stub server and checks what the app stores
 * in Hawk and shows on screen. Every test starts from main and loginScreen in LoginSteps, so each
 * one passes the one-key hub and lands on the password login. Codes for the SMS steps come from
 * StubServer.lastCode after the app has asked for one. Success is judged by the Bearer token and
 * user info in Hawk, the nickname shown and which screens finish.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.login.LoginBindPhoneActivity;

import org.junit.Test;

/** The planet login: the hub's fallback, password and SMS-code login, the password reset and WeChat login. */
public class LoginTest extends LoginSteps {

    /**
     * Reads the nickname from the user info that a login stores in Hawk, or returns null when none
     * is stored.
     */
    private static String nickname() {
        UserInfoModel info = Hawk.get("user_info");
        return info == null ? null : info.nickname;
    }

    @Test
    public void hubFallsBackToPasswordLoginWhichLogsIn() {
        MainActivity main = main();
        Activity login = loginScreen(main);
        submit(login, PHONE, PWD);
        assertTrue(next(login) instanceof MainActivity);
        assertTrue(login.isFinishing());
        // A stored token starting with Bearer shows the login succeeded, and the user tab then
        // shows the account's nickname.
        assertTrue(Hawk.get("token", "").startsWith("Bearer "));
        assertEquals("小明妈妈", nickname());
        assertEquals("小明妈妈", ((TextView) userTab(main).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void smsCodeLogsIn() {
        Activity login = loginScreen(main());
        // The code tab must be chosen and the code sent first, so that lastCode holds a code for
        // this phone; the second phone logs in as a different user.
        click(login, R.id.codeTv);
        type(login, R.id.loginPhone, "13800000002");
        click(login, R.id.send);
        submit(login, "13800000002", StubServer.lastCode("13800000002"));
        assertTrue(next(login) instanceof MainActivity);
        assertEquals("乐乐爸爸", nickname());
    }

    @Test
    public void passwordIsHiddenAgainAfterTheCodeTab() {
        Activity login = loginScreen(main());
        // Switching to the code tab and back must mask the password field again.
        click(login, R.id.codeTv);
        click(login, R.id.pwdTv);
        TextView pwd = login.findViewById(R.id.loginCode);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void wrongPasswordOrCodeShowsTheServersMessageAndAnEmptyPhoneIsRefused() {
        Activity login = loginScreen(main());
        // The wrong password and the wrong code each show their own message, and the empty phone
        // is refused with its prompt; after all three, no token is stored and the login stays
        // open.
        submit(login, PHONE, "000000");
        assertEquals("账号或密码错误", toast());
        submit(login, "", PWD);
        assertEquals("请输入手机号", toast());
        click(login, R.id.codeTv);
        submit(login, PHONE, "000000");
        assertEquals("验证码错误", toast());
        assertNull(Hawk.get("token"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        Activity login = loginScreen(main());
        // Each reset step opens the next screen. On success, all three reset screens finish with a
        // toast, and the login screen below them then accepts the new password.
        click(login, R.id.forgetPwd);
        Activity forget = next(login);
        type(forget, R.id.loginPhone, PHONE);
        click(forget, R.id.loginBt);
        Activity code = next(forget);
        type(code, R.id.loginCode, StubServer.lastCode(PHONE));
        click(code, R.id.loginBt);
        Activity update = next(code);
        type(update, R.id.loginNewPwd, "abc12345");
        type(update, R.id.loginSurePwd, "abc12345");
        click(update, R.id.loginBt);
        assertEquals("密码重置成功,请重新登录", toast());
        assertTrue(update.isFinishing() && code.isFinishing() && forget.isFinishing());
        submit(login, PHONE, "abc12345");
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void wechatLoginBindsAPhoneTheFirstTime() {
        Activity login = loginScreen(main());
        agree(login);
        // The sandbox has no WeChat app, so tapping WeChat login only toasts; the answer is then
        // delivered as WeChat would deliver it, and the first one asks for a phone to bind, which
        // logs in as that phone's user.
        click(login, R.id.wxLogin);
        assertEquals("您还未安装微信客户端", toast());
        Activity entry = wechatAnswers("wx-code-9");
        Activity bind = next(entry);
        assertTrue(bind instanceof LoginBindPhoneActivity);
        type(bind, R.id.loginPhone, "13800000002");
        click(bind, R.id.send);
        type(bind, R.id.loginCode, StubServer.lastCode("13800000002"));
        click(bind, R.id.loginBt);
        assertTrue(bind.isFinishing() && login.isFinishing());
        assertEquals("乐乐爸爸", nickname());
        // With the token removed, a second answer for the same code logs in at once: the entry
        // screen finishes and a token is stored again.
        Hawk.delete("token");
        assertTrue(wechatAnswers("wx-code-9").isFinishing());
        assertTrue(Hawk.get("token", "").startsWith("Bearer "));
    }
}
