// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): AudioDeviceModule with the fork's AGC, playout and frame-insert settings.
package org.tkwebrtc.audio;

import android.media.AudioAttributes;

public interface AudioDeviceModule {
    void setUseAGC(boolean useAGC);

    void setPlayoutAudioAttributes(AudioAttributes attributes);

    void enableInsertAudioFrame(boolean enable);
}
