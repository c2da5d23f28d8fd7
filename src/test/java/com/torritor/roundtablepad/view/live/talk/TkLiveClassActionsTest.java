package com.torritor.roundtablepad.view.live.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** What a student does in a live class: raising a hand, the microphone and camera, the class chat. */
public class TkLiveClassActionsTest extends LiveTest {

    /** The student's own tile in the list (after the teacher's). */
    static View selfTile(TkLiveClassActivity live) {
        return ((RecyclerView) live.findViewById(R.id.recycler)).getChildAt(1);
    }

    @Test
    public void raisesHandAndTurnsMicrophoneAndCamera() throws Exception {
        TkLiveClassActivity live = enterClass();
        waitFor(() -> selfTile(live) != null);

        View hand = live.findViewById(R.id.sideButtonLayout).findViewById(R.id.raiseHand);
        hand.performClick();
        waitFor(() -> teacher.heard.stream().anyMatch(e -> e.startsWith("pubMsg") && e.contains("user_to_hands_up") && e.contains("1001")));
        waitFor(() -> selfTile(live).findViewById(R.id.raiseHand).getVisibility() == View.VISIBLE);
        assertEquals("您已举手,请5秒后再试!", toast());
        assertFalse(hand.isEnabled());

        // The microphone starts off; a tap turns it on, and the teacher sees the student publish audio and video (3).
        live.findViewById(R.id.setAudio).performClick();
        waitFor(() -> teacher.heard.stream().anyMatch(e -> e.startsWith("setProperty") && e.contains("\"publishstate\":3")));
        assertTrue(live.findViewById(R.id.setAudio).isSelected());
        waitFor(() -> shadowOf(((ImageView) selfTile(live).findViewById(R.id.mute)).getDrawable()).getCreatedFromResId() == R.drawable.icon_open_mute);

        // The camera is on; a tap turns it off (audio only, 1) and the tile shows the placeholder.
        live.findViewById(R.id.setVideo).performClick();
        waitFor(() -> teacher.heard.stream().anyMatch(e -> e.startsWith("setProperty") && e.contains("\"publishstate\":1")));
        assertFalse(live.findViewById(R.id.setVideo).isSelected());
        waitFor(() -> selfTile(live).findViewById(R.id.user).getVisibility() == View.VISIBLE);

        // The teacher mutes the student: the microphone goes off and the student can't turn it back on.
        teacher.pub("MuteUserMicrophone", "__all", "true");
        waitFor(() -> !live.findViewById(R.id.setAudio).isSelected());
        live.findViewById(R.id.setAudio).performClick();
        assertEquals("您已被老师静音", toast());
    }

    @Test
    public void chatsWithTheClass() throws Exception {
        TkLiveClassActivity live = enterClass();

        live.findViewById(R.id.msgRead).performClick();
        Dialog chat = ShadowDialog.getLatestDialog();
        assertTrue(chat.isShowing());
        ((EditText) chat.findViewById(R.id.ivEditor)).setText("老师好");
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> teacher.heard.stream().anyMatch(e -> e.startsWith("sendMessage") && e.contains("老师好")));
        idle();
        assertTrue(texts(chat.findViewById(R.id.recycler)).containsAll(List.of("小明妈妈", "老师好")));

        teacher.say("请坐好");
        waitFor(() -> texts(chat.findViewById(R.id.recycler)).contains("请坐好"));
        assertTrue(texts(chat.findViewById(R.id.recycler)).contains("王老师"));

        teacher.pub("MuteUserChat", "__all", "true");
        waitFor(() -> !chat.findViewById(R.id.send).isEnabled());
        assertEquals("您已被禁言", ((EditText) chat.findViewById(R.id.ivEditor)).getHint().toString());
    }
}
