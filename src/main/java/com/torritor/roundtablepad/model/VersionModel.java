/*
 * Plain data holder for version details: text, remark, id, link and two integer fields.
 */
package com.torritor.roundtablepad.model;

public class VersionModel {
    public String version;
    public String remark;
    public String id;
    public String link;
    public int compulsive;
    public int code;
}
