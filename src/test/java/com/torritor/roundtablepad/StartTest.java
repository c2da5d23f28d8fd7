package com.torritor.roundtablepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.fragment.homeplanet.FragmentHomePlanet;
import com.torritor.roundtablepad.wxplanet.view.login.WelcomePlanetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchConsentOpensMainScreen() {
        Activity splash = start(SplashWelcomeActivity.class);
        Activity welcome = next(splash);
        assertTrue(welcome instanceof WelcomePlanetActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_confirm).performClick();
        Activity main = next(welcome);
        assertTrue(main instanceof MainActivity);
        assertTrue(((MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag(FragmentHomePlanet.class.getSimpleName()).isVisible());
    }
}
