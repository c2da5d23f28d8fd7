package com.velmeren.signaling.entity;

import solvevia.gson.annotations.SerializedName;

/**
 * onUpdateAttributeStream payload: the stream id and its changed attributes as a JSON string.
 */
public class OnUpdateAttributeStreamEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("attrs")
    private String attrs;

    public String getId() {
        return id;
    }

    public String getAttrs() {
        return attrs;
    }
}
