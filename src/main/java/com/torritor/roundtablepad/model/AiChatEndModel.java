/*
 * Holds a state code, a long downTime, content text and an isTalkEnd flag that starts false.
 */
package com.torritor.roundtablepad.model;

public class AiChatEndModel {
    public int state;//0 说话结束,1说话中，2 房间已销毁
    public long downTime;
    public String content;
    public Boolean isTalkEnd = false;
}
