package com.torritor.roundtablepad.view.live.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The teacher's tools as they arrive in a live class, and the student's answers to them. */
public class TkLiveClassToolsTest extends LiveTest {

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * True when any heard event starts with the event name and contains the part; two calls may
     * match different events, so joining them with && does not prove that both are in one message.
     */
    static boolean heard(RoomTeacher teacher, String event, String part) {
        return teacher.heard.stream().anyMatch(e -> e.startsWith(event) && e.contains(part));
    }

    @Test
    public void diceAndTimerShowWhatTheTeacherSent() throws Exception {
        enterClass();

        teacher.pub("StartDice", "__all", "{\"answer\":\"4\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dice = ShadowDialog.getLatestDialog();
        assertEquals("骰子", text(dice, R.id.title));
        assertEquals(View.VISIBLE, dice.findViewById(R.id.imageLayout).getVisibility());
        teacher.pub("EndDice", "__all", "");
        waitFor(() -> !dice.isShowing());

        // 30 minutes: the timer starts at 30:01 and counts down (the looper's clock runs on while the class's
        // requests are answered, up to a minute here).
        teacher.pub("TimeKeeping", "__all", "1800");
        // The dice dialog stays the latest until the timer opens, so the timer is recognised by
        // not being that dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != dice && ShadowDialog.getLatestDialog().isShowing());
        Dialog timer = ShadowDialog.getLatestDialog();
        assertEquals("定时器", text(timer, R.id.title));
        int shown = 0;
        // Builds a four-digit number from the minute and second digits: 30:01 gives 3*1000 + 0*100
        // + 0*10 + 1 = 3001.
        for (int digit : new int[]{R.id.tenTimeMin, R.id.timeMin, R.id.tenTimeS, R.id.timeS}) {
            shown = shown * 10 + Integer.parseInt(text(timer, digit));
        }
        // The lower bound 2900 is 29:00, which allows up to a minute of countdown; the assertion
        // message shows the value read.
        assertTrue(String.valueOf(shown), shown <= 3001 && shown >= 2900);
        teacher.pub("CloseTime", "__all", "");
        waitFor(() -> !timer.isShowing());
    }

    @Test
    public void responderGoesToTheFirstStudent() throws Exception {
        enterClass();

        teacher.pub("StartResponder", "__all", "{}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog responder = ShadowDialog.getLatestDialog();
        assertEquals("抢答器", text(responder, R.id.title));
        responder.findViewById(R.id.button).performClick();
        // The tap counts as sent when one pubMsg names ResponderAnswer and one names 1001.
        waitFor(() -> heard(teacher, "pubMsg", "ResponderAnswer") && heard(teacher, "pubMsg", "1001"));

        teacher.pub("ResponderWinner", "__all", "{\"user_id\":\"1001\"}");
        // A win by 1001, the student, shows the encouragement text and disables the button.
        waitFor(() -> text(responder, R.id.userName).equals("加油 耐心回答老师的问题哦～"));
        assertFalse(responder.findViewById(R.id.button).isEnabled());

        // Another student's win in the next round replaces the own-win message.
        teacher.pub("StartResponder", "__all", "{}");
        // The test sends this right after the new round with no wait, and 1009's win must still
        // replace the own-win text.
        teacher.pub("ResponderWinner", "__all", "{\"user_id\":\"1009\"}");
        waitFor(() -> text(responder, R.id.userName).equals("1009"));
    }

    @Test
    public void answerSheetSendsTheChosenOptions() throws Exception {
        enterClass();

        // isSignle true with ncount 4 gives a single-choice sheet of four options.
        teacher.pub("StartAnswer", "__all", "{\"isSignle\":true,\"ncount\":4}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("单选题", text(sheet, R.id.titleSingle));
        RecyclerView options = sheet.findViewById(R.id.recycler);
        idle();
        assertEquals(4, options.getChildCount());

        sheet.findViewById(R.id.button).performClick();
        // Sending with no option chosen only gives a toast.
        assertEquals("请选择答案!", toast());
        // Index 2 is the third option, sent as answer C; the expected part keeps the escaped
        // quotes it has inside the heard event.
        options.getChildAt(2).performClick();
        sheet.findViewById(R.id.button).performClick();
        assertEquals("已答题", text(sheet, R.id.button));
        waitFor(() -> heard(teacher, "pubMsg", "SendAnswer") && heard(teacher, "pubMsg", "\\\"answer\\\":\\\"C\\\""));

        teacher.pub("EndQuestion", "__all", "");
        waitFor(() -> !sheet.isShowing());
    }
}
