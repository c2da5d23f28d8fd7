/*
 * Request body sending chat text for a room, a page and a model configuration.
 */
package com.torritor.roundtablepad.model.head;

public class AiChatBody {
    public String modelConfigId;
    public String text;
    public String roomId;
    public int pageId;
}
