package com.torritor.roundtablepad.model;

import androidx.databinding.BaseObservable;

/**
 * Extends BaseObservable, but assigning these public fields sends no change notification.
 */
public class RealNameModel extends BaseObservable {

    /**
     * code : 666666
     * bankPhone : 请输入
     * name : 请输入姓名
     * idcard : 请输入身份证号
     * bankNo : 银行卡号
     * bank : 银行名称
     */

    public String code;
    public String bankPhone;
    public String name;
    public String idcard;
    public String bankNo;
    public String bank;


}
