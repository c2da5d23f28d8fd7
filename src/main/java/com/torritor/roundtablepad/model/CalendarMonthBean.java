/*
 * Month summary: counts kept as strings and a list of CourseCalenderModel days.
 */
package com.torritor.roundtablepad.model;

import java.util.List;

public class CalendarMonthBean {

    public String sign_num;
    public List<CourseCalenderModel> list;
    public String count;
}
