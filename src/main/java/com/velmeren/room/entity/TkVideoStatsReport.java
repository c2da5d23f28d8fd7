/*
 * Adds frame size, frame rate, two counters and a video network level to the base report.
 */
package com.velmeren.room.entity;

public class TkVideoStatsReport extends TKBaseStatsReport {
    public long farmeWidth;
    public long farmeHeight;
    public long frameRate;
    public long googFirsCount;
    public long googPlisCount;
    public int videoNetLevel;
}
