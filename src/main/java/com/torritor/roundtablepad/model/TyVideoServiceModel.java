package com.torritor.roundtablepad.model;

public class TyVideoServiceModel {


    /**
     * transcodeUrl : http://live.example/lesson-register/abababbsbsbs.ts
     * classLv : 10
     * courseName :
     * countdown : 1
     * courseVideo :
     */


    public String transcodeUrl;//转码后的直播数据
    public int classLv;//班型 10大班，20 小班
    public String courseName;
    /**
     * countdown is an int and stays 0 when unset.
     */
    public int countdown;
    public String courseVideo;
}
