// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): SdpObserver, the outcome of creating or setting a description.
package org.tkwebrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
