/*
 * Holds six String values keyed serverTime, localTime, appId, userSign, groupId and loginAccount,
 * each with a plain getter and setter that neither checks nor converts. CheckRoomEntity carries
 * one of these under its bigLiveInfo key.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import solvevia.gson.annotations.SerializedName;

public class IMConfigEntity extends BaseEntity {
    /**
     * Time values are kept as strings, and nothing here parses or compares them.
     */
    @SerializedName("serverTime")
    private String serverTime;
    /**
     * The key is localTime, while the field and its accessors say requestLocalTime;
     * CheckRoomEntity uses the same mapping.
     */
    @SerializedName("localTime")
    private String requestLocalTime;
    @SerializedName("appId")
    private String appId;
    @SerializedName("userSign")
    private String userSign;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("loginAccount")
    private String loginAccount;

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getRequestLocalTime() {
        return requestLocalTime;
    }

    public void setRequestLocalTime(String requestLocalTime) {
        this.requestLocalTime = requestLocalTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }
}
