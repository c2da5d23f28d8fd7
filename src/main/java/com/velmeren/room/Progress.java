/*
 * Reports playback progress of one audio id: position and duration.
 */
package com.velmeren.room;

public interface Progress {
    void onProgress(int audioId, int currentPosition, int duration);
}
