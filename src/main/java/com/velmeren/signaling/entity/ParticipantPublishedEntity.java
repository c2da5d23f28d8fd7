package com.velmeren.signaling.entity;

import com.velmeren.room.entity.RoomUser;

import solvevia.gson.annotations.SerializedName;

/**
 * participantPublished payload: {"id": peer id, "properties": the user's properties}.
 */
public class ParticipantPublishedEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("properties")
    private RoomUser user;

    public String getId() {
        return id;
    }

    public RoomUser getUser() {
        return user;
    }
}
