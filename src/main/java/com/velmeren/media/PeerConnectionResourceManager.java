/*
 * Creates, tracks and closes TKPeerConnections keyed by connection id, all built from one factory
 * and one set of parameters. createPeerConnection wraps the native PeerConnection in a
 * TKPeerConnection, which also serves as its observer, and registers it. The audio setters post
 * work to the LooperExecutor, which looks up a connection by stream id and changes its first audio
 * track. closeAllConnections closes the local id's connection first, then the rest, and empties
 * the map.
 */
package com.velmeren.media;

import android.util.Log;

import com.velmeren.utils.LooperExecutor;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.tkwebrtc.MediaConstraints;
import org.tkwebrtc.MediaStream;
import org.tkwebrtc.PeerConnection;
import org.tkwebrtc.PeerConnectionFactory;

import solvevia.elvishew.xlog.XLog;

final class PeerConnectionResourceManager {
    private static final String TAG = "PCResourceManager";
    /**
     * The concurrent map lets executor tasks read entries while callers add or remove them.
     */
    private ConcurrentHashMap<String, TKPeerConnection> connections;
    private TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters;
    private PeerConnectionFactory factory;
    private boolean videoCallEnabled;
    private boolean preferIsac;
    private String localId;
    private boolean isRoomPlayBack = false;
    private LooperExecutor executor;

    PeerConnectionResourceManager(PeerConnectionFactory factory, TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters,
                                         LooperExecutor executor, String localId, boolean isRoomPlayBack) {
        this.peerConnectionParameters = peerConnectionParameters;
        this.executor = executor;
        this.factory = factory;
        // videoCallEnabled is copied once, so later changes to the parameters object do not reach
        // new connections.
        videoCallEnabled = peerConnectionParameters.videoCallEnabled;
        this.localId = localId;
        this.isRoomPlayBack = isRoomPlayBack;
        // Check if ISAC is the configured audio codec.
        preferIsac = peerConnectionParameters.audioCodec != null
                && peerConnectionParameters.audioCodec.equals(TKMediaConfiguration.NBMAudioCodec.ISAC.toString());
        connections = new ConcurrentHashMap<>();
    }

    /**
     * The new id affects connections created afterwards and which connection closeAllConnections
     * closes first.
     */
    void setLocalId(String localId){
        this.localId = localId;
    }

    TKPeerConnection createPeerConnection(TKMediaEngine.SignalingParameters signalingParameters, MediaConstraints pcConstraints, String mConnectionId, boolean isPublisher, boolean islocal) {
        XLog.i("createPeerConnection connectionId= "+mConnectionId+" islocal="+islocal+" pcConstraints="+pcConstraints.toString(),TAG, 0);
        // The configuration has an empty ICE server list, bundles all media, requires RTCP mux and
        // uses Plan B SDP.
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(new LinkedList<PeerConnection.IceServer>());
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.PLAN_B;
        TKPeerConnection pc = new TKPeerConnection(mConnectionId,
                preferIsac,
                videoCallEnabled,
                isPublisher,
                peerConnectionParameters,
                localId,
                isRoomPlayBack);
        // pc is passed as the observer so native callbacks reach it, and setPc then gives it the
        // native handle.
        PeerConnection pcInterface = factory.createPeerConnection(rtcConfig, pcConstraints, pc);
        pc.setPc(pcInterface);
        // An existing entry under the same id is replaced without being closed.
        this.connections.put(mConnectionId, pc);
        Log.d("PCResourceManager", "Peer connection created.");
        return pc;
    }

    TKPeerConnection getConnection(String remote) {
        // On an empty map this returns null, just as get would.
        if(this.connections.size() == 0){return null;}
        return this.connections.get(remote);
    }

    Collection<TKPeerConnection> getConnections(){
        // This is the map's live view, so later adds and removals show through it.
        return this.connections.values();
    }

    void closeConnection(String remote) {
        // The entry is removed before close, so later lookups no longer find a connection that is
        // being closed.
        TKPeerConnection pc = this.connections.remove(remote);
        if(pc != null) {
            pc.close();
        }
    }

    void closeAllConnections() {
        // closeConnection removes the local entry, so the loop below closes only the remaining
        // connections.
        if(this.connections.containsKey(localId))
        {
            this.closeConnection(localId);
        }
        for(TKPeerConnection pc : this.connections.values())
        {
            pc.close();
        }
        this.connections.clear();
    }

    void setRemoteStreamAudioVolume(final String streamId, final double volume)
    {
        // The lookup runs when the task executes, so a connection closed in between is skipped.
        executor.execute(new Runnable() {
                @Override
                public void run(){
                    TKPeerConnection pc = connections.get(streamId);
                    if(pc != null) {
                        MediaStream mediaStream = pc.getMediaStream();
                        if(mediaStream == null)
                            return;
                        // Only the first audio track's volume changes; a stream with no audio
                        // tracks is left alone.
                        if (mediaStream.audioTracks.size() > 0)
                            mediaStream.audioTracks.get(0).setVolume(volume);
                    }
                }
        });
    }

    void setEnableRemoteStreamAudio(final String streamId, final boolean enable){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The connection is looked up when the task runs, as in
                // setRemoteStreamAudioVolume.
                TKPeerConnection pc = connections.get(streamId);
                if(pc != null) {
                    MediaStream mediaStream = pc.getMediaStream();
                    if(mediaStream == null)
                        return;
                        if (mediaStream.audioTracks.size() > 0) {
                            // Only the first audio track is enabled or disabled.
                            mediaStream.audioTracks.get(0).setEnabled(enable);
                            // The logged line number is taken from the current thread's stack
                            // trace.
                            XLog.i("setEnableRemoteStreamAudio setEnable  enable= "+enable+"  streamId = "+streamId,TAG,
                                    Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }

                }
            }
        });
    }
}
