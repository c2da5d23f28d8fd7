package com.velmeren.room.entity;

import solvevia.gson.annotations.SerializedName;

/**
 * An entry of the server area list.
 */
public class ServerAreaEntity {
    @SerializedName("serverareaname")
    private String name;

    public String getName() {
        return name;
    }
}
