// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): RendererCommon.
package org.tkwebrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_BALANCED }

    public interface RendererEvents {
    }
}
