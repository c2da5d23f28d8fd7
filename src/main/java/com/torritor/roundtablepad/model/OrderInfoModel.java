/*
 * Holds one order's details, with amounts kept as strings, status codes as ints and a list of
 * payment records. The class and its record type are Serializable, so instances can be stored or
 * passed whole.
 */
package com.torritor.roundtablepad.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and any field change
 * makes earlier serialized forms unreadable.
 */
public class OrderInfoModel implements Serializable {

    /**
     * id : 375281228336082944
     * goodsName : 高一新课+题库容量升级1月卡
     * orderNo : 20200710172956000666781943
     * payTime : 1594372196000
     * createTime : 1594372196000
     * price : 0.01
     * status : 1
     * cancelCountdown : 180364793
     * orderCategory : 10
     * totalPrice:50
     * amount:50000
     * skuName:课程包
     * deposit:10
     * contractStatus:1
     * agreementConfirmTime:20201010
     * remark:
     * jsonRemark:
     * payStyle:2
     * num:1
     */

    public String id;
    public String goodsName;
    public String goodsPicture;
    public String orderNo;
    public String payTime;
    public String createTime;
    public String price;
    public String memberPhone;
    public String totalPrice;
    public String amount;
    public String skuName;
    public String deposit;
    public String num;
    public String remark;
    public String jsonRemark;
    public String factAmount;
    public String agreementConfirmTime;
    public int status;
    public long cancelCountdown;
    public int orderCategory;
    public int payStyle;
    public int contractStatus;
    public int refund;
    public String refundAmount;
    public List<PayRecords> payRecords;


    /**
     * PayRecords is a non-static inner class, so serializing one record also writes its enclosing
     * OrderInfoModel through the hidden outer reference.
     */
    public class PayRecords implements Serializable {
        public String id;
        public String completeTime;
        public String amount;
        public String memberPhone;
        public int payStyle;
    }

}
