/*
 * Plain holder for the first audio frame's sample count, sample width and channel count.
 */
package com.velmeren.media;

class InputInfo {
    public int samples;
    public int bytesPerSample;
    public int channels;
}
