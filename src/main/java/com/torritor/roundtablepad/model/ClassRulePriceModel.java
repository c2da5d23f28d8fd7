package com.torritor.roundtablepad.model;

/**
 * 课程规定价格model
 */
public class ClassRulePriceModel {
    //主键id
    public String id;
    //组合规格ids 用逗号分隔
    public String skuIds;
    //库存
    public int stock;
    //定教材这边展示的数量
    public String materialNum;
    //设置价格
    public String price;


}
