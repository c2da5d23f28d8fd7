package com.torritor.roundtablepad.view.live.talk;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.torritor.roundtablepad.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** A live class over the classroom SDK: the device's id that the SDK's log reads, and the room left after each test. */
public abstract class LiveTest extends AppTest {
    protected RoomTeacher teacher;

    @Before
    public void deviceId() {
        // A phone has an ANDROID_ID; Robolectric's settings start without one.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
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

    /** Lets the main looper run until the condition holds, as long as a class's answers may take. */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 15 && !done.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
