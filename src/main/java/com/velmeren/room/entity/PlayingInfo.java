package com.velmeren.room.entity;

/**
 * Whether the app has muted the audio and the video it plays of one stream.
 */
public class PlayingInfo {
    private boolean enableMuteAudio;
    private boolean enableMuteVideo;

    public boolean isEnableMuteAudio() {
        return enableMuteAudio;
    }

    public void setEnableMuteAudio(boolean enableMuteAudio) {
        this.enableMuteAudio = enableMuteAudio;
    }

    public boolean isEnableMuteVideo() {
        return enableMuteVideo;
    }

    public void setEnableMuteVideo(boolean enableMuteVideo) {
        this.enableMuteVideo = enableMuteVideo;
    }
}
