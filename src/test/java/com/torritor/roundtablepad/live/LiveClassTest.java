/*
 * Walks through the class entered from the classroom page with classroomEnters("c2"). One test
 * follows the AI pages opened by the teacher's startAiModelCompanion, in order audio, select,
 * single write and single answer, and the button that closes the class. The other follows the
 * private AI chat opened by startAiCompanion. The tests act as the student by clicking and typing,
 * advance the main looper with later so delayed pages and buttons appear, and play the teacher and
 * the AI through teacherSends, joins and heardStudent.
 */
package com.torritor.roundtablepad.live;

import static com.torritor.roundtablepad.live.AiPagesTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.trtc.TRTCCloud;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.view.live.LiveClassActivity;
import com.torritor.roundtablepad.view.live.ai.AiIAudioFragment;
import com.torritor.roundtablepad.view.live.ai.AiISelectFragment;
import com.torritor.roundtablepad.view.live.ai.AiISingleAnswerFragment;
import com.torritor.roundtablepad.view.live.ai.AiISingleWriteFragment;

import org.junit.Test;

/** The TRTC class the classroom page enters (class server rtcClient 2): its AI pages and the private AI chat. */
public class LiveClassTest extends LiveTest {

    @Test
    public void theAiPagesRunInTheTrtcClass() throws Exception {
        LiveClassActivity live = classroomEnters("c2");
        teacherSends("{\"action\":\"startAiModelCompanion\",\"data\":{\"model\":9}}");
        // later advances the main looper in 500 ms steps, so 1000 gives two steps; each page
        // change is checked only after such a wait.
        later(1000);
        assertTrue(page(live) instanceof AiIAudioFragment);
        // This class offers the AI call.
        assertEquals(View.VISIBLE, page(live).requireView().findViewById(R.id.aiTopCallStart).getVisibility());
        click(root(live), R.id.next);
        later(1000);

        assertTrue(page(live) instanceof AiISelectFragment);
        RecyclerView choices = page(live).requireView().findViewById(R.id.recyclerView);
        shows(live, page(live).requireView(), choices.getChildAt(0));
        choices.getChildAt(0).performClick();
        idle();
        // Choosing an option asks for confirmation; confirm accepts it and returns the dialog's
        // message.
        assertEquals("确认选项后将前往下一环节,请问是否继续", confirm());
        later(1000);

        assertTrue(page(live) instanceof AiISingleWriteFragment);
        View page = page(live).requireView();
        shows(live, page, page.findViewById(R.id.qaEdit));
        ((EditText) page.findViewById(R.id.qaEdit)).setText("圆形没有角");
        click(page, R.id.qaSend);
        // Sending the written answer also asks for confirmation, whose message is not checked
        // here.
        confirm();
        later(1000);

        assertTrue(page(live) instanceof AiISingleAnswerFragment);
        page = page(live).requireView();
        assertEquals("圆形没有角", text(page, R.id.answerTitle));
        assertEquals(aiAnswer("圆形没有角"), text(page, R.id.answerText));
        shows(live, page, page.findViewById(R.id.answerText));
        click(root(live), R.id.next);
        later(1000);

        // The last page: its button closes the class.
        assertEquals(View.VISIBLE, root(live).findViewById(R.id.nextBottom).getVisibility());
        click(root(live), R.id.nextBottom);
        assertTrue(live.isFinishing());
    }

    @Test
    public void thePrivateAiChatAnswersTheLetter() throws Exception {
        LiveClassActivity live = classroomEnters("c2");
        joins(TEACHER);
        TRTCCloud ai = joins(AI);
        // The startAiCompanion action with the owl_letter key opens the private chat in the video
        // layout.
        teacherSends("{\"action\":\"startAiCompanion\",\"data\":{\"key\":\"owl_letter\"}}");
        View chat = root(live);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.videoLayout).getVisibility());
        // aiNext shows the letter's text, and aiHelp then opens the input area.
        click(chat, R.id.aiNext);
        assertEquals("亲爱的小朋友：我是猫头鹰博士，想请你帮我认识图形。", text(chat, R.id.aiReadText));
        click(chat, R.id.aiHelp);

        // The letter: typed words, then the microphone; the speech is added to them.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.sendMsgLayout).getVisibility());
        ((EditText) chat.findViewById(R.id.aiEditText)).setText("我喜欢");
        click(chat, R.id.aiAudioSend);
        assertEquals(Boolean.TRUE, micOf.get(STUDENT));
        heardStudent(ai, "三角形");
        assertEquals("我喜欢三角形", text(chat, R.id.aiEditText));

        click(chat, R.id.aiMsgSend);
        // Sending closes the student's microphone, as the AI's cloud listener records, and the
        // answer to the combined words appears in the third audio layout.
        assertEquals(Boolean.FALSE, micOf.get(STUDENT));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.threeAudioLayout).getVisibility());
        assertEquals(aiAnswer("我喜欢三角形"), text(chat, R.id.aiReadTextThree));
        // getGlobalVisibleRect returns true only when part of the view is on screen, so the answer
        // is actually visible.
        assertTrue(chat.findViewById(R.id.aiReadTextThree).getGlobalVisibleRect(new Rect()));
    }
}
