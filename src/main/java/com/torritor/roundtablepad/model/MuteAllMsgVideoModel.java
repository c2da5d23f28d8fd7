package com.torritor.roundtablepad.model;

public class MuteAllMsgVideoModel {

    /**
     * isAllCameraMuted : true
     * isAllMicMuted : true
     * isCallingRoll : true
     * isChatRoomMuted : true
     * isSpeechApplicationForbidden : true
     * speechMode : free
     * startTime : 124345678
     * version : 1.0
     */

    public boolean isAllCameraMuted;
    public boolean isAllMicMuted;
    public boolean isCallingRoll;
    public boolean isChatRoomMuted;
    public boolean isSpeechApplicationForbidden;
    /**
     * speechMode is free text; the sample value is free.
     */
    public String speechMode;
    /**
     * startTime and version are Strings even though the samples are numbers.
     */
    public String startTime;
    public String version;
}
