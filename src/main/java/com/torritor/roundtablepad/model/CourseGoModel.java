/*
 * An exist flag, with count and date kept as strings.
 */
package com.torritor.roundtablepad.model;

public class CourseGoModel {
    public boolean exist;
    public String count;
    public String date;
}
