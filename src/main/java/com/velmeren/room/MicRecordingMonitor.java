/*
 * Registers an AudioManager recording callback, and on each change of the device's active
 * recording configurations reports the microphone as silenced or active. startMonitoring and
 * stopMonitoring register and unregister the same callback instance, so the pair can be repeated.
 */
package com.velmeren.room;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;

import java.util.List;

/**
 * Watches the device's recording sessions and reports when the microphone becomes active or
 * silent.
 */
public class MicRecordingMonitor {
    public interface MicStatusListener {
        void onMicActive();

        void onMicSilenced();
    }

    private final AudioManager audioManager;
    private final MicStatusListener listener;
    private final AudioManager.AudioRecordingCallback callback = new AudioManager.AudioRecordingCallback() {
        @Override
        public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
            // A null or empty list means silenced; a list holding any configuration at all means
            // active.
            if (configs == null || configs.isEmpty()) {
                listener.onMicSilenced();
            } else {
                listener.onMicActive();
            }
        }
    };

    public MicRecordingMonitor(Context context, MicStatusListener listener) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.listener = listener;
    }

    public void startMonitoring() {
        // A null handler makes AudioManager deliver the callback on the main looper.
        audioManager.registerAudioRecordingCallback(callback, null);
    }

    public void stopMonitoring() {
        audioManager.unregisterAudioRecordingCallback(callback);
    }
}
