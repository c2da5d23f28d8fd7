/*
 * Holds a study poster entry: poster id, lesson name, creation time and class id, all as strings.
 */
package com.torritor.roundtablepad.model;

public class StudyPosterModel {

    /**
     * posterId : 305157608927334400
     * lessonsName : 爱学习,只因我争气,庆祝高一年级完成学习第5课
     * createTime : 1572491202000
     * classId : 1
     */

    public String posterId;
    public String lessonsName;
    public String createTime;
    public String classId;



}
