package com.torritor.roundtablepad.model;

public class AiStartBody {
    /**
     * roomId	string
     * 任务所需的房间ID
     * userId	string
     * 用户ID
     * voiceType	string
     * 使用的播报音值
     */
    public String roomId;
    /**
     * aiModelId is an int and is sent as 0 when unset.
     */
    public String userId;
    public String ttsName;
    public int aiModelId;
    public String voiceType;
}
