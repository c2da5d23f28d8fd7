package com.velmeren.media;

import org.tkwebrtc.VideoFrame;

/**
 * Events of the local capture (camera and microphone), reported by MediaResourceManager.
 */
public interface FrameCallback {
    void cameraLost(String msg);

    void cameraError(int id, int code);

    void cameraWarning(int id, int code);

    void onCapturerStarted();

    void onCapturerStopped();

    boolean onCaptureVideoFrame(VideoFrame frame);

    void onLocalAudioVolume(int volume);

    boolean onLocalAudioData(byte[] data, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames);
}
