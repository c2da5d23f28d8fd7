/*
 * Keeps mutable play and publish flags along with a renderer, its scaling mode and a camera id.
 * The flags record whether video and audio are played and which of video, audio, screen, media or
 * file are published. Unlike the other entities, it does not extend BaseEntity and has no
 * serialization keys. Booleans start false and the other fields start null until set.
 */
package com.velmeren.room.entity;

import org.tkwebrtc.RendererCommon;

public class PlayState {
    private boolean isPlayVideo;
    private boolean isPlayAudio;

    private PlayType type;
    /**
     * Typed as Object, so callers must cast it back to whatever renderer type they stored;
     * getRenderer does no type check.
     */
    private Object renderer;

    private boolean isPublishVideo;
    private boolean isPublishAudio;
    private boolean isPublishScreen;
    private boolean isPublishMedia;
    private boolean isPublishFile;
    private boolean isMirror;//视频是否镜像

    /**
     * Uses the scaling type from the org.tkwebrtc RendererCommon class and stays null until
     * setMode is called.
     */
    private RendererCommon.ScalingType mode;
    private String cameraId;

    public boolean isPlayVideo() {
        return isPlayVideo;
    }

    /**
     * Boolean setters drop the is prefix from the field name; for example, setPlayVideo writes
     * isPlayVideo. The parameter and field names therefore differ, and no this is needed.
     */
    public void setPlayVideo(boolean playVideo) {
        isPlayVideo = playVideo;
    }

    public boolean isPlayAudio() {
        return isPlayAudio;
    }

    public void setPlayAudio(boolean playAudio) {
        isPlayAudio = playAudio;
    }

    public PlayType getType() {
        return type;
    }

    public void setType(PlayType type) {
        this.type = type;
    }

    public Object getRenderer() {
        return renderer;
    }

    public void setRenderer(Object renderer) {
        this.renderer = renderer;
    }

    public boolean isPublishVideo() {
        return isPublishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        isPublishVideo = publishVideo;
    }

    public boolean isPublishAudio() {
        return isPublishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        isPublishAudio = publishAudio;
    }

    public boolean isPublishScreen() {
        return isPublishScreen;
    }

    public void setPublishScreen(boolean publishScreen) {
        isPublishScreen = publishScreen;
    }

    public boolean isPublishMedia() {
        return isPublishMedia;
    }

    public void setPublishMedia(boolean publishMedia) {
        isPublishMedia = publishMedia;
    }

    public boolean isPublishFile() {
        return isPublishFile;
    }

    public void setPublishFile(boolean publishFile) {
        isPublishFile = publishFile;
    }

    public boolean isMirror() {
        return isMirror;
    }

    public void setMirror(boolean mirror) {
        isMirror = mirror;
    }

    public RendererCommon.ScalingType getMode() {
        return mode;
    }

    public void setMode(RendererCommon.ScalingType mode) {
        this.mode = mode;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }
}
