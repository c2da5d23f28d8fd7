package com.torritor.roundtablepad.model.head;

//goodsName    string    商品名     商品名
//goodsType    integer    类型：1 普通商品，2 实物商品，3 虚拟商品，4 预约商品。     类型：1 普通商品，2 实物商品，3 虚拟商品，4 预约商品。

public class ClassPageHead {
    public String goodsName;
    /**
     * goodsType is a string, so the codes 1 to 4 are held as text.
     */
    public String goodsType;
    public int pageSize;
    public int page;
    //    goodsCategory    课程分类 课时包传2
    public String goodsCategory;
}
