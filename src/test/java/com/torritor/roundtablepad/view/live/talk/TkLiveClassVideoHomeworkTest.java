/*
 * Starts a 300-second video homework through a notice, checks its countdown and that the student's
 * microphone icon turns open, then records and commits. selfTile from the actions test finds the
 * student's own tile.
 */
package com.torritor.roundtablepad.view.live.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.roundtablepad.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The video homework the teacher starts in a live class: its countdown, recording and handing it in. */
public class TkLiveClassVideoHomeworkTest extends LiveTest {

    @Test
    public void recordsAndHandsInTheVideoHomework() throws Exception {
        TkLiveClassActivity live = enterClass();
        waitFor(() -> TkLiveClassActionsTest.selfTile(live) != null);

        teacher.notice(new JSONObject().put("action", "startVideoHomework").put("data", 300));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog homework = ShadowDialog.getLatestDialog();
        // Five minutes, counting down; the student's microphone is opened for the recording.
        assertEquals("0", ((TextView) homework.findViewById(R.id.time1)).getText().toString());
        // 300 seconds is 05:00, but the countdown may already have ticked by the time the digits
        // are read, so 4 is accepted as well as 5.
        assertTrue(List.of("4", "5").contains(((TextView) homework.findViewById(R.id.time2)).getText().toString()));
        waitFor(() -> shadowOf(((ImageView) TkLiveClassActionsTest.selfTile(live).findViewById(R.id.mute))
                .getDrawable()).getCreatedFromResId() == R.drawable.icon_open_mute);

        homework.findViewById(R.id.startRecord).performClick();
        waitFor(() -> homework.findViewById(R.id.layoutRecording).getVisibility() == View.VISIBLE);
        homework.findViewById(R.id.commitRecord).performClick();
        // A commit shows as the layout's background changing to the commit image; after that the
        // recording bar is hidden and resetRecord shows.
        waitFor(() -> shadowOf(homework.findViewById(R.id.layout).getBackground()).getCreatedFromResId() == R.drawable.icon_video_commit_bg);
        assertEquals(View.GONE, homework.findViewById(R.id.layoutRecording).getVisibility());
        assertTrue(homework.findViewById(R.id.resetRecord).isShown());
    }
}
