/*
 * Carries a boxed Boolean mute flag, which may be null.
 */
package com.torritor.roundtablepad.interfaces;

/**
 * 设置静音
 */
public class AiMuteAudioEvent {
    public Boolean mute;
}
