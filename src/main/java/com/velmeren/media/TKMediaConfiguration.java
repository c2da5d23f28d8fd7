/*
 * Holds the settings the media engine starts with: audio and video codec with their bandwidths, a
 * receive video format, a camera position and a resolution flag. Every field is final and is set
 * once by the constructor. An instance therefore never changes after it is created. The values are
 * read back through getters.
 */
package com.velmeren.media;

/**
 * Codecs, bandwidths, receive format and camera the media engine starts with.
 */
public class TKMediaConfiguration {
    public enum NBMAudioCodec { OPUS, ISAC }

    public enum NBMVideoCodec { VP8, VP9, H264 }

    public enum NBMCameraPosition { FRONT }

    public static class NBMVideoFormat {
        public final int width;
        public final int heigth;
        public final int imageFormat;
        public final double frameRate;

        public NBMVideoFormat(int width, int heigth, int imageFormat, double frameRate) {
            this.width = width;
            this.heigth = heigth;
            this.imageFormat = imageFormat;
            this.frameRate = frameRate;
        }
    }

    private final NBMAudioCodec audioCodec;
    private final int audioBandwidth;
    private final NBMVideoCodec videoCodec;
    private final int videoBandwidth;
    /**
     * The format object is held by reference, but its own fields are final as well, so it cannot
     * change afterwards either.
     */
    private final NBMVideoFormat receiverVideoFormat;
    private final NBMCameraPosition cameraPosition;
    private final boolean tkMaintainResolution;

    /**
     * Values are stored exactly as given, with no null or range checks, so a null codec or a
     * negative bandwidth is kept unchanged.
     */
    public TKMediaConfiguration(NBMAudioCodec audioCodec, int audioBandwidth, NBMVideoCodec videoCodec, int videoBandwidth,
                                NBMVideoFormat receiverVideoFormat, NBMCameraPosition cameraPosition, boolean tkMaintainResolution) {
        this.audioCodec = audioCodec;
        this.audioBandwidth = audioBandwidth;
        this.videoCodec = videoCodec;
        this.videoBandwidth = videoBandwidth;
        this.receiverVideoFormat = receiverVideoFormat;
        this.cameraPosition = cameraPosition;
        this.tkMaintainResolution = tkMaintainResolution;
    }

    public NBMAudioCodec getAudioCodec() {
        return audioCodec;
    }

    public int getAudioBandwidth() {
        return audioBandwidth;
    }

    public NBMVideoCodec getVideoCodec() {
        return videoCodec;
    }

    public int getVideoBandwidth() {
        return videoBandwidth;
    }

    public NBMVideoFormat getReceiverVideoFormat() {
        return receiverVideoFormat;
    }

    public boolean isTkMaintainResolution() {
        return tkMaintainResolution;
    }
}
