/*
 * Holds the result of a room check as one flat object. It carries a result code and role, the room
 * and its user list, document server entries, a form, IM settings under the bigLiveInfo key, time
 * strings and several URLs. Every field is private, with a plain getter and setter that neither
 * checks nor converts, so a caller gets back exactly what was read in or last set. Reference
 * fields stay null and numeric fields stay 0 when nothing fills them.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import java.util.List;

import solvevia.gson.annotations.SerializedName;

public class CheckRoomEntity extends BaseEntity {
    @SerializedName("result")
    private int result;
    /**
     * The key is roleId, while the field and its accessors say roomRole.
     */
    @SerializedName("roleId")
    private int roomRole;
    /**
     * The key is spelled helpcallbackurl while the next one is helpCallBackUrlMode. Keys are
     * case-sensitive strings, so each spelling must stay exactly as written.
     */
    @SerializedName("helpcallbackurl")
    private String helpCallbackUrl;
    @SerializedName("helpCallBackUrlMode")
    private int helpCallBackUrlMode;
    /**
     * realpoint and realsilentpoint are kept as raw strings, and nothing here parses them.
     */
    @SerializedName("realpoint")
    private String realPoint;
    @SerializedName("realsilentpoint")
    private String realSilentPoint;
    @SerializedName("room")
    private RoomEntity room;
    @SerializedName("videotype")
    private String videoType;
    @SerializedName("studentvideotype")
    private String studentVideoType;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("classendbg")
    private String classEndBg;
    @SerializedName("companyname")
    private String companyName;
    @SerializedName("classoverdefaulturl")
    private String classOverDefaultUrl;
    @SerializedName("classoverurl")
    private String classOverUrl;
    /**
     * Stays null, not empty, when no user list is read in or set.
     */
    @SerializedName("roomuser")
    private List<RoomUserEntity> roomUserList;
    @SerializedName("docServerData")
    private List<String> docServerData;
    @SerializedName("form")
    private FormBean form;
    /**
     * serverTime and localTime are also keys of IMConfigEntity, so the same names can be filled at
     * this level and again inside the bigLiveInfo object.
     */
    @SerializedName("serverTime")
    private String serverTime;
    @SerializedName("localTime")
    private String requestLocalTime;
    /**
     * Unlike the String time fields above, this one is a long and defaults to 0.
     */
    @SerializedName("canEnterTime")
    private long can_enter_time;
    /**
     * The key bigLiveInfo maps to imConfig, which is read through getImConfig and written through
     * setImConfig.
     */
    @SerializedName("bigLiveInfo")
    private IMConfigEntity imConfig;
    @SerializedName("adminfunctionitem")
    private String adminFunctionItem;
    @SerializedName("selfip")
    private String selfIp;
    /**
     * file_display and can_enter_time keep their underscore names, and so do their accessors:
     * getFile_display and getCan_enter_time.
     */
    @SerializedName("file_display")
    private int file_display;

    @SerializedName("subtitleFileName")
    private String subtitleFileName;

    @SerializedName("roomEventsFileName")
    private String roomEventsFileName;


    /**
     * Returns the stored list itself, so changes a caller makes through it show up in this object.
     */
    public List<String> getDocServerData() {
        return docServerData;
    }

    public void setDocServerData(List<String> docServerData) {
        this.docServerData = docServerData;
    }

    public RoomEntity getRoom() {
        return room;
    }

    public void setRoom(RoomEntity room) {
        this.room = room;
    }

    public List<RoomUserEntity> getRoomUserList() {
        return roomUserList;
    }

    public void setRoomUserList(List<RoomUserEntity> roomUserList) {
        this.roomUserList = roomUserList;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns the value read from the roleId key.
     */
    public int getRoomRole() {
        return roomRole;
    }

    public void setRoomRole(int roomRole) {
        this.roomRole = roomRole;
    }

    public String getHelpCallbackUrl() {
        return helpCallbackUrl;
    }

    public void setHelpCallbackUrl(String helpCallbackUrl) {
        this.helpCallbackUrl = helpCallbackUrl;
    }

    public int getHelpCallBackUrlMode() {
        return helpCallBackUrlMode;
    }

    public void setHelpCallBackUrlMode(int helpCallBackUrlMode) {
        this.helpCallBackUrlMode = helpCallBackUrlMode;
    }

    public String getRealPoint() {
        return realPoint;
    }

    public void setRealPoint(String realPoint) {
        this.realPoint = realPoint;
    }

    public String getRealSilentPoint() {
        return realSilentPoint;
    }

    public void setRealSilentPoint(String realSilentPoint) {
        this.realSilentPoint = realSilentPoint;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getStudentVideoType() {
        return studentVideoType;
    }

    public void setStudentVideoType(String studentVideoType) {
        this.studentVideoType = studentVideoType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getClassEndBg() {
        return classEndBg;
    }

    public void setClassEndBg(String classEndBg) {
        this.classEndBg = classEndBg;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getClassOverDefaultUrl() {
        return classOverDefaultUrl;
    }

    public void setClassOverDefaultUrl(String classOverDefaultUrl) {
        this.classOverDefaultUrl = classOverDefaultUrl;
    }

    public String getClassOverUrl() {
        return classOverUrl;
    }

    public void setClassOverUrl(String classOverUrl) {
        this.classOverUrl = classOverUrl;
    }

    public IMConfigEntity getImConfig() {
        return imConfig;
    }

    public void setImConfig(IMConfigEntity imConfig) {
        this.imConfig = imConfig;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Returns the value read from the localTime key.
     */
    public String getRequestLocalTime() {
        return requestLocalTime;
    }

    public void setRequestLocalTime(String requestLocalTime) {
        this.requestLocalTime = requestLocalTime;
    }

    public long getCan_enter_time() {
        return can_enter_time;
    }

    public void setCan_enter_time(long can_enter_time) {
        this.can_enter_time = can_enter_time;
    }

    public FormBean getForm() {
        return form;
    }

    public void setForm(FormBean form) {
        this.form = form;
    }

    public String getAdminFunctionItem() {
        return adminFunctionItem;
    }

    public void setAdminFunctionItem(String adminFunctionItem) {
        this.adminFunctionItem = adminFunctionItem;
    }

    public String getSelfIp() {
        return selfIp;
    }

    public void setSelfIp(String selfIp) {
        this.selfIp = selfIp;
    }

    public int getFile_display() {
        return file_display;
    }

    public void setFile_display(int file_display) {
        this.file_display = file_display;
    }

    public String getSubtitleFileName() {
        return subtitleFileName;
    }

    public void setSubtitleFileName(String subtitleFileName) {
        this.subtitleFileName = subtitleFileName;
    }

    public String getRoomEventsFileName() {
        return roomEventsFileName;
    }

    public void setRoomEventsFileName(String roomEventsFileName) {
        this.roomEventsFileName = roomEventsFileName;
    }
}
