// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): CameraEnumerationAndroid with the fork's camera orientation setting.
package org.tkwebrtc;

public class CameraEnumerationAndroid {
    public static void setCameraOrientation(int orientation) {
    }
}
