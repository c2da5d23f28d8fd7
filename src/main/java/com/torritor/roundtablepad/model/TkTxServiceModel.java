/*
 * Holds two client type codes, both zero until set.
 */
package com.torritor.roundtablepad.model;

public class TkTxServiceModel {


    /**
     * rtcClient : 11111
     * boardClient : 11111
     */

    public int rtcClient = 0;
    //画板类型 1 小程序，2网页版
    public int boardClient = 0;
}
