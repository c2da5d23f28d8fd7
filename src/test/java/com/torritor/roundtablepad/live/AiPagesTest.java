package com.torritor.roundtablepad.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.trtc.TRTCCloud;
import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.model.MsgInfoModel;
import com.torritor.roundtablepad.server.StubServer;
import com.torritor.roundtablepad.view.adapter.AiChatListAdapter;
import com.torritor.roundtablepad.view.live.BsLiveClassActivity;
import com.torritor.roundtablepad.view.live.ai.AiBsSingleWriteFragment;
import com.torritor.roundtablepad.view.live.ai.AiIAudioFragment;
import com.torritor.roundtablepad.view.live.ai.AiIChatAudioFragment;
import com.torritor.roundtablepad.view.live.ai.AiIChatAudioNewRobotFragment;
import com.torritor.roundtablepad.view.live.ai.AiIChatSummaryFragment;
import com.torritor.roundtablepad.view.live.ai.AiISelectFragment;
import com.torritor.roundtablepad.view.live.ai.AiISingleAnswerFragment;
import com.torritor.roundtablepad.view.live.ai.AiISingleAnswerNewFragment;
import com.torritor.roundtablepad.view.live.ai.AiISingleWriteFragment;
import com.torritor.roundtablepad.view.live.ai.AiIVideoFragment;
import com.torritor.roundtablepad.view.live.ai.AiSingleWriteNewFragment;

import org.junit.Test;

import java.util.List;

/**
 * The AI pages of the 博学派 class, walked in the order the teacher's models and the backend's pages give:
 * model 8 is one multi-round chat (typePage 5); model 7 goes 0, 1, 2, 3, 4, 7, 8, 9, 10, 6 and the end page 70.
 */
public class AiPagesTest extends LiveTest {

    static String media(String name) {
        return StubServer.url() + "media/" + name;
    }

    static void type(View page, String text) {
        ((EditText) page.findViewById(R.id.qaEdit)).setText(text);
    }

    /** The page fills the class area that the AI layout was added to, and the given view of it is on screen. */
    static void shows(Activity activity, View page, View content) {
        View area = activity.findViewById(R.id.homeNewAiLayout);
        assertTrue(area.getHeight() > 0);
        assertEquals(area.getWidth(), page.getWidth());
        assertEquals(area.getHeight(), page.getHeight());
        assertTrue(content.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void eachPageTheTeacherAndTheBackendSelect() throws Exception {
        BsLiveClassActivity bs = boSchoolEnters("c1");
        List<String> shown = watch(bs);
        TRTCCloud ai = joins(AI);

        // 5: the multi-round chat opens with the page's words and answers what the student types.
        teacherSends("{\"action\":\"startAiModelCompanion\",\"data\":{\"model\":8}}");
        View page = page(bs).requireView();
        assertTrue(page(bs) instanceof AiIChatAudioFragment);
        ((EditText) page.findViewById(R.id.qaEnter)).setText("我见过圆形的钟");
        long before = spoken.get();
        click(page, R.id.qaSend);
        List<MsgInfoModel> rows = ((AiChatListAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals("小朋友，我们来聊聊你见过的图形吧！", rows.get(0).content);
        assertEquals("我见过圆形的钟", rows.get(1).content);
        assertEquals(aiAnswer("我见过圆形的钟"), rows.get(2).content);
        long speech = aiAnswer("我见过圆形的钟").length() * 3200L;
        until(() -> spoken.get() - before >= speech);
        assertEquals(speech, spoken.get() - before);

        // 0: the opening plays its audio; the play button comes back when it has played.
        teacherSends("{\"action\":\"startAiModelCompanion\",\"data\":{\"model\":7}}");
        page = page(bs).requireView();
        assertTrue(page(bs) instanceof AiIAudioFragment);
        assertTrue(heard(played, media("opening.wav")));
        later(1000);
        assertEquals(View.VISIBLE, page.findViewById(R.id.aiTopAudioStart).getVisibility());
        later(2000);
        click(root(bs), R.id.next);

        // 1: the video plays to its end and the class moves on; each of the two pages gave a cup.
        until(() -> page(bs) instanceof AiISelectFragment);
        assertEquals(AiIVideoFragment.class.getSimpleName(), shown.get(shown.size() - 2));
        assertTrue(page(bs) instanceof AiISelectFragment);

        // 2: the choices of the page, each with its audio.
        page = page(bs).requireView();
        assertEquals("2", text(page, R.id.aiCupNum));
        assertTrue(heard(played, media("choose.wav")));
        RecyclerView choices = page.findViewById(R.id.recyclerView);
        assertEquals(2, choices.getAdapter().getItemCount());
        shows(bs, page, choices.getChildAt(0));
        click(choices.getChildAt(0), R.id.selectAudioDefault);
        assertTrue(heard(played, media("triangle.wav")));
        choices.getChildAt(0).performClick();
        idle();

        // 3: the student's speech fills the answer, which goes to the AI.
        assertTrue(page(bs) instanceof AiISingleWriteFragment);
        page = page(bs).requireView();
        shows(bs, page, page.findViewById(R.id.qaEdit));
        click(page, R.id.qaEnter);
        heardStudent(ai, "我家的屋顶是三角形");
        assertEquals("我家的屋顶是三角形", text(page, R.id.qaEdit));
        click(page, R.id.qaSend);
        assertEquals("提交后将前往下一环节,请问是否继续", confirm());

        // 4: the question and the AI's answer, spoken by the TTS.
        assertTrue(page(bs) instanceof AiISingleAnswerFragment);
        page = page(bs).requireView();
        assertEquals("我家的屋顶是三角形", text(page, R.id.answerTitle));
        assertEquals(aiAnswer("我家的屋顶是三角形"), text(page, R.id.answerText));
        shows(bs, page, page.findViewById(R.id.answerText));
        later(3000);
        click(root(bs), R.id.next);

        // 7: a written answer goes to the AI, then the next page.
        assertTrue(page(bs) instanceof AiSingleWriteNewFragment);
        page = page(bs).requireView();
        assertEquals("4", text(page, R.id.aiCupNum));
        type(page, "三角形有三个角");
        click(page, R.id.qaSend);
        confirm();

        // 8: its answer, spoken through MiniMax: the WAV the backend made of it.
        assertTrue(page(bs) instanceof AiISingleAnswerNewFragment);
        page = page(bs).requireView();
        String answer = aiAnswer("三角形有三个角");
        assertEquals(answer, text(page, R.id.answerText));
        until(() -> playedFiles.contains(44L + 400L * answer.length()));
        assertTrue(playedFiles.contains(44L + 400L * answer.length()));
        later(3000);
        click(root(bs), R.id.next);

        // 9: the chat robot, its states as it sends them, the countdown and the microphone monitor.
        assertTrue(page(bs) instanceof AiIChatAudioNewRobotFragment);
        page = page(bs).requireView();
        assertTrue(text(page, R.id.aiTime).endsWith("秒"));
        robotState(ai, 2);
        assertEquals("正在思考中", text(page, R.id.aiTalkPrompt));
        robotState(ai, 3);
        assertEquals("说话中,你可以说话来打断我", text(page, R.id.aiTalkPrompt));
        robotState(ai, 1);
        assertEquals("正在听", text(page, R.id.aiTalkPrompt));
        assertTrue(micReads.get() > 0);
        // The teacher ends the dialogue on a keyword: the page with that keyword follows.
        teacherSends("{\"action\":\"endAiDialogue\",\"data\":{\"keyword\":\"三角形\"}}");

        // 10: a written answer, sent at once.
        assertTrue(page(bs) instanceof AiBsSingleWriteFragment);
        page = page(bs).requireView();
        type(page, "积木里有三角形");
        click(page, R.id.qaSend);

        // 6: the summary of the AI's last answer.
        assertTrue(page(bs) instanceof AiIChatSummaryFragment);
        assertEquals(aiAnswer("积木里有三角形"), text(page(bs).requireView(), R.id.answerTitle));
        later(3000);
        click(root(bs), R.id.next);

        // 70: the end page; its button ends the companion and closes the class.
        assertEquals(View.VISIBLE, root(bs).findViewById(R.id.nextBottom).getVisibility());
        click(root(bs), R.id.nextBottom);
        assertTrue(bs.isFinishing());
        assertEquals(List.of("AiIChatAudioFragment", "AiIAudioFragment", "AiIVideoFragment", "AiISelectFragment",
                "AiISingleWriteFragment", "AiISingleAnswerFragment", "AiSingleWriteNewFragment", "AiISingleAnswerNewFragment",
                "AiIChatAudioNewRobotFragment", "AiBsSingleWriteFragment", "AiIChatSummaryFragment", "AiIAudioFragment"), shown);
    }

    @Test
    public void theChatShownAgainKeepsOneOpening() throws Exception {
        BsLiveClassActivity bs = boSchoolEnters("c1");
        teacherSends("{\"action\":\"startAiModelCompanion\",\"data\":{\"model\":8}}");
        Fragment chat = page(bs);
        FragmentManager fm = chat.getParentFragmentManager();
        fm.beginTransaction().setMaxLifecycle(chat, Lifecycle.State.STARTED).commitNow();
        fm.beginTransaction().setMaxLifecycle(chat, Lifecycle.State.RESUMED).commitNow();
        later(1000);
        List<MsgInfoModel> rows = ((AiChatListAdapter) ((RecyclerView) chat.requireView().findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals("小朋友，我们来聊聊你见过的图形吧！", rows.get(0).content);
    }
}
