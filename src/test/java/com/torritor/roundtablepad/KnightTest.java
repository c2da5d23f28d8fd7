/*
 * Drives the app through Robolectric as a user would, checking the texts, list rows, toasts and
 * finishing state that each step leaves behind. Every test first logs in from the splash screen,
 * then reaches its screen by tapping views. Moving between screens goes through tap, which clicks,
 * idles the looper and returns the screen that next reports. Lists are forced through measure and
 * layout before any row is read, and until keeps idling while an answer is still on its way. The
 * field main holds the logged-in main screen, so login must run before mall, and posters logs in
 * only while main is still unset.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.torritor.roundtablepad.widget.RefreshLayout;
import com.torritor.roundtablepad.wxplanet.view.ImageBigActivity;
import com.torritor.roundtablepad.wxplanet.view.adapter.ShareCheckAdapter;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.GiftBigImageActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.GiftOrderAddressActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.InviteRecordActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.MyGiftInfoActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.PosterGiftActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.PosterNewActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiBillActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiDetailActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiJobListActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiShopActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.QiShopInfoActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.ShopExchangeActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.qishi.TaskRulerActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.share.ShareSendActivity;
import com.torritor.roundtablepad.wxplanet.view.login.LoginPwdPlanetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.Base64;

/** Points mall, knight tasks, the gift task with its posters, gifts and invites, and share uploads. */
public class KnightTest extends AppTest {
    /**
     * Image bytes the simulated gallery hands back for the picked screenshot; the upload test
     * later reads the stored image and compares it with these same bytes.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * The logged-in main screen, set by login and read by showUserTab, posters and mall, so those
     * only work after login has run in the same test.
     */
    private Activity main;

    /**
     * Starts the app for the first time, consents, and logs in from the user tab, which opens the password login when
     * one-key login is unavailable; the login opens a new main screen.
     */
    private Activity login() {
        Activity welcome = next(start(SplashWelcomeActivity.class));
        // The consent dialog is the latest dialog once the splash has moved on; confirming it and
        // idling lets the next screen start, which next then returns as the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        main = next(welcome);
        showUserTab();
        // Tapping the logged-out header must land on the password login here, which the instanceof
        // check enforces before the fields are filled.
        Activity login = next(tap(main, R.id.loginLayout));
        assertTrue(login instanceof LoginPwdPlanetActivity);
        ((TextView) login.findViewById(R.id.loginPhone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.loginCode)).setText("123456");
        ((CheckBox) login.findViewById(R.id.loginCheck)).setChecked(true);
        // The login button opens a new main screen, so main is replaced rather than reused.
        main = tap(login, R.id.loginBt);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private void showUserTab() {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigat)).setSelectedItemId(R.id.user);
        idle();
    }

    /** The user tab's gift task icon: the check-in map. */
    private Activity posters() {
        // Later calls in the same test reuse the logged-in main screen instead of logging in
        // again, as the prize test does after its first poster screen has finished.
        if (main == null) {
            userTab();
        }
        Activity poster = tap(main, R.id.userIconZjk);
        assertTrue(poster instanceof PosterNewActivity);
        return poster;
    }

    private Activity userTab() {
        login();
        showUserTab();
        return main;
    }

    /**
     * Clicks the view with that id and returns the screen that next reports as started from the
     * given one.
     */
    private static Activity tap(Activity from, int id) {
        return tap(from, from.findViewById(id));
    }

    private static Activity tap(Activity from, View view) {
        // The idle runs the work the click queued before next looks for the screen it started.
        view.performClick();
        idle();
        return next(from);
    }

    private static RecyclerView list(RecyclerView list) {
        // A RecyclerView creates row views only when it is laid out; measuring it exactly at 1080
        // by 4000 pixels and laying it out gives the rows the tests read a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static RecyclerView listIn(View root) {
        // The lists on these screens sit inside a RefreshLayout found by its refreshLayout id
        // under the given root.
        return list(((RefreshLayout) root.findViewById(R.id.refreshLayout)).getRecyclerView());
    }

    private static View row(RecyclerView list, int position) {
        // A position outside the laid-out area has no view holder, so this throws a
        // NullPointerException for it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the activity's whole decor view, so views inside fragments are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view of a dialog that shows the given text. */
    private static View find(View root, String text) {
        // Depth-first search that returns the first TextView whose text equals the string, or null
        // when none does; contentEquals lets a styled text match a plain String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // For a view that is not a group the loop condition fails at once, so leaves fall through
        // to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Used for dialog entries that have no id to look up; if no view shows the text, find
        // returns null and the click throws.
        find(dialog.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** Lets the app run until the condition holds, as a user waits for an answer from the network. */
    private static void until(BooleanSupplier done) {
        // Checks first and then idles at most 20 times, asserting at the end; a condition that
        // already holds costs no idle.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void toastShows(String text) {
        // Only the latest toast counts, so a matching toast that a later one replaced fails the
        // wait.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The points mall from the main screen's entry: the shield rules first, confirmed, then the mall. */
    private Activity mall(int entry) {
        // The entry opens the shield rules screen first; only its sure button leads on to the
        // mall.
        Activity rules = tap(main, entry);
        assertTrue(rules instanceof TaskRulerActivity);
        assertEquals("骑士盾规则", text(rules, R.id.title));
        Activity shop = tap(rules, R.id.sure);
        assertTrue(shop instanceof QiShopActivity);
        return shop;
    }

    @Test
    public void exchangeInThePointsMallAndSeeTheMonthsPoints() {
        login();
        Activity shop = mall(R.id.mallBtn);
        // The balance starts at 3000, and the mall has three goods tabs.
        assertEquals("3000", text(shop, R.id.shopNum));
        assertEquals(3, ((TabLayout) shop.findViewById(R.id.tabLayout)).getTabCount());
        Activity image = tap(shop, R.id.shopRule);
        assertTrue(image instanceof ImageBigActivity);
        assertEquals("骑士盾规则", text(image, R.id.title));

        assertEquals("人文思辨课·单次课", text(shop, R.id.name));
        assertEquals("2000", text(shop, R.id.price));
        // The featured goods above the tabs opens the same info screen as the list rows.
        Activity featured = tap(shop, R.id.qiPay);
        assertTrue(featured instanceof QiShopInfoActivity);
        assertEquals("人文思辨课·单次课", text(featured, R.id.goodsTitle));

        // The refreshLayout found under the pager holds the goods list, which has four rows.
        RecyclerView goods = listIn(shop.findViewById(R.id.viewPage));
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals("圆桌骑士徽章", text(row(goods, 0), R.id.title));
        Activity info = tap(shop, row(goods, 0));
        assertTrue(info instanceof QiShopInfoActivity);
        // Pay first asks in a dialog, and only its confirm opens the exchange form, so next is
        // read from info after the dialog click.
        info.findViewById(R.id.infoPay).performClick();
        clickInDialog(R.id.tv_confirm);
        Activity exchange = next(info);
        assertTrue(exchange instanceof ShopExchangeActivity);
        assertEquals("文三路100号3幢201室", text(exchange, R.id.orderAddress));
        // A successful exchange shows its toast and closes the form.
        exchange.findViewById(R.id.submit).performClick();
        idle();
        toastShows("兑换成功");
        assertTrue(exchange.isFinishing());

        Activity detail = tap(shop, R.id.shopInfo);
        assertTrue(detail instanceof QiDetailActivity);
        // The month's points in and out read 8000 and 5500, and the top change is the 500-point
        // badge exchange just made.
        assertEquals("8000", text(detail, R.id.detailInPrice));
        assertEquals("5500", text(detail, R.id.detailOutPrice));
        RecyclerView changes = listIn(detail.getWindow().getDecorView());
        assertEquals(3, changes.getAdapter().getItemCount());
        assertEquals("兑换圆桌骑士徽章", text(row(changes, 0), R.id.newTitle));
        assertEquals("-500", text(row(changes, 0), R.id.detailPrince));
    }

    @Test
    public void anExchangeBeyondThePointsIsRefused() {
        login();
        Activity shop = mall(R.id.mallBtn);
        RecyclerView goods = listIn(shop.findViewById(R.id.viewPage));
        Activity info = tap(shop, row(goods, 1));
        info.findViewById(R.id.infoPay).performClick();
        clickInDialog(R.id.tv_confirm);
        Activity exchange = next(info);
        exchange.findViewById(R.id.submit).performClick();
        idle();
        toastShows("骑士盾不足");
        assertFalse(exchange.isFinishing());
    }

    @Test
    public void knightTasksListTheTasks() {
        // The user tab's knight icon shows the task rules first; confirming opens the task list of
        // five tasks, whose invite row leads to the poster screen.
        Activity rules = tap(userTab(), R.id.userIconQi);
        assertEquals("骑士盾任务规则", text(rules, R.id.title));
        Activity jobs = tap(rules, R.id.sure);
        assertTrue(jobs instanceof QiJobListActivity);
        RecyclerView tasks = listIn(jobs.getWindow().getDecorView());
        assertEquals(5, tasks.getAdapter().getItemCount());
        assertEquals("完成一节课", text(row(tasks, 0), R.id.title));
        assertEquals("邀请好友", text(row(tasks, 1), R.id.title));
        assertTrue(tap(jobs, row(tasks, 1)) instanceof PosterNewActivity);
    }

    @Test
    public void claimAPrizeAndFindItInMyGifts() {
        // The check-in count reads 3次 and the first of two prizes can be claimed. Claiming
        // finishes the claim form, the prize view and the poster screen together, so the poster
        // screen is opened again to see the claimed state.
        Activity poster = posters();
        assertEquals("3次", text(poster, R.id.countText));
        RecyclerView prizes = list((RecyclerView) poster.findViewById(R.id.giftRecyclerView));
        assertEquals(2, prizes.getAdapter().getItemCount());
        assertEquals("精美书签", text(row(prizes, 0), R.id.oneGiftText));
        Activity prize = tap(poster, row(prizes, 0));
        assertTrue(prize instanceof GiftBigImageActivity);
        assertEquals("立即领取", text(prize, R.id.btJump));
        Activity claim = tap(prize, R.id.btJump);
        assertTrue(claim instanceof GiftOrderAddressActivity);
        assertEquals("文三路100号3幢201室", text(claim, R.id.orderAddress));
        claim.findViewById(R.id.submit).performClick();
        idle();
        toastShows("领取成功");
        assertTrue(claim.isFinishing() && prize.isFinishing() && poster.isFinishing());

        // main is set by now, so posters reuses it without logging in again.
        poster = posters();
        prizes = list((RecyclerView) poster.findViewById(R.id.giftRecyclerView));
        prize = tap(poster, row(prizes, 0));
        // Once claimed, the prize's button changes to 查看记录 and opens the gift record, which shows
        // it waiting to ship.
        assertEquals("查看记录", text(prize, R.id.btJump));
        Activity record = tap(prize, R.id.btJump);
        assertTrue(record instanceof MyGiftInfoActivity);
        assertEquals("待发货", text(record, R.id.imgStat));
        // My gifts lists the one claimed prize with the same waiting status.
        Activity gifts = tap(poster, R.id.myGift);
        assertTrue(gifts instanceof PosterGiftActivity);
        RecyclerView mine = listIn(gifts.getWindow().getDecorView());
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("精美书签", text(row(mine, 0), R.id.oneGiftText));
        assertEquals("待发货", text(row(mine, 0), R.id.oneGiftStatus));
    }

    @Test
    public void aPrizeBeyondTheCheckInsStaysLocked() {
        Activity poster = posters();
        RecyclerView prizes = list((RecyclerView) poster.findViewById(R.id.giftRecyclerView));
        Activity prize = tap(poster, row(prizes, 1));
        assertEquals("等待解锁", text(prize, R.id.btJump));
        assertFalse(prize.findViewById(R.id.btJump).isEnabled());
    }

    @Test
    public void saveAndShareAPosterEarnsTheSharePoints() {
        // The bill screen's button opens the share dialog twice: first to share through WeChat,
        // then to save the image, which toasts once it is saved.
        Activity bill = tap(posters(), R.id.jumpBill);
        assertTrue(bill instanceof QiBillActivity);
        bill.findViewById(R.id.button).performClick();
        idle();
        clickInDialog(R.id.billWx);
        bill.findViewById(R.id.button).performClick();
        idle();
        clickInDialog(R.id.billBitmap);
        toastShows("图片已保存到相册");
        Activity shop = mall(R.id.jumpQiShop);
        // 3020 is the 3000 starting balance, as the mall test shows, plus the 20 this share
        // earned, which is the newest change, shown as +20.
        assertEquals("3020", text(shop, R.id.shopNum));
        RecyclerView changes = listIn(tap(shop, R.id.shopInfo).getWindow().getDecorView());
        assertEquals("分享海报", text(row(changes, 0), R.id.newTitle));
        assertEquals("+20", text(row(changes, 0), R.id.detailPrince));
        assertEquals(3, changes.getAdapter().getItemCount());
    }

    @Test
    public void inviteRecordsByStage() {
        // Each tab's custom title puts the count above the stage, so 1\n已试听 matches the one
        // attended invite among the two rows on the all tab.
        Activity invites = tap(posters(), R.id.newRecord);
        assertTrue(invites instanceof InviteRecordActivity);
        TabLayout tabs = invites.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("1\n已试听", text(tabs.getTabAt(2).getCustomView(), R.id.txt_title));
        RecyclerView all = listIn(invites.findViewById(R.id.viewPage));
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("已试听", text(row(all, 0), R.id.imgStat));
        assertEquals("已邀约", text(row(all, 1), R.id.imgStat));
        // Selecting the tab and idling creates its fragment, the third one the fragment manager
        // holds, whose list shows only the attended invite.
        tabs.getTabAt(2).select();
        idle();
        RecyclerView attended = listIn(((AppCompatActivity) invites).getSupportFragmentManager().getFragments().get(2).getView());
        assertEquals(1, attended.getAdapter().getItemCount());
    }

    @Test
    public void uploadAShareScreenshotAndSeeItUnderReview() throws Exception {
        // Camera and media-read permissions are granted before the image tap that starts the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        Activity poster = posters();
        Activity share = tap(poster, R.id.jumpUp);
        assertTrue(share instanceof ShareSendActivity);
        share.findViewById(R.id.img).performClick();
        idle();
        // The gallery answers with the picked screenshot, as PictureSelector's system picker receives it.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Reads of the picked Uri through the content resolver now return the image bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(PNG));
        // The request the image tap started for a result is answered with RESULT_OK and the picked
        // Uri, as the system picker would answer it.
        Intent request = shadowOf(share).getNextStartedActivityForResult().intent;
        shadowOf(share).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        // The upload shows a loading popup as a dialog; waiting until that dialog is no longer
        // showing makes sure the upload has finished before commit is pressed.
        until(() -> ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)
                instanceof LoadingPopupView && !ShadowDialog.getLatestDialog().isShowing());
        share.findViewById(R.id.commit).performClick();
        // The confirm dialog's entry is found by its text because it is not looked up by id.
        clickInDialog("周周分享赢积分");
        toastShows("提交成功");
        assertTrue(share.isFinishing());

        // The share record list now holds the one upload, pending review.
        Activity records = tap(poster, R.id.newCheck);
        RecyclerView reviews = listIn(records.findViewById(R.id.viewPage));
        assertEquals(1, reviews.getAdapter().getItemCount());
        assertEquals("待审核", text(row(reviews, 0), R.id.itemStat));
        String img = ((ShareCheckAdapter) reviews.getAdapter()).getItem(0).img;
        // Reading the stored URL back proves the upload sent the picked bytes unchanged.
        try (InputStream in = new URL(img).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    @Test
    public void aShareWithoutAPictureIsRefused() {
        Activity share = tap(posters(), R.id.jumpUp);
        // Committing with no picked image is refused with a toast asking for one.
        share.findViewById(R.id.commit).performClick();
        idle();
        toastShows("请上传图片");
    }
}
