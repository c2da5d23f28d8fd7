/*
 * Carries a check result: a check time string, a remark and an integer status.
 */
package com.torritor.roundtablepad.model;

public class LeaderResultModel {

    /**
     * checkTime : 1565689221000
     * remark :
     * status : 0
     */

    public String checkTime;
    public String remark;
    public int status;


}
