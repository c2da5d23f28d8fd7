/*
 * Request body carrying a single WeChat authorization code string.
 */
package com.torritor.roundtablepad.model.head;

public class BindWxCode {
    public String wechatCode;
}
