/*
 * Read-only Gson target: both fields come only from deserialization. Either one is null when its
 * key is missing from the payload, and the peer id stays outside the RoomUser.
 */
package com.velmeren.signaling.entity;

import com.velmeren.room.entity.RoomUser;

import solvevia.gson.annotations.SerializedName;

/**
 * participantJoined payload: {"id": peer id, "properties": the user's properties}.
 */
public class ParticipantJoinedEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("properties")
    private RoomUser roomUser;

    public String getId() {
        return id;
    }

    public RoomUser getRoomUser() {
        return roomUser;
    }
}
