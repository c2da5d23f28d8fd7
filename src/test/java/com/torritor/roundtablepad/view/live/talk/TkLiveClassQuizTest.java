/*
 * Runs one quiz round end to end. A distribute_test_papers notice for student 1001 fills
 * homeWorkLayout; the student opens it, answers two choice questions and hands them in, and a
 * rolling notice replaces the handed-in dialog with the score. The expected 1/2 follows from the
 * picks: option 1 of the first question is right and option 0 of the second is wrong.
 */
package com.torritor.roundtablepad.view.live.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torritor.roundtablepad.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The quiz the teacher hands out in a live class: answering it, handing it in, and the score when the teacher collects. */
public class TkLiveClassQuizTest extends LiveTest {

    @Test
    public void answersTheQuizAndSeesTheScore() throws Exception {
        TkLiveClassActivity live = enterClass();
        ViewGroup work = live.findViewById(R.id.homeWorkLayout);

        teacher.notice(new JSONObject().put("action", "distribute_test_papers").put("appraisalStuId", "1001"));
        waitFor(() -> texts(work).contains("选择题"));

        // reply opens the question list, and idle lets the RecyclerViews lay out their children
        // before they are read.
        work.findViewById(R.id.reply).performClick();
        idle();
        RecyclerView questions = work.findViewById(R.id.courseRecycler);
        assertEquals(List.of("下面哪个是三角形？"), texts(questions.getChildAt(0)));
        RecyclerView first = questions.getChildAt(0).findViewById(R.id.checkRecycler);
        assertEquals(2, first.getChildCount());
        // The triangle (right) and three sides (wrong).
        first.getChildAt(1).performClick();
        ((RecyclerView) questions.getChildAt(1).findViewById(R.id.checkRecycler)).getChildAt(0).performClick();
        idle();

        work.findViewById(R.id.replyTest).performClick();
        Dialog handedIn = ShadowDialog.getLatestDialog();
        assertTrue(texts(handedIn.getWindow().getDecorView()).contains("试卷已提交，请等待教师收卷"));

        teacher.notice(new JSONObject().put("action", "rolling"));
        // The score dialog can only be told apart as a dialog other than the handed-in one.
        waitFor(() -> ShadowDialog.getLatestDialog() != handedIn);
        Dialog score = ShadowDialog.getLatestDialog();
        idle();
        // After collection the score shows as 1 of 2, and homeWorkLayout is hidden.
        assertTrue(texts(score.getWindow().getDecorView()).contains("答对题数:1/2"));
        assertEquals(View.GONE, work.getVisibility());
    }
}
