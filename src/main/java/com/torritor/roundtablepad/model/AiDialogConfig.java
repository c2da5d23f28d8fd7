/*
 * Pairs an imagerPrompt string with an int currentStage.
 */
package com.torritor.roundtablepad.model;

public class AiDialogConfig {
    public String imagerPrompt;
    public int currentStage;
}
