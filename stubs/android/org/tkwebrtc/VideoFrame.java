// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): VideoFrame, one frame with its buffer size.
package org.tkwebrtc;

public class VideoFrame {
    public interface Buffer {
        int getWidth();

        int getHeight();
    }

    private final Buffer buffer;

    public VideoFrame(Buffer buffer) {
        this.buffer = buffer;
    }

    public Buffer getBuffer() {
        return buffer;
    }
}
