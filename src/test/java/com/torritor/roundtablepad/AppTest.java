package com.torritor.roundtablepad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.torritor.roundtablepad.server.RoomServer;
import com.torritor.roundtablepad.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Runs the app under Robolectric against the backend stand-in, started once per JVM on a free port. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    static {
        try {
            StubServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("roundtablepad.server", StubServer.url());
    }

    /** Each Robolectric sandbox has its own server: the setting points at this one again. */
    @Before
    public void resetServer() throws Exception {
        System.setProperty("roundtablepad.server", StubServer.url());
        StubServer.reset();
    }

    /** Lets the main looper run for two seconds, and on while the server's answers are still on their way. */
    protected static void idle() {
        for (int i = 0, quiet = 0; i < 20 || (i < 300 && quiet < 3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            quiet = busy() ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OkHttp names its thread after the call it runs; the room server's socket.io connections stay open and don't count. */
    private static boolean busy() {
        String socket = RoomServer.socketUrl().substring(RoomServer.socketUrl().lastIndexOf(':')) + "/";
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http") && !t.getName().contains(socket));
    }

    /** The latest toast's text, also when it shows its own view (the pad screens' toasts). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toastTv);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        idle();
        return c.get();
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
