/*
 * Holds a student's appraisal state in a room, with the status codes as ints and a trophy count.
 */
package com.torritor.roundtablepad.model;

public class StuInfoModel {


    /**
     * appraisalStuId : 706032440975425536
     * appraisalStuStatus : 1
     * userId : 215780
     * nickname : user_102:
     * roomAppraisalStatus : 1
     * trophyNum:
     */

    public String appraisalStuId;
    public int appraisalStuStatus;
    public String userId;
    public String nickname;
    public int roomAppraisalStatus;
    public int trophyNum;

}
