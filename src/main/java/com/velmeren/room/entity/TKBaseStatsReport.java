/*
 * Holds one sample of transfer statistics as public fields, plus a network quality grade where 1
 * is excellent and 6 is down.
 */
package com.velmeren.room.entity;

public class TKBaseStatsReport {

    public static final int TK_NET_QUALITY_EXCELLENT = 1;
    public static final int TK_NET_QUALITY_GOOD = 2;
    public static final int TK_NET_QUALITY_ACCEPTED = 3;
    public static final int TK_NET_QUALITY_BAD = 4;
    public static final int TK_NET_QUALITY_VERYBAD = 5;
    public static final int TK_NET_QUALITY_DOWN = 6;

    public long timestamp;
    public String sourceSsrc;
    public long packetsLost;
    public long totalPackets;
    public long currentDelay;
    public long bitsPerSecond;
    public long totalBytes;
    public long lossRate;
    public int netquality;

    /**
     * Resets only the four counters that toString prints; timestamp, sourceSsrc, totalBytes,
     * lossRate and netquality keep their values.
     */
    protected void clear() {
        bitsPerSecond = 0;
        packetsLost = 0;
        totalPackets = 0;
        currentDelay = 0;
    }

    @Override
    public String toString() {
        return "bitsPerSecond = " + bitsPerSecond +
                ",packetsLost = " + packetsLost +
                ",totalPackets = " + totalPackets +
                ",currentDelay = " + currentDelay;
    }
}
