package com.velmeren.room;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.utils.AppRtcUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {

    private final Map<String, RoomUser> mRoomUsers;

    private final Map<String, StreamInfo> mCompletedStream;

    private volatile boolean mMsgCacheFlag;
    private List<String> mMsgCache;
    private volatile String cacheChangeUserPropertyPublishStateToId;

    private boolean mEnableDual;
    private volatile int mGroupState;
    private String mDefaultServerName;

    private Context mApplicationContext;
    private TKRoomManagerObserver mRoomManagerObserver;
    private TKRoomManagerObserver.GroupJoinListener mGroupJoinListener;
    private TKRoomManagerObserver.GroupExitListener mGroupExitListener;

    private SignalConnection signIM;
    private AppRtcAudioManager mAudioManager;

    private int publishState;

    private long mDuration;
    boolean audioDeviceOccupancy;

    private RoomUser myself;
    private int mRoomType;
    private int mRoomVideoW;
    private int mRoomVideoH;

    private boolean isRoomPlayBack;

    private boolean mTkHasWhiteboard;

    private TK_VIDEO_STREAM_TYPE mRemoteDefaultVideoStreamType;

    /**
     * Posted with a delay on mTimeOutHandler. If it runs, the pending group request is treated as
     * finished without a reply.
     */
    static class InterfaceTimeoutRunnable implements Runnable {
        interface Callback{
            void onFinish();
        }
        private Callback callback;

        InterfaceTimeoutRunnable(Callback callback){
            this.callback = callback;
        }

        @Override
        public void run() {
            XLog.i("InterfaceTimeoutRunnable onFinish" ,"InterfaceTimeoutRunnable", 0);
            callback.onFinish();
        }
    }
    private final ConcurrentHashMap<String, InterfaceTimeoutRunnable> mInterfaceTimeoutRunnableMap;
    private final Handler mTimeOutHandler;

    private boolean signNormalJoinroomAck;
    private JSONObject signNormalJoinroomMsg;

    private boolean signIMJoinroomAck;
    private JSONObject signIMJoinroomMsg;

    private boolean callConnectionSocket;

    MicRecordingMonitor micMonitor;

    /**
     * Reports a finished publish or subscribe for a connection id of the form peer[:suffix]. An
     * empty id or a null stream is only logged. All observer work runs on the UI thread, and
     * myself must already be set.
     */
    void onUserPublishChange(final String finalConnectionId, final StreamInfo finalStream) {
        if (!TextUtils.isEmpty(finalConnectionId) && finalStream != null) {
            final String streamId = finalStream.getStreamId();
            // The peer id is the part before the first ':', so "u1:media" and "u1:cam2:tksmall"
            // both look up user "u1".
            final String peerId = finalConnectionId.contains(":") ?
                    finalConnectionId.substring(0, finalConnectionId.indexOf(":")) : finalConnectionId;
            final RoomUser user = mRoomUsers.get(peerId);
            XLog.i("onUserPublishChange user-id: " + finalConnectionId + ", streamId: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mRoomManagerObserver) {
                        if (!isRoomPlayBack && finalConnectionId.equals(myself.getPeerId())) {
                            mRoomManagerObserver.onInfo(1504, "publish secuess connectid = " + finalConnectionId);
                        } else {
                            mRoomManagerObserver.onInfo(1505, "subscribe secuess connectid = " + finalConnectionId);
                        }
                        if (finalConnectionId.endsWith(":media")) {
                            mRoomManagerObserver.onShareMediaState(getPeerIdBygetExtensionId(finalConnectionId), 1, finalStream.getAttrMap());
                            if (mTkHasWhiteboard) {
                                TKNotificationCenter.getInstance().postNotificationName(1018, getPeerIdBygetExtensionId(finalConnectionId), 1, finalStream.getAttrMap());
                            }
                            XLog.i("TheStreamEvent [MediaStatus] user-id: " + finalConnectionId + ", status =1 streamId: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else if (finalConnectionId.endsWith(":screen")) {
                            mRoomManagerObserver.onShareScreenState(getPeerIdBygetExtensionId(finalConnectionId), 1, finalStream.getAttrMap());
                            XLog.i("TheStreamEvent [ScreenStatus] user-id: " + finalConnectionId + ", status =1 streamId: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else if (finalConnectionId.endsWith(":file")) {
                            mRoomManagerObserver.onShareFileState(getPeerIdBygetExtensionId(finalConnectionId), 1, finalStream.getAttrMap());
                            XLog.i("TheStreamEvent [FileStatus] user-id: " + finalConnectionId + ", status =1 streamId: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else {
                            if (user != null) {
                                String id = "";
                                String clientId = "";
                                // Strips the ":tksmall" suffix before splitting, so
                                // "u1:cam2:tksmall" gives id "u1" and clientId "cam2". A bare "u1"
                                // keeps clientId empty and takes the user's own peer id.
                                String tempConnectionId = finalConnectionId.replace(":tksmall", "");
                                if (tempConnectionId.contains(":")) {
                                    String[] conn = tempConnectionId.split(":");
                                    id = conn[0];
                                    if (conn.length > 1) {
                                        clientId = conn[1];
                                    } else {
                                        XLog.i("onSignalingMessage -- ready -- tempconnectionId = " + tempConnectionId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    }
                                } else {
                                    id = user.getPeerId();
                                }
                                // The small stream is selected when small is the remote default,
                                // or when the user marks this device as small. Either way it
                                // applies only to ":tksmall" connections.
                                if ((mRemoteDefaultVideoStreamType==TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL && finalConnectionId.endsWith(":tksmall"))
                                        || (finalConnectionId.endsWith(":tksmall") && user.isSmall(finalConnectionId.replace(":tksmall", "")))) {
                                    setRemoteVideoStreamTypeI(TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL, id, clientId, false);
                                }

                                // Audio and video status changes are raised only for the main
                                // connection, never for its ":tksmall" twin, so one device does
                                // not report twice.
                                if (!finalConnectionId.endsWith(":tksmall")) {
                                    final int audioPublished = user.getAudioPublished();
                                    final int videoPublished = user.getVideoPublished(clientId);
                                    final int newAudioStatus = user.audioStatus();
                                    final int newVideoStatus = user.videoStatus(clientId);
                                    XLog.i("TheStreamEvent [VideoStatus] user-id: " + id + ",device-id: " + clientId + ",videoPublished= " + videoPublished + " newvideo =" + newVideoStatus, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    // Fires only when the status differs from the stored one, then
                                    // stores it, so a repeated event for the same state raises no
                                    // callback.
                                    if (videoPublished != newVideoStatus) {
                                        if (!TextUtils.isEmpty(clientId)) {
                                            onUserVideoStatus(id, newVideoStatus, clientId);
                                        } else {
                                            onUserVideoStatus(id, newVideoStatus);
                                        }
                                        user.setVideoPublished(clientId, newVideoStatus);
                                    }

                                    XLog.i("TheStreamEvent [AudioStatus] user-id: " + id + ", audioPublished = " + audioPublished + "newaudio =" + newAudioStatus, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    if (audioPublished != newAudioStatus) {
                                        // Autoplay is handled before observers hear of the new
                                        // audio status.
                                        processAutoPlayAudio(id, newAudioStatus);
                                        onUserAudioStatus(id, newAudioStatus);
                                        user.setAudioPublished(newAudioStatus);
                                    }
                                }

                            }
                        }
                    }
                }
            });
        } else {
            XLog.e("onUserPublishChange invalid params " + "connectionId: " + finalConnectionId + ", stream: " + (finalStream == null ? "null" : finalStream.toJson()), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }



    /**
     * Builds the history list from dataObj's "msglist" and returns null when it is absent.
     * Messages cached before this call come first, then the history entries in key order.
     */
    private List<Map<String, Object>> setMessageList(JSONObject dataObj) {
        JSONObject msgList = dataObj.optJSONObject("msglist");
        if (msgList == null) {
            return null;
        } else {
            List<Map<String, Object>> msgsData = new ArrayList<>();
            // Taking the cache and nulling the field hands each cached message to this call alone.
            List<String> lostInMsgs = this.mMsgCache;
            if (lostInMsgs == null) {
                lostInMsgs = new ArrayList<>();
            }
            this.mMsgCacheFlag = true;
            this.mMsgCache = null;

            // messages cached before the history list arrived come first
            for (int i = 0; i < lostInMsgs.size(); ++i) {
                // A cached entry that is not valid JSON is logged and skipped; the rest are still
                // returned.
                try {
                    JSONObject msg = new JSONObject(lostInMsgs.get(i));
                    msgsData.add(AppRtcUtils.jsonToMap(msg));
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    e.printStackTrace();
                }
            }

            Iterator<String> keys = msgList.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject obj1 = msgList.optJSONObject(key);

                try {
                    lostInMsgs.add(obj1.toString());
                    msgsData.add(AppRtcUtils.jsonToMap(obj1));
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }

            return msgsData;
        }
    }


    /**
     * Handles two join acks: the IM socket ack (isIM) and the normal room ack. For IM-class rooms
     * the room counts as joined only after both have arrived, and whichever arrives second
     * completes the join.
     */
    private void ackJoinRoom(Object[] args, boolean isIM) {
        if (isIM) {
            mMsgCacheFlag = true;
            onRecordSignInfo();
            setStatus(6);

            XLog.i("TheActiveState [Join] <success> IM", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

            signIMJoinroomAck = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Role 0 waits for both acks here. Other roles are told at once.
                    if (myself.getRole() == 0) {
                        if (mRoomManagerObserver != null && signIMJoinroomAck && signNormalJoinroomAck) {
                            mRoomManagerObserver.onRoomJoined();
                        }
                    } else {
                        if (null != mRoomManagerObserver) {
                            mRoomManagerObserver.onRoomJoined();
                        }
                    }
                }
            });

            if (mRoomType == 8) {
                getULiveStream();
            }

        } else {
            // args[0] is the result code. On failure args[1] is an error text, on success the join
            // order JSONObject.
            final int result = (Integer) (args[0]);
            if (signIM != null) {
                signIM.setRoomSocketConnect(true);
            }
            XLog.i(" joinroom joinRoom_Ack errorCode = " + result + " nickname " + myself.getNickName() + " peerid " + myself.getPeerId(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (result != 0) {
                final String errorDes = (String) (args[1]);
                XLog.i("TheActiveState [Join] <failed> step: Login , code: " + result + ", errorDes: " + errorDes, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mRoomManagerObserver) {
                            // Server codes 1, 4 and 5 map to errors 63, 64 and 65. Every other
                            // non-zero code becomes 2507.
                            if (result == 1) {
                                mRoomManagerObserver.onError(63, errorDes);
                            } else if (result == 4) {
                                mRoomManagerObserver.onError(64, errorDes);
                            } else if (result == 5) {
                                mRoomManagerObserver.onError(65, errorDes);
                            } else {
                                mRoomManagerObserver.onError(2507, errorDes);
                            }
                        }
                    }
                });
                return;
            }
            changeUserProperty(myself.getPeerId(), "__all", "servername", mDefaultServerName);
            mDuration = System.currentTimeMillis();

            // dual stream only for room resolutions below 1280x720
            if (!(mRoomVideoW * mRoomVideoH < 921600) || !mEnableDual) {
                ;
            } else {
                enableDualStream(false);
            }

            JSONObject rOrder = (JSONObject) (args[1]);
            XLog.i("TheActiveState [Join] <success> ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            signNormalJoinroomAck = true;
            // Kept so the join order can be processed later, whichever ack arrives last.
            signNormalJoinroomMsg = rOrder;
            setStatus(6);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The audio manager and mic monitor are created on the UI thread, after the
                    // ack has been accepted.
                    mAudioManager = AppRtcAudioManager.create(mApplicationContext);
                    XLog.i("Starting the audio manager...", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    mAudioManager.start(new AppRtcAudioManager.AudioManagerEvents() {
                        @Override
                        public void AUDIOFOCUSLOSS(boolean hasAudioFocus) {
                            // Focus changes mark the device as occupied only below API 29.
                            if (Build.VERSION.SDK_INT < 29) {
                                if (hasAudioFocus) {//获取焦点
                                    XLog.i("TheDeviceState [OnResume] [AudioInput] <success> id: , label: mic, reason: get focus", "TKRoomManagerImpl", 0);
                                } else { //失去焦点
                                    XLog.i("TheDeviceState [OnError] [AudioInput] id: , label: mic, reason: Focus loss", "TKRoomManagerImpl", 0);
                                }
                                // This flag is set to true on gain and on loss alike, and by both
                                // mic monitor callbacks.
                                audioDeviceOccupancy = true;
                            }

                        }

                        @Override
                        public void onAudioDeviceChanged(AppRtcAudioManager.AudioDevice device, Set<AppRtcAudioManager.AudioDevice> availableDevices) {
                        }
                    });
                    applyCastAudioMode();

                    // 创建并启动监视器
                    micMonitor = new MicRecordingMonitor(mApplicationContext, new MicRecordingMonitor.MicStatusListener() {
                        @Override
                        public void onMicActive() {
                            XLog.i("TheDeviceState [AudioInput] Mic Active", "TKRoomManagerImpl", 0);
                            audioDeviceOccupancy = true;

                        }

                        @Override
                        public void onMicSilenced() {
                            XLog.i("TheDeviceState [AudioInput] Mic Silenced", "TKRoomManagerImpl", 0);
                            audioDeviceOccupancy = true;
                        }
                    });
                    micMonitor.startMonitoring();
                    if (TK_ROOM_TYPE.isIMClass(mRoomType) && !isRoomPlayBack) {
                        if (mRoomManagerObserver != null && signIMJoinroomAck && signNormalJoinroomAck) {
                            mRoomManagerObserver.onRoomJoined();
                        }
                    } else {
                        if (null != mRoomManagerObserver) {
                            mRoomManagerObserver.onRoomJoined();
                        }
                    }

                }
            });
            if (TK_ROOM_TYPE.isIMClass(mRoomType)) {
                if (signIMJoinroomAck && signNormalJoinroomAck) {
                    // In room type 8 a role 0 user processes the IM ack's message; everyone else
                    // processes the normal ack's message.
                    if (mRoomType == 8 && myself.getRole() == 0) {
                        processJoinRoomAckMsg(true, signIMJoinroomMsg);
                    } else {
                        processJoinRoomAckMsg(false, signNormalJoinroomMsg);
                    }
                }
            } else {
                processJoinRoomAckMsg(false, signNormalJoinroomMsg);
            }
        }

        // A publish state requested before the socket was ready is replayed once after an ack,
        // then the request flag is cleared.
        if (TK_ROOM_TYPE.isIMClass(mRoomType) && callConnectionSocket) {
            onChangeMyPublishState(publishState);
            callConnectionSocket = false;
        }
    }

    public void onRecordSignInfo() {
        if (TK_ROOM_TYPE.isIMClass(mRoomType)) {
            sendSignalMessage("RecordSignInfo", null, createUserProperties());
        }
    }

    /**
     * Starts moving into groupId. mGroupState is 0 when idle, 1 while joining and 2 while exiting.
     * A request made while another is pending returns -1 and changes nothing.
     */
    int joinGroup(final String groupId, TKRoomManagerObserver.GroupJoinListener groupJoinListener) {
        XLog.i("joinGroup  groupId = " + groupId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mGroupState != 0) {
            XLog.i("joinGroup error state", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return -1;
        }
        mGroupJoinListener = groupJoinListener;
        mGroupState = 1;

        InterfaceTimeoutRunnable interfaceTimeoutRunnable = new InterfaceTimeoutRunnable(new InterfaceTimeoutRunnable.Callback() {
            @Override
            public void onFinish() {
                XLog.i("joinGroup timeOut", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (mGroupJoinListener != null) {
                    mGroupJoinListener.onGroupJoin(null);
                }
            }
        });
        // Keyed by operation name, so a new join replaces the earlier entry in the map.
        mInterfaceTimeoutRunnableMap.put("joinGroup", interfaceTimeoutRunnable);

        // 60000 ms = 60 s. On timeout the listener gets null instead of a result.
        mTimeOutHandler.postDelayed(interfaceTimeoutRunnable, 60000);

        for (String peerId : mCompletedStream.keySet()) {
            // Every remote stream is dropped before switching. Our own stream is kept unless this
            // is playback.
            if (isRoomPlayBack || !peerId.equals(myself.getPeerId())) {
                unsubscribe(mCompletedStream.get(peerId));
            }
        }
        // Published flags are cleared so statuses are rebuilt, and notified again, from the new
        // group's streams.
        for (RoomUser user : mRoomUsers.values()) {
            user.clearPublished();
        }

        JSONObject undata = new JSONObject();
        try {
            undata.put("groupId", groupId);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        sendSignalMessage("joinGroup", null, undata);
        return 0;
    }

    /**
     * Leaves the current group with the same state rules, timeout and teardown as joinGroup, but
     * the state is 2 and the timeout calls onGroupExit.
     */
    private int exitGroup(String groupId, TKRoomManagerObserver.GroupExitListener groupExitListener) {

        XLog.i("exitGroup", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (mGroupState != 0) {
            XLog.i(" exitGroup error state", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return -1;
        }
        // Drops any pending publish-state change aimed at a user in the group being left.
        cacheChangeUserPropertyPublishStateToId = "";
        mGroupExitListener = groupExitListener;
        mGroupState = 2;
        InterfaceTimeoutRunnable interfaceTimeoutRunnable = new InterfaceTimeoutRunnable(new InterfaceTimeoutRunnable.Callback() {
            @Override
            public void onFinish() {
                XLog.i("exitGroup timeOut", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (mGroupExitListener != null) {
                    mGroupExitListener.onGroupExit();
                }
            }
        });
        mInterfaceTimeoutRunnableMap.put("exitGroup", interfaceTimeoutRunnable);

        mTimeOutHandler.postDelayed(interfaceTimeoutRunnable, 60000);

        for (String peerId : mCompletedStream.keySet()) {
            if (!isRoomPlayBack && peerId.equals(myself.getPeerId())) {
                continue;
            }
            unsubscribe(mCompletedStream.get(peerId));
        }

        for (RoomUser user : mRoomUsers.values()) {
            user.clearPublished();
        }

        JSONObject undata = new JSONObject();
        try {
            undata.put("groupId", groupId);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        sendSignalMessage("joinGroup", null, undata);
        return 0;
    }

    /**
     * Leaves with an empty groupId.
     */
    int exitGroup(TKRoomManagerObserver.GroupExitListener listener) {
        return exitGroup("", listener);
    }

}
