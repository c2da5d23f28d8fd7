/*
 * Holds a teacher list entry with profile text and images. Although the sample shows numbers,
 * stage and sex are kept as strings.
 */
package com.torritor.roundtablepad.model;

public class TeacherListModel {


    /**
     * id : 3
     * titleCourse : 高考班顶级逗比
     * stage : 10
     * sex : 10
     * stageName : 初中
     * teachingIdea : 学习是有自己的助手嗯哼你就
     */

    public String imagePhoto;
    public String id;
    public String titleCourse;
    public String stage;
    public String sex;
    public String stageName;
    public String name;
    public String introduction;
    public String coverImage;
    public String teachingIdea;
    public String course;
}
