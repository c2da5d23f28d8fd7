package com.torritor.roundtablepad.view.live.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritor.roundtablepad.R;
import com.torritor.roundtablepad.view.live.AiVideoLayout;
import com.torritor.roundtablepad.view.live.ai.AiIAudioFragment;
import com.torritor.roundtablepad.view.live.ai.AiNewClassLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The AI homework and the private AI chat that the teacher opens in a live class, and leaving during the homework. */
public class TkLiveClassAiTest extends LiveTest {

    /**
     * Both exit dialogs put their prompt in R.id.msg, so one reader serves both.
     */
    static String msg(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.msg)).getText().toString();
    }

    @Test
    public void aiHomeworkRunsAndLeavingItAsksTwice() throws Exception {
        TkLiveClassActivity live = enterClass();
        ViewGroup ai = live.findViewById(R.id.homeNewAiLayout);

        teacher.notice(new JSONObject().put("action", "startAiModelCompanion").put("data", new JSONObject().put("model", 9)));
        // A single child in homeNewAiLayout is the homework page, and the next line ties the
        // model-9 notice to an AiNewClassLayout.
        waitFor(() -> ai.getChildCount() == 1);
        assertTrue(ai.getChildAt(0) instanceof AiNewClassLayout);
        // The fragment must be resumed, not only added, before its view has a size to compare
        // below.
        waitFor(() -> live.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AiIAudioFragment && f.isResumed()));
        assertEquals(View.GONE, live.findViewById(R.id.recycler).getVisibility());
        // The page fills the class area, as the student sees it.
        View page = live.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AiIAudioFragment).findFirst().get().requireView();
        // Checks that layout has run, since for an empty layout with zero height the equal-size
        // checks below would pass without proving anything.
        assertTrue(ai.getHeight() > 0);
        assertEquals(ai.getWidth(), page.getWidth());
        assertEquals(ai.getHeight(), page.getHeight());
        assertTrue(page.getGlobalVisibleRect(new Rect()));

        // The homework's first of five stages: leaving asks first with the stages left, then once more.
        live.findViewById(R.id.exitRoom).performClick();
        // The exit confirm appears asynchronously, so the test waits until it is showing before
        // reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("再坚持一下，还有4个环节就完成啦！", msg(first));
        // On the first dialog repay opens the second warning instead of leaving; only the repay on
        // the second dialog finishes the activity.
        first.findViewById(R.id.repay).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("现在离开，这次的AI作业就没有完成哦", msg(second));
        second.findViewById(R.id.repay).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void closingTheHomeworkBringsTheClassBackAndThePrivateAiChatOpens() throws Exception {
        TkLiveClassActivity live = enterClass();
        ViewGroup ai = live.findViewById(R.id.homeNewAiLayout);
        teacher.notice(new JSONObject().put("action", "startAiModelCompanion").put("data", new JSONObject().put("model", 9)));
        waitFor(() -> ai.getChildCount() == 1);
        teacher.notice(new JSONObject().put("action", "closeAiModelCompanion"));
        // Closing shows as homeNewAiLayout going GONE, after which the member list must be visible
        // again.
        waitFor(() -> ai.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, live.findViewById(R.id.recycler).getVisibility());

        ViewGroup chat = live.findViewById(R.id.homeAiLayout);
        teacher.notice(new JSONObject().put("action", "startAiCompanion").put("data", new JSONObject().put("key", "owl_letter")));
        waitFor(() -> chat.getChildCount() == 1);
        assertTrue(chat.getChildAt(0) instanceof AiVideoLayout);
        // The aiNext tap is followed by idle so that the posted update runs before aiReadText is
        // read.
        chat.findViewById(R.id.aiNext).performClick();
        idle();
        assertEquals("亲爱的小朋友：我是猫头鹰博士，想请你帮我认识图形。", ((TextView) chat.findViewById(R.id.aiReadText)).getText().toString());
    }
}
