/*
 * Pairs a comment entry with a public id; the comment goes through a getter and setter, while the
 * id is set directly.
 */
package com.torritor.roundtablepad.interfaces;

import com.torritor.roundtablepad.model.CardSquareModel;

/**
 * 卡片评论
 */
public class CardTalkEvent {
    private CardSquareModel.CommentNew model;
    public String id;

    public CardSquareModel.CommentNew getModel() {
        return model;
    }

    public void setModel(CardSquareModel.CommentNew model) {
        this.model = model;
    }
}
