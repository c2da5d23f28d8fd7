/*
 * Request holder naming a room id and a model id.
 */
package com.torritor.roundtablepad.model.head;

public class GetAiChatHead {
    public String roomId;
    public String modelId;
}
