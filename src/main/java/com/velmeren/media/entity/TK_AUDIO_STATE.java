/*
 * Two audio states: frozen, and resumed after a freeze.
 */
package com.velmeren.media.entity;

public enum TK_AUDIO_STATE {
    TK_AUDIO_STATE_FROZEN, TK_AUDIO_STATE_RESUME
}
