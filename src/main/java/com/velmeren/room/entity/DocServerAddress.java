/*
 * Holds a document server host and a backup host, read from the docServerHost and
 * docServerHostBack keys, with a plain getter and setter for each.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import solvevia.gson.annotations.SerializedName;

public class DocServerAddress extends BaseEntity {
    @SerializedName("docServerHost")
    private String ClassDocServerAddress;

    @SerializedName("docServerHostBack")
    private String ClassDocServerAddressBackup;

    public String getClassDocServerAddress() {
        return ClassDocServerAddress;
    }

    /**
     * The field starts with a capital letter and the parameter with a lowercase one, so the two
     * names differ and the assignment needs no this.
     */
    public void setClassDocServerAddress(String classDocServerAddress) {
        ClassDocServerAddress = classDocServerAddress;
    }

    public String getClassDocServerAddressBackup() {
        return ClassDocServerAddressBackup;
    }

    public void setClassDocServerAddressBackup(String classDocServerAddressBackup) {
        ClassDocServerAddressBackup = classDocServerAddressBackup;
    }
}
