/*
 * Pairs an image string with an integer type.
 */
package com.torritor.roundtablepad.model;

public class ShareUpImageModel {
    public String img;
    public int type;
}
