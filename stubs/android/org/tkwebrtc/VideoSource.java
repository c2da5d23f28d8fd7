// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): VideoSource.
package org.tkwebrtc;

public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    public void adaptOutputFormat(int width, int height, int fps) {
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }

    public void dispose() {
    }
}
