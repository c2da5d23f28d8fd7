/*
 * startMonitoring opens a 16 kHz mono 16-bit recorder and starts a thread that averages the
 * absolute sample values of each read. stopMonitoring only clears the shared fields; the thread
 * leaves its loop at the next check, then stops and releases the recorder it captured. Comparing
 * audioRecord with that captured recorder stops a replaced session's thread, and the callbacks it
 * has queued, from reporting.
 */
package com.torritor.roundtablepad.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphone on a worker thread and reports on the UI thread whenever the state switches
 * between sound and silence. Needs RECORD_AUDIO; without it nothing is reported.
 */
public class AudioMonitor {

    public interface AudioMonitorListener {
        void audioMonitorListener(boolean isSoundDetected);
    }

    private static final int SAMPLE_RATE = 16000;
    // 平均振幅超过该值视为有声音
    private static final int SOUND_THRESHOLD = 1500;

    private final Activity activity;
    private final AudioMonitorListener listener;
    private volatile AudioRecord audioRecord;
    private volatile boolean isMonitoring;
    /**
     * Written by the worker thread; because it starts false, the first silent buffer reports
     * nothing.
     */
    private boolean lastDetected;

    public AudioMonitor(Activity activity, AudioMonitorListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startMonitoring() {
        if (isMonitoring) return;
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // A non-positive result is an error code, for example for an unsupported format, and then
        // nothing starts.
        if (bufferSize <= 0) return;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (SecurityException | IllegalArgumentException e) {
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            return;
        }
        isMonitoring = true;
        audioRecord.startRecording();
        final AudioRecord record = audioRecord;
        new Thread(() -> {
            // The size is in bytes, so halving it gives the number of 16-bit samples.
            short[] buffer = new short[bufferSize / 2];
            while (isMonitoring && audioRecord == record) {
                int read = record.read(buffer, 0, buffer.length);
                // A zero result or an error code ends the session, which also keeps the division
                // below from dividing by zero.
                if (read <= 0) break;
                long sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += Math.abs(buffer[i]);
                }
                // For example, 320 samples summing to 640000 average 2000, which is above 1500, so
                // sound is detected.
                boolean detected = sum / read > SOUND_THRESHOLD;
                if (detected != lastDetected) {
                    lastDetected = detected;
                    activity.runOnUiThread(() -> {
                        // Checked again on the UI thread, so a change queued just before
                        // stopMonitoring is dropped.
                        if (isMonitoring && audioRecord == record) listener.audioMonitorListener(detected);
                    });
                }
            }
            record.stop();
            record.release();
        }).start();
    }

    /**
     * Leaves the recorder to the worker thread, which may still be blocked in read before it stops
     * and releases the recorder.
     */
    public void stopMonitoring() {
        isMonitoring = false;
        audioRecord = null;
    }
}
