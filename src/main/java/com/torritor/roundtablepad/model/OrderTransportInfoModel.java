/*
 * Holds an order's shipping info: ids, status, goods data and a list of tracking steps, each with
 * a location, station text and time.
 */
package com.torritor.roundtablepad.model;

import java.util.List;

public class OrderTransportInfoModel {

    /**
     * id : 365090820254863360
     * createTime : 1591685658000
     * status : 1
     * orderNo : 20200609202738000838180542
     * goodsName : 高一新课学而思自招模拟卷
     * score : 520A
     * purchaseOrderId : XSQOP51590806261900038298456
     * purchaseShipNum : S999101031940312136150
     * shipping : [{"acceptTime":"2020-06-09 20:25:45","acceptStation":"商家通知快递到件","location":"上海市-上海市"}]
     */

    public String id;
    public String createTime;
    public String goodsPicture;
    /**
     * Boxed, so it stays null when unset, unlike the int status fields in other models.
     */
    public Integer status;
    public String orderNo;
    public String goodsName;
    public String score;
    public String purchaseOrderId;
    public String purchaseShipNum;
    public List<TransportPath> shipping;

    /**
     * Per the sample, acceptTime is a formatted date string rather than a number.
     */
    public class TransportPath {
        public String location;
        public String acceptStation;
        public String acceptTime;
    }


}
