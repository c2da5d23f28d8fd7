/*
 * Holds a shop goods entry for display, with prices and score as strings and stock, type and
 * status as numbers.
 */
package com.torritor.roundtablepad.model;

import java.io.Serializable;

public class QiShopModel implements Serializable {

    //{"id":"107","pendant":"积分兑换","goodsName":"商品名称",
    // "goodsPicture":"图片地址","presentPrice":"现价",
    // "score":"积分","shopStatus":"库存","goodsDetail":"商品详情",
    // "startTime": "开始时间","endTime":"结束时间","status":0}

    public String id;

    public String pendant;
    public String goodsName;
    public String goodsPicture;
    public String presentPrice;
    public String score;
    public int shopStatus;
    /**
     * Boxed, so it stays null when unset, while shopStatus defaults to 0.
     */
    public Integer goodsStatus;
    public String goodsDetail;
    public String startTime;
    public String endTime;
    public long status;

    public long classNum;//班型剩余数量
    public long couponId;//优惠卷id
    public int goodsType;//商品类型：1:积分；2:优惠卷；3：支付
    public int repertory;//库存
    public int special;//是否为特殊商品：10：是；20否
    public int count;
    /**
     * These four display strings start as zero text, so a view bound to them shows values before
     * anything sets them.
     */
    public String day = "00天";
    public String hour = "00";
    public String min = "00";
    public String second = "00";
}
