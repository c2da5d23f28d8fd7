/*
 * Mutable holder for byte and packet counters, bit rates, delays, loss rates and three integer
 * quality levels, all kept in public fields that callers read and write directly. reSet returns an
 * instance to its starting values, add folds another instance into this one, and toString renders
 * every field as a single string.
 */
package com.velmeren.media.entity;

public class RtcStats {
    public long outBytes;
    public long inBytes;
    public long outPackets;
    public long inPackets;
    public long outAudioBitRate;
    public long inAudioBitRate;
    public long outVideoBitRate;
    public long inVideoBitRate;
    public long audioDelay;
    public long videoDelay;
    public long duration;
    public float outAudioPacketLostRate;
    public float inAudioPacketLostRate;
    public float outVideoPacketLostRate;
    public float inVideoPacketLostRate;
    /**
     * Quality fields start at 1 rather than 0, and reSet restores that same value.
     */
    public int outNetQuality = 1;
    public int inNetQuality = 1;
    public int netQuality = 1;

    /**
     * Zeroes every counter, rate, delay and loss field and sets the three quality fields back to
     * 1; duration is not touched, so it keeps its value across a reset.
     */
    public void reSet() {
        this.outBytes = 0;
        this.inBytes = 0;
        this.outPackets = 0;
        this.inPackets = 0;
        this.outAudioBitRate = 0;
        this.inAudioBitRate = 0;
        this.outVideoBitRate = 0;
        this.inVideoBitRate = 0;
        this.audioDelay = 0;
        this.videoDelay = 0;
        this.outAudioPacketLostRate = 0;
        this.inAudioPacketLostRate = 0;
        this.outVideoPacketLostRate = 0;
        this.inVideoPacketLostRate = 0;
        this.outNetQuality = 1;
        this.inNetQuality = 1;
        this.netQuality = 1;
    }

    /**
     * Accumulates another sample into this one: byte, packet, bit-rate and delay fields are
     * summed, while loss rates and duration are left unchanged; a null argument throws
     * NullPointerException.
     */
    public void add(RtcStats stats) {
        this.outBytes += stats.outBytes;
        this.inBytes += stats.inBytes;
        this.outPackets += stats.outPackets;
        this.inPackets += stats.inPackets;
        this.outAudioBitRate += stats.outAudioBitRate;
        this.inAudioBitRate += stats.inAudioBitRate;
        this.outVideoBitRate += stats.outVideoBitRate;
        this.inVideoBitRate += stats.inVideoBitRate;
        this.audioDelay += stats.audioDelay;
        this.videoDelay += stats.videoDelay;
        // Quality is not summed but replaced by the argument's latest values.
        this.outNetQuality = stats.outNetQuality;
        this.inNetQuality = stats.inNetQuality;
        // The combined level is the larger of the two values just copied, so out 2 and in 4 give
        // netQuality 4.
        this.netQuality = Math.max(this.outNetQuality, this.inNetQuality);
    }

    @Override
    public String toString() {
        return "RtcStats{" +
                "outBytes=" + outBytes +
                ", inBytes=" + inBytes +
                ", outPackets=" + outPackets +
                ", inPackets=" + inPackets +
                ", outAudioBitRate=" + outAudioBitRate +
                ", inAudioBitRate=" + inAudioBitRate +
                ", outVideoBitRate=" + outVideoBitRate +
                ", inVideoBitRate=" + inVideoBitRate +
                ", audioDelay=" + audioDelay +
                ", videoDelay=" + videoDelay +
                ", duration=" + duration +
                ", outAudioPacketLostRate=" + outAudioPacketLostRate +
                ", inAudioPacketLostRate=" + inAudioPacketLostRate +
                ", outVideoPacketLostRate=" + outVideoPacketLostRate +
                ", inVideoPacketLostRate=" + inVideoPacketLostRate +
                ", outNetQuality=" + outNetQuality +
                ", inNetQuality=" + inNetQuality +
                ", netQuality=" + netQuality +
                '}';
    }
}
