/*
 * Holds one content string, with no logic.
 */
package com.torritor.roundtablepad.model;

/**
 * 单聊智能点评
 */
public class AiSingleSummaryModel {
    public String content;
}
