// Stand-in for the WebRTC fork org.tkwebrtc (not served by any registry here): PeerConnection. It answers as a connection
// with no media would: offers and answers carry no m= lines, descriptions are applied at once, no ICE
// candidate is gathered and statistics come back empty. Callbacks run on the caller's thread.
package org.tkwebrtc;

import java.util.List;

/**
 * Both setters store any description, even null, and always call onSetSuccess, whereas the real
 * PeerConnection checks the SDP and may call onSetFailure; createAnswer fails, as in WebRTC, until
 * a remote description is set.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum BundlePolicy { MAXBUNDLE }

    public enum RtcpMuxPolicy { REQUIRE }

    public enum SdpSemantics { PLAN_B }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public SdpSemantics sdpSemantics;

        public RTCConfiguration(List<IceServer> iceServers) {
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    private static final String EMPTY_SDP = "v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n";

    private SessionDescription localDescription;
    private SessionDescription remoteDescription;

    public boolean addStream(MediaStream stream) {
        return true;
    }

    public void removeStream(MediaStream stream) {
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, EMPTY_SDP));
    }

    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        if (remoteDescription == null) {
            observer.onCreateFailure("CreateAnswer called without a remote offer");
            return;
        }
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, EMPTY_SDP));
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
        localDescription = sdp;
        observer.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        remoteDescription = sdp;
        observer.onSetSuccess();
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return true;
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        return null;
    }

    /**
     * Delivers an empty report array before returning, whereas the real legacy getStats fills
     * reports and delivers them later on another thread.
     */
    public boolean getStats(StatsObserver observer, MediaStreamTrack track) {
        observer.onComplete(new StatsReport[0]);
        return true;
    }

    public void setVideoBitrate(int bitrate, boolean live) {
    }

    public void SetDegradationPreference(int preference) {
    }

    public void dispose() {
    }
}
