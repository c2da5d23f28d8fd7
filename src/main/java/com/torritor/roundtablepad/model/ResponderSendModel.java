package com.torritor.roundtablepad.model;

public class ResponderSendModel {

    /**
     * content : no save session
     * rtcClient : 215800
     * chatId : 张三
     */

    public String content;
    /**
     * Primitive int, so an unset rtcClient is 0.
     */
    public int rtcClient;
    public String chatId;
}
