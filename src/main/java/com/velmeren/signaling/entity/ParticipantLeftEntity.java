/*
 * Reads the leaving participant's id from the payload's "fromID" key.
 */
package com.velmeren.signaling.entity;

import solvevia.gson.annotations.SerializedName;

public class ParticipantLeftEntity {
    @SerializedName("fromID")
    private String fromId;

    public String getFromId() {
        return fromId;
    }
}
