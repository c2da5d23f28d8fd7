/*
 * Message body holding the text and the id of the user it concerns.
 */
package com.torritor.roundtablepad.model.head;

public class MsgHead {
    public String msg;
    public String userId;
}
