/*
 * Carries a single payNo string, which is null unless assigned.
 */
package com.torritor.roundtablepad.interfaces;

/**
 * 支付成功回调
 */
public class PaySuccess {
    public String payNo;
}
