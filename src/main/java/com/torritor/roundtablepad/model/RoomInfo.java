/*
 * Holds per-user room state: flags for cup, hand, video and audio, a name and a cup count.
 */
package com.torritor.roundtablepad.model;

public class RoomInfo {

    public String roomId;
    public String userId;

    public boolean isCup;
    public boolean isHand;
    public boolean isOpenVideo;
    public boolean isOpenAudio;
    public String stuName;

    public boolean cupAnim;

    public boolean isGetViewNull = false;

    public int cupNum;

}
