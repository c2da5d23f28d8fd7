/*
 * Carries one public text string, with no other state or behavior.
 */
package com.torritor.roundtablepad.interfaces;

/**
 * 清除音频文本
 */
public class AiClearAudioText {
    public String text;
}
