package com.velmeren.room;
import android.os.Handler;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.media.entity.TKAudioFrame;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.signaling.entity.ParticipantPublishedEntity;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.JsonUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements
        TKMediaEngine.Observer, RoomListener,
        TKNotificationCenter.NotificationCenterDelegate {

    private ThreadPoolExecutor audioPushExecutor;
    private TKMediaEngine mMediaEngine;
    private AppRtcAudioManager mAudioManager;
    private volatile int mStatus;
    private final Map<String, StreamInfo> mCompletedStream;
    private final Map<String, Boolean> mAudioMuteState;
    private final Map<String, Boolean> mVideoMuteState;
    private boolean mEnableDual;
    private long mSendMessageTs;
    private boolean mTkUserSecureSocket;
    private boolean mTkHasWhiteboard;

    private int pushAudioChunk(TKAudioFrame frame) {
        if (audioPushExecutor == null || audioPushExecutor.isShutdown()) {
            // Built on the first push and again after stopAIAudioPush. It has one daemon worker
            // and a queue of five, so at most six chunks are pending. A slow signaling send cannot
            // grow memory without bound or keep the process alive.
            audioPushExecutor = new ThreadPoolExecutor(1, 1, 0L,
                    TimeUnit.MILLISECONDS, new ArrayBlockingQueue<>(5),
                    (Runnable r) -> {
                        Thread t = new Thread(r, "audio-push");
                        t.setDaemon(true);
                        return t;
                    },
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }

        final byte[] buffer = frame.buffer;
        audioPushExecutor.execute(() -> {
            org.json.JSONObject object2 = new org.json.JSONObject();
            try {
                object2.put("audioChunk",bytesToHex(buffer));
                // The target is the local peer id with a "TKAIRobot_" prefix. It is read when the
                // task runs, not when the chunk is queued.
                object2.put("targetUserId","TKAIRobot_"+myself.getPeerId());
            } catch (Exception e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                e.printStackTrace();
            }
            sendSignalMessage("pushAudioChunk", null, object2);
        });
        // Always returns 0 because the chunk is only queued. The outcome of the send is never
        // reported back.
        return 0;
    }

    private void stopAIAudioPush() {
        if (audioPushExecutor != null) {
            // shutdown still lets already queued chunks run. Clearing the field makes the next
            // push build a fresh executor.
            audioPushExecutor.shutdown();
            audioPushExecutor = null;
        }
    }

    private void sendDeviceDisable() {
        // Nothing is sent until the local user has a completed stream, keyed by its own peer id.
        if (!mCompletedStream.containsKey(myself.getPeerId())) {
            return;
        }
        org.json.JSONObject objectmain = new org.json.JSONObject();
        org.json.JSONObject objecttest = new org.json.JSONObject();
        org.json.JSONObject objecttest2 = new org.json.JSONObject();
        org.json.JSONObject optionsmuteStream = new org.json.JSONObject();
        try {
            objecttest.put("streamId", Objects.requireNonNull(mCompletedStream.get(myself.getPeerId())).getStreamId());
            // Resulting shape: streamId plus msg holding type "updatestream" and config.muteStream
            // with the video and audio flags.
            objectmain.put("type", "updatestream");
            optionsmuteStream.put("video", myself.isDisableVideo());
            optionsmuteStream.put("audio", myself.isDisableAudio());
            objecttest2.put("muteStream", optionsmuteStream);
            objectmain.put("config", objecttest2);
            objecttest.put("msg", objectmain);
            // The local stream record and mute maps are updated before the message is sent. Local
            // state therefore reflects the request even if the send does not go through.
            Objects.requireNonNull(mCompletedStream.get(myself.getPeerId())).setEnableMuteVideo(myself.isDisableVideo());
            Objects.requireNonNull(mCompletedStream.get(myself.getPeerId())).setEnableMuteAudio(myself.isDisableAudio());
            mAudioMuteState.put(myself.getPeerId(), myself.isDisableAudio());
            mVideoMuteState.put(myself.getPeerId(), myself.isDisableVideo());
            XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + myself.getPeerId() + ", stream-id: " + mCompletedStream.get(myself.getPeerId()).getStreamId() + ", sendDeviceDisable=" + objecttest.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        } catch (Exception e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }

        sendSignalMessage("signaling_message", null, objecttest);
    }

    //发送消息
    int sendMessage(String message, String toId, Map<String, Object> customMsg) {
        // Every room action here needs mStatus 6 and otherwise returns 2 without sending anything.
        if (mStatus != 6) {
            return 2;
        }

        if (message.length() >= 1024) {
            return 61;
        }

        long now = System.currentTimeMillis();
        // Allows at most one message per 1000 ms. After a send at 5000, calls at 5500 or 6000
        // return 62 and only 6001 goes through. Rejected calls leave the timestamp alone, so
        // retries do not stretch the wait.
        if (now - mSendMessageTs <= 1000) {
            return 62;
        } else {
            // The slot is taken before the payload is built, so a call that later hits a JSON
            // error still blocks the next second.
            mSendMessageTs = now;
        }

        JSONObject object2 = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            if (customMsg != null) {
                for (String k : customMsg.keySet()) {
                    // Custom keys go in first, so "msg" below always overrides a caller key of the
                    // same name.
                    object.put(k, customMsg.get(k));
                }
            }
            object.put("msg", message);
            // The inner object is sent as a JSON string, not a nested object, so receivers must
            // parse it a second time.
            object2.put("message", object.toString());
            // A null or empty recipient broadcasts to "__all".
            object2.put("toID", TextUtils.isEmpty(toId) ? "__all" : toId);
            object2.put("nickname", myself.getNickName());
            object2.put("role", myself.getRole());
            //发送消息者的用户id
            object2.put("fromID", myself.getPeerId());
            //toRoles：可以收到此条消息的角色
            if (customMsg != null && customMsg.containsKey("toRoles"))
                object2.put("toRoles", customMsg.get("toRoles"));
            // toRoles is sent at the top level and also stays inside the inner message copied in
            // the loop above.
            sendSignalMessage("sendMessage", null, object2);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        return 0;
    }

    int pubMsg(String name, String id, String toId, Object data, boolean save, String associatedMsgID, String associatedUserID) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        // The key's presence alone marks the message as not saved; its empty value carries
        // nothing.
        if (!save) {
            dic.put("do_not_save", "");
        }
        if (associatedMsgID != null && !associatedMsgID.isEmpty()) {
            dic.put("associatedMsgID", associatedMsgID);
        }
        if (associatedUserID != null && !associatedUserID.isEmpty()) {
            dic.put("associatedUserID", associatedUserID);
        }
        JSONObject object = new JSONObject(dic);
        sendSignalMessage("pubMsg", null, object);
        return 0;
    }

    int pubMsg(String name, String id, String toId, Object data, boolean save, String associatedMsgID, String associatedUserID, HashMap<String, Object> extentAttrib) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        if (extentAttrib != null) {
            for (String key : extentAttrib.keySet()) {
                // Extra attributes can overwrite name, id, toID and data. do_not_save and the
                // associated ids are written after them and always win.
                dic.put(key, extentAttrib.get(key));
            }
        }
        if (!save) {
            dic.put("do_not_save", "");
        }
        if (associatedMsgID != null && !associatedMsgID.isEmpty()) {
            dic.put("associatedMsgID", associatedMsgID);
        }
        if (associatedUserID != null && !associatedUserID.isEmpty()) {
            dic.put("associatedUserID", associatedUserID);
        }
        JSONObject object = new JSONObject(dic);
        sendSignalMessage("pubMsg", null, object);
        return 0;
    }

    int pubMsg(String name, String id, String toId, Object data, boolean save, long expiresabs1) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        // expiresabs is sent only when positive; 0 or less means none.
        if (expiresabs1 > 0) {
            dic.put("expiresabs", expiresabs1);
        }
        if (!save) {
            dic.put("do_not_save", "");
        }
        JSONObject object = new JSONObject(dic);
        sendSignalMessage("pubMsg", null, object);
        return 0;
    }

    int pubMsg(String name, String id, String toId, Object data, boolean save, long expiresabs1, long expires) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        if (expiresabs1 > 0) {
            dic.put("expiresabs", expiresabs1);
        }
        // Unlike expiresabs, expires is always sent, including 0.
        dic.put("expires", expires);
        if (!save) {
            dic.put("do_not_save", "");
        }
        JSONObject object = new JSONObject(dic);
        sendSignalMessage("pubMsg", null, object);
        return 0;
    }

    int delMsg(String name, String id, String toId, Object data) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        JSONObject object = new JSONObject(dic);
        XLog.i("delMsg=" + object.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("delMsg", null, object);
        return 0;
    }

    int evictUser(String userId) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("id", userId);
        dic.put("fromId", myself.getPeerId());
        JSONObject object = new JSONObject(dic);
        XLog.i("evictUser  emit_evictParticipant" + object.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("evictParticipant", null, object);
        return 0;
    }

    int evictUser(String userId, int reson) {
        if (mStatus != 6) {
            return 2;
        }
        HashMap<String, Object> dic = new HashMap<>();
        dic.put("id", userId);
        dic.put("fromId", myself.getPeerId());
        dic.put("reason", reson);
        JSONObject object = new JSONObject(dic);
        XLog.i("evictUser" + object.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("evictParticipant", null, object);
        return 0;
    }

    int selectCameraPosition(boolean front) {
        XLog.i( "selectCameraPosition front = " + front, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6 || mMediaEngine == null) {
            return 2;
        }
        mMediaEngine.selectCameraPosition(front);
        return 0;
    }

    boolean isLocalVideoEnabled() {
        if (mStatus != 6) {
            return false;
        }
        return mMediaEngine.localVideoEnabled();
    }

    boolean isLocalAudioEnabled() {
        if (mStatus != 6) {
            return false;
        }
        return mMediaEngine.localAudioEnabled();
    }

    private boolean isUsedCamera;

    public boolean isUsedCamera() {
        return isUsedCamera;
    }

    int enableLocalVideo(boolean enabled) {
        if (mMediaEngine == null) {
            return 2;
        }
        // The requested state is recorded even when the room is not connected, since this method
        // checks only the engine and not mStatus.
        isUsedCamera = enabled;
        mMediaEngine.enableLocalVideo(enabled);
        // With dual streams, the small stream follows the main one.
        if (mEnableDual) {
            mMediaEngine.enableLocalSmallVideo(enabled);
        }
        return 0;
    }

    int enableLocalAudio(boolean enabled) {
        if (mMediaEngine == null) {
            return 2;
        }
        XLog.i("enableLocalAudio enable= " + enabled, "TKRoomManagerImpl", 0);
        mMediaEngine.enableLocalAudio(enabled);
        if (mEnableDual) {
            mMediaEngine.enableLocalSmallAudio(enabled);
        }
        return 0;
    }

    int setRemoteAudioVolume(double volume, String uid, int type) {
        XLog.i("setRemoteAudioVolume peerId = " + uid + " volume = " + volume + " type = " + type, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            return 2;
        }

        // Only types 1 to 4 are accepted; the volume itself is passed on unchecked.
        if (TextUtils.isEmpty(uid) || (type < 1 || 4 < type)) {
            return 3;
        }

        StreamInfo streamInfo = null;
        switch (type) {
            case 1:
                // Type picks the stream key: 1 is the bare user id, and 2 to 4 append ":media",
                // ":screen" or ":file". For example, "u1" with type 3 looks up "u1:screen".
                streamInfo = mCompletedStream.get(uid);
                break;
            case 2:
                streamInfo = mCompletedStream.get(uid + ":media");
                break;
            case 3:
                streamInfo = mCompletedStream.get(uid + ":screen");
                break;
            case 4:
                streamInfo = mCompletedStream.get(uid + ":file");
                break;
            default:
                break;
        }

        // A missing stream is not an error: the call still returns 0 and nothing changes.
        if (streamInfo != null) {
            mMediaEngine.setRemoteAudioVolume(streamInfo.getExtensionId(), volume);
        }
        return 0;
    }

    int useLoudSpeaker(final boolean use) {
        XLog.i("useLoudSpeaker use = " + use, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            return 2;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs later on the UI thread, so the returned 0 only means the change was
                // queued. With no audio manager it does nothing.
                if (mAudioManager != null) {
                    mAudioManager.setDefaultAudioDevice(use ? AppRtcAudioManager.AudioDevice.SPEAKER_PHONE : AppRtcAudioManager.AudioDevice.EARPIECE);
                }
            }
        });
        return 0;
    }

    private String map2String(Map<String, Object> map) {
        if (map == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Output looks like "a=1 ; b=2", in the map's iteration order; a null map gives "".
        for (String K : map.keySet()) {
            if (first) {
                first = false;
            } else {
                sb.append(" ; ");
            }
            sb.append(K).append("=").append(map.get(K));
        }
        return sb.toString();
    }

    private TKRoomManagerObserver mRoomManagerObserver;
    private Handler mApplicationHandler;
    private int mPort;
    private String mHost;
    private SignalConnection signalNormal;
    private SignalConnection signIM;
    private RoomUser myself;
    interface RequestCallback<T> {

        void onComplete(int code, T result);
    }

    private String mDefaultServerName;
    private String mConfigRoomUri;

    private void dealWithConfig(RoomConfig.SignalServerInfo signalServerInfo, RequestCallback callback) {
        String host = signalServerInfo.getHost();
        int port;
        String defaultServerName = signalServerInfo.getName();
        // The server name is kept on both the manager and the local user, so both report the same
        // server.
        mDefaultServerName = defaultServerName;
        myself.setServerName(defaultServerName);
        if (mTkUserSecureSocket) {
            port = signalServerInfo.getPort();
        } else {
            // Without the secure socket flag the configured port is shifted by one, so 8889
            // becomes 8890. With the flag the configured port is used as is.
            port = signalServerInfo.getPort() + 1;
        }
        setSocketPath(port);
        mConfigRoomUri = getHttpOrHttps() + host + ":" + getSocketPort(port);
        callback.onComplete(mConfigRoomUri != null ? 0 : 1519, null);
    }

    private final Map<String, RoomUser> mRoomUsers;

    private void onParticipantPublished(final Object[] args) {
        JSONObject jsonObject = (JSONObject) args[0];
        ParticipantPublishedEntity user = JsonUtils.jsonToInstance(jsonObject.toString(), ParticipantPublishedEntity.class);
        if (user == null) {
            return;
        }
        try {
            user.getUser().setProperties(AppRtcUtils.jsonToMap1(new JSONObject(jsonObject.optJSONObject("properties").toString())));
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        String id = user.getId();
        XLog.i("participantJoined id = " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        RoomUser roomUser = user.getUser();
        if (roomUser == null) {
            roomUser = new RoomUser();
        }
        // The event's id replaces any peer id in the embedded user, and an existing entry with the
        // same id is overwritten.
        roomUser.setPeerId(id);
        mRoomUsers.put(roomUser.getPeerId(), roomUser);
        XLog.i("onParticipantPublished roomusers.put " + roomUser.getNickName() + " user.role" + roomUser.getRole(), "TKRoomManagerImpl", 0);
        final RoomUser finalRoomUser = roomUser;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The notification is posted only when a whiteboard is present; the user map is
                // updated regardless.
                if (mTkHasWhiteboard) {
                    TKNotificationCenter
                            .getInstance()
                            .postNotificationName(1016, finalRoomUser, jsonObject);
                }
            }
        });
    }

    private void onForceReconnect() {
        XLog.i("TheActiveState [Leave] [onForceReconnect]", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (signalNormal != null) {
            signalNormal.disAllConnect();
        }

        mApplicationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // step3Connect runs whatever code the config request reports. Only signalNormal is
                // dropped above, while signIM keeps its connection through the 2000 ms wait.
                step2GetConfig(mHost, mPort, 0, (code, configInfo) -> step3Connect());
            }
        }, 2000);
    }

    private void disConnect() {
        // The IM connection is dropped before the normal one.
        if (signIM != null) {
            signIM.disAllConnect();
        }

        if (signalNormal != null) {
            signalNormal.disAllConnect();
        }
    }

    private void onPlayBackUpdateTime(final Object[] args) {
        final org.json.JSONObject finalJson = (org.json.JSONObject) args[0];
        long temp = 0;
        Object current = finalJson.opt("current");
        // current may arrive as a string or a number; any other type, or no value, leaves 0. A
        // fractional number is truncated, so 12.9 becomes 12. A non-numeric string throws
        // NumberFormatException.
        if (current instanceof String) {
            temp = Long.valueOf((String) current);
        } else if (current instanceof Number) {
            temp = ((Number) current).longValue();
        }
        final long finalCurrent = temp;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                    ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackUpdateTime(finalCurrent);
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1015, finalJson);
                }
            }
        });
    }

    private void onPlayBackClearAll() {
        XLog.i("onPlayBackClearAll", "TKRoomManagerImpl", 0);
        // Users are cleared on the calling thread before the UI callbacks run, so observers
        // already see an empty user map.
        if (mRoomUsers != null) {
            mRoomUsers.clear();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                    ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackClearAll();
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1010);
                }
            }
        });
    }

    private void onDuration(final Object[] args) {
        final org.json.JSONObject finalJson = (org.json.JSONObject) args[0];
        long tempStart = 0;
        long tempEnd = 0;
        Object start = finalJson.opt("startTime");
        Object end = finalJson.opt("endTime");
        // startTime and endTime follow the same rules as current in onPlayBackUpdateTime, each
        // defaulting to 0 on its own.
        if (start instanceof String) {
            tempStart = Long.valueOf((String) start);
        } else if (start instanceof Number) {
            tempStart = ((Number) start).longValue();
        }

        if (end instanceof String) {
            tempEnd = Long.valueOf((String) end);
        } else if (end instanceof Number) {
            tempEnd = ((Number) end).longValue();
        }

        final long finalStartTime = tempStart;
        final long finalEndTime = tempEnd;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                    ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackDuration(finalStartTime, finalEndTime);
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1013, finalJson);
                }
            }
        });
    }

    private void onPlayBackEnd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                    ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackEnd();
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1014);
                }
            }
        });
    }
}
