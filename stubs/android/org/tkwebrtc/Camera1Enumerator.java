// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): Camera1Enumerator. It lists the cameras that
// android.hardware.Camera reports (none on a host without cameras); their capturers open and close
// but deliver no frames.
package org.tkwebrtc;

import android.hardware.Camera;

/**
 * Lists cameras by bare index ("0", "1"), unlike WebRTC's Camera1Enumerator, whose device names
 * read like "Camera 0, Facing front, Orientation 90"; its capturers' switchCamera always reports
 * an error, even when a second camera exists, where WebRTC switches to the next camera.
 */
public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(i);
        }
        return names;
    }

    private static int facing(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName), info);
        return info.facing;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return facing(deviceName) == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return facing(deviceName) == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public CameraVideoCapturer createCapturer(final String deviceName, final CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private boolean capturing;

            @Override
            public void initialize(SurfaceTextureHelper surfaceTextureHelper, android.content.Context context, CapturerObserver capturerObserver) {
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
                capturing = true;
                eventsHandler.onCameraOpening(deviceName);
            }

            @Override
            public void stopCapture() {
                if (capturing) {
                    capturing = false;
                    eventsHandler.onCameraClosed();
                }
            }

            @Override
            public void dispose() {
                stopCapture();
            }

            @Override
            public void startInsertFrame() {
            }

            @Override
            public void switchCamera(CameraSwitchHandler switchEventsHandler) {
                switchEventsHandler.onCameraSwitchError("No other camera");
            }

            @Override
            public boolean isCameraZoomSupported() {
                return false;
            }

            @Override
            public float getCameraMaxZoomFactor() {
                return 1f;
            }

            @Override
            public boolean setCameraZoomFactor(float zoomFactor) {
                return false;
            }
        };
    }
}
