/*
 * Request body setting an integer status for one room.
 */
package com.torritor.roundtablepad.model.head;

public class AiSetStuBody {
    public String roomId;
    public int status;
}
