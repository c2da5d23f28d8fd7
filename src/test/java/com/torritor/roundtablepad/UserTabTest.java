/*
 * Robolectric tests that drive the logged-in user tab and the screens it opens, against the stub
 * server. userTab walks the first-launch consent, the login form reached from the tab's header,
 * and the MainActivity that login starts, then reselects the user tab. It keeps that activity's
 * controller in main so tests can pause and resume it. Tests click views and read what was
 * started. nextName only reads the next started intent, tap drains the looper and goes to the next
 * screen, and idle follows steps that reach the server. The push tests skip login and build the
 * push-click activity straight from an intent.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.model.UserInfoModel;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.view.webview.BoschoolInterface;
import com.torritor.roundtablepad.widget.IosDialog;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.PosterNewActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet.FragmentHomePlanet;
import com.torritor.roundtablepad.wxplanet.view.fragment.shopping.order.OrderActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.AgreementListActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.RecommentPrizeActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.ScoreOrderInfoActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.ScoreOrderListActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.UserLeaveActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.share.ShareSendActivity;
import com.torritor.roundtablepad.wxplanet.view.login.LoginUpdatePwdActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.MfrMessageActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;
import com.torritor.roundtablepad.wxplanet.view.setup.AboutActivity;
import com.torritor.roundtablepad.wxplanet.view.setup.RealNameActivity;
import com.torritor.roundtablepad.wxplanet.view.setup.SetUserActivity;
import com.torritor.roundtablepad.wxplanet.view.setup.SettingActivity;
import com.torritor.roundtablepad.wxplanet.view.setup.SettingAddressActivity;
import com.torritor.roundtablepad.wxplanet.view.setup.SettingUserMangerActivity;
import com.torritor.roundtablepad.wxplanet.view.sign.SignUpActivity;
import com.torritor.roundtablepad.wxplanet.view.webview.WebViewNoTitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/** The user tab and what it opens: profile, real name, settings, level, points orders, web pages, push clicks. */
public class UserTabTest extends AppTest {

    /**
     * Controller of the MainActivity built from the login's intent. nicknameAndGenderAreSaved and
     * avatarIsUploadedAndKept pause and resume it, then check the tab and Hawk's user_info.
     */
    private ActivityController<MainActivity> main;

    /** From the first launch's consent, the user logs in with the password from the user tab's header and is back on it. */
    private MainActivity userTab(String phone, String password) {
        // The splash leads to the welcome screen; its consent dialog is the latest dialog and must
        // be confirmed before the next screen is reached.
        Activity welcome = next(start(SplashWelcomeActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Activity first = next(welcome);
        ((BottomNavigationView) first.findViewById(R.id.bottomNavigat)).setSelectedItemId(R.id.user);
        run();
        // While logged out, the tab's header opens the login screen.
        Activity login = next(tap(first, R.id.loginLayout));
        ((TextView) login.findViewById(R.id.loginPhone)).setText(phone);
        ((TextView) login.findViewById(R.id.loginCode)).setText(password);
        ((CompoundButton) login.findViewById(R.id.loginCheck)).setChecked(true);
        // loginCheck is ticked before loginBt is clicked, and idle waits for the login answer.
        login.findViewById(R.id.loginBt).performClick();
        idle();
        // The intent the login screen started is taken from its shadow and used to build a new
        // MainActivity, which setup() brings to resumed.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        idle();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigat)).setSelectedItemId(R.id.user);
        idle();
        return main.get();
    }

    private MainActivity userTab() {
        // Default account; pointsOrderOpensItsShipping logs in as 13800000002 with password 654321
        // instead.
        return userTab("13800000001", "123456");
    }

    private static String text(Activity a, int id) {
        // getText() returns a CharSequence, so it is turned into a String for assertEquals against
        // string literals.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs what the main looper has now, for steps that wait for no server answer. */
    private static void run() {
        // Runs only tasks already posted to the main looper; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity tap(Activity a, int id) {
        a.findViewById(id).performClick();
        run();
        // Returns the screen the click started.
        return next(a);
    }

    /** The screen the activity asked for last, by class, without starting it. */
    private static String nextName(Activity a) {
        // getNextStartedActivity takes the intent off the shadow's queue, so consecutive clicks
        // can be checked one at a time. If nothing was started it returns null and getComponent
        // throws a NullPointerException.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured 1080 pixels wide and up to 4000 high, then laid out, so it creates
        // view holders. Only positions laid out within that height have a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String loadedUrl(Activity web) {
        // The shadow records the last URL passed to the WebView.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static Activity push(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class)
                .putExtra("body", "{\"extra\":{\"key\":\"" + key + "\",\"value\":\"" + value + "\"}}");
        // setup() takes the click activity to resumed, and idle lets it finish handling the body.
        Activity click = Robolectric.buildActivity(MfrMessageActivity.class, intent).setup().get();
        idle();
        return click;
    }

    @Test
    public void headerAndPointsBarShowTheUser() {
        MainActivity m = userTab();
        // The expected header, motto, level name and 5000/7500 progress are those the stub server
        // gives account 13800000001.
        assertEquals("小明妈妈", text(m, R.id.title));
        assertEquals("元气满满的一天~", text(m, R.id.title1));
        assertEquals("见习骑士", text(m, R.id.leaveName));
        assertEquals("5000/7500", text(m, R.id.progressNum));
        assertEquals(View.VISIBLE, m.findViewById(R.id.layout10).getVisibility());
    }

    @Test
    public void orderGridOpensItsOrderTab() {
        MainActivity m = userTab();
        // Position 2 of the order grid opens OrderActivity; the current ViewPager item picks the
        // tab whose text is checked.
        row(m.findViewById(R.id.common), 2).performClick();
        Activity orders = next(m);
        assertTrue(orders instanceof OrderActivity);
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        assertEquals("已付款", tabs.getTabAt(((ViewPager) orders.findViewById(R.id.viewPage)).getCurrentItem()).getText());
    }

    @Test
    public void otherGridOpensItsScreens() {
        MainActivity m = userTab();
        RecyclerView other = m.findViewById(R.id.other);
        // nextName only reads each started intent, so the four clicks are checked in turn without
        // leaving the tab.
        row(other, 1).performClick();
        assertEquals(ShareSendActivity.class.getName(), nextName(m));
        row(other, 2).performClick();
        assertEquals(SignUpActivity.class.getName(), nextName(m));
        row(other, 3).performClick();
        assertEquals(ScoreOrderListActivity.class.getName(), nextName(m));
        row(other, 4).performClick();
        assertEquals(AgreementListActivity.class.getName(), nextName(m));
        // Position 0 starts no activity; it switches MainActivity to the home planet fragment, so
        // the looper is drained before its visibility is checked.
        row(other, 0).performClick();
        run();
        assertTrue(m.getSupportFragmentManager().findFragmentByTag(FragmentHomePlanet.class.getSimpleName()).isVisible());
    }

    @Test
    public void bannerAndBottomPopupOpenTheirPages() {
        MainActivity m = userTab();
        // After login, the latest dialog is the popup shown on the user tab.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(tap(m, R.id.userImageAdTop) instanceof PosterNewActivity);
    }

    @Test
    public void nicknameAndGenderAreSaved() {
        MainActivity m = userTab();
        Activity set = tap(m, R.id.loginLayout);
        assertTrue(set instanceof SetUserActivity);
        assertEquals("女", text(set, R.id.sex));
        // The nickname is set through a dialog; idle waits for the server before the success toast
        // is read.
        set.findViewById(R.id.setNick).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.nick)).setText("小明的妈妈");
        dialog.findViewById(R.id.sure).performClick();
        idle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.sex).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Picking man and confirming changes the sex label from 女 to 男.
        dialog.findViewById(R.id.man).performClick();
        dialog.findViewById(R.id.sure).performClick();
        idle();
        assertEquals("男", text(set, R.id.sex));
        set.finish();
        // Resuming MainActivity makes the tab show the new nickname; Hawk's user_info holds gender
        // 1 for the man chosen above.
        main.pause().resume();
        idle();
        assertEquals("小明的妈妈", text(m, R.id.title));
        assertEquals(1, ((UserInfoModel) Hawk.get("user_info")).gender);
    }

    @Test
    public void avatarIsUploadedAndKept() throws Exception {
        MainActivity m = userTab();
        Activity set = tap(m, R.id.loginLayout);
        // Camera permission is granted before the icon is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        set.findViewById(R.id.icon).performClick();
        run();
        // The picker's screens are skipped: a five-byte file in the cache directory is wrapped as
        // LocalMedia and handed to the result listener in the selector's shared config. That
        // listener is only available once the icon has been tapped.
        File picked = new File(set.getCacheDir(), "picked.jpg");
        byte[] image = {1, 2, 3, 4, 5};
        Files.write(picked.toPath(), image);
        LocalMedia media = LocalMedia.create();
        media.setPath(picked.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        idle();
        idle(); // the upload answers on the OSS client's own threads
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        main.pause().resume();
        idle();
        String avatar = ((UserInfoModel) Hawk.get("user_info")).avatar;
        // The saved avatar URL points at the stub server, and reading it back returns the same
        // five bytes that were picked.
        assertTrue(avatar.startsWith(StubServer.url()));
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
    }

    @Test
    public void realNameIsVerifiedAndKept() {
        MainActivity m = userTab();
        Activity set = tap(m, R.id.loginLayout);
        // 未认证 is the unverified label; after verification it reads 已认证.
        assertEquals("未认证", text(set, R.id.check));
        Activity real = tap(set, R.id.check);
        assertTrue(real instanceof RealNameActivity);
        ((TextView) real.findViewById(R.id.name)).setText("王芳");
        ((TextView) real.findViewById(R.id.leave)).setText("330106199001011234");
        ((TextView) real.findViewById(R.id.bankCode)).setText("6222020000000000000");
        ((TextView) real.findViewById(R.id.bankNum)).setText("工商银行");
        ((TextView) real.findViewById(R.id.phone)).setText("13800000001");
        // The send button asks for a code, and StubServer.lastCode reads the code issued to that
        // phone, so the send and its idle must come first.
        real.findViewById(R.id.send).performClick();
        idle();
        ((TextView) real.findViewById(R.id.code)).setText(StubServer.lastCode("13800000001"));
        real.findViewById(R.id.loginBt).performClick();
        idle();
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // On success the real-name screen finishes, and the settings screen shows the verified
        // state and name.
        assertTrue(real.isFinishing());
        assertEquals("已认证", text(set, R.id.check));
        assertEquals("王芳", text(set, R.id.name));
        // Opening real name again shows the saved ID number and hides the submit button.
        Activity again = tap(set, R.id.check);
        assertEquals("330106199001011234", text(again, R.id.leave));
        assertEquals(View.GONE, again.findViewById(R.id.loginBt).getVisibility());
    }

    @Test
    public void emptyNicknameAndIdNumberAreRefused() {
        MainActivity m = userTab();
        Activity set = tap(m, R.id.loginLayout);
        set.findViewById(R.id.setNick).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.nick)).setText("");
        dialog.findViewById(R.id.sure).performClick();
        idle();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("小明妈妈", text(set, R.id.setNick));
        Activity real = tap(set, R.id.check);
        ((TextView) real.findViewById(R.id.name)).setText("王芳");
        // With only the name filled in, the ID-number check fails before any request, so no idle
        // is needed and the screen stays open.
        real.findViewById(R.id.loginBt).performClick();
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        assertFalse(real.isFinishing());
    }

    @Test
    public void settingsReachTheirScreens() {
        MainActivity m = userTab();
        Activity settings = tap(m, R.id.userSet);
        assertTrue(settings instanceof SettingActivity);
        // Settings and About both show version 3.0.0.
        assertEquals("当前版本3.0.0", text(settings, R.id.setCodeNum));
        Activity about = tap(settings, R.id.setAbout);
        assertTrue(about instanceof AboutActivity);
        assertEquals("圆桌星球V3.0.0", text(about, R.id.version));
        // The About screen's privacy link opens a web page on the privacy policy URL.
        assertEquals("https://app.example/yzxq_yszc.html", loadedUrl(tap(about, R.id.aboutPrivate)));
        Activity account = tap(settings, R.id.setMange);
        assertTrue(account instanceof SettingUserMangerActivity);
        assertEquals("未绑定", text(account, R.id.bindWX));
        settings.findViewById(R.id.address).performClick();
        assertEquals(SettingAddressActivity.class.getName(), nextName(settings));
        settings.findViewById(R.id.setPwd).performClick();
        assertEquals(LoginUpdatePwdActivity.class.getName(), nextName(settings));
        settings.findViewById(R.id.setMsg).performClick();
        // The message item opens the system's app details settings for this package, in the form
        // package:<name>.
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + settings.getPackageName(), system.getDataString());
        // Exit only shows the IosDialog confirmation, which is not confirmed here.
        settings.findViewById(R.id.setExit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof IosDialog);
        assertEquals("确认退出该账户吗", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_textview)).getText());
    }

    @Test
    public void levelPageShowsEachLevel() {
        MainActivity m = userTab();
        Activity level = tap(m, R.id.topLayout);
        assertTrue(level instanceof UserLeaveActivity);
        TabLayout tabs = level.findViewById(R.id.tabLayout);
        // The level page has six tabs. Page 1 is the level reached and page 2 is not; with the
        // header at 5000/7500, it reads 还差2501骑士盾.
        assertEquals(6, tabs.getTabCount());
        ViewPager pages = level.findViewById(R.id.viewPage);
        View lv1 = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        assertEquals("恭喜您成为见习骑士", ((TextView) lv1.findViewById(R.id.title)).getText());
        View lv2 = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView();
        assertEquals("暂未达到等级", ((TextView) lv2.findViewById(R.id.title)).getText());
        assertEquals("还差2501骑士盾", ((TextView) lv2.findViewById(R.id.time)).getText());
    }

    @Test
    public void pointsOrderOpensItsShipping() {
        // The second account has a points order for 圆桌骑士徽章, with two shipping rows.
        MainActivity m = userTab("13800000002", "654321");
        row(m.findViewById(R.id.other), 3).performClick();
        Activity list = next(m);
        // The order list is found by type inside refreshLayout.
        RecyclerView orders = find(list.findViewById(R.id.refreshLayout), RecyclerView.class);
        View first = row(orders, 0);
        assertEquals("圆桌骑士徽章", ((TextView) first.findViewById(R.id.userTitle)).getText());
        first.performClick();
        run();
        Activity info = next(list);
        assertTrue(info instanceof ScoreOrderInfoActivity);
        RecyclerView shipping = find(info.findViewById(R.id.refreshLayout), RecyclerView.class);
        assertEquals(2, shipping.getAdapter().getItemCount());
        assertEquals("快件已到达杭州转运中心", ((TextView) row(shipping, 0).findViewById(R.id.content)).getText());
        // Copying the order number only shows a toast here.
        info.findViewById(R.id.orderCopy).performClick();
        assertEquals("单号复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementsOpenInTheWebPage() {
        MainActivity m = userTab();
        row(m.findViewById(R.id.other), 4).performClick();
        Activity agreements = next(m);
        // The agreement list's topSG entry opens the web page on an image URL.
        assertEquals("https://assets.example/summer_holidays.png", loadedUrl(tap(agreements, R.id.topSG)));
    }

    @Test
    public void referralPrizeSavesTheQrImage() {
        MainActivity m = userTab();
        Activity prize = tap(m, R.id.iconPrize);
        assertTrue(prize instanceof RecommentPrizeActivity);
        prize.findViewById(R.id.save).performClick();
        // The QR image is drawn before saving, and the toast confirms the save.
        assertNotNull(((ImageView) prize.findViewById(R.id.zxing)).getDrawable());
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServicePageOpensPadSettingsForFeedback() {
        MainActivity m = userTab();
        Activity service = tap(m, R.id.userMsg);
        assertTrue(service instanceof WebViewNoTitleActivity);
        // The customer service page loads H5_SERVICE_URL into a WebView without a title bar.
        assertEquals(Constants.H5_SERVICE_URL, loadedUrl(service));
        ((BoschoolInterface) shadowOf((WebView) service.findViewById(R.id.webview)).getJavascriptInterface("android")).chatReport();
        Activity pad = next(service);
        // This SetUserActivity is the one in the view package, not the setup one the header opens.
        assertTrue(pad instanceof com.torritor.roundtablepad.view.SetUserActivity);
        assertEquals("小明妈妈", text(pad, R.id.userName));
        assertEquals(View.VISIBLE, pad.findViewById(R.id.reportLayout).getVisibility());
        assertEquals(View.GONE, pad.findViewById(R.id.button).getVisibility());
        // An empty report is refused; a filled one is accepted, and the report area is hidden.
        pad.findViewById(R.id.reportSure).performClick();
        assertEquals("请输入反馈内容", toast());
        ((TextView) pad.findViewById(R.id.reportContent)).setText("课堂声音太小");
        pad.findViewById(R.id.reportSure).performClick();
        assertEquals("已收到反馈,请耐心等待", toast());
        assertEquals(View.GONE, pad.findViewById(R.id.reportLayout).getVisibility());
        // Account deletion asks for confirmation; repay confirms it, and idle waits for the
        // server.
        pad.findViewById(R.id.disUser).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.repay).performClick();
        idle();
        assertEquals("注销申请已发送,请耐心等待", toast());
    }

    @Test
    public void pushClickOpensThePageItsKeyNames() {
        String page = StubServer.url() + "h5/poster.html";
        Activity click = push("3", page);
        // Key 3 opens the value URL in a web page started by the click screen. The next intent
        // after it is MainActivity, and the click screen finishes.
        assertEquals(page, loadedUrl(next(click)));
        assertEquals(MainActivity.class.getName(), nextName(click));
        assertTrue(click.isFinishing());
    }

    @Test
    public void pushNeedingLoginOpensTheLoginHubWithoutToken() {
        // Key 2 needs login. With no token, the click first starts OneKeyLoginDelayActivity and
        // then MainActivity.
        Activity click = push("2", StubServer.url() + "h5/class.html?a=1");
        assertEquals(OneKeyLoginDelayActivity.class.getName(), nextName(click));
        assertEquals(MainActivity.class.getName(), nextName(click));
    }

    @Test
    public void pushNeedingLoginClosesItsEmptyScreen() {
        // The same push leaves its click screen finishing.
        assertTrue(push("2", StubServer.url() + "h5/class.html?a=1").isFinishing());
    }
}
