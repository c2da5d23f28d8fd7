package com.torritor.roundtablepad;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers for the shop, order, address and student jobs: a logged-in returning user, screens opened and left. */
public abstract class ShopTestBase extends AppTest {
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private String token;

    @After
    public void closeScreens() {
        controllers.clear();
    }

    /** A returning user who logged in before: consent and the login's token are stored as the app stores them. */
    protected Activity mainAs(String phone, String password) throws Exception {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        String login = http("planet/pwdLogin?phone=" + phone + "&password=" + password, null);
        token = "Bearer " + field(login, "token");
        Hawk.put("token", token);
        Hawk.put("user_login_id", field(login, "id"));
        return start(MainActivity.class);
    }

    protected static Activity userTab(Activity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigat)).setSelectedItemId(R.id.user);
        idle();
        return main;
    }

    /** The body of an api call made with the logged-in user's token, as the server answers it. */
    protected String api(String path) throws Exception {
        return http("planet/" + path, token);
    }

    private static String http(String path, String authorization) throws Exception {
        URLConnection c = new URL(StubServer.url() + path).openConnection();
        if (authorization != null) {
            c.setRequestProperty("Authorization", authorization);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    /** Opens the screen the given one started last, keeping it so that it can be come back to. */
    protected Activity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            controllers.put(c.get(), c);
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The finished screen's result goes to the one below it, which comes back to the front. */
    protected void back(Activity finished, Activity below) {
        assertTrue(finished.isFinishing());
        ActivityController<?> c = controllers.get(below);
        c.pause().stop();
        if (shadowOf(finished).getResultIntent() != null) {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        c.restart().resume();
        idle();
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    /** A tap on a check box: pressed while it toggles, as a finger makes it. */
    protected static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The newest dialog on screen that holds the view with this id. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    /** Province, city and district picked in the city picker, one list after the other. */
    protected static void pickRegion(int... positions) {
        ViewGroup lists = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < positions.length; i++) {
            ((ListView) lists.getChildAt(i)).performItemClick(null, positions[i], positions[i]);
            idle();
        }
    }

    /** The row at this position of a list on screen. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
