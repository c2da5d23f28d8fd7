package com.torritor.roundtablepad.model.head;

/**
 * Both fields start null; nothing here builds or checks the answer string.
 */
public class CardCommitHead {
    //    concat    string    拼接的答案     拼接的答案
//    courseLessonId    string    课程章节id     课程章节id
    public String concat;
    public String courseLessonId;
}
