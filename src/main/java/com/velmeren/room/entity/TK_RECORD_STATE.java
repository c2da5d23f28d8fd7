/*
 * Holds a single recording state constant, the started state.
 */
package com.velmeren.room.entity;

public enum TK_RECORD_STATE {
    TK_RecordState_Started
}
