/*
 * Tests the app's start: the consent dialog on first launch, declining it, a returning user who
 * skips it, and the main screen's bottom tabs. Each flow begins at the splash screen, or at
 * MainActivity for the tabs, and follows the screens each one starts. The shows helper finds a
 * fragment in the main screen by a tag equal to its class's simple name and checks that it is
 * visible.
 */
package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet.FragmentHomePlanet;
import com.torritor.roundtablepad.wxplanet.view.fragment.user.UserFragment;
import com.torritor.roundtablepad.wxplanet.view.login.WelcomePlanetActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    /**
     * False when no fragment has that tag yet, so a tab never opened counts as not shown.
     */
    private static boolean shows(Activity main, Class<? extends Fragment> type) {
        Fragment f = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return f != null && f.isVisible();
    }

    @Test
    public void firstLaunchConsentOpensMainScreen() {
        // The splash screen leads straight to the welcome screen, which holds the consent dialog.
        Activity welcome = next(start(SplashWelcomeActivity.class));
        assertTrue(welcome instanceof WelcomePlanetActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Only after consent does the welcome screen start the main screen.
        dialog.findViewById(R.id.tv_confirm).performClick();
        Activity main = next(welcome);
        assertTrue(main instanceof MainActivity);
        assertTrue(shows(main, FragmentHomePlanet.class));
    }

    @Test
    public void declineClosesTheApp() {
        Activity welcome = next(start(SplashWelcomeActivity.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Declining finishes the welcome screen, starts no other screen and stores no consent
        // flag.
        assertTrue(welcome.isFinishing());
        assertNull(next(welcome));
        assertNull(Hawk.get("HAS_CONFIRM_PRIVACY"));
    }

    @Test
    public void returningUserSkipsTheDialog() {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        Activity welcome = next(start(SplashWelcomeActivity.class));
        // With the flag stored no dialog is shown at all, and the welcome screen goes straight to
        // the main screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(next(welcome) instanceof MainActivity);
    }

    @Test
    public void tabsShowTheirFragmentsAndBoSchoolNeedsLogin() {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        Activity main = start(MainActivity.class);
        BottomNavigationView nav = main.findViewById(R.id.bottomNavigat);
        // The label is read from the item's small label view, so this checks the text actually
        // shown on the tab.
        assertEquals("博学派", ((TextView) nav.findViewById(R.id.shopping)
                .findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view)).getText().toString());
        nav.setSelectedItemId(R.id.user);
        idle();
        assertTrue(shows(main, UserFragment.class));
        assertFalse(shows(main, FragmentHomePlanet.class));
        nav.setSelectedItemId(R.id.shopping);
        idle();
        // With no token stored, this tab opens the one-key login screen instead of its page.
        assertTrue(next(main) instanceof OneKeyLoginDelayActivity);
        nav.setSelectedItemId(R.id.homes);
        idle();
        // Coming back to the home tab shows the home fragment again.
        assertTrue(shows(main, FragmentHomePlanet.class));
    }
}
