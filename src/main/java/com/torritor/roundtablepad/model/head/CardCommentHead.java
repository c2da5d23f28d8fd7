/*
 * Request body for a comment: comment id, course card id and content.
 */
package com.torritor.roundtablepad.model.head;

public class CardCommentHead {
    public String commentId;
    public String courseCardId;
    public String content;
}
