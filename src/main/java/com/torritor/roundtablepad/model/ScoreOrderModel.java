/*
 * Holds a score redemption order. memberId, status and goodsType are boxed, so they stay null when
 * unset, and score can be negative, as in the sample -10.
 */
package com.torritor.roundtablepad.model;

public class ScoreOrderModel {

    /**
     * id : 283337956772540544
     * memberId : 2
     * goodsName : 满减券
     * score : -10
     * startTime : 1567497970000
     * endTime : 1567497970000
     * status : 0
     * goodsType : 1
     */

    public String id;
    public Long memberId;
    public String goodsName;
    public String goodsPicture;
    public String score;
    public String startTime;
    public String endTime;
    public Integer status;
    public Integer goodsType;
    public String memberPhone;
}
