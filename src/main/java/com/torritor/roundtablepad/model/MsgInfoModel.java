package com.torritor.roundtablepad.model;

public class MsgInfoModel {

    /**
     * id : 2
     * name : AI私教
     * content : 我是数学老师小滔滔，我负责讲解一对一课程知识，不会聊天，有什么问题可以向我提问，但我现在没上课上课时间19:30-20:00待课时间00:15.
     * first : 我
     */

    public int id;
    public String name;
    public String content;
    public String first;
    /**
     * Local flags; they all start false on a new message.
     */
    public boolean isPlay;
    public boolean isUser;//false=ai,true=user
    public boolean isWait;

}
