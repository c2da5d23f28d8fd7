package com.velmeren.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs tasks one after another on its own looper thread, between requestStart and requestStop.
 * Tasks given while stopped are dropped.
 */
public class LooperExecutor {
    private HandlerThread thread;
    private Handler handler;

    public synchronized void requestStart() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("LooperExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public synchronized void requestStop() {
        if (thread == null) {
            return;
        }
        thread.quitSafely();
        thread = null;
        handler = null;
    }

    public synchronized void execute(Runnable command) {
        if (handler != null) {
            handler.post(command);
        }
    }
}
