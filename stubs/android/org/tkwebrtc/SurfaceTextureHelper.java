// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): SurfaceTextureHelper.
package org.tkwebrtc;

public class SurfaceTextureHelper {
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
