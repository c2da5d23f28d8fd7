package com.torritor.roundtablepad.model;

public class TeacherShopModel {


    /**
     * id : 286848481850843136
     * goodsName : 111
     * price : 0.02
     * images : comma-separated image urls
     */


    public String id;
    public String goodsName;
    /**
     * price stays a String, so values like 0.02 keep their digits.
     */
    public String price;
    public String images;
}
