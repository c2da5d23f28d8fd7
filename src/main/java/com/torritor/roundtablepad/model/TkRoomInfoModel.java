/*
 * Holds a room member's appraisal info and chat flag; unlike StuInfoModel, the two status fields
 * here are strings.
 */
package com.torritor.roundtablepad.model;

public class TkRoomInfoModel {


    /**
     * appraisalStuId : 705909631657721856
     * appraisalStuStatus : 1
     * userId : 100253172284858368
     * nickname : 学生5
     * roomAppraisalStatus : 0
     * chatStatus:true
     */


    public String appraisalStuId;
    public String appraisalStuStatus;
    public String userId;
    public String nickname;
    public String roomAppraisalStatus;
    public int trophyNum;
    public boolean chatStatus;
}
