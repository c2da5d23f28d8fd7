// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): TkVideoRenderView, the renderer interface the room SDK draws into.
package org.tkwebrtc;

public interface TkVideoRenderView extends VideoSink {
    void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents);

    void setMirror(boolean mirror);

    boolean getMirror();

    void setScalingType(RendererCommon.ScalingType scalingType);

    boolean isNotInitOrReleased();
}
