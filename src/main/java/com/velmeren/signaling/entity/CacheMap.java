package com.velmeren.signaling.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A thread-safe map that keeps only the most recent MAX_SIZE entries (used to drop repeated
 * message uuids).
 */
public class CacheMap<K, V> {
    private static final int MAX_SIZE = 1000;
    private final Map<K, V> map = new LinkedHashMap<K, V>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            return size() > MAX_SIZE;
        }
    };

    public synchronized boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized void clear() {
        map.clear();
    }
}
