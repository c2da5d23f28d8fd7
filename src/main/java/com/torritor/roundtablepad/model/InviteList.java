/*
 * Holds one time string.
 */
package com.torritor.roundtablepad.model;

public class InviteList {
    public String time;
}
