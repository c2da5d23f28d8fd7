package com.velmeren.media.entity;

/**
 * Format of a PCM block handed to the native mixer; the field names are read by the native side.
 */
public class TKAudioInfo {
    public int fromat;
    public int sample_rate;
    public int number_of_channels;
    public int number_of_frames;
    public int bytes_per_sample;
}
