package com.torritor.roundtablepad.interfaces;

/**
 * 支付状态监听
 */
public class PayRealSuccess {
}
