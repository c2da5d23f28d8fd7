package com.torritor.roundtablepad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Helpers for the main-screen tests: a returning user, logged in or not. */
public abstract class PlanetTest extends AppTest {

    /** Logs in through the backend and keeps what the login screen keeps: the token and the user id. */
    protected static void login(String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url() + "planet/pwdLogin?phone=" + phone
                + "&password=" + password).openConnection();
        c.setRequestMethod("POST");
        JSONObject data = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data");
        Hawk.put("token", data.getString("tokenHead") + data.getString("token"));
        Hawk.put("user_login_id", data.getString("id"));
    }

    protected static MainActivity main() {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        return start(MainActivity.class);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The screen the activity asked for last, without opening it. */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String startedClass(Activity from) {
        Intent intent = started(from);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Lets the main looper run until the condition holds (work on other threads, such as a download), at most 10 s. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the activity (or the app) asks for a screen, without opening it. */
    protected static void idleUntilStarted(Activity from) throws InterruptedException {
        idleUntil(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null;
        });
    }

    protected static boolean shows(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The user allows the permissions the activity asked for last. */
    protected static void allow(Activity a) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
    }
}
