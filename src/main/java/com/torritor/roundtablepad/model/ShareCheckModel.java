/*
 * Holds a share check result: a reason, a check status code, a creation time and an image.
 */
package com.torritor.roundtablepad.model;

public class ShareCheckModel {

    /**
     * reason :
     * checkStatus : 30
     * createTime : 1600097267000
     */

    public String reason;
    public String checkStatus;
    public String createTime;
    public String img;
}
