/*
 * Holds a pay response: an untyped result, a numeric code and a pay number.
 */
package com.torritor.roundtablepad.model;

public class OrderPayModel {


    /**
     * result : {}
     * code : 30000
     */

    public Object result;
    public int code;
    public String payNo;
}
