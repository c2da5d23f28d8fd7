// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): VideoCapturer.
package org.tkwebrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();

    void startInsertFrame();
}
