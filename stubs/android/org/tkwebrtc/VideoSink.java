// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): VideoSink, a receiver of video frames.
package org.tkwebrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
