package com.torritor.roundtablepad.view.live.talk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torritor.roundtablepad.PlanetTest;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.server.RoomServer;
import com.torritor.roundtablepad.view.webview.AndroidInterface;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

/** A live class over the classroom SDK: the device's id that the SDK's log reads, and the room left after each test. */
public abstract class LiveTest extends PlanetTest {
    protected static final String ROOM = "r100";
    protected RoomTeacher teacher;

    @Before
    public void device() {
        // A pad has an ANDROID_ID and a camera; Robolectric's device starts without them.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Each sound the class plays lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void leaveRoom() {
        TkCloudLiveImp live = TkCloudLiveImp.sharedInstance(RuntimeEnvironment.getApplication());
        live.exitRoom();
        idle();
        live.clearListener();
        live.onDestroyInstance();
        if (teacher != null) {
            teacher.close();
        }
    }

    /**
     * The home tab's "enter class" with the seed parent logged in (as its login stores it), the teacher in the room,
     * and the classroom page's JsEnterRoom for it: the class screen that the class server picks.
     */
    protected TkLiveClassActivity enterClass() throws Exception {
        login("13800000001", "123456");
        teacher = new RoomTeacher(ROOM, "01", "王老师");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = main();
        idleUntil(() -> shows(main, R.id.layoutCourse));
        tap(main, R.id.enterBtn);
        idleUntilStarted(main);
        Activity page = next(main);
        WebView web = page.findViewById(R.id.webview);
        ((AndroidInterface) shadowOf(web).getJavascriptInterface("android")).JsEnterRoom(ROOM);
        idleUntilStarted(page);
        TkLiveClassActivity live = (TkLiveClassActivity) next(page);
        waitFor(() -> RoomServer.participants(ROOM).contains("1001"));
        idle();
        return live;
    }

    /** The texts shown under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Lets the main looper run until the condition holds, as long as a class's answers may take. */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
