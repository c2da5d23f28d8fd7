// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): SessionDescription.
package org.tkwebrtc;

public class SessionDescription {
    public enum Type { OFFER, ANSWER }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
