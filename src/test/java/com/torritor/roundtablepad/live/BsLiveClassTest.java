package com.torritor.roundtablepad.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.MsgInfoModel;
import com.torritor.roundtablepad.view.adapter.AiChatListAdapter;
import com.torritor.roundtablepad.view.live.BsLiveClassActivity;
import com.torritor.roundtablepad.view.live.ai.AiIAudioFragment;
import com.torritor.roundtablepad.wxplanet.view.MainActivity;
import com.torritor.roundtablepad.wxplanet.view.login.um.OneKeyLoginDelayActivity;

import org.junit.Test;

/** The AI class of the 博学派 page: entering, leaving, cups and the microphone. */
public class BsLiveClassTest extends LiveTest {
    /**
     * The teacher's IM action that makes the class show its AI page; teacherSends posts it to the
     * group of the current room.
     */
    static final String START_SHAPES = "{\"action\":\"startAiModelCompanion\",\"data\":{\"model\":7}}";

    @Test
    public void entersTheClassAndLeavesThroughTheExitDialog() throws Exception {
        BsLiveClassActivity bs = boSchoolEnters("c1");
        joins(TEACHER);
        // inRoom is filled by the teacher's cloud listener, so this shows the student's own cloud
        // is already in the TRTC room.
        assertTrue(inRoom.contains(STUDENT));
        // In the class group, the student's class follows the teacher's start.
        teacherSends(START_SHAPES);
        assertTrue(page(bs) instanceof AiIAudioFragment);

        click(root(bs), R.id.exitRoom);
        // confirm clicks the dialog's repay button and returns its message; the activity is only
        // finishing after that click.
        assertEquals("确认要退出该房间吗？", confirm());
        assertTrue(bs.isFinishing());
        // close runs pause, stop and destroy, and only then must the teacher's cloud see the
        // student leave.
        close(bs);
        assertFalse(inRoom.contains(STUDENT));
    }

    @Test
    public void enteringNeedsARoomAndThePermissions() throws Exception {
        MainActivity main = boSchoolTab();
        // An empty room id is refused with a toast before any permission is asked for.
        boSchoolPage(main).JsBoSiEnterRoom("");
        idle();
        assertEquals("未找到当前房间", toast());
        boSchoolPage(main).JsBoSiEnterRoom("c1");
        idle();
        // Refusing marks each permission for a rationale and reports PERMISSION_DENIED to the
        // activity.
        grant(main, false);
        assertEquals("权限申请被拒绝", toast());
        assertTrue(shadowOf(main).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        // The permission request was the only started intent, so no class activity opens after a
        // refusal.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loggingInElsewhereEndsTheClassForTheLogin() throws Exception {
        BsLiveClassActivity bs = boSchoolEnters("c1");
        V2TIMManager.getInstance().loginElsewhere(STUDENT);
        idle();
        assertEquals("您已被异地登录下线,请重新登录", toast());
        assertTrue(bs.isFinishing());
        assertEquals(OneKeyLoginDelayActivity.class.getName(),
                shadowOf(bs).getNextStartedActivity().getComponent().getClassName());
        assertNull(Hawk.get("token"));
    }

    @Test
    public void theCupCountShowsTheTeachersTrophies() throws Exception {
        BsLiveClassActivity bs = boSchoolEnters("c1");
        teacherSends(START_SHAPES);
        View page = page(bs).requireView();
        assertEquals("0", text(page, R.id.aiCupNum));
        // teacherAwards records the cups on the backend with the teacher's token, then sets the
        // trophy_to_student group attribute naming who got them.
        teacherAwards(STUDENT, 2);
        assertEquals("2", text(page, R.id.aiCupNum));
        // Cups for another student leave this count alone.
        teacherAwards("2002", 1);
        assertEquals("2", text(page, R.id.aiCupNum));
    }

    @Test
    public void theMicrophoneOpensForSpeakingAndClosesOnSending() throws Exception {
        BsLiveClassActivity bs = boSchoolEnters("c1");
        joins(TEACHER);
        TRTCCloud ai = joins(AI);
        teacherSends("{\"action\":\"startAiModelCompanion\",\"data\":{\"model\":8}}");
        View page = page(bs).requireView();
        // No student audio is published before the microphone button is used.
        assertFalse(micOf.containsKey(STUDENT));

        CompoundButton mic = page.findViewById(R.id.playAudio);
        mic.setPressed(true);
        mic.performClick();
        idle();
        assertEquals(Boolean.TRUE, micOf.get(STUDENT));
        // The AI's cloud sends a type 10000 custom command carrying the recognised text, which the
        // page writes into its input field.
        heardStudent(ai, "我见过圆形的钟");
        assertEquals("我见过圆形的钟", text(page, R.id.qaEnter));

        click(page, R.id.qaSend);
        assertEquals(Boolean.FALSE, micOf.get(STUDENT));
        RecyclerView chat = page.findViewById(R.id.recyclerView);
        MsgInfoModel last = ((AiChatListAdapter) chat.getAdapter()).getData().get(2);
        assertEquals(aiAnswer("我见过圆形的钟"), last.content);
    }
}
