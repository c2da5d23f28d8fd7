/*
 * Kinds of playback: video, audio, screen, media and file.
 */
package com.velmeren.room.entity;

public enum PlayType {
    VIDEO, AUDIO, SCREEN, MEDIA, FILE
}
