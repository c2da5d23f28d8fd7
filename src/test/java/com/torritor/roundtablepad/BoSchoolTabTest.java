/*
 * Logs in, opens MainActivity, selects the tab behind R.id.shopping and turns the screen to
 * landscape, then checks the student chooser, the URL the web view loads with the token and the
 * picked stuId, and the IM login for that student. A logged-out start asking for this tab still
 * stays on home, and the page's finish call through its JavaScript bridge blanks the page and asks
 * for portrait again. The shared controller lets turn() report each rotation to the very activity
 * under test.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.view.webview.BoschoolInterface;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet.FragmentBoSchoolPlanet;
import com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet.FragmentHomePlanet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The 博学派 tab turns the main screen to landscape, picks a student and opens the 博学派 page. */
public class BoSchoolTabTest extends PlanetTest {
    /**
     * Set by boSchool() or the logged-out test; turn() needs it set first.
     */
    private ActivityController<MainActivity> controller;

    /** Android turns the screen as asked and reports the new configuration to the activity. */
    private void turn(String orientation) {
        // setQualifiers alone changes the resources; passing a copy of their new configuration to
        // the controller makes the activity see the change as a real rotation would.
        RuntimeEnvironment.setQualifiers(orientation);
        controller.configurationChange(new Configuration(controller.get().getResources().getConfiguration()));
        idle();
    }

    private MainActivity boSchool(String phone, String password) throws Exception {
        login(phone, password);
        // Stored before setup so MainActivity finds it when it starts.
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigat)).setSelectedItemId(R.id.shopping);
        idle();
        turn("+land");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        return main;
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        // Fragments are looked up by a tag equal to their simple class name; a fragment added
        // under another tag, or not added, gives null.
        return main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private static WebView page(MainActivity main) {
        return main.findViewById(R.id.boschoolWebview);
    }

    /** The student chooser, once the students have arrived. */
    private static Dialog chooser() throws InterruptedException {
        // Other dialogs may show first, so it waits until the latest dialog is showing and holds
        // the enter button.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.boschoolEnterBtn) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void idleUntilLoaded(MainActivity main) throws InterruptedException {
        idleUntil(() -> shadowOf(page(main)).getLastLoadedUrl() != null);
    }

    @Test
    public void pickedStudentEntersThePageAndIm() throws Exception {
        MainActivity main = boSchool("13800000001", "123456");
        assertTrue(fragment(main, FragmentBoSchoolPlanet.class).isVisible());
        Dialog chooser = chooser();
        RecyclerView students = chooser.findViewById(R.id.recyclerView);
        // This account has two students; position 1 is the second, whose id 2002 ends the URL
        // below.
        assertEquals(2, students.getAdapter().getItemCount());
        students.findViewHolderForAdapterPosition(1).itemView.performClick();
        chooser.findViewById(R.id.boschoolEnterBtn).performClick();
        idleUntilLoaded(main);
        assertFalse(chooser.isShowing());
        // Expected URL is BOSCHOOL_H5, then the stored token, then "&stuId=2002".
        assertEquals(Constants.BOSCHOOL_H5 + Hawk.get("token_pad") + "&stuId=2002", shadowOf(page(main)).getLastLoadedUrl());
        // The IM signature and login user belong to the parent account 1001, not to the picked
        // student.
        assertEquals("stub-sig-1001", Hawk.get("userSig"));
        assertEquals("1001", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void enteringWithoutAStudentIsRefused() throws Exception {
        boSchool("13800000001", "123456");
        Dialog chooser = chooser();
        // Enter without clicking any student row: a toast refuses it and the chooser stays open.
        chooser.findViewById(R.id.boschoolEnterBtn).performClick();
        idle();
        assertEquals("请选择学生", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isShowing());
    }

    @Test
    public void theOnlyStudentEntersWithoutChoosing() throws Exception {
        // This account has one student, so no chooser is answered and the page loads straight away
        // with stuId 2003.
        MainActivity main = boSchool("13800000003", "112233");
        idleUntilLoaded(main);
        assertEquals(Constants.BOSCHOOL_H5 + Hawk.get("token_pad") + "&stuId=2003", shadowOf(page(main)).getLastLoadedUrl());
        assertEquals("1003", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void switchingToTheTabLoggedOutStillShowsHome() {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        // The switchTo extra names the 博学派 fragment, yet with no login the home fragment must be
        // the visible one.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("switchTo", "FragmentBoSchoolPlanet")).setup();
        idle();
        assertTrue(fragment(controller.get(), FragmentHomePlanet.class).isVisible());
    }

    @Test
    public void pageFinishReturnsToHomeInPortrait() throws Exception {
        MainActivity main = boSchool("13800000003", "112233");
        idleUntilLoaded(main);
        // The page's script reaches the app through the object registered under the name
        // "android".
        BoschoolInterface bridge = (BoschoolInterface) shadowOf(page(main)).getJavascriptInterface("android");
        bridge.androidFinishWeb();
        idle();
        // androidFinishWeb loads about:blank and requests portrait; only after turn() reports
        // portrait is home visible again.
        assertEquals("about:blank", shadowOf(page(main)).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        turn("+port");
        assertTrue(fragment(main, FragmentHomePlanet.class).isVisible());
        assertFalse(fragment(main, FragmentBoSchoolPlanet.class).isVisible());
    }
}
