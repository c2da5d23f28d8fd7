/*
 * Plain container for a raw audio byte array plus the sample count, width, channels, rate and
 * format that describe it.
 */
package com.velmeren.media.entity;

import java.nio.ByteBuffer;

public class TKAudioFrame {
    public byte[] buffer;
    public ByteBuffer byteBuffer;

    public int samples;
    public int bytesPerSample;
    public int channels;
    public int samplesPerSec;
    public int format;

    /**
     * Stores the given array reference without copying it, and byteBuffer stays null.
     */
    public TKAudioFrame(byte[] buffer,int samples,int bytesPerSample,int channles,int samplesPerSec,int format){
        this.samples=samples;
        this.bytesPerSample=bytesPerSample;
        this.channels=channles;
        this.samplesPerSec=samplesPerSec;
        this.format=format;
        this.buffer=buffer;
    }
}
