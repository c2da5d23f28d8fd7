package com.velmeren.room;
import android.os.Handler;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.PlayType;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener,
        TKNotificationCenter.NotificationCenterDelegate {
    private int mRoomType;
    private volatile int mMediaStatus;
    private boolean isRoomPlayBack;
    private String mRecordFilePath;
    private int mAudioOnlyRoomType;

    private final Map<String, CountDownLatch> mVideoStreamLatchMap;


    private boolean callConnectionSocket;


    private RoomUser myself;//我自己
    private volatile int mStatus;//状态
    private int mConnectTime;//连接次数记录
    private Map<String, SignalConnection> mSignalMap;//signalConnection MAP


    private final Map<String, String> mPublishStream;
    private final Map<String, String> mPublishStreamConnectionToStreamId;
    private final Map<String, StreamInfo> mCompletedStream;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;

    private int mPublishCount;//流发布次数
    private int mPublishTime;
    private int mSmallPublishTime;
    private int mRoomVideoFps;
    private boolean mTkAutoCloseCamera;

    private TKRoomManagerObserver mRoomManagerObserver;
    private TKMediaEngine mMediaEngine;


    private void ackPublishVideo(Object[] args) {
        int errcode = (Integer) args[0];
        XLog.i("publish_Ack errorCode = " + errcode, "TKRoomManagerImpl", 0);
        if (errcode != 0) {
            String msg = (String) args[1];//errmsg
            String logStr = "TheUpStreamState [Publish] <failed> extension-id: %s, stream-id: null, msg: %s ;;; errorCode:" + errcode;
            XLog.i(String.format(logStr, myself.getPeerId(), msg), "TKRoomManagerImpl", 0);
            // Code 2 is the room video limit: it is reported as error 33 and the stream is not
            // retried; any other nonzero code is retried with a growing delay.
            if (errcode != 2) {
                mPublishCount++;
                // Captured before unpublishing so the error raised later names the peer that
                // failed.
                final String finalConnectionId1 = myself.getPeerId();
                unpublishStream(myself.getPeerId(), "video");
                // The entry is removed here as well because unpublishStream returns early, without
                // touching mPublishStream, when the status is not 6 or no stream id is stored for
                // this peer.
                mPublishStream.remove(myself.getPeerId());
                // Retry later; the delay (in seconds) doubles up to 8.
                Executors.newSingleThreadScheduledExecutor().schedule(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The task reads mPublishTime when it runs, after the doubling
                                // below, so the check for 4 sees the doubled value, not the delay
                                // this task was scheduled with.
                                if (myself.getPublishState() > 0) {
                                    publishStream(myself.getPeerId(), "video");
                                    if (mPublishTime == 4) {
                                        checkProxy();
                                    }
                                    checkDevice(myself.getPublishState());
                                    XLog.i("roomManagerObserver.onError publishFailed  ret=31", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mRoomManagerObserver != null) {
                                                mRoomManagerObserver.onError(31, "connectionId = " + finalConnectionId1);
                                                XLog.i("roomManagerObserver.onError publishFailed  ret=31", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                            }
                                        }
                                    });

                                }
                            }
                        }, mPublishTime * 1000L, TimeUnit.MILLISECONDS
                );
                // Starting from 1 the delays run 1, 2, 4, 8, 8 seconds; a value of 0 never grows,
                // so every retry would then fire at once.
                if (mPublishTime < 8) {
                    mPublishTime = mPublishTime * 2;
                }
                changeUserPublish(myself.getPeerId(), 0, "__all");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onInfo(1503, "sdk change publishstate");
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onError(33, "Room video has reached the upper limit.");
                        }
                    }
                });
                changeUserPublish(myself.getPeerId(), 0, "__all");
                mPublishStream.remove(myself.getPeerId());
            }

        } else {
            mPublishCount = 0;
            // On success args[1] holds the stream id as a long; it is kept as a string, keyed by
            // peer id, for the later unpublish.
            String streamid = String.valueOf((long) args[1]);
            mPublishStreamConnectionToStreamId.put(myself.getPeerId(), streamid);
            if (mMediaEngine != null) {
                // The camera and microphone are started only when no record file is in use and the
                // user has at least one of audio or video.
                if (TextUtils.isEmpty(mRecordFilePath) && (myself.isHasVideo() || myself.isHasAudio())) {
                    mMediaEngine.startLocalMedia();
                }
            }
            checkDevice(myself.getPublishState());
            if (!TextUtils.isEmpty(myself.getPeerId()) && mMediaEngine != null) {
                // In an audio-only room (type 1) the offer never asks for video, whatever the user
                // has.
                mMediaEngine.generateOffer(myself.getPeerId(), true, myself.isHasAudio(), mAudioOnlyRoomType == 1 ? false : myself.isHasVideo());
                XLog.i("ackPublishVideo PeerId = " + myself.getPeerId() + "streamId: " + streamid + "", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                // One latch per peer id with count 1; a new publish replaces any latch left for
                // the same id.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                mVideoStreamLatchMap.put(myself.getPeerId(), countDownLatch);
                getPlayStateMap(myself.getPeerId(), PlayType.VIDEO).setPublishVideo(true);
            }
        }

    }

    private void ackPublishSmallVideo(Object[] args) {
        final int retcode = (Integer) args[0];
        XLog.i("publishSmall_Ack errorCode = " + retcode, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (retcode != 0) {
            String retmsg = (String) args[1];
            XLog.i(String.format("TheUpStreamState [Publish] <failed> extension-id: %s, stream-id: tksmall, msg: %s", myself.getPeerId(), retmsg), "TKRoomManagerImpl", 0);
            // Code 2 gets no retry and no report for the small stream.
            if (retcode != 2) {
                // new Handler() binds to the looper of the calling thread, so this ack has to
                // arrive on a thread that has one.
                final Handler handler = new Handler();
                final String finalConnectionId1 = myself.getPeerId();
                // Unlike the main stream, the small stream is unpublished inside the delayed task,
                // just before the retry.
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                unpublishStream(myself.getPeerId() + ":tksmall", "video");
                                if (mPublishStream.containsKey(myself.getPeerId() + ":tksmall")) {
                                    mPublishStream.remove(myself.getPeerId() + ":tksmall");
                                }
                                if (myself.getPublishState() > 0) {
                                    publishStream(myself.getPeerId() + ":tksmall", "video");
                                    XLog.i("roomManagerObserver.onError publishFailed  ret=31", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    if (mSmallPublishTime == 4) {
                                        checkProxy();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mRoomManagerObserver != null) {
                                                mRoomManagerObserver.onError(31, "connectionId = " + finalConnectionId1 + ":tksmall");
                                            }
                                        }
                                    });

                                }
                            }
                        }, mSmallPublishTime * 1000L
                );
                if (mSmallPublishTime < 8) {
                    mSmallPublishTime = mSmallPublishTime * 2;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onInfo(1503, "sdk change publishstate");
                        }
                    }
                });
            }
        } else {
            String streamId = String.valueOf((long) args[1]);
            // The small stream uses the key peerId + ":tksmall" in every map, kept apart from the
            // main stream.
            mPublishStreamConnectionToStreamId.put(myself.getPeerId() + ":tksmall", streamId);
            if (mMediaEngine != null) {
                if (TextUtils.isEmpty(mRecordFilePath)) {
                    mMediaEngine.startLocalSmallMedia();
                }
            }
            if (!TextUtils.isEmpty(myself.getPeerId()) && mMediaEngine != null) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                mVideoStreamLatchMap.put(myself.getPeerId() + ":tksmall", countDownLatch);
                mMediaEngine.generateOffer(myself.getPeerId() + ":tksmall", true, myself.isHasAudio(), mAudioOnlyRoomType == 1 ? false : myself.isHasVideo());
            }
        }
    }

    void startShareMedia(String v, boolean supportVideo, String toID, Map<String, Object> attrMap) {
        XLog.i("TheUpStreamState [Publish] MediaStream", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        JSONObject parms = new JSONObject();
        JSONObject attrs = new JSONObject();
        try {
            parms.put("state", "url");
            parms.put("audio", true);
            parms.put("video", supportVideo);
            parms.put("extensionId", myself.getPeerId() + ":media");
            // Caller attributes are copied first, so "type" and "toID" below always override keys
            // of the same name; a null attrMap throws here.
            for (String key : attrMap.keySet()) {
                attrs.put(key, attrMap.get(key));
            }
            attrs.put("type", "media");
            attrs.put("toID", toID);
            parms.put("attributes", attrs);

        } catch (JSONException je) {
            XLog.e("JavaException " + je.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        XLog.i("startShareMedia = " + parms.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("publish", "media", parms, v);
    }

    private void ackMediaShare(Object[] args) {
        final int errorCode = (Integer) args[0];
        XLog.i(" publishMedia_ack errorCode = " + errorCode, "TKRoomManagerImpl", 0);
        if (errorCode != 0) {
            final String msg = (String) args[1];
            XLog.i(String.format("TheUpStreamState [Publish] <failed> extension-id: %s, stream-id: media,msg: %s", myself.getPeerId(), msg), "TKRoomManagerImpl", 0);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onError(errorCode, "publishvideo");
                    }
                }
            });
            XLog.i(msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    boolean stopShareMedia() {
        XLog.i("stopShareMedia", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The finished stream is preferred; the stream-id map is the fallback. Returns false when
        // no media stream exists in either.
        StreamInfo streamInfo2 = getStreamByType(mCompletedStream, "media");
        if (null == streamInfo2) {
            streamInfo2 = getStreamByType(mStreamIdToConnectionId, "media");
        }
        if (null == streamInfo2) {
            return false;
        }
        sendSignalMessage("unpublish", "media", streamInfo2.getStreamId());
        if (mMediaEngine != null) {
            mMediaEngine.closeConnection(streamInfo2.getExtensionId());
        }
        return true;
    }

    private void ackMediaStop(Object[] args) {
        int errorCode = (Integer) args[0];
        XLog.i("ackStopShareMedia errorCode = " + errorCode, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (errorCode != 0) {
            String msg = (String) args[1];
            XLog.i(msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    void seekMedia(long pos) {
        XLog.i("seekMedia pos = " + pos, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Seeking works only on a stream in mCompletedStream; otherwise the call does nothing.
        StreamInfo streamInfo2 = getStreamByType(mCompletedStream, "media");
        if (null == streamInfo2) {
            return;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", "seek");
            msg.put("pos", pos);
        } catch (JSONException je) {
            XLog.e("JavaException " + je.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        sendSignalMessage("controlmedia", null, streamInfo2.getStreamId(), msg);
    }

    void playMedia(boolean isPlay) {
        XLog.i("playMedia isPlay = " + isPlay, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        StreamInfo streamInfo2 = getStreamByType(mStreamIdToConnectionId, "media");

        if (null == streamInfo2) {
            return;
        }
        streamInfo2.setEnableMuteVideo(false);
        streamInfo2.setEnableMuteAudio(false);
        // With auto-subscribe on the stream is already subscribed; otherwise it must be subscribed
        // before it can play.
        if (!getEnableAutoSubscribeAv()) {
            subscribeFromPeer(streamInfo2);
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", "pause");
            // The server takes a pause flag, so playing means pause = false.
            msg.put("pause", !isPlay);
        } catch (JSONException je) {
            XLog.e("JavaException " + je.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        // Playing a shared media file always unmutes it, both on the stream and in the playing
        // info.
        muteStream(streamInfo2, false, false);
        getPlayingInfo(streamInfo2.getExtensionId()).setEnableMuteVideo(false);
        getPlayingInfo(streamInfo2.getExtensionId()).setEnableMuteAudio(false);
        sendSignalMessage("controlmedia", null, streamInfo2.getStreamId(), msg, null);
        getPlayStateMap(streamInfo2.getExtensionId(), PlayType.MEDIA);
    }

    void seekPlayback(long pos) {
        XLog.i("seekPlayback positionTime = " + pos, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("seekPlayback", null, pos);
    }

    public void setPlaybackRate(float playbackRate) {
        XLog.i("setPlaybackRate rate = " + playbackRate, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("setPlaybackRate", null, playbackRate);
    }

    void pausePlayback() {
        XLog.i("pausePlayback", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("pausePlayback", null);
    }

    void resumePlayBack() {
        XLog.i("resumePlayBack", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Resuming sends the "Playback" message.
        sendSignalMessage("Playback", null);
    }

    private void connectionSocket(int toPublishState, boolean muteOtherVideo) {
        if (toPublishState > 0) {
            SignalConnection connection = mSignalMap.get("key_signalConnection_normal");
            // In an IM class a role-98 user whose normal signal connection is down reconnects
            // first; the publish state is not changed on this path.
            if (TK_ROOM_TYPE.isIMClass(mRoomType) && myself.getRole() == 98
                    && connection != null && !connection.connected()) {
                callConnectionSocket = true;
                setStatus(1);
                step2AfterCheckroom();
            } else {
                onChangeMyPublishState(toPublishState, muteOtherVideo);
            }
        } else {
            // The state change is sent before the connection is dropped, so it goes out over the
            // still open link.
            onChangeMyPublishState(toPublishState, muteOtherVideo);
            // In an IM class, roles 98 and 2 leave the signal connection when they stop
            // publishing.
            if (TK_ROOM_TYPE.isIMClass(mRoomType) && (myself.getRole() == 98 || myself.getRole() == 2)) {
                SignalConnection signalConnection = mSignalMap.get("key_signalConnection_normal");
                if (signalConnection != null) {
                    signalConnection.disAllConnect();
                }
            }

        }
    }

    void connected() {
        XLog.i("connected mediaStatus=" + mMediaStatus, "TKRoomManagerImpl", 0);
        // Media status 2 means the engine is ready, so it is set up fully and status moves
        // straight to 4.
        if (mMediaStatus == 2) {
            if (mMediaEngine != null) {
                mMediaEngine.setLocalId(myself.getPeerId());
                mMediaEngine.setRoomIsPlayBack(isRoomPlayBack);
                enableLocalAudio(myself.isHasAudio());
                enableLocalVideo(myself.isHasVideo());
                // The peer-connection size is only raised, never lowered, to fit the room video
                // size.
                if (getRoomVideoW() > mMediaEngine.getPeerConnectionParameters().videoWidth
                        || (getRoomVideoH() > mMediaEngine.getPeerConnectionParameters().videoHeight)) {
                    mMediaEngine.setPeerConnectionParameters(getRoomVideoW(), getRoomVideoH());
                }
                mMediaEngine.setVideoProfile(getRoomVideoW(), getRoomVideoH(), mRoomVideoFps);
                if (TextUtils.isEmpty(mRecordFilePath) && !mTkAutoCloseCamera && (myself.isHasVideo() || myself.isHasAudio())) {
                    mMediaEngine.startLocalMedia();
                }
            }
            setStatus(4);
            checkCurrentStatus();
        } else if (mMediaStatus == 3) {
            if (mMediaEngine != null) {
                setMediaStatus(0);
                mMediaEngine = null;
            }
            step2InitMedia();
            setStatus(4);

        } else {
            XLog.i("connected mediaStatus != MEDIASATUS_RUNNING wait onInitialize todo step4", "TKRoomManagerImpl", 0);
            if (mMediaEngine != null) {
                mMediaEngine.setLocalId(myself.getPeerId());
                mMediaEngine.setRoomIsPlayBack(isRoomPlayBack);
            } else {
                step2InitMedia();
            }
            setStatus(4);
            // Only this waiting branch counts a connection attempt.
            mConnectTime++;
        }

    }

    private int unpublishStream(String connectionId, String type) {
        // Returns 2 when status is not 6, 6 when this id has no stream id, and 0 once the request
        // is sent.
        if (mStatus != 6) {
            return 2;
        }
        if (!mPublishStreamConnectionToStreamId.containsKey(connectionId)) {
            return 6;
        }
        String signalType = type;
        if (TextUtils.isEmpty(signalType)) {
            signalType = "video";
        }
        // The small stream is unpublished as "<type>:tksmall", and the other users are told dual
        // stream is off.
        if (connectionId.endsWith(":tksmall")) {
            signalType = signalType + ":tksmall";
            changeUserProperty(myself.getPeerId(), "__allExceptSender", "tk_enabledualstream", 0);
        }
        Object[] args = new Object[1];
        args[0] = mPublishStreamConnectionToStreamId.get(connectionId);
        XLog.i("TheUpStreamState [Unpublish] [FreeStreamId] <requested> extension-id: " + connectionId + ", stream-id: " + args[0] + ";;; type = " + type, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("unpublish", signalType, args);
        // The local maps are cleared as soon as the request is sent, without waiting for the ack.
        mPublishStream.remove(connectionId);
        mPublishStreamConnectionToStreamId.remove(connectionId);
        if (mMediaEngine != null) {
            mMediaEngine.closeConnection(connectionId);
        }

        return 0;
    }

    private void ackUnpublishVideo(Object[] args) {
        int errorCode = (Integer) args[0];
        // The publish video flag is cleared even when the ack carries an error.
        getPlayStateMap(myself.getPeerId(), PlayType.VIDEO).setPublishVideo(false);
        if (errorCode != 0) {
            String msg = (String) args[1];
            XLog.i(msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    private void ackUnpublishSmallVideo(Object[] args) {
        int errorCode = (Integer) args[0];
        XLog.i("unpublishSmall_Ack errorCode" + errorCode, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (errorCode != 0) {
            String msg = (String) args[1];
            XLog.i(msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

}
