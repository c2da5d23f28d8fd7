// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): Loggable, a sink for the library's log lines.
package org.tkwebrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
