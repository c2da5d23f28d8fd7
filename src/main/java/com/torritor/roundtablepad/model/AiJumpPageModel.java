/*
 * Page jump descriptor: two int codes plus two optional string payloads.
 */
package com.torritor.roundtablepad.model;

public class AiJumpPageModel {
    public int type;//0不携带参数,1携带为参数
    public int page;//页面跳转类型
    public String oneData;
    public String twoData;
}
