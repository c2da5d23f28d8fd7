// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): RtpReceiver.
package org.tkwebrtc;

public class RtpReceiver {
}
