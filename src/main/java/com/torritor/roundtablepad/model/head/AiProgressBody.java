/*
 * Request body naming a room and an integer pagination value.
 */
package com.torritor.roundtablepad.model.head;

public class AiProgressBody {
    public String roomId;
    public int pagination;
}
