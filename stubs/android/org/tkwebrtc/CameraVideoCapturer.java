// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): CameraVideoCapturer with the fork's zoom methods.
package org.tkwebrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraError(int errorCode);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    boolean isCameraZoomSupported();

    float getCameraMaxZoomFactor();

    boolean setCameraZoomFactor(float zoomFactor);
}
