package com.velmeren.room.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Play state of a user's streams, keyed by stream: small or big stream, video muted, audio muted.
 */
public class PlayingStream {
    private final Map<String, boolean[]> states = new ConcurrentHashMap<>();

    public void put(String key, boolean small, boolean muteVideo, boolean muteAudio) {
        states.put(key, new boolean[]{small, muteVideo, muteAudio});
    }

    private boolean get(String key, int index) {
        boolean[] state = states.get(key);
        return state != null && state[index];
    }

    public boolean isSmall(String key) {
        return get(key, 0);
    }

    public boolean isMuteVideo(String key) {
        return get(key, 1);
    }

    public boolean isMuteAudio(String key) {
        return get(key, 2);
    }

    /**
     * Returns the key, or "" when nothing was stored under it.
     */
    public String remove(String key) {
        return states.remove(key) != null ? key : "";
    }

    public boolean has(String key) {
        return states.containsKey(key);
    }
}
