/*
 * Holds a student's name, phone and id, plus a list of timed entries that each have a time, a name
 * and an integer score.
 */
package com.torritor.roundtablepad.model;

import java.util.ArrayList;
import java.util.List;

public class ReqStuModel {

    /**
     * stuName : 学生1
     * times : [{"time":"2019年4月6日晚6:00","name":"物理","score":10},{"time":"2019年4月6日晚6:00","name":"语文","score":20}]
     * id : 2
     */

    public String stuName;
    public String phone;
    /**
     * Empty rather than null on a new instance.
     */
    public List<Item> times = new ArrayList<>();
    public String id;

    public class Item {
        public String time;
        public String name;
        public int score;

    }
}
