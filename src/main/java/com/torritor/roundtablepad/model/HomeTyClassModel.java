/*
 * Student and lesson identifiers, with the start time kept as a string.
 */
package com.torritor.roundtablepad.model;

/**
 * 最近的体验课模型
 */
public class HomeTyClassModel {
    public String stuName;
    public String id;
    public String stuId;
    public String lessonName;
    public String courseStartTime;
}
