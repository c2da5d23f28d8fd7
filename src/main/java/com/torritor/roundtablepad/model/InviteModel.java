/*
 * Pairs an id string with a content string.
 */
package com.torritor.roundtablepad.model;

public class InviteModel {
    public String id;
    public String content;
}
