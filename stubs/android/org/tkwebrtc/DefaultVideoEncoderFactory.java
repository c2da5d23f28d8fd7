// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): DefaultVideoEncoderFactory.
package org.tkwebrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
    }
}
