/*
 * Request body pairing an item id with an answer id.
 */
package com.torritor.roundtablepad.model.head;

public class AnswerBody {
    public String id;
    public String answerId;
}
