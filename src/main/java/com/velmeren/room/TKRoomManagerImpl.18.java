package com.velmeren.room;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.velmeren.base.json.GsonExclusionStrategy;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.PlayState;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.signaling.entity.RemoteMessageEntity;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.DeviceUtils;
import com.velmeren.utils.JsonUtils;
import com.velmeren.utils.VolumeChangeObserver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {

    static String SDKVERSION = TKRoomManager.SDKVERSION;
    static int version = TKRoomManager.version;

    private TKRoomManagerObserver.GroupJoinListener mGroupJoinListener;
    private TKRoomManagerObserver.GroupExitListener mGroupExitListener;
    private volatile int mGroupState;
    private AppRtcAudioManager mAudioManager;// 音频模块
    private List<String> mMsgCache;
    private volatile boolean mMsgCacheFlag;
    private Context mApplicationContext; // context
    private SignalConnection signIM;
    private TKRoomManagerObserver mRoomManagerObserver;
    private RoomUser myself;
    private Map<String, PlayState> playStateMap;
    /**
     * 除了视频外其他的属性
     */
    private Map<String, Object> mAttributes;
    /**
     * 房间类型
     */
    private int mRoomType;
    /**
     * 视频最大帧率
     */
    private int mRoomVideoFps;
    /**
     * 视频编码类型
     */
    private int mVideoCodecType;
    /**
     * 屏幕高度
     */
    private int mScreenHeight;
    /**
     * 屏幕分享
     */
    private Intent mScreenIntent;
    private String mRecordFilePath;
    /**
     * 音频抽样频率
     */
    private int sampleRate;
    /**
     * 音频的编码码率
     */
    private int bitrate;
    /**
     * 是否双声道
     */
    private int stereo;
    /**
     * 是否为回放
     */
    private boolean isRoomPlayBack;
    private TKMediaEngine mMediaEngine;
    /**
     * 房间内有白板
     */
    private boolean mTkHasWhiteboard;
    /**
     * 纯音频房间类型
     */
    private int mAudioOnlyRoomType;
    /**
     * 媒体播放器
     */
    private final HashMap<Integer, MediaPlayer> mMediaPlayers;
    /**
     * 播放器计时器
     */
    private final HashMap<Integer, Timer> mPlayerTimers;
    /**
     * 房间内所有的用户
     */
    private final Map<String, RoomUser> mRoomUsers;
    /**
     * 需要订阅的流
     */
    private final Map<String, StreamInfo> mNotSubscribedStream;
    /**
     * 房间流id到用户的映射[key是流id,value是订阅的流对象]
     */
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    /**
     * 房间用户信令连接id上流的映射[key是connectionId,value是订阅的流对象]
     */
    private final Map<String, StreamInfo> mCompletedStream;
    /**
     * 已请求发布的流[key是extensionId,value是流类型]
     */
    private final Map<String, String> mPublishStream;
    private volatile int mStatus;
    private long mLastAttemptTime;// 重连时间
    /**
     * 主要是给服务器发送修改消息使用的变量
     */
    private volatile String cacheChangeUserPropertyPublishStateToId;
    private volatile int mMediaStatus;
    private int mPublishCount;
    private boolean mBoolNeedReconnect;
    private final Handler mTimeOutHandler;
    private final ConcurrentHashMap<String, InterfaceTimeoutRunnable> mInterfaceTimeoutRunnableMap;
    /**
     * When true, release hands over to onLeaveRoom and suppresses both the reconnect and
     * onConnectionLost.
     */
    private volatile boolean isLeaveRoom = false;

    VolumeChangeObserver volumeObserver;

    private boolean signIMJoinroomAck;
    private boolean signNormalJoinroomAck;
    private JSONObject signIMJoinroomMsg;
    private JSONObject signNormalJoinroomMsg;

    /**
     * A posted timeout for one interface call, stored in mInterfaceTimeoutRunnableMap under names
     * such as "joinGroup". The matching ack removes it before it can run.
     */
    static class InterfaceTimeoutRunnable implements Runnable {
        interface Callback {
            void onFinish();
        }

        private Callback callback;

        InterfaceTimeoutRunnable(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            XLog.i("InterfaceTimeoutRunnable onFinish", "InterfaceTimeoutRunnable", 0);
            callback.onFinish();
        }
    }

    private void ackJoinGroup(Object[] object) {
        // object[0] is the error code. When it is non-zero, object[1] is a String description.
        // When it is zero, object[1] is the join JSONObject. Codes 1 and 2 map to errors 63 and
        // 64, and any other code maps to 2507.
        int errorCode = (int) object[0];
        XLog.i(" ackJoinGroup errorCode = " + errorCode + " nickname " + myself.getNickName() + " peerid " + myself.getPeerId(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (errorCode != 0) {
            String errorDesc = (String) object[1];
            XLog.i("ackJoinGroup errorDes" + errorDesc,"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (mRoomManagerObserver != null) {
                if (errorCode == 1) {
                    mRoomManagerObserver.onError(63, errorDesc);
                } else if (errorCode == 2) {
                    mRoomManagerObserver.onError(64, errorDesc);
                } else {
                    mRoomManagerObserver.onError(2507, errorDesc);
                }
            }
            return;
        }
        JSONObject json = (JSONObject) object[1];
        XLog.i("ackJoinGroup Successfully connected to the group! " + json.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        mMsgCacheFlag = false;
        mMsgCache = null;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                JSONArray userlist = json.optJSONArray("userlist");
                List<RoomUser> roomUsers = new ArrayList<>();
                for (int i = 0; userlist != null && i < userlist.length(); i++) {
                    JSONObject userobj = userlist.optJSONObject(i);
                    RoomUser roomUser = new RoomUser(userobj);
                    mRoomUsers.put(roomUser.getPeerId(), roomUser);
                    roomUsers.add(roomUser);
                    // Invisible users are still stored and passed to the group listeners, but
                    // onUserJoined is not raised for them.
                    if (!roomUser.invisibleMode()) {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onUserJoined(roomUser, true);
                        }
                        XLog.i("ackJoinGroup roomusers.put " + roomUser.getNickName(),"TKRoomManagerImpl",0);
                    }
                }
                JSONArray streamArrays = json.optJSONObject("roominfo").optJSONArray("streams");
                for (int i = 0; i < streamArrays.length(); i++) {
                    JSONObject jsonObj = streamArrays.optJSONObject(i);
                    StreamInfo streamInfo = JsonUtils.jsonToInstance(jsonObj.toString(), StreamInfo.class);
                    String userid = streamInfo.getExtensionId();
                    // Outside playback, our own streams are skipped unless they are of type
                    // "media", so we never subscribe to our own camera or screen.
                    if (!isRoomPlayBack) {
                       if (myself.getPeerId().equals(userid) && !"media".equals(streamInfo.getType())) {
                            continue;
                        }
                    }
                    mStreamIdToConnectionId.put(streamInfo.getExtensionId(), streamInfo);
                    if (getEnableAutoSubscribeAv()) {
                        subscribeFromPeer(jsonObj);
                    } else {
                        onUserPublishChange(streamInfo.getExtensionId(), streamInfo);
                    }
                }

                JSONObject msgList = json.optJSONObject("msglist");

                //缓存的消息
                final List<String> cacheMsgs = mMsgCache != null ? mMsgCache : new ArrayList<>();
                mMsgCacheFlag = true;
                mMsgCache = null;

                List<Map<String, Object>> msgs = new ArrayList<>();
                for (int i = 0; i < cacheMsgs.size(); i++) {
                    try {
                        msgs.add(AppRtcUtils.jsonToMap(new JSONObject(cacheMsgs.get(i))));
                    } catch (JSONException e) {
                        XLog.e("JavaException " + e.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }

                //join 回来的消息
                Iterator<String> keys = msgList.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject message = msgList.optJSONObject(key);
                    try {
                        cacheMsgs.add(message.toString());
                        msgs.add(AppRtcUtils.jsonToMap(message));
                    } catch (JSONException e) {
                        XLog.e("JavaException " + e.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }

                //按 seq 排序
                Collections.sort(msgs, new Comparator() {

                    @Override
                    public int compare(Object arg0, Object arg1) {
                        try {
                            Long seq0 = optLong((Map<String, Object>) arg0, "seq");
                            Long seq1 = optLong((Map<String, Object>) arg1, "seq");
                            return seq0.compareTo(seq1);
                        } catch (Exception e) {
                            return 0;
                        }
                    }
                });

                if (mRoomManagerObserver != null) {
                    // 纯音频房间
                    if (!msgList.has("OnlyAudioRoom") && mAudioOnlyRoomType == 1) {
                        pubMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap<String, Object>(), true, null, null);
                    } else if (mAudioOnlyRoomType == 2) {
                        delMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap<String, Object>());
                    }
                }

                // The same ack finishes either a pending join (state 1) or a pending exit (state
                // 2). Removing the posted timeout stops its onFinish from firing after the ack has
                // already arrived.
                if (mGroupState == 1) {
                    mGroupState = 0;
                    InterfaceTimeoutRunnable interfaceTimeoutRunnable = mInterfaceTimeoutRunnableMap.get("joinGroup");
                    if (interfaceTimeoutRunnable != null) {
                        mTimeOutHandler.removeCallbacks(interfaceTimeoutRunnable);
                        mInterfaceTimeoutRunnableMap.remove("joinGroup");
                    }
                    XLog.i("ackJoinGroup onGroupJoin ","TKRoomManagerImpl",0);
                    if (mGroupJoinListener != null) {
                        mGroupJoinListener.onGroupJoin(roomUsers);
                    }
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onGroupJoined(roomUsers);
                    }
                } else if (mGroupState == 2) {
                    mGroupState = 0;
                    InterfaceTimeoutRunnable interfaceTimeoutRunnable = mInterfaceTimeoutRunnableMap.get("exitGroup");
                    if (interfaceTimeoutRunnable != null) {
                        mTimeOutHandler.removeCallbacks(interfaceTimeoutRunnable);
                        mInterfaceTimeoutRunnableMap.remove("exitGroup");
                    }
                    XLog.i("ackJoinGroup onGroupExit ","TKRoomManagerImpl",0);
                    if (mGroupExitListener != null) {
                        mGroupExitListener.onGroupExit();
                    }
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onGroupExited();
                    }
                }

                // Messages are replayed only after the group callbacks and in seq order. The
                // onInfo 1507 that follows marks the end of the replay.
                for (int i = 0; i < msgs.size(); i++) {
                    String jsonStr = JsonUtils.mapToJson(msgs.get(i));
                    RemoteMessageEntity messageEntity = JsonUtils.jsonToInstance(jsonStr, RemoteMessageEntity.class,
                            new GsonExclusionStrategy(), new RemoteMessageEntity.Deserializer(), RemoteMessageEntity.class);
                    try {
                        onRemoteMessage(true, true, messageEntity, new JSONObject(jsonStr));
                    } catch (JSONException e) {
                        XLog.e("JavaException " + e.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onInfo(1507,"enter group finish");
                }
            }
        });
    }

    String getVersion() {
        return SDKVERSION;
    }

    private void checkCurrentStatus() {
        if (mStatus == 4 && mMediaStatus == 2) {
            step4Join();
        } else if (mStatus == 8 && mMediaStatus == 0) {
            setStatus(0);
        }
    }

    private synchronized void setStatus(int newStatus) {
        XLog.i("setStatus newStatus = " + newStatus,"TKRoomManagerImpl",0);
        mStatus = newStatus;

        // publishStream refuses unless the status is 6, so mStatus must be assigned before this
        // branch publishes.
        if (mStatus == 6) {

            mRoomUsers.put(myself.getPeerId(), myself);

            if (myself.getPublishState() > 0) {
                publishStream(myself.getPeerId(), "video");
                checkDevice(myself.getPublishState());
            }
            processNotSubscribedStream();

        } else if (mStatus == 8) {
            release();
        } else if (mStatus == 0) {
            // myself may be null here. This branch drops our publish state and our draw and share
            // rights.
            if (myself != null) {
                myself.setPublishState(0);
                myself.setCanDraw(false);
                myself.setCanShare(false);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAudioManager != null) {
                        mAudioManager.stop();
                        mAudioManager = null;
                    }
                }
            });
        }
    }

    private void release() {
        if (mMediaEngine != null) {
            mMediaEngine.closeAllConnection(false);
        }
        //自动重连
        if (!isLeaveRoom && mBoolNeedReconnect) {
            Executors.newSingleThreadScheduledExecutor().schedule(new Runnable() {
                @Override
                public void run() {
                    step3Connect();
                }
            }, 2000, TimeUnit.MILLISECONDS);
        }
        mScreenIntent = null;
        mAudioOnlyRoomType = 0;
        mStreamIdToConnectionId.clear();
        mCompletedStream.clear();
        XLog.i("release() completedStream.clear()","TKRoomManagerImpl",0);
        mPublishStream.clear();
        mPublishCount = 0;
        mBoolNeedReconnect = false;
        signIMJoinroomMsg = null;
        signNormalJoinroomMsg = null;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAudioManager != null) {
                    mAudioManager.stop();
                    mAudioManager = null;
                }
            }
        });
        // Room type 8 keeps its user list across a release; every other type starts empty.
        if (mRoomType != 8) {
            if (mRoomUsers != null) {
                mRoomUsers.clear();
            }
        }

        for (Integer streamId : mPlayerTimers.keySet()) {
            mPlayerTimers.get(streamId).cancel();
        }
        mPlayerTimers.clear();
        for (Integer streamId : mMediaPlayers.keySet()) {
            mMediaPlayers.get(streamId).stop();
        }
        mMediaPlayers.clear();
        myself.setPublishState(0);
        myself.setAudioPublished(0);
        // onLeaveRoom itself calls setStatus(0), so leaving ends in status 0.
        if (isLeaveRoom) {
            onLeaveRoom();
        }
        // If the status is 8 and media has reached 0, this moves the status to 0. setStatus is
        // synchronized and reentrant, so this call from inside setStatus(8) does not block.
        checkCurrentStatus();
        if (TK_ROOM_TYPE.isIMClass(mRoomType)) {
            if (signIM != null && signIM.connected()) {
                // The status is set directly, not through setStatus, so the status-6 side effects
                // of publishing and re-adding myself do not run again. An IM-class room whose
                // signalling is still connected returns here without reporting onConnectionLost.
                mStatus = 6;
                return;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && !isLeaveRoom) {
                    mRoomManagerObserver.onConnectionLost();
                }
            }
        });
    }

    /**
     * The join acks are reset, so a later join has to receive both of them again. The whiteboard
     * notification is posted only when the room has a whiteboard.
     */
    void onLeaveRoom() {
        if (mRoomUsers != null) {
            mRoomUsers.clear();
        }
        mNotSubscribedStream.clear();
        playStateMap.clear();
        if (signIM != null) {
            signIM.destory();
        }
        stopNetworkMonitor();
        clear();
        setStatus(0);
        signIMJoinroomAck = false;
        signNormalJoinroomAck = false;

        if (volumeObserver!=null) {
            volumeObserver.unregister();
        }

        mLastAttemptTime = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {//离开房间
                    mRoomManagerObserver.onRoomLeaved();
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1009);
                }
            }
        });
    }

    void pauseLocalCamera() {
        XLog.i("pauseLocalCamera","TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mMediaEngine != null) {
            // While a record file path is set, the camera is neither stopped nor restarted.
            if (TextUtils.isEmpty(mRecordFilePath)) {
                mMediaEngine.stopLocalMedia();
            }
        }
    }

    void resumeLocalCamera() {
        XLog.i("resumeLocalCamera","TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mMediaEngine != null) {
            if (TextUtils.isEmpty(mRecordFilePath)) {
                // Local media is restarted only if we have video or audio to publish.
                if (myself.isHasVideo() || myself.isHasAudio()) {
                    mMediaEngine.startLocalMedia();
                }
            }
        }
    }

    private void setMediaStatus(int newStatus) {
        // Repeating the current media status changes nothing and is not logged.
        if (mMediaStatus == newStatus) {
            return;
        }
        XLog.i("setMediaStatus newStatus=" + newStatus,"TKRoomManagerImpl",0);
        mMediaStatus = newStatus;
    }

    private int publishStream(final String extensionId, final String type) {
        // Return codes are 2 when not in status 6, 6 when this extensionId has already been
        // requested, and 0 once the publish has been sent. The entry stays in mPublishStream until
        // release clears it.
        if (mStatus != 6) {
            return 2;
        }

        if (mPublishStream.containsKey(extensionId)) {
            return 6;
        }

        mPublishStream.put(extensionId, type);

        XLog.i("TheUpStreamState [Publish] [GetStreamId] <requested> extension-id: " + extensionId, "TKRoomManagerImpl", 0);

        // An empty type publishes as "video", but mPublishStream keeps the type as it was passed
        // in.
        final String newType = TextUtils.isEmpty(type) ? "video" : type;

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_attr = new JSONObject();
        try {
            int vcodec = mVideoCodecType;
            // Codec 2 is forced at 720 lines and above. Screen sharing compares mScreenHeight, and
            // other streams compare the room video height. For example, a height of 720 sends 2,
            // and 480 sends mVideoCodecType.
            jsonObject.put("vcodec", ((newType.equals("screen") ? mScreenHeight >= 720 : getRoomVideoH() >= 720)) ? 2 : vcodec);
            //小流不录制
            if (extensionId.endsWith(":tksmall")) {
                jsonObject.put("norecord", true);
            } else {
                jsonObject.put("norecord", false);
            }
            jsonObject.put("state", "ms");
            jsonObject.put("data", false);
            jsonObject.put("audio", true);
            jsonObject.put("video", newType.equals("screen") ? true : myself.isHasVideo());
            if (newType.equals("screen")) {
                jsonObject.put("screen", true);
            }
            jsonObject.put("minVideoBW", 0); // Minimum bandwidth
            jsonObject.put("extensionId", extensionId);
            if (extensionId.endsWith(":tksmall")) {
                jsonObject.put("minversion", version);
            }

            // Attributes
            jsonObject_attr.put("type", newType);

            // Add the custom parameter information of the user
            Iterator<String> it = mAttributes.keySet().iterator();
            while (it.hasNext()) {
                String keyy = it.next();
                jsonObject_attr.put(keyy, mAttributes.get(keyy));
            }
            // These standard keys are written after the custom attributes, so they override any
            // custom attribute with the same name.
            int fps = mRoomVideoFps;
            //屏幕分享
            if (newType.equals("screen")) {
                int[] screenWithHeight = DeviceUtils.getShareScreenSize(mApplicationContext);
                int width = screenWithHeight[0];
                int height = screenWithHeight[1];
                jsonObject_attr.put("videowidth", width);
                jsonObject_attr.put("videoheight", height);
                // Screen sharing always sends video at 10 fps with the device's share size,
                // whatever the room's fps is.
                fps = 10;
            }
            jsonObject_attr.put("videofps", fps);//视频帧率
            jsonObject_attr.put("audiosamplerate", sampleRate);//音频采样率
            jsonObject_attr.put("audiobitrate", bitrate);//音频比特率
            jsonObject_attr.put("audiostereo", stereo);//音频通道

            if (!TextUtils.isEmpty(cacheChangeUserPropertyPublishStateToId)) {
                jsonObject_attr.put("toID", cacheChangeUserPropertyPublishStateToId);
            }

            jsonObject.put("attributes", jsonObject_attr);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        XLog.i("publishStream = " + jsonObject.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        String extensionType = newType;
        // A small stream gets the suffix on its type as well. For example, "video" becomes
        // "video:tksmall". Everyone except the sender is also told that dual stream is enabled.
        if (extensionId.endsWith(":tksmall")) {
            extensionType = extensionType + ":tksmall";
            changeUserProperty(myself.getPeerId(), "__allExceptSender", "tk_enabledualstream", 1);
        }
        sendSignalMessage("publish", extensionType, jsonObject, null);
        return 0;
    }
}
