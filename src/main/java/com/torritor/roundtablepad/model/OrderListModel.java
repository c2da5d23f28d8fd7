package com.torritor.roundtablepad.model;

public class OrderListModel {

    /**
     * id : 375281228336082944
     * orderNo : 20200710172956000666781943
     * name : 高一新课+题库容量升级1月卡
     * skuName:课程包
     * skuId:
     * payTime : 1594372196000
     * createTime : 1594372196000
     * price : 10
     * factAmount:
     * num : 1
     * amount: 50000
     * deposit : 10
     * status : 1
     * orderCategory:10
     */

    public String id;
    public String orderNo;
    public String picture;
    public String name;
    public String payTime;
    public String createTime;
    /**
     * Prices stay Strings, so convert them before comparing or summing.
     */
    public String price;
    public String skuName;
    public String skuId;
    public String factAmount;
    public String amount;
    public String deposit;
    /**
     * num is an int here but a String in OrderInfoModel.
     */
    public int num;
    public int status;
    public int orderCategory;
}
