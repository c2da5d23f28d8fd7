/*
 * Holds WeChat Pay parameters: app and partner ids, prepay id, package, timestamp, nonce and
 * signature.
 */
package com.torritor.roundtablepad.model;

public class WxPayModel {
    public String appid;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String timestamp;
    public String noncestr;
    public String sign;
}
