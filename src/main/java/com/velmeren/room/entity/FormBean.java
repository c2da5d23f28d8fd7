/*
 * Reads the "formVersion" key into a string that is exposed read-only.
 */
package com.velmeren.room.entity;

import solvevia.gson.annotations.SerializedName;

public class FormBean {
    @SerializedName("formVersion")
    private String formVersion;

    public String getFormVersion() {
        return formVersion;
    }
}
