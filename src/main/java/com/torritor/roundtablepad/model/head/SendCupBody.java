/*
 * Request body sending a count of cups to a user within a chat.
 */
package com.torritor.roundtablepad.model.head;

public class SendCupBody {
    public String userId;
    public int num;
    public String chatId;
}
