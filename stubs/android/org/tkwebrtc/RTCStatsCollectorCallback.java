// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): RTCStatsCollectorCallback.
package org.tkwebrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
