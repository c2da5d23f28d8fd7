/*
 * Request body carrying text with its room, page number and model configuration id.
 */
package com.torritor.roundtablepad.model.head;

public class AiNewTextBody {
    public String modelConfigId;
    public String text;
    public String roomId;
    public int pageId;
}
