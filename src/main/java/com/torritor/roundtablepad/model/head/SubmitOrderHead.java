package com.torritor.roundtablepad.model.head;

public class SubmitOrderHead {
    public String goodsSkuId;
    public String addressId;
    public String num;
    //    studentId    学生Id     学生Id
    public String stuId;
    //    payStyle    支付方式：1：小程序支付2：Native支付     支付方式：1：小程序支付2：Native支付
    public int payStyle;
    //购买课时包的id
    public String remark;
    /**
     * discount is an int, so it reads 0 unless the caller sets it.
     */
    public int discount;
    //    备注json
    public String jsonRemark;
}
