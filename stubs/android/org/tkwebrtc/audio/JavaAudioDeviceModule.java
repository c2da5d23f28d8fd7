// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): JavaAudioDeviceModule and its builder. No
// audio device is opened, so none of the callbacks is ever called.
package org.tkwebrtc.audio;

import android.content.Context;
import android.media.AudioAttributes;

/**
 * Builder settings and callbacks are dropped, and the module's setters do nothing, whereas the
 * real JavaAudioDeviceModule applies them when it records and plays audio.
 */
public class JavaAudioDeviceModule implements AudioDeviceModule {
    public enum AudioRecordStartErrorCode { AUDIO_RECORD_START_EXCEPTION, AUDIO_RECORD_START_STATE_MISMATCH }

    public enum AudioTrackStartErrorCode { AUDIO_TRACK_START_EXCEPTION, AUDIO_TRACK_START_STATE_MISMATCH }

    public interface AudioRecordErrorCallback {
        void onWebRtcAudioRecordInitError(String errorMessage);

        void onWebRtcAudioRecordStartError(AudioRecordStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioRecordError(String errorMessage);
    }

    public interface AudioTrackErrorCallback {
        void onWebRtcAudioTrackInitError(String errorMessage);

        void onWebRtcAudioTrackStartError(AudioTrackStartErrorCode errorCode, String errorMessage);

        void onWebRtcAudioTrackError(String errorMessage);
    }

    public interface AudioRecordStateCallback {
        void onWebRtcAudioRecordStart();

        void onWebRtcAudioRecordStop();
    }

    public interface AudioTrackStateCallback {
        void onWebRtcAudioTrackStart();

        void onWebRtcAudioTrackStop();
    }

    public interface AudioVolumeCallback {
        void onAudioVolume(int type, int volume);
    }

    public static class Builder {
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            return this;
        }

        public Builder setAudioRecordErrorCallback(AudioRecordErrorCallback callback) {
            return this;
        }

        public Builder setAudioTrackErrorCallback(AudioTrackErrorCallback callback) {
            return this;
        }

        public Builder setAudioRecordStateCallback(AudioRecordStateCallback callback) {
            return this;
        }

        public Builder setAudioTrackStateCallback(AudioTrackStateCallback callback) {
            return this;
        }

        public Builder setAudioVolumeCallback(AudioVolumeCallback callback) {
            return this;
        }

        public Builder setAudioSource(int audioSource) {
            return this;
        }

        public Builder setStreamType(int streamType) {
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule();
        }
    }

    /**
     * The context is ignored here; the real builder keeps it to reach the system audio services.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    @Override
    public void setUseAGC(boolean useAGC) {
    }

    @Override
    public void setPlayoutAudioAttributes(AudioAttributes attributes) {
    }

    @Override
    public void enableInsertAudioFrame(boolean enable) {
    }
}
