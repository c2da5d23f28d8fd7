// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): CapturerObserver, where a capturer delivers its frames.
package org.tkwebrtc;

public interface CapturerObserver {
}
