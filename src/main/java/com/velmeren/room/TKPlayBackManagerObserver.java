package com.velmeren.room;

/**
 * Room callbacks plus the playback events of a recorded room.
 */
public interface TKPlayBackManagerObserver extends TKRoomManagerObserver {
    void onPlayBackUpdateTime(long currentTime);

    void onPlayBackClearAll();

    void onPlayBackDuration(long startTime, long endTime);

    void onPlayBackEnd();

    void onPlayBackRoomJson(int code, String response);
}
