// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): SurfaceViewRenderer, a SurfaceView that shows the frames of a track.
// No frames are decoded here; it keeps the renderer state the SDK reads back.
package org.tkwebrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements TkVideoRenderView {
    private boolean initialized;
    private boolean mirror;

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        initialized = true;
    }

    @Override
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public boolean getMirror() {
        return mirror;
    }

    @Override
    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    @Override
    public boolean isNotInitOrReleased() {
        return !initialized;
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }
}
