/*
 * Holds one score change record and is Serializable so it can be passed whole; score is a string
 * and changeType an int.
 */
package com.torritor.roundtablepad.model;

import java.io.Serializable;

public class ScoreChangeModel implements Serializable {

    /* {"id":"1386","score":10,
     * "accoutId":"30","memberId":"1",
     * "typeId":"7","changeType":10,"content":"恭喜您获得学习币","createTime":"2019-08-06"}
     */
    public String id;

    public String score;
    public int changeType;
    public String accoutId;
    public String memberId;
    public String typeId;
    public String content;
    public String createTime;
}
