package com.torritor.roundtablepad.model;

/**
 * Uses a primitive long id, so a missing id reads as 0.
 */
public class QiJobModel {


    /**
     * id : 281854456031866880
     * tipMsg : 课程《2019寒假 高一数学基础暑假联报班（培优）》当前版本
     * score : 100
     * typeName : 问卷
     * status : 0
     */

    public long id;
    public String tipMsg;
    public String score;
    public String typeName;
    public int status;
}
