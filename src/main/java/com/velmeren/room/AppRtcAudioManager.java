/*
 * Calls to start and stop are meant to be paired. start saves the current audio mode, requests
 * transient voice-call focus and switches to communication mode. stop gives up focus and restores
 * the saved mode. Focus changes reach AUDIOFOCUSLOSS as a flag that is true only when focus is
 * gained.
 */
package com.velmeren.room;

import android.content.Context;
import android.media.AudioManager;

import java.util.Set;

/**
 * Holds audio focus and the communication mode while the room is joined, and routes playout to
 * the speaker or the earpiece.
 */
public class AppRtcAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, EARPIECE }

    public interface AudioManagerEvents {
        void AUDIOFOCUSLOSS(boolean hasFocus);

        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * MODE_INVALID means nothing has been saved yet, so calling stop before any start leaves the
     * mode unchanged.
     */
    private int savedAudioMode = AudioManager.MODE_INVALID;

    private AppRtcAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AppRtcAudioManager create(Context context) {
        return new AppRtcAudioManager(context);
    }

    public void start(final AudioManagerEvents events) {
        // The mode is read before setMode below, so stop can restore what was in effect earlier.
        savedAudioMode = audioManager.getMode();
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (events != null) {
                    // Only AUDIOFOCUS_GAIN gives true; every loss or duck code gives false.
                    events.AUDIOFOCUSLOSS(focusChange == AudioManager.AUDIOFOCUS_GAIN);
                }
            }
        };
        audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    public void stop() {
        if (focusChangeListener != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
            // The listener is cleared, so a second stop does not abandon focus again.
            focusChangeListener = null;
        }
        if (savedAudioMode != AudioManager.MODE_INVALID) {
            audioManager.setMode(savedAudioMode);
        }
    }

    public void setDefaultAudioDevice(AudioDevice device) {
        // Any device other than SPEAKER_PHONE, such as EARPIECE, turns the speakerphone off.
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
    }
}
