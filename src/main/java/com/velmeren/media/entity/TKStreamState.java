package com.velmeren.media.entity;

/**
 * When a stream last delivered a frame, and whether it counts as broken.
 */
public class TKStreamState {
    public long ts;
    public boolean isBroken;

    public TKStreamState(long ts) {
        this.ts = ts;
    }
}
