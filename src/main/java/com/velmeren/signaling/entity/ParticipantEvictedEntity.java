package com.velmeren.signaling.entity;

import solvevia.gson.annotations.SerializedName;

/**
 * participantEvicted payload: who evicted the user and why.
 */
public class ParticipantEvictedEntity {
    @SerializedName("fromID")
    private String fromId;
    @SerializedName("reason")
    private int reason;

    public String getFromId() {
        return fromId;
    }

    public int getReason() {
        return reason;
    }
}
