/*
 * Payment request naming an order id and an integer payment style.
 */
package com.torritor.roundtablepad.model.head;

public class OrderPayHead {
    public String orderId;
    public int payStyle;
}
