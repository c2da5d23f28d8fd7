// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): Camera2Enumerator. The stand-in reports camera2
// as unsupported, so callers take Camera1Enumerator; it lists the same cameras.
package org.tkwebrtc;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
        super(true);
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
