package com.torritor.roundtablepad.model;

public class TopicModel {


    /**
     * image : 10
     * isOneSelect : true
     * isCheck : true
     */



    public int image;
    public boolean isOneSelect;
    public boolean isCheck;
}
