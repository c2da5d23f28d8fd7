/*
 * Holds one groupLessonId string.
 */
package com.torritor.roundtablepad.model;

public class HandsUpBody {
    public String groupLessonId;
}
