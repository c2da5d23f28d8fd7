/*
 * Logs in, waits for the course card on the home tab, taps its enter button and opens the
 * WebViewNoTitleActivity this starts, then takes the AndroidInterface registered on its web view
 * as "android". Each test calls one bridge method as the page's script would and checks the
 * resulting toast, the intent started from the page, the stored login state or that the page
 * finished. page holds the opened activity so the tests can read what it started.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.view.SetUserActivity;
import com.torritor.roundtablepad.view.live.BsLiveClassActivity;
import com.torritor.roundtablepad.view.live.LiveClassActivity;
import com.torritor.roundtablepad.view.live.talk.TkLiveClassActivity;
import com.torritor.roundtablepad.view.webview.AndroidInterface;
import com.torritor.roundtablepad.view.webview.WebViewActivity;
import com.torritor.roundtablepad.view.webview.WebViewNoTitleActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** "Enter class" on the home tab opens the pad classroom page; the tests call its bridge as the page would. */
public class ClassroomPageTest extends PlanetTest {
    /**
     * Set by open(); tests read it after enterClass() or a later open().
     */
    private Activity page;

    private AndroidInterface enterClass() throws Exception {
        login("13800000001", "123456");
        return open(main());
    }

    private AndroidInterface open(Activity main) throws Exception {
        // The enter button lives on the course card, so the card must show before the tap.
        idleUntil(() -> shows(main, R.id.layoutCourse));
        tap(main, R.id.enterBtn);
        idleUntilStarted(main);
        page = next(main);
        assertTrue(page instanceof WebViewNoTitleActivity);
        return (AndroidInterface) shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("android");
    }

    @Test
    public void enterClassLoadsTheClassroomPage() throws Exception {
        enterClass();
        String classToken = Hawk.get("token_pad");
        // The class token is stored with its "Bearer " prefix and appended to the URL unchanged
        // after "?token=".
        assertTrue(classToken.startsWith("Bearer "));
        assertEquals(Constants.H5_CLASS_URL + "?token=" + classToken,
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void enterRoomStartsTheClassTheServerNames() throws Exception {
        AndroidInterface bridge = enterClass();
        // Room c1 must start TkLiveClassActivity once permissions are granted through allow(page);
        // room c2, entered next without allow, must start LiveClassActivity.
        bridge.JsEnterRoom("c1");
        allow(page);
        idleUntilStarted(page);
        Intent intent = started(page);
        assertEquals(TkLiveClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c1", intent.getStringExtra("id"));
        bridge.JsEnterRoom("c2");
        idleUntilStarted(page);
        intent = started(page);
        assertEquals(LiveClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c2", intent.getStringExtra("id"));
    }

    @Test
    public void enterRoomWithoutRoomIsRefused() throws Exception {
        // An empty room id is refused at once, without idling: a toast and no started activity.
        enterClass().JsEnterRoom("");
        assertEquals("未找到当前房间", ShadowToast.getTextOfLatestToast());
        assertNull(started(page));
    }

    @Test
    public void aiClassOpensAfterCameraAndMicrophoneAreAllowed() throws Exception {
        enterClass().JsBoSiEnterRoom("c1");
        idle();
        // The first thing started is the permission request; only after allow() does
        // BsLiveClassActivity follow with the room id.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(page).getAction());
        allow(page);
        Intent intent = started(page);
        assertEquals(BsLiveClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c1", intent.getStringExtra("id"));
    }

    @Test
    public void settingsAndReportOpenThePadSettings() throws Exception {
        AndroidInterface bridge = enterClass();
        bridge.settingFuction();
        Activity settings = next(page);
        assertTrue(settings instanceof SetUserActivity);
        // Both settings calls open SetUserActivity; the getBooleanExtra defaults are the opposite
        // of the expected value, so a missing isOpen extra fails each check.
        assertEquals(false, settings.getIntent().getBooleanExtra("isOpen", true));
        bridge.chatReport();
        assertTrue(next(page).getIntent().getBooleanExtra("isOpen", false));
    }

    @Test
    public void savePictureStoresTheImage() throws Exception {
        // The picture is fetched from StubServer and saved; the test waits for any toast, then
        // checks it is the saved message.
        enterClass().savePicture(StubServer.url() + "img/poster1.png");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat isn't installed here: the open SDK gets the downloaded picture and refuses to send it. */
    @Test
    public void shareToWxHandsThePictureToWeChat() throws Exception {
        enterClass().shareToWX(StubServer.url() + "img/poster1.png", 1);
        // Waits for any sendReq log line from the WeChat SDK, then requires the signature-check
        // refusal among them.
        idleUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.equals("sendReq failed for wechat app signature check failed")));
    }

    @Test
    public void downloadFileOpensVideosOnly() throws Exception {
        AndroidInterface bridge = enterClass();
        // A PDF link starts nothing; the MP4 link, with an upper-case extension, opens
        // WebViewActivity with the same URL as its "url" extra.
        bridge.downloadFile(StubServer.url() + "oss/notes.pdf");
        assertNull(started(page));
        bridge.downloadFile(StubServer.url() + "oss/video/ty1.MP4");
        Activity video = next(page);
        assertTrue(video instanceof WebViewActivity);
        assertEquals(StubServer.url() + "oss/video/ty1.MP4", video.getIntent().getStringExtra("url"));
    }

    @Test
    public void exitClassRoomAndFinishWebCloseThePage() throws Exception {
        enterClass().exitClassRoom();
        idle();
        assertTrue(page.isFinishing());
        // The first page is finishing, so a fresh one is opened from main(); androidFinishWeb
        // finishes it without any idle.
        open(main()).androidFinishWeb();
        assertTrue(page.isFinishing());
    }

    @Test
    public void jumpLoginAppLogsOutToTheLogin() throws Exception {
        // jumpLoginApp finishes the page, starts the one-key login screen and removes the stored
        // token.
        enterClass().jumpLoginApp();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(OneKeyLoginDelayActivity.class.getName(), startedClass(page));
        assertNull(Hawk.get("token"));
    }
}
