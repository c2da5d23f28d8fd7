/*
 * Request body with a room id, an ask count, a key string and text.
 */
package com.torritor.roundtablepad.model.head;

public class AiTextBody {
    public String roomId;
    public int askNum;
    public String keyStr;
    public String text;
}
