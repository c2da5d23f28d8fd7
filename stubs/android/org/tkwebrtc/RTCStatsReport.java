// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): RTCStatsReport, always empty.
package org.tkwebrtc;

import java.util.Collections;
import java.util.Map;

public class RTCStatsReport {
    public Map<String, Object> getStatsMap() {
        return Collections.emptyMap();
    }
}
