/*
 * Holds a public integer res value and a title string.
 */
package com.torritor.roundtablepad.model;

public class UserUtilModel {
    public int res;
    public String title;
}
