/*
 * Decides whether the device is showing its picture on an external screen, and reports each change
 * of that yes/no state to one listener. start() sets up display callbacks and a 5-second poll on
 * the main looper. Both feed evaluate(), which recomputes isCasting() and calls the listener only
 * when the result differs from lastCasting. A display counts when it is a non-private presentation
 * display that is not off; if there is none, an HDMI audio output counts instead. stop()
 * unregisters and clears the shared fields, and start() calls it first, so repeated starts do not
 * stack listeners or poll loops.
 */
package com.velmeren.room;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import solvevia.elvishew.xlog.XLog;

/**
 * 检测教室是否处于「投屏到大屏」状态。
 *
 * 外接显示器插上的瞬间：
 *  1) DisplayListener.onDisplayAdded 立刻回调
 *  2) polling 作为兜底，防止某些设备不回调
 *
 * 一旦检测到 state 从 false -> true（或相反），立刻通过 CastStateListener 回调。
 */
class TKCastDisplayMonitor implements DisplayManager.DisplayListener, Runnable {
    private static final String TAG = "TKCastDisplayMonitor";
    /**
     * Period of the fallback poll; each run() reposts itself with this delay for as long as
     * started is true.
     */
    private static final long POLL_INTERVAL_MS = 5_000L;

    interface CastStateListener {
        void onCastStateChanged(boolean isCasting);
    }

    private DisplayManager displayManager;
    private AudioManager audioManager;
    private Handler mainHandler;
    private CastStateListener listener;

    /**
     * Last state sent to the listener; evaluate() compares against it, so a recomputed but
     * unchanged result produces no callback.
     */
    private boolean lastCasting = false;
    private boolean started = false;

    /**
     * The display listener is registered with the main-looper handler, so display callbacks and
     * polls all run on the main thread. If the display service is missing, started stays false and
     * no callback or poll is scheduled; the stored listener is never called, because evaluate()
     * also requires displayManager.
     */
    synchronized void start(Context context, CastStateListener listener) {
        stop();
        this.listener = listener;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (displayManager == null) {
            XLog.e("DISPLAY_SERVICE unavailable, cast detection disabled", TAG, 0);
            return;
        }
        displayManager.registerDisplayListener(this, mainHandler);
        started = true;
        lastCasting = isCasting();
        XLog.i("TKCastDisplayMonitor start, casting:" + lastCasting, TAG, 0);
        dumpCurrentState();
        // The listener always receives the initial state once, even when it is false, so it does
        // not need to query the state separately.
        listener.onCastStateChanged(lastCasting);
        mainHandler.postDelayed(this, POLL_INTERVAL_MS);
    }

    synchronized void stop() {
        started = false;
        if (displayManager != null) {
            displayManager.unregisterDisplayListener(this);
            displayManager = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(this);
            mainHandler = null;
        }
        audioManager = null;
        listener = null;
    }

    /**
     * The display check runs first, and HDMI audio is consulted only when no presentation display
     * is active; for example, with the only presentation display switched off but an HDMI output
     * present, the result is still true.
     */
    synchronized boolean isCasting() {
        if (hasActiveCastDisplay()) {
            return true;
        }
        return hasTelevisionAudioOutput();
    }

    private boolean hasActiveCastDisplay() {
        if (displayManager == null) {
            return false;
        }
        Display[] displays = displayManager.getDisplays();
        for (Display d : displays) {
            if (isCastDisplay(d)) {
                int state = d.getState();
                // A display in any state other than STATE_OFF counts as active, not only STATE_ON.
                if (state != Display.STATE_OFF) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isCastDisplay(Display d) {
        if (d == null) return false;
        int flags = d.getFlags();
        boolean presentation = (flags & Display.FLAG_PRESENTATION) != 0;
        boolean isPrivate = (flags & Display.FLAG_PRIVATE) != 0;
        // Example: flags with FLAG_PRESENTATION set and FLAG_PRIVATE clear give true; the same
        // flags with FLAG_PRIVATE also set give false.
        return presentation && !isPrivate;
    }

    private boolean hasTelevisionAudioOutput() {
        if (audioManager == null) return false;
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo device : devices) {
            if (device.getType() == AudioDeviceInfo.TYPE_HDMI) {
                return true;
            }
        }
        return false;
    }

    // ==== DisplayListener ====

    @Override
    public void onDisplayAdded(int displayId) {
        handleDisplayChange("onDisplayAdded " + displayId);
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        handleDisplayChange("onDisplayRemoved " + displayId);
    }

    @Override
    public void onDisplayChanged(int displayId) {
        handleDisplayChange("onDisplayChanged " + displayId);
    }

    // ==== Polling fallback ====

    @Override
    public void run() {
        // Once stop() clears started, a run that was already queued exits without reposting, which
        // ends the poll loop.
        if (!started) return;
        evaluate("poll", false);
        if (mainHandler != null) mainHandler.postDelayed(this, POLL_INTERVAL_MS);
    }

    private void handleDisplayChange(String reason) {
        XLog.i("handleDisplayChange event: " + reason, TAG, 0);
        evaluate(reason, true);
    }

    /**
     * The listener is called while this object's lock is held. The call is skipped when stop() has
     * already cleared listener or displayManager.
     */
    private synchronized void evaluate(String reason, boolean isEvent) {
        CastStateListener l = listener;
        if (l == null || displayManager == null) return;
        boolean now = isCasting();
        if (now != lastCasting) {
            if (isEvent) {
                XLog.i(reason + ", casting=" + now, TAG, 0);
            } else {
                XLog.i("cast state converged by " + reason + ", casting=" + now, TAG, 0);
            }
            lastCasting = now;
            dumpCurrentState();
            l.onCastStateChanged(now);
        }
    }

    /** 打印当前所有显示器状态，方便线上抓日志 */
    private void dumpCurrentState() {
        if (displayManager == null) return;
        Display[] displays = displayManager.getDisplays();
        StringBuilder sb = new StringBuilder();
        sb.append("displays(").append(displays.length).append("):");
        for (Display d : displays) {
            sb.append(" [id=").append(d.getDisplayId())
                    .append(", flags=0x").append(Integer.toHexString(d.getFlags()))
                    .append(", state=").append(d.getState())
                    .append(", ").append(d.getName())
                    .append("]");
        }
        XLog.i(sb.toString(), TAG, 0);
        if (audioManager != null) {
            StringBuilder audioSb = new StringBuilder();
            audioSb.append("audio outputs:");
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                audioSb.append(" ").append(device.getType()).append("(").append(device.getProductName()).append(")");
            }
            XLog.i(audioSb.toString(), TAG, 0);
        }
    }
}
