/*
 * Holds a single responseStr string and nothing else.
 */
package com.torritor.roundtablepad.model;

public class AiChatModel {
    public String responseStr;
}
