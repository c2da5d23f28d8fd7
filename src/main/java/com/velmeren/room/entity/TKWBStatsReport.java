/*
 * Groups a stream's video and audio stats reports with its stream id, peer fields, type and
 * timestamps.
 */
package com.velmeren.room.entity;

public class TKWBStatsReport {
    public double videotimestamp;
    public double audiotimestamp;
    public String streamId;
    public String peerName;
    public String peerId;
    public String type;
    public TkVideoStatsReport videoStatsReport;
    public TkAudioStatsReport audioStatsReport;
}
