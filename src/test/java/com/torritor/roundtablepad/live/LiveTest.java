package com.torritor.roundtablepad.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.torritor.roundtablepad.AppTest;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.view.webview.AndroidInterface;
import com.torritor.roundtablepad.view.webview.BoschoolInterface;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The live classes as the student reaches them, with the test playing the teacher through the IM and TRTC
 * stand-ins. Players get one second of media for any source and report completion; what they played, the PCM the
 * TTS wrote and what the microphone monitor read are noted.
 */
public abstract class LiveTest extends AppTest {
    static final String TEACHER = "teacher";
    static final String STUDENT = "1001";
    static final String AI = "99_CHAT_AI_" + STUDENT;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final List<TRTCCloud> clouds = new ArrayList<>();
    /** What the TRTC clouds of the test heard: each user's microphone, true while it publishes. */
    final Map<String, Boolean> micOf = new HashMap<>();
    /** The users the test's clouds see in the room. */
    final Set<String> inRoom = new HashSet<>();
    /** The sources media players were given, and the sizes of the TTS files among them. */
    final List<DataSource> played = new ArrayList<>();
    final List<Long> playedFiles = new ArrayList<>();
    /** PCM bytes written to audio tracks, and microphone reads. */
    final AtomicLong spoken = new AtomicLong();
    final AtomicInteger micReads = new AtomicInteger();
    String room;

    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            File[] files = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.startsWith("hex_audio_"));
            for (File f : files == null ? new File[0] : files) {
                playedFiles.add(f.length());
            }
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> spoken.addAndGet(data.length));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                micReads.incrementAndGet();
                java.util.Arrays.fill(data, offset, offset + size, (short) 8000);
                try {
                    // A microphone delivers in real time; Robolectric's SystemClock.sleep would move the looper's clock.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
    }

    static boolean heard(List<DataSource> sources, String url) {
        return sources.contains(DataSource.toDataSource(url));
    }

    @After
    public void leave() {
        for (TRTCCloud cloud : clouds) {
            cloud.exitRoom();
        }
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        idle();
    }

    /** Logs the parent in on the backend stand-in as the planet login would, keeping the token. */
    static void login() throws Exception {
        Hawk.put("HAS_CONFIRM_PRIVACY", "1");
        Hawk.put("token", token("13800000001", "123456"));
    }

    static String token(String phone, String password) throws Exception {
        JSONObject d = call("planet/pwdLogin?phone=" + phone + "&password=" + password, null, null).getJSONObject("data");
        return d.getString("tokenHead") + d.getString("token");
    }

    /** A POST to the backend stand-in, as another client would make it. */
    static JSONObject call(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The teacher's client gives the student cups on the backend, then tells the class group who got them. */
    void teacherAwards(String student, int cups) throws Exception {
        call("api/sendCupApi", token("13800000002", "654321"),
                "{\"chatId\":\"" + room + "\",\"userId\":\"" + student + "\",\"num\":" + cups + "}");
        teacherSets("trophy_to_student", student);
    }

    /** Starts the activity the given one asked for last, keeping it to be closed after the test. */
    <T extends Activity> T open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return start(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    <T extends Activity> T start(ActivityController<T> controller) {
        opened.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Answers what the activity asked for, as the user would in Android's dialog. */
    static void grant(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            // A first refusal: Android would still explain the request next time.
            for (String permission : request.requestedPermissions) {
                shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
            java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** The 博学派 page calling JsBoSiEnterRoom, the camera and microphone granted: the AI class. */
    <T extends Activity> T boSchoolEnters(String roomId) throws Exception {
        MainActivity main = boSchoolTab();
        boSchoolPage(main).JsBoSiEnterRoom(roomId);
        idle();
        grant(main, true);
        room = roomId;
        return open(main);
    }

    static BoschoolInterface boSchoolPage(Activity main) {
        WebView page = main.findViewById(R.id.boschoolWebview);
        return (BoschoolInterface) shadowOf(page).getJavascriptInterface("android");
    }

    /** The 博学派 tab after login: the student is picked and the page loads. */
    MainActivity boSchoolTab() throws Exception {
        login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = start(c);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigat)).setSelectedItemId(R.id.shopping);
        idle();
        // The tab asked for landscape: the pad turns.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(main.getResources().getConfiguration());
        idle();
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView students = pick.findViewById(R.id.recyclerView);
        layout(students);
        students.getChildAt(0).performClick();
        pick.findViewById(R.id.boschoolEnterBtn).performClick();
        idle();
        return main;
    }

    /** The home tab's "enter class" opens the classroom page, whose JsEnterRoom(roomId) enters the class. */
    <T extends Activity> T classroomEnters(String roomId) throws Exception {
        login();
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        later(1000);
        click(root(main), R.id.enterBtn);
        Activity classroom = open(main);
        WebView page = classroom.findViewById(R.id.webview);
        ((AndroidInterface) shadowOf(page).getJavascriptInterface("android")).JsEnterRoom(roomId);
        idle();
        grant(classroom, true);
        room = roomId;
        return open(classroom);
    }

    /** Ends the activity as Android would after it finished. */
    void close(Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
            }
        }
        idle();
    }

    /** Lays a list out on a pad-sized screen so its rows exist. */
    static void layout(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(1366, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY);
        view.measure(w, h);
        view.layout(0, 0, 1366, 1024);
    }

    /** The teacher's IM message to the class group. */
    void teacherSends(String json) {
        V2TIMManager.getInstance().login(TEACHER, "sig-teacher", null);
        V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), room, 0, null);
        idle();
    }

    /** A group attribute the teacher sets for the class group. */
    void teacherSets(String key, String value) {
        V2TIMManager.getInstance().login(TEACHER, "sig-teacher", null);
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("update_key", key);
        attributes.put(key, value);
        V2TIMManager.getGroupManager().setGroupAttributes(room, attributes, null);
        idle();
    }

    /** A user joining the class's TRTC room from another device; it notes which microphones publish. */
    TRTCCloud joins(String userId) {
        TRTCCloud cloud = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).createSubCloud();
        cloud.setListener(new TRTCCloudListener() {
            @Override
            public void onUserAudioAvailable(String user, boolean available) {
                micOf.put(user, available);
            }

            @Override
            public void onRemoteUserEnterRoom(String user) {
                inRoom.add(user);
            }

            @Override
            public void onRemoteUserLeaveRoom(String user, int reason) {
                inRoom.remove(user);
            }
        });
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = userId;
        params.strRoomId = room;
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        clouds.add(cloud);
        idle();
        return cloud;
    }

    /** A TRTC custom command from that user's cloud, as the speech service sends them. */
    static void says(TRTCCloud cloud, String json) {
        cloud.sendCustomCmdMsg(1, json.getBytes(StandardCharsets.UTF_8), true, true);
        idle();
    }

    /** The speech service's text of what the student said (type 10000), from the AI's cloud. */
    static void heardStudent(TRTCCloud ai, String text) {
        says(ai, "{\"sender\":\"" + AI + "\",\"type\":10000,\"payload\":{\"text\":\"" + text + "\",\"end\":true}}");
    }

    /** The chat robot's state (type 10001): 1 listening, 2 thinking, 3 speaking. */
    static void robotState(TRTCCloud ai, int state) {
        says(ai, "{\"sender\":\"" + AI + "\",\"type\":10001,\"payload\":{\"state\":" + state + "}}");
    }

    /** Confirms the latest dialog, returning its message. */
    static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String msg = text(dialog.getWindow().getDecorView(), R.id.msg);
        dialog.findViewById(R.id.repay).performClick();
        idle();
        return msg;
    }

    /** What the backend stand-in's AI answers to the student's words. */
    static String aiAnswer(String text) {
        return "你说的是“" + text + "”。说得真好！你能再多讲一点吗？";
    }

    /** Notes each page the AI class shows, in order. */
    static List<String> watch(FragmentActivity activity) {
        List<String> shown = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                String name = f.getClass().getSimpleName();
                if (f.getTag() != null && f.getTag().startsWith("f") && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(name))) {
                    shown.add(name);
                }
            }
        }, false);
        return shown;
    }

    /** The page the AI class shows: the resumed fragment of the pager. */
    static Fragment page(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("f") && f.isResumed()) {
                return f;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Lets the main looper run the given time further, for delayed buttons and players. */
    static void later(long millis) {
        for (long t = 0; t < millis; t += 500) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        idle();
    }

    /** Lets the main looper and the players' threads run until the condition holds, for at most ten seconds. */
    static void until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle();
    }

    static ViewGroup root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
