// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): AudioFrame, the fork's audio buffer that the
// SDK's native resampler fills.
package org.tkwebrtc;

import java.nio.ByteBuffer;

public class AudioFrame {
    public int samples;
    public int channels;
    public int bytesPerSample;
    public int samplesPerSec;
    public int format;
    public byte[] buffer;
    public ByteBuffer byteBuffer;
}
