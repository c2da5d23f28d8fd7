/*
 * Adds jitter and an audio network level to the base statistics report.
 */
package com.velmeren.room.entity;

public class TkAudioStatsReport extends TKBaseStatsReport {
    public long jitter;
    public int audioNetLevel;
}
