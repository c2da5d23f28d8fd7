package com.velmeren.room;

import android.content.Context;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.media.entity.TKIceCandidate;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.signaling.RoomListener;
import com.velmeren.utils.RoomMediaUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

/**
 * Receives media engine callbacks and forwards local SDP offers and ICE candidates as
 * "signaling_message" payloads tagged with the stream id they belong to.
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener,
        TKNotificationCenter.NotificationCenterDelegate {
    private final Map<String, String> mPublishStreamConnectionToStreamId;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private volatile int mStatus;

    private Context mApplicationContext;
    private RoomUser myself;

    private TKMediaEngine mMediaEngine;
    private boolean isRoomPlayBack;
    private String mRecordFilePath;
    private boolean mTkAutoCloseCamera;
    private int mPublishTime;
    private int mScreenPublishTime;
    private int mSmallPublishTime;

    private boolean mEnableDual;

    /**
     * A missing key gives 0. A value whose text is not a whole number makes Long.parseLong throw.
     */
    private long optLong(Map<String, Object> map, String key) {
        if (map.containsKey(key)) {
            return Long.parseLong(map.get(key).toString());
        }
        return 0L;
    }

    /**
     * A missing key gives an empty string instead of null.
     */
    private String optString(Map<String, Object> map, String key) {
        if (map.containsKey(key)) {
            return map.get(key).toString();
        }
        return "";
    }

    @Override
    public void onInitialize() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XLog.i("onInitialize", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                // Media setup is done only while mStatus is below 5, and only if an engine is
                // present.
                if (mStatus < 5) {
                    setMediaStatus(2);
                    if (mMediaEngine != null) {
                        boolean audioAuth = RoomMediaUtils.checkAudioPermission(mApplicationContext);
                        boolean videoAuth = RoomMediaUtils.checkVideoPermission(mApplicationContext);
                        //音频开启条件是，是否有音频权限
                        myself.setHasAudio(audioAuth && mMediaEngine.audioAuthorized());
                        //视频开始的条件，是否有视频权限和是否有相机
                        myself.setHasVideo(videoAuth && mMediaEngine.videoAuthorized()
                                && mMediaEngine.getDeviceNames().length > 0);
                        enableLocalAudio(myself.isHasAudio());
                        enableLocalVideo(myself.isHasVideo());
                        // Local capture starts only when no record file path is set, auto-close
                        // camera is off, and audio or video is usable.
                        if (TextUtils.isEmpty(mRecordFilePath) && !mTkAutoCloseCamera
                                && (myself.isHasVideo() || myself.isHasAudio())) {
                            mMediaEngine.startLocalMedia();
                        }
                        checkCurrentStatus();
                        XLog.i("onInitialize myself.hasAudio=" + myself.isHasAudio() + " myself.hasVideo=" + myself.isHasVideo(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }
            }
        });
    }

    @Override
    public void onClose() {
        XLog.i( "onClose", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status goes to 0 and is checked before the engine reference is dropped.
                setMediaStatus(0);
                checkCurrentStatus();
                // Once this is null, later onInitialize runs skip all media setup.
                mMediaEngine = null;
            }
        });
    }

    @Override
    public void onLocalSdpOfferGenerated(String sdp, String connectionId) {
        XLog.i("onLocalSdpOfferGenerated connectionId = " + connectionId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Offers are forwarded only while mStatus is 6; in any other state they are dropped.
        if (mStatus == 6) {
            String streamId = null;
            // A connection id that starts with our peer id and does not end in ":media" is one of
            // our own publish connections. Any other id is looked up as a key of
            // mStreamIdToConnectionId. An id found in neither map yields no stream id, and nothing
            // is sent.
            if (!isRoomPlayBack && connectionId.startsWith(myself.getPeerId()) && !connectionId.endsWith(":media")) {
                streamId = mPublishStreamConnectionToStreamId.get(connectionId);
            } else if (mStreamIdToConnectionId.containsKey(connectionId)) {
                streamId = mStreamIdToConnectionId.get(connectionId).getStreamId();
            } else if (mStreamIdToConnectionId.containsKey(connectionId)) {
                streamId = mStreamIdToConnectionId.get(connectionId).getStreamId();
            }

            if (streamId != null) {
                XLog.i("onLocalSdpOfferGenerated connectionId: " + connectionId + ", streamId: " + streamId,
                        "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                String newSdp = sdp.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0");
                //去除定义:urn:3gpp:video-orientation
                newSdp = newSdp.replaceAll("a=extmap:\\d+ urn:3gpp:video-orientation\r\n", "");
                Map<String,Object> json = new HashMap<>();
                json.put("type", "offer");
                json.put("sdp", newSdp);
                JSONObject offer = new JSONObject();
                JSONObject msg = new JSONObject();
                try {
                    msg.put("streamId", streamId);
                    offer.put("type", "offer");
                    offer.put("sdp", newSdp);
                    msg.put("msg", offer);
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(),
                            "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                sendSignalMessage("signaling_message", null, msg, null);
            }
        }
    }

    @Override
    public void onLocalSdpAnswerGenerated(String sdp, String connectionId) {
        XLog.i("onLocalSdpAnswerGenerated " + connectionId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @Override
    public void onIceCandidate(TKIceCandidate tkIceCandidate, String connectionId) {
        XLog.i("onIceCandidate " + connectionId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Same gate and connection-to-stream routing as for offers; unmatched candidates are
        // dropped.
        if (mStatus == 6) {
            String streamId = null;
            if (!isRoomPlayBack && connectionId.startsWith(myself.getPeerId())
                    && !connectionId.endsWith(":media")) {
                streamId = mPublishStreamConnectionToStreamId.get(connectionId);
            } else if (mStreamIdToConnectionId.containsKey(connectionId)) {
                streamId = mStreamIdToConnectionId.get(connectionId).getStreamId();
            } else if (mStreamIdToConnectionId.containsKey(connectionId)) {
                streamId = mStreamIdToConnectionId.get(connectionId).getStreamId();
            }

            if (streamId != null) {
                String newSdp = tkIceCandidate.sdp.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("streamId", streamId);
                    JSONObject msg = new JSONObject();
                    msg.put("type", "candidate");
                    JSONObject candidate = new JSONObject();
                    // sdpMLineIndex goes out as a string, and the candidate line gets an "a="
                    // prefix.
                    candidate.put("sdpMLineIndex", Integer.toString(tkIceCandidate.sdpLineIndex));
                    candidate.put("sdpMid", tkIceCandidate.sdpMid);
                    candidate.put("candidate", "a=" + newSdp);
                    msg.put("candidate", candidate);
                    jsonObject.put("msg", msg);
                    XLog.i("signaling_message send local candidate message " + jsonObject.toString(), "TKRoomManagerImpl", 0);
                    sendSignalMessage("signaling_message", null, jsonObject);
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发布或订阅流,服务器要求重发流时触发
     */
    public void streamReconnect(String streamId) {
        // A null stream id is ignored.
        if (streamId != null) {
            XLog.i("streamReconnect" + streamId, "TKRoomManagerImpl", 0);
            // Branch order matters: exact peer id, then the ":screen" id, then the ":tksmall" id,
            // then remote streams. Playback rooms never republish their own streams.
            if (!isRoomPlayBack && streamId.equals(myself.getPeerId())) {
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                service.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // The old publish is always torn down, but it is republished only while
                        // the publish state is above 0.
                        unpublishStream(myself.getPeerId(), "video");
                        if (myself.getPublishState() > 0) {
                            publishStream(myself.getPeerId(), "video");
                            checkDevice(myself.getPublishState());
                        }
                        // Backoff grows after each retry: starting from 1, the delays run 1, 2 and
                        // 4 seconds and then stay at 4.
                        if (mPublishTime < 4) {
                            mPublishTime = mPublishTime * 2;
                        }
                    }
                }, mPublishTime * 1000L, TimeUnit.MILLISECONDS);
            } else if (!isRoomPlayBack && streamId.equals(myself.getPeerId() + ":screen")) {
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                service.schedule(new Runnable() {
                    @Override
                    public void run() {
                        unpublishStream(myself.getPeerId() + ":screen", "screen");
                        if (myself.getTkScreenState() > 0) {
                            publishStream(myself.getPeerId() + ":screen", "screen");
                        }
                        if (mScreenPublishTime < 4) {
                            mScreenPublishTime = mScreenPublishTime * 2;
                        }
                    }
                }, mScreenPublishTime * 1000L, TimeUnit.MILLISECONDS);
            } else if (streamId.endsWith(":tksmall") && streamId.startsWith(myself.getPeerId()) && !isRoomPlayBack) {
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                service.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // With dual streams off, nothing is republished, but the delay still
                        // grows.
                        if (mEnableDual) {
                            unpublishStream(myself.getPeerId() + ":tksmall", "video");
                            if (myself.getPublishState() > 0) {
                                publishStream(myself.getPeerId() + ":tksmall", "video");
                            }
                        }
                        if (mSmallPublishTime < 4) {
                            mSmallPublishTime = mSmallPublishTime * 2;
                        }
                    }
                }, mSmallPublishTime * 1000L, TimeUnit.MILLISECONDS);
            } else if (mStreamIdToConnectionId.containsKey(streamId)
                    && !TextUtils.equals(streamId, myself.getPeerId())) {
                final StreamInfo stream = mStreamIdToConnectionId.get(streamId);
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                // The remote stream is dropped at once and only resubscribed after its own
                // per-stream delay.
                unsubscribe(stream);
                service.schedule(new Runnable() {
                    @Override
                    public void run() {
                        subscribe(stream);
                        if (stream.getSubTime() < 4) {
                            stream.setSubTime(stream.getSubTime() << 1);
                        }
                    }
                }, stream.getSubTime() * 1000L, TimeUnit.MILLISECONDS);
            }
        }
    }

}
