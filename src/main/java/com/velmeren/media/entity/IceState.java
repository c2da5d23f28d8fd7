/*
 * States an ICE connection can report, from NEW to CLOSED.
 */
package com.velmeren.media.entity;

public enum IceState {
    NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
}
