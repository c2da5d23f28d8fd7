package com.velmeren.room.entity;

import solvevia.gson.annotations.SerializedName;

/**
 * An entry of a user list: {"id": peer id, "properties": the user's properties}.
 */
public class UserEntity {
    @SerializedName("properties")
    private RoomUser roomUser;

    public RoomUser getRoomUser() {
        return roomUser;
    }
}
