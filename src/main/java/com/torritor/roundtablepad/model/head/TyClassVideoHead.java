package com.torritor.roundtablepad.model.head;

public class TyClassVideoHead {
    //    startTime	是	string(date)	上课时间
    public String startTime;
    //    courseTime	是	integer	上课时间(分钟)
    public String courseTime;

    /**
     * classLv is an Integer and may stay null; courseTime is a string.
     */
    public Integer classLv;
}
