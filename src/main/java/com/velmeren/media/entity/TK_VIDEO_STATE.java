/*
 * Two video states: frozen, and resumed after a freeze.
 */
package com.velmeren.media.entity;

public enum TK_VIDEO_STATE {
    TK_VIDEO_STATE_FROZEN, TK_VIDEO_STATE_RESUME
}
