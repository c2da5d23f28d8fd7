/*
 * Server recording states: started, paused and stopped.
 */
package com.velmeren.room.entity;

public enum SERVER_RECORD_STATE {
    START, PAUSE, STOP
}
