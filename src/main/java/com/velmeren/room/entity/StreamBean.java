/*
 * Holds only a stream's extension id, which Gson reads from the "extensionId" key.
 */
package com.velmeren.room.entity;

import solvevia.gson.annotations.SerializedName;

public class StreamBean {
    @SerializedName("extensionId")
    private String extenSionid;

    public String getExtenSionid() {
        return extenSionid;
    }
}
