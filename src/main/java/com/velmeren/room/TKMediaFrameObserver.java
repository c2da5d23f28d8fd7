package com.velmeren.room;

import com.velmeren.media.entity.TKAudioFrame;

import org.tkwebrtc.VideoFrame;

/**
 * Raw audio and video frames of the room, captured or about to be rendered.
 */
public interface TKMediaFrameObserver {
    boolean onCaptureVideoFrame(VideoFrame videoFrame, String userId);

    boolean onRenderVideoFrame(VideoFrame videoFrame, String userId, int type);

    boolean onRenderVideoFrame(VideoFrame videoFrame, String userId, int type, String streamId);

    boolean onCaptureAudioFrame(TKAudioFrame audioFrame, String userId, int type);

    boolean onRenderAudioFrame(TKAudioFrame audioFrame, String userId, int type);
}
