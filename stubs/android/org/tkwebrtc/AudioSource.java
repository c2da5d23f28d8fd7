// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): AudioSource.
package org.tkwebrtc;

public class AudioSource {
    public void dispose() {
    }
}
