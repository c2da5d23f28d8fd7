// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): Logging severities.
package org.tkwebrtc;

public class Logging {
    public enum Severity { LS_WARNING, LS_ERROR }
}
