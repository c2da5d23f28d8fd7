// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): MediaStreamTrack, a track that can be switched on and off.
package org.tkwebrtc;

public class MediaStreamTrack {
    private boolean enabled = true;

    public boolean enabled() {
        return enabled;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
    }
}
