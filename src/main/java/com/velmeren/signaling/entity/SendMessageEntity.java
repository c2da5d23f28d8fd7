/*
 * Read-only Gson target for a message event, with no setters. A missing key leaves a string field
 * null and role or ts at 0. The message stays undecoded text, which the reader still has to parse.
 */
package com.velmeren.signaling.entity;

import solvevia.gson.annotations.SerializedName;

/**
 * sendMessage payload: the sender, the recipient and the message, itself a JSON string.
 */
public class SendMessageEntity {
    @SerializedName("message")
    private String message;
    @SerializedName("nickname")
    private String nickname;
    /**
     * The JSON key "fromID" lands in peerId, so the getter name differs from the wire name.
     */
    @SerializedName("fromID")
    private String peerId;
    @SerializedName("role")
    private int role;
    @SerializedName("toID")
    private String toID;
    @SerializedName("ts")
    private long ts;

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPeerId() {
        return peerId;
    }

    public int getRole() {
        return role;
    }

    public String getToID() {
        return toID;
    }

    public long getTs() {
        return ts;
    }
}
