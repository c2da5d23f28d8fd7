/*
 * Checks that screens and fragments nothing in the app opens can still be created. Activities are
 * started from their class names, the ones that need extras are started through their static
 * starters and built from the intents these record, and fragments are added to a bare
 * AppCompatActivity. Every failure is recorded in a list rather than thrown, so a single run
 * reports all of them through the final comparison with an empty list. A second test steps the
 * live-course calendar through twelve months and checks that each shows only whole weeks.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.model.ClassInfoModel;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.view.webview.ImageBigActivity;
import com.torritor.roundtablepad.widget.CalendarNowMonthUtils;
import com.torritor.roundtablepad.wxplanet.view.fragment.course.CourseLiveInfoActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.round.CourseListFragment;
import com.torritor.roundtablepad.wxplanet.view.fragment.home.round.HomeBanStudyActivity;
import com.torritor.roundtablepad.wxplanet.view.order.SubmitOrderActivity;
import com.torritor.roundtablepad.wxplanet.view.teacher.TeacherListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The first commit's screens that nothing opens still open when started directly. */
public class UnreachedScreensTest extends AppTest {
    /**
     * Class names below are written relative to this package.
     */
    private static final String P = "com.torritor.roundtablepad.";

    @Test
    public void eachOpens() {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        // ShadowMediaPlayer accepts only sources it has media info for, so the video a screen
        // loads is given a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media.example/understand.mp4"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<String> failed = new ArrayList<>();
        for (String name : Arrays.asList("wxplanet.view.fragment.home.round.RoundCourseActivity",
                "wxplanet.view.search.SearchActivity",
                "wxplanet.view.teacher.TeacherActivity", "wxplanet.view.teacher.TeacherSearchActivity",
                "wxplanet.view.teacher.TeacherDetailActivity", "wxplanet.view.fragment.course.CourseLiveInfoActivity",
                "wxplanet.view.fragment.shopping.RequestProgressActivity",
                "wxplanet.view.fragment.home.round.CourseListActivity", "wxplanet.view.fragment.home.AboutUsActivity",
                "wxplanet.view.fragment.home.LeaderActivity", "wxplanet.view.login.LoginPlanetActivity",
                "wxplanet.view.order.OrderActivity", "wxplanet.view.order.OrderDetailActivity",
                "wxplanet.view.order.OrderCancelActivity", "wxplanet.view.order.OrderPayActivity",
                "view.WelcomeActivity", "view.webview.NullWebViewActivity", "view.webview.PdfGlideActivity",
                "view.webview.PdfGlideGoogleActivity")) {
            // Throwable is caught, so errors as well as exceptions are recorded and the loop goes
            // on to the next screen.
            try {
                @SuppressWarnings("unchecked")
                Activity a = start((Class<? extends Activity>) Class.forName(P + name));
                // A content view shows the screen got as far as setting its layout.
                assertNotNull(a.findViewById(android.R.id.content));
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        // A bare activity serves only as the starting point for the three starters below, whose
        // intents it records in order.
        Activity app = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeBanStudyActivity.startStudyActivity(app, "1", "小明", "13800000001");
        SubmitOrderActivity.startSubmitActivity(app, new ClassInfoModel(), 1f, 1, "", "");
        ImageBigActivity.startBigActivity(app, StubServer.url() + "img/a.png", "", false);
        // The loop count must match the three starter calls above, since each
        // getNextStartedActivity takes the next intent in the order the starters made them.
        for (int i = 0; i < 3; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            try {
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                idle();
            } catch (Throwable e) {
                failed.add(intent.getComponent().getShortClassName() + ": " + e);
            }
        }
        // These fragments are built through their own newInstance factories with argument 0.
        for (Fragment f : Arrays.asList(CourseListFragment.newInstance(0), TeacherListFragment.newInstance(0))) {
            host(f, failed);
        }
        for (String name : Arrays.asList("wxplanet.view.fragment.home.HomeFragment",
                "wxplanet.view.fragment.course.CourseFragment", "wxplanet.view.fragment.course.CourseLiveFragment",
                "wxplanet.view.fragment.course.RecordListFragment", "wxplanet.view.fragment.shopping.ShoppingFragment",
                "wxplanet.view.fragment.shopping.CourseSelectFragment", "view.live.ai.AiIChatAudioNewFragment",
                "view.live.ai.AiImageFragment")) {
            try {
                // newInstance needs a public no-argument constructor; a class without one is
                // recorded as failed rather than ending the test.
                host((Fragment) Class.forName(P + name).newInstance(), failed);
            } catch (ReflectiveOperationException e) {
                failed.add(name + ": " + e);
            }
        }
        // Comparing with an empty list puts every failed name and its error in the assertion
        // message.
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void calendarFillsWholeWeeksInEveryMonth() {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        CalendarNowMonthUtils calendar = start(CourseLiveInfoActivity.class).findViewById(R.id.calendar);
        for (int i = 0; i < 12; i++) {
            // Each month's day grid must be a multiple of seven, for example 35 or 42 cells, and
            // twelve presses of timeDown cover a year of months.
            assertEquals(0, calendar.getCalenderAdapter().getData().size() % 7);
            calendar.findViewById(R.id.timeDown).performClick();
        }
    }

    private static void host(Fragment f, List<String> failed) {
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // commitNow adds the fragment at once, so its view exists before the check below.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            idle();
            assertNotNull(f.getView());
        } catch (Throwable e) {
            // Failures, including a missing view, are recorded under the fragment's simple class
            // name.
            failed.add(f.getClass().getSimpleName() + ": " + e);
        }
    }
}
