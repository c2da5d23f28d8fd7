package com.torritor.roundtablepad.interfaces;

/**
 * 取消订单
 */
public class CancelOrderEvent {
}
