// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): MixerSource, an audio source the fork's mixer pulls from.
package org.tkwebrtc;

import java.nio.ByteBuffer;

public interface MixerSource {
    int getAudioFrameWithInfo(int sampleRate, int channels, ByteBuffer buffer, int delayMs);
}
