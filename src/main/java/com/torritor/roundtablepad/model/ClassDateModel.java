/*
 * Lesson schedule entry; the times are strings and duration is a long.
 */
package com.torritor.roundtablepad.model;

public class ClassDateModel {
    public String id;
    public String classId;
    public String lessonName;
    public String beginTime;
    public String endTime;
    public String teacher;
    public String student;
    public long duration;
}
