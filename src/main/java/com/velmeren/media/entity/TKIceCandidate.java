/*
 * An ICE candidate as three final values: SDP text, sdpMid and sdpLineIndex.
 */
package com.velmeren.media.entity;

public class TKIceCandidate {
    public final String sdp;
    public final String sdpMid;
    public final int sdpLineIndex;

    public TKIceCandidate(String sdp, String sdpMid, int sdpLineIndex) {
        this.sdp = sdp;
        this.sdpMid = sdpMid;
        this.sdpLineIndex = sdpLineIndex;
    }
}
