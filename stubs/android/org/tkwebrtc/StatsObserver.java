// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): StatsObserver (legacy statistics).
package org.tkwebrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
