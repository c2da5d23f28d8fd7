package com.velmeren.room;

import android.content.Context;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.PlayState;
import com.velmeren.room.entity.PlayType;
import com.velmeren.room.entity.PlayingInfo;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.signaling.RoomListener;
import com.velmeren.utils.RoomMediaUtils;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.TkVideoRenderView;
import org.tkwebrtc.VideoSink;
import solvevia.elvishew.xlog.XLog;

/**
 * Drives video, media-file and screen playback per stream id. A stream id is the peer id with an
 * optional suffix: ":" + deviceId, ":tksmall", ":media" or ":screen". Return codes are 0 on
 * success, 2 when mStatus is not 6, 3 for a bad id or a renderer that is not a VideoSink, and 7
 * when no connection exists for the stream id.
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {
    private boolean isRoomPlayBack;

    private final Map<String, PlayingInfo> playingMap;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private RoomUser myself;

    private Context mApplicationContext;
    private TKRoomManagerObserver mRoomManagerObserver;

    private TK_VIDEO_STREAM_TYPE mRemoteDefaultVideoStreamType;
    private boolean mTkAutoCloseCamera;
    private volatile int mStatus;
    private TKMediaEngine mMediaEngine;

    private Map<String, PlayState> playStateMap;

    /**
     * The map is shared by every play path and created on the first call here.
     */
    PlayState getPlayStateMap(String peerId, PlayType type) {
        // the map is created lazily on first use
        if (playStateMap == null) {
            playStateMap = new ConcurrentHashMap<>();
        }
        return getPlayState(peerId, type);
    }

    /**
     * Creates an entry with everything off, so this never returns null. The type given on the
     * first call is kept, and later calls with another type do not change it. This method reads
     * playStateMap directly, so it must only run after getPlayStateMap has created the map.
     */
    PlayState getPlayState(String peerId, PlayType type) {
        PlayState play = playStateMap.get(peerId);
        if (play == null) {
            play = new PlayState();
            play.setPlayVideo(false);
            play.setPlayAudio(false);
            play.setPublishAudio(false);
            play.setRenderer(null);
            play.setType(type);
            play.setPlayVideo(false);
            play.setMirror(false);
            playStateMap.put(peerId, play);
        }
        return play;
    }

    /**
     * This does nothing when the map has not been created yet.
     */
    void deletePlayStateMap(String peerId) {
        if (playStateMap != null) {
            playStateMap.remove(peerId);
        }
    }

    /**
     * An empty peerId means the local user. When auto-subscribe is off, a remote peer without a
     * connection returns 7.
     */
    int playVideo(String peerId, Object renderer, RendererCommon.ScalingType type) {

        if (!(renderer instanceof VideoSink)) {
            XLog.i("TheVideoRenderState [PlayVideo]<failed>  user-id: "
                    + peerId + ", msg: view object not instanceof VideoSink " + type, "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 3;
        }
        // This runs before the empty id is replaced, so it sees the id as passed.
        checkRendererIsReleased(peerId, renderer);
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }
        XLog.i("TheVideoRenderState [PlayVideo] user-id: " + peerId
                + ", nickname: " + getUserNickname(peerId)
                + ", role: "
                + getUserRole(peerId)
                + ", device-id: null;;; view-id: "
                + renderer.hashCode()
                + ", mode= " + type, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        RoomUser user = getUser(peerId);

        // Local capture starts only if hasVideo or hasAudio was already set.
        // getAudioVideoPermission refreshes those flags afterwards, so the decision uses the
        // values from before this call.
        if (myself.getPeerId().equals(peerId) && !isRoomPlayBack) {
            if (mMediaEngine != null) {
                if (myself.isHasVideo() || myself.isHasAudio()) {
                    mMediaEngine.startLocalMedia();
                }

            }
            getAudioVideoPermission();

        } else if (!getEnableAutoSubscribeAv()) {
            // With auto-subscribe on, this block is skipped and no connection check happens here.
            StreamInfo conn = mStreamIdToConnectionId.get(peerId);

            if (conn == null) {
                XLog.i("TheVideoRenderState [PlayVideo]<failed> extension-id: "
                        + peerId + ", msg: no connection", "TKRoomManagerImpl",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                return 7;
            }

            conn.setEnableMuteVideo(false);

            subscribeFromPeer(conn);
        }

        // prefer the small stream when it is the remote default and available
        if (mRemoteDefaultVideoStreamType == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL
                && mStreamIdToConnectionId.containsKey(peerId + ":tksmall")) {
            // From here on peerId is the stream id, not the user id. For example "abc" becomes
            // "abc:tksmall", and every later map key and the renderer attachment use that suffixed
            // id.
            peerId = peerId + ":tksmall";
        }

        StreamInfo conn = mStreamIdToConnectionId.get(peerId);
        // Only remote streams, or any stream during playback, are unmuted here. Video is unmuted
        // while the audio mute state is kept.
        if (conn != null && !"".equals(peerId) && (isRoomPlayBack || !peerId.equals(myself.getPeerId()))) {
            muteStream(conn, false, conn.isEnableMuteAudio());
        }

        if (user != null && conn != null) {
            // The state is stored under the base id plus a flag for the small stream. For example
            // "abc:tksmall" is stored as ("abc", true).
            user.putState(peerId.replace(":tksmall", ""), peerId.endsWith(":tksmall"), conn.isEnableMuteVideo(), conn.isEnableMuteAudio());
        }

        if (mMediaEngine != null) {
            mMediaEngine.attachRendererToPeer(renderer, peerId, type, 0);
        }
        // The renderer must be a TkVideoRenderView here, not just any VideoSink. Its mirror
        // setting is saved in the play state before it is overwritten. An encoder mirror of 1
        // forces mirroring, 0 disables it, and any other value leaves the view as it was.
        if (!myself.getPeerId().equals(peerId) && user != null) {
            int mirror = user.getVideoEncoderMirror();
            TkVideoRenderView vr = (TkVideoRenderView) renderer;
            boolean mode = vr.getMirror();
            getPlayStateMap(peerId, PlayType.VIDEO).setMirror(mode);
            if (mirror == 1) {
                vr.setMirror(true);
            } else if (mirror == 0) {
                vr.setMirror(false);
            }
        }

        // Entries default to muted, and only video is marked as playing here.
        getPlayingInfo(peerId).setEnableMuteVideo(false);
        getPlayStateMap(peerId, PlayType.VIDEO).setPlayVideo(true);
        getPlayStateMap(peerId, PlayType.VIDEO).setRenderer(renderer);
        getPlayStateMap(peerId, PlayType.VIDEO).setMode(type);

        return 0;
    }

    /**
     * A new entry starts with both audio and video muted, so this never returns null.
     */
    PlayingInfo getPlayingInfo(String streamId) {
        PlayingInfo info = playingMap.get(streamId);
        if (info == null) {
            info = new PlayingInfo();
            info.setEnableMuteAudio(true);
            info.setEnableMuteVideo(true);
            playingMap.put(streamId, info);
        }
        return info;
    }

    /**
     * The self flags change only when an engine exists. Both errors are reported independently and
     * can fire in the same call.
     */
    void getAudioVideoPermission() {
        boolean hasAudioAuth = RoomMediaUtils.checkAudioPermission(mApplicationContext);
        boolean hasVideoAuth = RoomMediaUtils.checkVideoPermission(mApplicationContext);
        if (mMediaEngine != null) {
            myself.setHasAudio(hasAudioAuth && mMediaEngine.audioAuthorized());
            // Video also requires at least one camera device name.
            myself.setHasVideo(hasVideoAuth && mMediaEngine.videoAuthorized() && mMediaEngine.getDeviceNames().length > 0);
        }
        if (hasAudioAuth == false) {
            if (mRoomManagerObserver != null) {
                mRoomManagerObserver.onError(103, "no record permission");
            }
        }
        if (hasVideoAuth == false) {
            if (mRoomManagerObserver != null) {
                mRoomManagerObserver.onError(152, "no camera permission");
            }
        }
    }

    /**
     * The renderer is detached before local media stops and the engine is closed.
     */
    int unPlayCameraPreview() {
        XLog.i("unPlayCameraPreview", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mMediaEngine != null) {
            mMediaEngine.detachRendererFromPeer("");
            mMediaEngine.stopLocalMedia();
            mMediaEngine.close(true);
        }

        return 0;
    }

    /**
     * A null peerId is rejected with 3. An empty peerId still means the local user. With a
     * deviceId the stream id becomes, for example, "abc" + "cam2" = "abc:cam2", or
     * "abc:cam2:tksmall" when the small stream is preferred.
     */
    int playVideo(String peerId, Object renderer, RendererCommon.ScalingType type, String deviceId) {
        if (peerId == null || !(renderer instanceof VideoSink)) {
            XLog.i("TheVideoRenderState [PlayVideo] <failed> user-id: "
                    + peerId + ",device-id: " + deviceId + " mode= " + type, "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 3;
        }
        checkRendererIsReleased(peerId, renderer);
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }
        XLog.i("TheVideoRenderState [PlayVideo] user-id: " + peerId
                + ", nickname: " + getUserNickname(peerId)
                + ", role: "
                + getUserRole(peerId)
                + ", device-id: " + deviceId
                + ";;; view-id: "
                + renderer.toString()
                + ", mode= " + type, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        // The user is looked up by the plain peer id, before the deviceId is appended.
        RoomUser user = getUser(peerId);

        if (!TextUtils.isEmpty(deviceId)) {
            peerId += ":" + deviceId;
        }

        // Once a deviceId has been appended, the id no longer equals the own peer id. A device
        // stream therefore takes the remote branch below.
        if (TextUtils.isEmpty(peerId) || (myself.getPeerId().equals(peerId) && !isRoomPlayBack)) {
            peerId = myself.getPeerId();

            if (mMediaEngine != null) {
                if (myself.isHasVideo() || myself.isHasAudio()) {
                    mMediaEngine.startLocalMedia();
                }

            }
            getAudioVideoPermission();

        } else if (!getEnableAutoSubscribeAv()) {
            StreamInfo conn = mStreamIdToConnectionId.get(peerId);
            if (conn == null) {
                XLog.i("TheVideoRenderState [PlayVideo]<failed> extension-id: "
                        + peerId + ", device-id: " + deviceId + ", msg: no connection", "TKRoomManagerImpl",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                return 7;
            }
            conn.setEnableMuteVideo(false);
            subscribeFromPeer(conn);
        }

        // prefer the small stream when it is the remote default and available
        if (mRemoteDefaultVideoStreamType == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL
                && mStreamIdToConnectionId.containsKey(peerId + ":tksmall")) {
            peerId = peerId + ":tksmall";
        }

        StreamInfo conn = mStreamIdToConnectionId.get(peerId);
        if (conn != null && !"".equals(peerId) && (isRoomPlayBack || !peerId.equals(myself.getPeerId()))) {
            muteStream(conn, false, conn.isEnableMuteAudio());
        }

        if (user != null && conn != null) {
            user.putState(peerId.replace(":tksmall", ""), peerId.endsWith(":tksmall"), conn.isEnableMuteVideo(), conn.isEnableMuteAudio());
        }

        if (mMediaEngine != null) {
            mMediaEngine.attachRendererToPeer(renderer, peerId, type, 0);
        }

        if (!myself.getPeerId().equals(peerId) && user != null) {
            int mirror = user.getVideoEncoderMirror();
            TkVideoRenderView vr = (TkVideoRenderView) renderer;
            boolean mode = vr.getMirror();
            getPlayStateMap(peerId, PlayType.VIDEO).setMirror(mode);
            if (mirror == 1) {
                vr.setMirror(true);
            } else if (mirror == 0) {
                vr.setMirror(false);
            }
        }

        getPlayingInfo(peerId).setEnableMuteVideo(false);

        getPlayStateMap(peerId, PlayType.VIDEO).setPlayVideo(true);
        getPlayStateMap(peerId, PlayType.VIDEO).setRenderer(renderer);
        getPlayStateMap(peerId, PlayType.VIDEO).setCameraId(deviceId);
        getPlayStateMap(peerId, PlayType.VIDEO).setMode(type);

        return 0;
    }

    void unSubscribeFromPeer(String streamId) {

        if (!getEnableAutoSubscribeAv()) {
            // getPlayingInfo creates a muted entry for an unknown id, so such a stream counts as
            // fully muted.
            PlayingInfo info = getPlayingInfo(streamId);
            boolean isEnableMuteAudio = false;
            boolean isEnableMuteVideo = false;
            if (info != null) {
                // These locals hold the negation of the stored flags, so true means that side is
                // still playing. The stream is unsubscribed only when neither audio nor video is
                // playing.
                isEnableMuteAudio = !info.isEnableMuteAudio();
                isEnableMuteVideo = !info.isEnableMuteVideo();
            }
            if (!isEnableMuteAudio && !isEnableMuteVideo) {
                if (mStreamIdToConnectionId.containsKey(streamId)) {
                    StreamInfo conn = mStreamIdToConnectionId.get(streamId);
                    unSubscribeFromPeer(conn.toJson());
                }
            }
        }
    }

    /**
     * The status is checked before the id, so an empty id outside status 6 returns 2, not 3.
     */
    int unPlayVideo(String peerId) {
        XLog.i("TheVideoRenderState [UnPlayVideo] user-id: "
                + peerId
                + ", nickname: " + getUserNickname(peerId)
                + ", role: " + getUserRole(peerId)
                + ", device-id: null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            XLog.i("TheVideoRenderState [UnPlayVideo]<failed> mStatus:" + mStatus + " user-id: "
                    + peerId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 2;
        }

        if (TextUtils.isEmpty(peerId)) {
            XLog.i("TheVideoRenderState [UnPlayVideo]<failed> user-id: "
                    + peerId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 3;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }

        RoomUser user = getUser(peerId);
        if (user != null) {
            user.removeState(peerId);
            user.clearVideoPublished();
        }

        StreamInfo conn = mStreamIdToConnectionId.get(peerId);
        // Video is muted and the audio mute state is kept.
        if (conn != null && !"".equals(peerId) && (isRoomPlayBack || !peerId.equals(myself.getPeerId()))) {
            muteStream(conn, true, conn.isEnableMuteAudio());
        }

        if (mMediaEngine != null) {
            mMediaEngine.detachRendererFromPeer(peerId);
            // Local capture stops only for the local stream with no connection entry, outside
            // playback, and with auto-close on. A ":tksmall" id stops the small stream instead.
            if (conn == null && mTkAutoCloseCamera && peerId.equals(myself.getPeerId()) && !isRoomPlayBack) {
                if (peerId.endsWith(":tksmall"))
                    mMediaEngine.stopLocalSmallMedia();
                else
                    mMediaEngine.stopLocalMedia();
            }
        }

        // Only remote streams are unsubscribed. The local one has no subscription.
        if (!peerId.equals(myself.getPeerId())) {
            unSubscribeFromPeer(peerId);
        }

        getPlayingInfo(peerId).setEnableMuteVideo(true);
        getPlayStateMap(peerId, PlayType.VIDEO).setPlayVideo(false);

        return 0;
    }

    /**
     * The stream id is built from peerId and deviceId as in the device variant of playVideo, while
     * the user is looked up by the plain id.
     */
    int unPlayVideo(String peerId, String deviceId) {
        XLog.i("TheVideoRenderState [UnPlayVideo] user-id: "
                + peerId
                + ", nickname: " + getUserNickname(peerId)
                + ", role: " + getUserRole(peerId)
                + ", device-id: " + deviceId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            XLog.i("TheVideoRenderState [UnPlayVideo]<failed> mStatus:" + mStatus + "  user-id: "
                    + peerId + ",device-id: " + deviceId, "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 2;
        }

        if (TextUtils.isEmpty(peerId)) {
            XLog.i("TheVideoRenderState [UnPlayVideo]<failed> user-id: "
                    + peerId + ",device-id: " + deviceId, "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 3;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }

        RoomUser user = getUser(peerId);

        if (!TextUtils.isEmpty(deviceId)) {
            peerId += ":" + deviceId;
        }

        if (user != null) {
            user.removeState(peerId);
            user.clearVideoPublished();
        }

        StreamInfo conn = mStreamIdToConnectionId.get(peerId);
        if (conn != null && !"".equals(peerId) && (isRoomPlayBack || !peerId.equals(myself.getPeerId()))) {
            muteStream(conn, true, conn.isEnableMuteAudio());
        }

        if (mMediaEngine != null) {
            mMediaEngine.detachRendererFromPeer(peerId);
            if (conn == null && mTkAutoCloseCamera && peerId.equals(myself.getPeerId()) && !isRoomPlayBack) {
                if (peerId.endsWith(":tksmall"))
                    mMediaEngine.stopLocalSmallMedia();
                else
                    mMediaEngine.stopLocalMedia();
            }
        }

        if (!peerId.equals(myself.getPeerId())) {
            unSubscribeFromPeer(peerId);
        }

        getPlayingInfo(peerId).setEnableMuteVideo(true);
        getPlayStateMap(peerId, PlayType.VIDEO).setPlayVideo(false);
        // Clearing the renderer means a later lookup no longer sees the old view.
        getPlayStateMap(peerId, PlayType.VIDEO).setRenderer(null);

        return 0;
    }

    int rePlayVideo(String peerId, Object renderer, RendererCommon.ScalingType type) {
        XLog.i("rePlayVideo peerId = " + peerId, "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            return 2;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }

        RoomUser user = getUser(peerId);

        if (user != null) {
            user.removeState(peerId);
            user.clearVideoPublished();
        }

        if (mMediaEngine != null) {
            mMediaEngine.detachRendererFromPeer(peerId);
            // With auto-close on, local media stops here even when a connection exists. playVideo
            // restarts it if the user has video or audio.
            if (mTkAutoCloseCamera && peerId.equals(myself.getPeerId()) && !isRoomPlayBack) {
                if (peerId.endsWith(":tksmall"))
                    mMediaEngine.stopLocalSmallMedia();
                else
                    mMediaEngine.stopLocalMedia();
            }
        }
        // The return code of playVideo is dropped, so this returns 0 even when playVideo fails
        // with 3 or 7. Unlike unPlayVideo, the stream is not muted and not unsubscribed first.
        playVideo(peerId, renderer, type);
        return 0;
    }

    /**
     * The stream id is peer id + ":media". Audio and video are both unmuted regardless of their
     * earlier state, and the view always uses aspect fit.
     */
    int playMedia(String peerId, Object renderer) {

        if (mStatus != 6) {
            XLog.i("TheMediaRenderState [PlayMedia]<failed>  extension-id: " + peerId
                    + " mStatus != STATUS_ALLREADY", "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());

            return 2;
        }

        if (TextUtils.isEmpty(peerId) || !(renderer instanceof VideoSink)) {
            XLog.i("TheMediaRenderState [PlayMedia]<failed>  extension-id: "
                    + peerId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

            return 3;
        }

        checkRendererIsReleased(peerId, renderer);

        XLog.i("TheMediaRenderState [PlayMedia] extension-id: " + peerId
                + ", nickname: " + getUserNickname(peerId) + ", role: "
                + getUserRole(peerId)
                + ";;;, view-id: " + renderer.toString(), "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());

        String videoId = peerId + ":media";
        StreamInfo conn = mStreamIdToConnectionId.get(videoId);
        if (conn == null) {
            XLog.i("TheMediaRenderState [PlayMedia]<failed> extension-id: " + videoId
                    + ", msg: no connection", "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 7;
        }
        // Both mutes are cleared on the connection before subscribing, and then again through
        // muteStream.
        conn.setEnableMuteVideo(false);
        conn.setEnableMuteAudio(false);
        if (!getEnableAutoSubscribeAv()) {
            subscribeFromPeer(conn);
        }

        muteStream(conn, false, false);
        mMediaEngine.attachRendererToPeer(renderer, videoId, RendererCommon.ScalingType.SCALE_ASPECT_FIT, 103);

        getPlayingInfo(videoId).setEnableMuteVideo(false);
        getPlayingInfo(videoId).setEnableMuteAudio(false);

        // The entry type is fixed to MEDIA only if this call creates it.
        getPlayStateMap(videoId, PlayType.MEDIA).setRenderer(renderer);

        return 0;
    }

    /**
     * Defaults the view to aspect fit.
     */
    int playScreen(String peerId, Object renderer) {
        return playScreen(peerId,renderer,RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    /**
     * The stream id is peer id + ":screen". Audio and video are both unmuted, as in playMedia.
     */
    int playScreen(String peerId, Object renderer, RendererCommon.ScalingType type) {

        if (mStatus != 6) {
            XLog.i("TheScreenRenderState [PlayScreen]<failed> extension-id: " + peerId
                    + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 2;
        }

        if (TextUtils.isEmpty(peerId) || !(renderer instanceof VideoSink)) {
            XLog.i("TheScreenRenderState [PlayScreen]<failed> extension-id: "
                    + peerId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

            return 3;
        }

        checkRendererIsReleased(peerId, renderer);

        XLog.i("TheScreenRenderState [PlayScreen] extension-id: " + peerId
                + ", nickname: " + getUserNickname(peerId) + ", role: "
                + getUserRole(peerId)
                + ";;;, view-id: " + renderer.toString(), "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());

        String videoId = peerId + ":screen";
        StreamInfo conn = mStreamIdToConnectionId.get(videoId);
        if (conn == null) {
            XLog.i("TheScreenRenderState [PlayScrenn]<failed> extension-id: " + videoId
                    + ", msg: no connection", "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 7;
        }

        conn.setEnableMuteVideo(false);
        conn.setEnableMuteAudio(false);

        if (!getEnableAutoSubscribeAv()) {
            subscribeFromPeer(conn);
        }

        muteStream(conn, false, false);
        mMediaEngine.attachRendererToPeer(renderer, videoId, type, 102);

        getPlayingInfo(videoId).setEnableMuteVideo(false);
        getPlayingInfo(videoId).setEnableMuteAudio(false);

        getPlayStateMap(videoId, PlayType.SCREEN).setRenderer(renderer);

        return 0;
    }



}
