/*
 * Holds room, token, password, record and time values, each bound to its serialized key by
 * @SerializedName and read or written through plain accessors with no checks. Several fields carry
 * preset numbers until a setter replaces them. instFlag, starttime and endtime start at -100,
 * roomType at 3, clientType at 2, noRecord at 0, and isrtmp4record at false. Extra key-value pairs
 * go in the extensions map.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import java.util.Map;

import solvevia.gson.annotations.SerializedName;

/**
 * 进入房间请求参数
 */

public class RoomParams extends BaseEntity {
    @SerializedName("serial")
    private String roomId;
    @SerializedName("thirdroomid")
    private String thirdRoomId;
    @SerializedName("tk_version")
    private String tkVersion;
    @SerializedName("tk_token")
    private String tkToken;
    @SerializedName("domain")
    private String domain;
    @SerializedName("instflag")
    private int instFlag = -100;
    @SerializedName("roomType")
    private int roomType = 3;
    @SerializedName("password")
    private String password;
    @SerializedName("clientType")
    private int clientType = 2;
    @SerializedName("recordtitle")
    private String recordTitle;
    /**
     * Read through getRecordtLang, spelled as shown, and written through setRecordLang; neither
     * name matches the field.
     */
    @SerializedName("lang")
    private String lang;
    /**
     * Stored as an int, so a value must lie between -2147483648 and 2147483647; the same holds for
     * endtime.
     */
    @SerializedName("starttime")
    private int starttime = -100;
    @SerializedName("endtime")
    private int endtime = -100;
    @SerializedName("isrtmp4record")
    private boolean isrtmp4record = false;
    /**
     * Set separately from isrtmp4record, and no code here ties the two together.
     */
    @SerializedName("noRecord")
    private int noRecord = 0;

    /**
     * Null until setExtensions is called. The map is stored as given, so later changes the caller
     * makes to it show up here.
     */
    @SerializedName("extensions")
    private Map<String,Object> extensions;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getThirdRoomId() {
        return thirdRoomId;
    }

    public void setThirdRoomId(String thirdRoomId) {
        this.thirdRoomId = thirdRoomId;
    }

    public String getTkVersion() {
        return tkVersion;
    }

    public void setTkVersion(String tkVersion) {
        this.tkVersion = tkVersion;
    }

    public String getTkToken() {
        return tkToken;
    }

    public void setTkToken(String tkToken) {
        this.tkToken = tkToken;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getInstFlag() {
        return instFlag;
    }

    public void setInstFlag(int instFlag) {
        this.instFlag = instFlag;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public String getRecordtLang() {
        return lang;
    }

    public void setRecordLang(String lang) {
        this.lang = lang;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    /**
     * The getter uses a get prefix rather than is, so its name reads getIsrtmp4record.
     */
    public boolean getIsrtmp4record() {
        return isrtmp4record;
    }

    /**
     * 设置是否录课
     */
    public void setIsrtmp4record(boolean b) {
        this.isrtmp4record = b;
    }

    public int getNoRecord() {
        return noRecord;
    }
    public void setNoRecord(int noRecord) {
        this.noRecord = noRecord;
    }

    public Map<String, Object> getExtensions() {
        return extensions;
    }

    public void setExtensions(Map<String, Object> extensions) {
        this.extensions = extensions;
    }
}
