/*
 * A JSON room model extending BaseEntity. Each field is bound to a lower-case key, e.g. "serial"
 * fills roomId and "vcodec" fills vCodec. Most fields are read-only through getters. endTime has
 * both a getter and a setter. classOverUrl, helpCallbackUrl, ipType and serverName have setters
 * only.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import solvevia.gson.annotations.SerializedName;

/**
 * The "room" object of the room check (key names inferred).
 */
public class RoomEntity extends BaseEntity {
    /**
     * Renaming the Java field keeps the binding, but changing the annotation string changes the
     * JSON key that is read.
     */
    @SerializedName("serial")
    private String roomId;
    @SerializedName("roomname")
    private String roomName;
    @SerializedName("roomtype")
    private int roomType;
    @SerializedName("companyid")
    private String companyId;
    @SerializedName("videowidth")
    private int videoWidth;
    @SerializedName("videoheight")
    private int videoHeight;
    @SerializedName("videoframerate")
    private int videoFrameRate;
    @SerializedName("videotype")
    private int videoType;
    @SerializedName("vcodec")
    private int vCodec;
    @SerializedName("audiobitrate")
    private int audioBitrate;
    @SerializedName("audioprofile")
    private int audioProfile;
    @SerializedName("maxvideo")
    private int maxVideo;
    /**
     * chairmanControl is kept as raw text, with no parsing.
     */
    @SerializedName("chairmancontrol")
    private String chairmanControl;
    /**
     * endTime is a plain string and is not parsed; setEndTime replaces it outright.
     */
    @SerializedName("endtime")
    private String endTime;
    @SerializedName("classoverurl")
    private String classOverUrl;
    @SerializedName("helpcallbackurl")
    private String helpCallbackUrl;
    @SerializedName("iptype")
    private int ipType;
    @SerializedName("servername")
    private String serverName;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getvCodec() {
        return vCodec;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioProfile() {
        return audioProfile;
    }

    public int getMaxVideo() {
        return maxVideo;
    }

    public String getChairmanControl() {
        return chairmanControl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setClassOverUrl(String classOverUrl) {
        this.classOverUrl = classOverUrl;
    }

    public void setHelpCallbackUrl(String helpCallbackUrl) {
        this.helpCallbackUrl = helpCallbackUrl;
    }

    public void setIpType(int ipType) {
        this.ipType = ipType;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
