/*
 * Four id strings and an int num.
 */
package com.torritor.roundtablepad.model;

public class CupModel {
    public String id;
    public String userId;
    public String lessonId;
    public String studentId;
    public int num;
}
