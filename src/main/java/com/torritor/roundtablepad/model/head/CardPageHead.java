package com.torritor.roundtablepad.model.head;

//courseLessonId    string    课程章节id     课程章节id
//courseId    string    课程id     课程id
//pageSize    integer    页数
//page    integer    条数
public class CardPageHead {
    public String courseId;
    public String courseLessonId;
    /**
     * page and pageSize are ints, so both read 0 if left unset.
     */
    public int page;
    public int pageSize;
}
