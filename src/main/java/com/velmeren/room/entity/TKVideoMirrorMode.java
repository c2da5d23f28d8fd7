/*
 * Three mirror settings as plain enum constants: automatic, enabled and disabled.
 */
package com.velmeren.room.entity;

public enum TKVideoMirrorMode {
    TKVideoMirrorModeAuto, TKVideoMirrorModeEnable, TKVideoMirrorModeDisabled
}
