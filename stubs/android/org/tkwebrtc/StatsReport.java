// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): StatsReport (legacy statistics).
package org.tkwebrtc;

public class StatsReport {
    public static class Value {
        public String name;
        public String value;
    }

    public String id;
    public String type;
    public double timestamp;
    public Value[] values;
}
