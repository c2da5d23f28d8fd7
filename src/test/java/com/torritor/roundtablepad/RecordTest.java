/*
 * Tests the recorded-course screens: the record list opened from the home banner, a record's
 * lesson, introduction and card-square tabs, paging and replies in the square, a lesson's card
 * screen with its video, and posting a card. Views are found by the text they show: shown collects
 * the text of visible TextViews depth-first, and row returns the child of a visible RecyclerView
 * whose text contains a given string. Data is sent to the stub server through ApiPlanetHelper
 * before the screens open, and idle() lets the LiveData answers arrive.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torritor.roundtablepad.api.ApiPlanetHelper;
import com.torritor.roundtablepad.model.head.CardCommentHead;
import com.torritor.roundtablepad.model.head.CardCommitHead;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.widget.RefreshLayout;
import com.torritor.roundtablepad.wxplanet.view.fragment.course.CardGoActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.course.CardInfoActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.course.RecordInfoActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.course.RecordListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

public class RecordTest extends AppTest {

    /** The texts of the shown views under v, one a line. */
    private static String shown(View v) {
        StringBuilder sb = new StringBuilder();
        // A hidden TextView adds nothing, and neither do TextViews inside a hidden group, because
        // isShown checks every ancestor; two visible texts "A" and "B" give "A\nB\n".
        if (v.isShown() && v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }

    /** The row, in the shown lists under root, that holds the text. */
    private static View row(View root, String text) {
        // Only the rows a list has laid out are its children, so a row scrolled out of view is not
        // found; matching is by substring, so "第2课" finds "第2课 图形拼拼乐".
        if (root instanceof RecyclerView && root.isShown()) {
            for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
                View child = ((RecyclerView) root).getChildAt(i);
                if (shown(child).contains(text)) {
                    return child;
                }
            }
        } else if (root instanceof ViewGroup) {
            // The search goes on past lists that are not shown, and a row of an outer list is
            // returned before any list nested inside it is searched.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View r = row(((ViewGroup) root).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        // Callers such as tap use the result at once, so a missing row fails the test with a
        // NullPointerException.
        return null;
    }

    private static void tap(View root, String rowText, int id) {
        row(root, rowText).findViewById(id).performClick();
        idle();
    }

    private static void type(View root, String text) {
        ((EditText) root.findViewById(R.id.edit)).setText(text);
        root.findViewById(R.id.send).performClick();
        idle();
    }

    /** A returning user who logged in earlier: consent and the token are stored. */
    private static void loggedIn() {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        // pwdLogin answers through LiveData, so the token and the user id are only stored once
        // idle() has delivered the answer.
        ApiPlanetHelper.api().pwdLogin("13800000001", "123456", "", "1").observeForever(r -> {
            Hawk.put("token", r.data.tokenHead + r.data.token);
            Hawk.put("user_login_id", r.data.id);
        });
        idle();
    }

    /** From the launcher to the record list, through the home tab's video banner. */
    private static Activity records() {
        loggedIn();
        // With consent stored, the splash leads to the welcome screen and that one to the main
        // screen, hence the two next calls.
        Activity main = next(next(start(SplashWelcomeActivity.class)));
        main.findViewById(R.id.videoBannerArea).performClick();
        idle();
        return next(main);
    }

    private static Activity recordInfo() {
        Activity list = records();
        row(list.getWindow().getDecorView(), "圆桌思维课·回放").performClick();
        idle();
        return next(list);
    }

    private static Activity lesson(Activity info, String name) {
        tap(info.getWindow().getDecorView(), name, R.id.entryTitle);
        return next(info);
    }

    private static void page(Activity info, int tab) {
        ((ViewPager) info.findViewById(R.id.viewPage)).setCurrentItem(tab);
        idle();
    }

    private static View pager(Activity info, int tab) {
        // The tab index is used as a fragment index, which holds as long as the fragment manager
        // keeps the pager's fragments in tab order.
        return ((RecordInfoActivity) info).getSupportFragmentManager().getFragments().get(tab).getView();
    }

    private static SmartRefreshLayout pull(Activity info, int tab) {
        return ((RefreshLayout) pager(info, tab).findViewById(R.id.refreshLayout)).getSmartRefreshLayout();
    }

    @Test
    public void homeBannerListsTheRecords() {
        Activity list = records();
        assertTrue(list instanceof RecordListActivity);
        // The title and its status must be on consecutive shown lines, not merely both on screen.
        assertTrue(shown(list).contains("圆桌思维课·回放\n暂未开始课程"));
    }

    @Test
    public void recordShowsItsLessonsIntroductionAndCards() {
        Activity info = recordInfo();
        assertTrue(info instanceof RecordInfoActivity);
        String lessons = shown(info);
        assertTrue(lessons.contains("课程小节\n课程介绍\n打卡广场"));
        assertTrue(lessons.contains("第1课 认识图形\n认识三角形和圆形"));
        assertTrue(lessons.contains("第2课 图形拼拼乐"));
        page(info, 1);
        // The introduction tab shows an image rather than text.
        assertTrue(((SubsamplingScaleImageView) info.findViewById(R.id.imageViewShow)).hasImage());
        page(info, 2);
        assertTrue(shown(info).contains("今天和孩子一起拼了小房子，很开心！"));
        assertTrue(shown(info).contains("拼得真好！"));
    }

    @Test
    public void cardSquarePagesAndTakesReplies() {
        loggedIn();
        // Twenty cards go to lesson rl1 and one to another lesson; with the card the stub already
        // holds, rl1 has 21, so a first page of 20 leaves exactly one for load-more.
        for (int i = 1; i <= 20; i++) {
            CardCommitHead head = new CardCommitHead();
            head.courseLessonId = "rl1";
            head.concat = "打卡" + i;
            ApiPlanetHelper.api().commitCard(head).observeForever(r -> { });
            idle();
        }
        CardCommitHead other = new CardCommitHead();
        other.courseLessonId = "another-course-lesson";
        other.concat = "别的课的打卡";
        ApiPlanetHelper.api().commitCard(other).observeForever(r -> { });
        idle();
        Activity info = recordInfo();
        page(info, 2);
        View square = info.findViewById(R.id.viewPage);
        RecyclerView cards = pager(info, 2).findViewById(R.id.ref_recyclerivew);
        assertEquals(20, cards.getAdapter().getItemCount());
        // The other lesson's card must not appear, which shows the square filters by lesson.
        assertFalse(shown(square).contains("别的课的打卡"));
        pull(info, 2).autoLoadMore();
        idle();
        assertEquals(21, cards.getAdapter().getItemCount());
        tap(square, "打卡20", R.id.contentPlanet);
        // Tapping a card's content opens the reply box that type fills and sends.
        type(square, "加油");
        assertTrue(shown(row(square, "打卡20")).contains("加油"));
        // Inside the card's row, row finds the comment "加油" in the nested comment list; tapping it
        // makes the next text an answer to that comment.
        row(row(square, "打卡20"), "加油").performClick();
        idle();
        type(square, "谢谢");
        assertTrue(shown(row(square, "打卡20")).contains("谢谢"));
    }

    @Test
    public void moreAfterAReplyGoesOnAfterTheShownComments() {
        loggedIn();
        String[] card = new String[1];
        // The first card of a one-item first page is the one commented on; it is the card found
        // later by its text.
        ApiPlanetHelper.api().getCardSquare(1, 1, null, null).observeForever(r -> card[0] = r.data.get(0).id);
        idle();
        for (int i = 1; i <= 25; i++) {
            CardCommentHead comment = new CardCommentHead();
            comment.courseCardId = card[0];
            comment.content = "评论" + i;
            ApiPlanetHelper.api().addComment(comment).observeForever(r -> { });
            idle();
        }
        Activity info = recordInfo();
        page(info, 2);
        View square = info.findViewById(R.id.viewPage);
        String text = "今天和孩子一起拼了小房子";
        tap(square, text, R.id.morePlanet);
        tap(square, text, R.id.morePlanet);
        tap(square, text, R.id.contentPlanet);
        type(square, "再来一条");
        tap(square, text, R.id.morePlanet);
        RecyclerView comments = row(square, text).findViewById(R.id.recycler);
        // 27 is the 25 comments added here, the reply and the one comment the card already holds,
        // so the last load neither repeated nor skipped comments after the reply.
        assertEquals(27, comments.getAdapter().getItemCount());
    }

    @Test
    public void lessonGivesItsVideoToThePlayerAndShowsItsCards() {
        List<DataSource> given = new ArrayList<>();
        // No decoder here: the player is given the source but never gets ready.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            given.add(source);
            // A duration of 0 and a preparation delay of -1 let the player accept the source.
            return new ShadowMediaPlayer.MediaInfo(0, -1);
        });
        Activity info = recordInfo();
        Activity card = lesson(info, "第2课 图形拼拼乐");
        assertTrue(card instanceof CardInfoActivity);
        String text = shown(card);
        assertTrue(text.contains("第2课 图形拼拼乐\n用图形拼出小房子"));
        assertTrue(text.contains("今天和孩子一起拼了小房子，很开心！"));
        assertTrue(text.contains("拼得真好！"));
        card.findViewById(R.id.video).performClick();
        idle();
        // Exactly one source is given, the stub's video file for lesson rl2.
        assertEquals(List.of(DataSource.toDataSource(StubServer.url() + "oss/video/rl2.mp4")), given);
        View root = card.getWindow().getDecorView();
        tap(root, "今天和孩子", R.id.contentPlanet);
        type(root, "我们也拼了");
        assertTrue(shown(row(root, "今天和孩子")).contains("我们也拼了"));
        card.findViewById(R.id.back).performClick();
        pull(info, 0).autoRefresh();
        idle();
        // After going back and refreshing the lesson tab, the second lesson's row must show it as
        // being watched, since its video was opened.
        assertTrue(shown(row(info.findViewById(R.id.viewPage), "第2课")).contains("观看中"));
    }

    /** The lesson's card screen, opened from its "去打卡" button. */
    private static Activity goCard(Activity card) {
        card.findViewById(R.id.start).performClick();
        idle();
        return next(card);
    }

    @Test
    public void postedCardShowsInTheLessonsCards() {
        Activity card = lesson(recordInfo(), "第1课 认识图形");
        Activity go = goCard(card);
        assertTrue(go instanceof CardGoActivity);
        // The image area must be visible on the card screen.
        assertTrue(go.findViewById(R.id.img).isShown());
        type(go.getWindow().getDecorView(), "今天认识了三角形");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The new card shows on the lesson screen without a manual refresh.
        assertTrue(shown(card).contains("今天认识了三角形"));
    }

    @Test
    public void emptyCardTextIsRefused() {
        Activity card = lesson(recordInfo(), "第1课 认识图形");
        type(goCard(card).getWindow().getDecorView(), "");
        // The empty text is refused with a toast, and nothing is posted.
        assertEquals("请输入打开内容", ShadowToast.getTextOfLatestToast());
        ((RefreshLayout) card.findViewById(R.id.refreshLayout)).getSmartRefreshLayout().autoRefresh();
        idle();
        // After a refresh the lesson still shows its empty message, which proves the refused card
        // never reached the server.
        assertTrue(shown(card).contains("暂无相关内容"));
    }
}
