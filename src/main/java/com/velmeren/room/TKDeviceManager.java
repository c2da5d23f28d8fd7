/*
 * Runs a local camera preview test through the media engine. startVideoTest selects the camera,
 * starts local media and hands the view to the engine after a delay. stopVideoTest clears the
 * playing flag and detaches the test renderer. isPlaying is the state the two share.
 */
package com.velmeren.room;

import android.util.Log;

import com.velmeren.media.TKMediaEngine;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.tkwebrtc.TkVideoRenderView;

public class TKDeviceManager {
    private TKMediaEngine tkMediaEngine;
    private TkVideoRenderView surfaceViewRenderer;
    private boolean isPlaying = false;

    public TKDeviceManager(TKMediaEngine tkMediaEngine) {
        this.tkMediaEngine = tkMediaEngine;
    }

    void startVideoTest(boolean isFront, TkVideoRenderView view) {
        if (null == view) {
            Log.e("TKDeviceManager", "startVideoTest view is null!");
            return;
        }
        surfaceViewRenderer = view;
        view.setMirror(true);
        // Skips the restart when a test is already playing on the requested camera. Example:
        // isPlaying true, isFront true and a front engine camera make the first clause false, so
        // nothing is redone.
        if (tkMediaEngine != null && (!(isPlaying && isFront && tkMediaEngine.isFrontCamera())) && !(isPlaying && !isFront && !tkMediaEngine.isFrontCamera())) {
            isPlaying = true;
            tkMediaEngine.selectCameraPosition(isFront);
            tkMediaEngine.startLocalMedia();
            // The renderer is attached 500 ms later on a new executor thread. The shutdown() call
            // still lets this already scheduled task run, and lets the thread end afterwards.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    tkMediaEngine.setVideoTestRenderer(view);
                }
            }, 500, TimeUnit.MILLISECONDS);
            executor.shutdown();
        }
    }

    void stopVideoTest() {
        isPlaying = false;
        if (null != tkMediaEngine) {
            tkMediaEngine.stopVideoTestRenderer();
        }
    }
}
