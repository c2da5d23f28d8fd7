package com.torritor.roundtablepad.model.head;

public class UserInfoHead {
    //    sex    性别     性别
//    nickname    昵称     昵称
//    avatar    头像     头像
    public String nickname;
    /**
     * sex is an int and reads 0 if never assigned.
     */
    public int sex;
    public String avatar;
}
