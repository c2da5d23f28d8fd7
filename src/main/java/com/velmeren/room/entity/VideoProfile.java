/*
 * Plain holder of a video width, height and maximum frame rate. Every field starts at 0, and the
 * setters accept any int without checking its range.
 */
package com.velmeren.room.entity;

public class VideoProfile {
    private int width;
    private int height;
    private int maxfps;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMaxfps() {
        return maxfps;
    }

    public void setMaxfps(int maxfps) {
        this.maxfps = maxfps;
    }
}
