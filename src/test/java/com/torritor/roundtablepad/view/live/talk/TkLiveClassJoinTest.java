package com.torritor.roundtablepad.view.live.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.widget.TkMoveVideoLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Joining a live class from the classroom page, with the teacher in the room: the class, its timer, the stage, and leaving. */
public class TkLiveClassJoinTest extends LiveTest {

    static List<String> names(TkLiveClassActivity live) {
        RecyclerView list = live.findViewById(R.id.recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.stuName)).getText().toString());
        }
        return names;
    }

    @Test
    public void joinsSeesTheClassAndLeaves() throws Exception {
        TkLiveClassActivity live = enterClass();

        waitFor(() -> names(live).equals(List.of("王老师", "小明妈妈")));
        assertEquals("圆桌课堂", ((TextView) live.findViewById(R.id.userName)).getText().toString());
        // The network state: the SDK's stats of the published stream (no media here, no loss or delay) hide the
        // weak-network icon.
        waitFor(() -> live.findViewById(R.id.wifi).getVisibility() == View.GONE);
        // The class began as the room opened: the timer counts the class time up.
        assertTrue(((TextView) live.findViewById(R.id.time)).getText().toString().startsWith("已上课:"));

        // The teacher brings their video onto the stage (a window of its own) and back into the list.
        ViewGroup stage = live.findViewById(R.id.moveLayout);
        teacher.notice(new JSONObject().put("action", "StartVideoFrame").put("user_id", "01"));
        waitFor(() -> stage.findViewWithTag("01") instanceof TkMoveVideoLayout);
        assertTrue(texts(stage).contains("王老师"));
        waitFor(() -> names(live).equals(List.of("小明妈妈")));
        teacher.notice(new JSONObject().put("action", "EndVideoFrame").put("user_id", "01"));
        waitFor(() -> names(live).equals(List.of("王老师", "小明妈妈")));
        assertEquals(0, stage.getChildCount());

        live.findViewById(R.id.exitRoom).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认要退出该房间吗？", ((TextView) confirm.findViewById(R.id.msg)).getText().toString());
        confirm.findViewById(R.id.repay).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void removedByTheAdviserLeavesWithoutAConcentrationReport() throws Exception {
        TkLiveClassActivity live = enterClass();
        // The teacher turns focus mode on: going to the background would now count as leaving.
        teacher.notice(new JSONObject().put("action", "concentration").put("value", "1"));
        idle();

        teacher.notice(new JSONObject().put("action", "kick_out_room").put("roomId", ROOM));
        waitFor(live::isFinishing);
        assertEquals("您已被学习顾问移出课节", toast());
        // The closing screen stops; the student then leaves the room.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(live);
        TkCloudLiveImp.sharedInstance(RuntimeEnvironment.getApplication()).exitRoom();
        waitFor(() -> teacher.heard.stream().anyMatch(e -> e.startsWith("participantLeft") && e.contains("1001")));
        assertFalse(teacher.heard.stream().anyMatch(e -> e.contains("concentration") && e.contains("create")));
    }
}
