package com.torritor.roundtablepad.model;

public class ShopTitleModel {

    /**
     * id : 1
     * count : 15
     * typeName : 考试问卷
     * status : 0
     */

    public String id;
    /**
     * count and status are ints and default to 0 when unset.
     */
    public int count;
    public String typeName;
    public int status;
}
