/*
 * Opens the main screen's home tab logged out or as one of three accounts and checks the header
 * greeting, the student tabs with their lesson card and points, the trial-lesson badge and
 * consultant QR popup, and which activity each banner and button starts. When StubServer publishes
 * a newer version the update dialog appears and downloads the published bytes to the cache; with
 * no newer version nothing is started.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.azhon.appupdate.view.UpdateDialogActivity;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.wxplanet.view.fragment.course.RecordListActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.SampleCodeAddActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.PosterNewActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiShopActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.TaskRulerActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class HomePlanetTest extends PlanetTest {

    @Test
    public void loggedOutHeaderAsksToLogIn() throws Exception {
        Activity main = main();
        assertEquals("点击登录", text(main, R.id.headerTitleTv));
        assertEquals("您好，请先登录", text(main, R.id.headerSubTv));
        // The banner appears only after loading; tapped while logged out it starts the login
        // screen.
        idleUntil(() -> shows(main, R.id.welcomeCard1));
        tap(main, R.id.welcomeCard1);
        assertTrue(next(main) instanceof OneKeyLoginDelayActivity);
    }

    @Test
    public void loggedInHeaderGreetsTheUser() throws Exception {
        login("13800000002", "654321");
        Activity main = main();
        // Waiting for the greeting first makes the later asserts run after the user data has
        // arrived.
        idleUntil(() -> text(main, R.id.headerTitleTv).equals("HI，乐乐爸爸"));
        assertEquals("HI，乐乐爸爸", text(main, R.id.headerTitleTv));
        assertEquals("一分耕耘有一分收获，继续加油！", text(main, R.id.headerSubTv));
        // This account shows no course card.
        assertFalse(shows(main, R.id.layoutCourse));
    }

    @Test
    public void studentTabsLessonCardAndPoints() throws Exception {
        login("13800000001", "123456");
        Activity main = main();
        ViewGroup tabs = main.findViewById(R.id.studentTabContainer);
        // Waits until both student tabs exist and the points arrived; tapping tab 1 then switches
        // the lesson card to the second student.
        idleUntil(() -> tabs.getChildCount() == 2 && text(main, R.id.pointsTv).equals("我的积分：3000"));
        assertTrue(shows(main, R.id.layoutCourse));
        assertEquals(2, tabs.getChildCount());
        assertEquals("第5课 有趣的图形", text(main, R.id.lessonNameTv));
        assertEquals("王小明同学", text(main, R.id.studentNameTv));
        assertEquals("45分钟", text(main, R.id.lessonDurationTv));
        assertEquals("19:00", text(main, R.id.lessonTimeTv));
        assertEquals("20", text(main, R.id.lessonCountTv));
        assertEquals("我的积分：3000", text(main, R.id.pointsTv));
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals("第1课 我的好朋友", text(main, R.id.lessonNameTv));
        assertEquals("王小红同学", text(main, R.id.studentNameTv));
    }

    @Test
    public void videoBannerOpensRecordsAndMallButtonTheMall() throws Exception {
        login("13800000001", "123456");
        Activity main = main();
        tap(main, R.id.videoBannerArea);
        assertTrue(next(main) instanceof RecordListActivity);
        tap(main, R.id.mallBtn);
        Activity rules = next(main);
        assertTrue(rules instanceof TaskRulerActivity);
        tap(rules, R.id.sure);
        assertTrue(next(rules) instanceof QiShopActivity);
    }

    @Test
    public void trialLessonDateAndConsultantQrPopupSavesTheImage() throws Exception {
        login("13800000003", "112233");
        Activity main = main();
        idleUntil(() -> shows(main, R.id.consultantArea) && text(main, R.id.statusBadgeTv).endsWith("上课"));
        // The expected badge is the date two days after today, month and day without leading
        // zeros, followed by 上课.
        assertEquals(LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("M月d日")) + "上课", text(main, R.id.statusBadgeTv));
        assertEquals("10:00", text(main, R.id.lessonTimeTv));
        assertEquals("顾问名：陈老师", text(main, R.id.consultantNameTv));
        tap(main, R.id.consultantBgImg);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Saving closes the popup and toasts the saved message; the wait ends when the popup is
        // gone.
        popup.findViewById(R.id.saveBtn).performClick();
        idleUntil(() -> !popup.isShowing());
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    @Test
    public void welcomeBannersOpenTheWebPageAndTheConsultantCode() throws Exception {
        login("13800000002", "654321");
        Activity main = main();
        idleUntil(() -> shows(main, R.id.welcomeCard2) && text(main, R.id.headerTitleTv).equals("HI，乐乐爸爸"));
        tap(main, R.id.welcomeCard1);
        Activity web = next(main);
        assertTrue(web instanceof WebViewNoTitleActivity);
        // The service page URL carries from=home and the user id 1002 of this account.
        assertEquals(StubServer.url() + "h5/service.html?from=home&userId=1002", web.getIntent().getStringExtra("url"));
        tap(main, R.id.welcomeCard2);
        assertTrue(next(main) instanceof SampleCodeAddActivity);
    }

    @Test
    public void pointsBannersOpenTheMallAndThePosters() throws Exception {
        login("13800000001", "123456");
        Activity main = main();
        idleUntil(() -> shows(main, R.id.pointsArea));
        idle();
        tap(main, R.id.inviteImg);
        assertTrue(next(main) instanceof TaskRulerActivity);
        tap(main, R.id.friendImg);
        assertTrue(next(main) instanceof PosterNewActivity);
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        // Version code 310 with a three-byte file is published before the main screen starts, so
        // its version check finds it.
        StubServer.publishVersion("3.1.0", 310, "修复了已知问题", new byte[]{1, 2, 3});
        Activity main = main();
        idleUntilStarted(main);
        Activity update = next(main);
        assertTrue(update instanceof UpdateDialogActivity);
        // The dialog's first content child holds the message at index 0 and the download button at
        // index 1.
        ViewGroup box = (ViewGroup) ((ViewGroup) update.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("发现新版本 v3.1.0\n\n修复了已知问题", ((TextView) box.getChildAt(0)).getText().toString());
        box.getChildAt(1).performClick();
        idleUntil(update::isFinishing);
        assertTrue(update.isFinishing());
        // Length 3 matches the three bytes published, saved under the app name plus the version in
        // the cache directory.
        assertEquals(3, new File(update.getCacheDir(), "圆桌星球v3.1.0.apk").length());
    }

    @Test
    public void sameVersionOpensNoUpdate() throws Exception {
        // Nothing is published here, so after the home banner shows no activity has been started.
        Activity main = main();
        idleUntil(() -> shows(main, R.id.welcomeCard1));
        assertNull(startedClass(main));
    }
}
