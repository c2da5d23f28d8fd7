package com.velmeren.room;
import android.text.TextUtils;

import com.velmeren.base.json.GsonExclusionStrategy;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.PlayingInfo;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.room.entity.UserEntity;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.entity.RemoteMessageEntity;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.JsonUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

/**
 * Room session logic: it tracks room users, streams and history, drives subscribe and unsubscribe
 * signalling, and relays engine and signalling events to the observer on the UI thread.
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener,
        TKNotificationCenter.NotificationCenterDelegate {
    private TKRoomManagerObserver mRoomManagerObserver;
    private int mRoomType;
    private RoomUser myself;
    private final Map<String, RoomUser> mRoomUsers;
    private volatile int mStatus;
    private volatile boolean mMsgCacheFlag;
    private List<String> mMsgCache;
    private TKMediaEngine mMediaEngine;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private final Map<String, StreamInfo> mCompletedStream;
    private boolean mTkHasWhiteboard;

    /**
     * Subscribes to a stream described by a signalling message. Returns 2 unless the room status
     * is 6, and 0 otherwise. The peer connection is created before the subscribe request is sent;
     * the offer is generated later in ackSubscribe.
     */
    private int subscribeFromPeer(JSONObject messageObj) {
        if (mStatus != 6) {
            XLog.e("TheDownStreamState [Subscribe] subscribeFromPeer failed mStatus != STATUS_ALLREADY, mStatus:" + mStatus, "TKRoomManagerImpl", 0);
            return 2;
        }
        final String finalPeerid = messageObj.optString("extensionId");
        String stream = messageObj.optString("id");
        XLog.i("subscribeFromPeer extension-id:" + finalPeerid + ", stream-id:" + stream, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Connection already set up: report the user's publish state again instead of subscribing
        if (mMediaEngine.getConnection(finalPeerid) != null && mCompletedStream.get(finalPeerid) != null) {
            if ((mRoomType == 4 || TK_ROOM_TYPE.isIMClass(mRoomType)) && myself.getRole() != -1) {
                final RoomUser roomuser = mRoomUsers.get(finalPeerid);
                if (roomuser != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (roomuser.getPublishState() >= 2) {
                                XLog.i("TheStreamEvent [VideoStatus] user-id: " + finalPeerid + ",status =1", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                onUserVideoStatus(finalPeerid, 1);
                            }
                            if (roomuser.getPublishState() >= 1) {
                                XLog.i("TheStreamEvent [AudioStatus] user-id: " + finalPeerid + ",onUserAudioStatus = 1", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                // Unlike subscribe(), this path also starts automatic audio
                                // playback.
                                processAutoPlayAudio(finalPeerid, 1);
                                if (mRoomManagerObserver != null) {
                                    mRoomManagerObserver.onUserAudioStatus(finalPeerid, 1);
                                }
                            }
                        }
                    });
                    return 0;
                }
            }
        }
        boolean finalPlayVideo = messageObj.optBoolean("video");
        boolean finalPlayAudio = messageObj.optBoolean("audio");
        mMediaEngine.createPeerConnection(finalPeerid, false, finalPlayAudio, finalPlayVideo);
        JSONObject obj = new JSONObject();
        try {
            obj.put("streamId", stream);
            obj.put("browser", "chrome-stable");
            obj.put("video", finalPlayVideo);
            obj.put("audio", finalPlayAudio);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        XLog.i("TheDownStreamState [Subscribe] [AuthStreamId] <requested> extension-id: " + finalPeerid + ", stream-id: " + stream + ", nickname: " + getUserNickname(finalPeerid) + ", role: " + getUserRole(finalPeerid) + ";;;subscribeFromPeer()", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("subscribe", stream, obj, null);
        return 0;
    }

    // Reply to a subscribe signal
    private void ackSubscribe(Object[] callbackArgs, final String streamId) {
        String stream = streamId;
        // callbackArgs[0] is the result code; 0 is success. On failure, callbackArgs[1] is cast to
        // the error message string.
        int code = (int) callbackArgs[0];
        // The literal text "null" stands in only for logging when the stream id is not known.
        String extensionId = "null";
        StreamInfo streamByStreamId = getStreamByStreamId(stream);
        if (streamByStreamId != null) {
            extensionId = streamByStreamId.getExtensionId();
        }
        XLog.i("TheDownStreamState [Subscribe] <responded> extension-id: " + extensionId + ", stream-id: " + stream + ", nickname: " + getUserNickname(extensionId) + ", role: " + getUserRole(extensionId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (code == 0) {
            // A success code without a true second argument does nothing: no offer and no error
            // callback.
            if (callbackArgs[1] instanceof Boolean && (Boolean) callbackArgs[1]) {
                StreamInfo finalStreamInfo = getStreamByStreamId(stream);
                if (mMediaEngine == null || finalStreamInfo == null) {
                    return;
                }
                boolean enableMuteAudio = false;
                boolean enableMuteVideo = false;
                PlayingInfo playingInfo = getPlayingInfo(finalStreamInfo.getExtensionId());
                if (playingInfo != null) {
                    // The PlayingInfo flags are inverted here. With no PlayingInfo, both locals
                    // stay false and no offer is generated. An offer is made only if at least one
                    // of audio or video is not marked muted in PlayingInfo.
                    enableMuteAudio = !playingInfo.isEnableMuteAudio();
                    enableMuteVideo = !playingInfo.isEnableMuteVideo();
                }
                if (!enableMuteAudio && !enableMuteVideo) {
                    XLog.i("TheDownStreamState [Subscribe] [AuthStreamId] <responded>  unsubscribe may already be called, skip generateOffer , stream-id:" + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                mMediaEngine.generateOffer(finalStreamInfo.getExtensionId(), false, finalStreamInfo.isAudio(), finalStreamInfo.isVideo());
            }
        } else {
            String msg = (String) callbackArgs[1];
            XLog.i("TheDownStreamState [Subscribe] [failed] <responded> extension-id: " + extensionId + ", stream-id: " + stream + ", nickname: " + getUserNickname(extensionId) + ", role: " + getUserRole(extensionId) + ", msg:" + msg + " ;;; errorCode:" + code, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            final StreamInfo streamInfo = getStreamByStreamId(stream);
            if (streamInfo != null) {
                // Error code 3 ends retrying for this stream, and no onError is reported for it.
                if (code == 3) {
                    return;
                }

                // Retry the subscription later, doubling the delay up to 8 seconds
                ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
                ses.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // The delay in seconds is the stream's subTime. After each retry it
                        // doubles while below 8, so 1 becomes 2, 4, then 8, and then stays at 8.
                        // The proxy is rechecked only on the retry that runs with subTime 4.
                        if (streamInfo.getSubTime() == 4) {
                            checkProxy();
                        }
                        subscribe(streamInfo);
                        if (streamInfo.getSubTime() < 8) {
                            streamInfo.setSubTime(streamInfo.getSubTime() << 1);
                        }
                    }
                }, streamInfo.getSubTime() * 1000L, TimeUnit.MILLISECONDS);
                ses.shutdown();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onError(41, "streamId = " + streamId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Resubscribes a known stream, for example from the retry above. Returns 2 if the status is
     * not 6, 3 for missing ids, and 0 otherwise.
     */
    private int subscribe(StreamInfo streamInfo) {

        if (mStatus != 6) {
            return 2;
        }

        if (streamInfo == null || TextUtils.isEmpty(streamInfo.getExtensionId()) || TextUtils.isEmpty(streamInfo.getStreamId())) {
            return 3;
        }

        String peerId = streamInfo.getExtensionId();
        String stream = streamInfo.getStreamId();

        XLog.i("subscribe extension-id:" + peerId + ", stream-id:" + stream, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        // The ":media" suffix is stripped before the connection lookup. The signal still uses the
        // stream id.
        if (peerId.endsWith(":media")) {
            peerId = peerId.replace(":media", "");
        }
        if (mMediaEngine.getConnection(peerId) != null && mCompletedStream.get(peerId) != null) {
            if (mRoomType == 4 || TK_ROOM_TYPE.isIMClass(mRoomType)) {
                final RoomUser roomuser = mRoomUsers.get(peerId);
                if (roomuser != null) {
                    String finalPeerid = peerId;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (roomuser.getPublishState() >= 2) {
                                XLog.i("TheStreamEvent [VideoStatus] user-id: " + finalPeerid + ",status =1", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                onUserVideoStatus(finalPeerid, 1);
                            }
                            if (roomuser.getPublishState() >= 1) {
                                XLog.i("TheStreamEvent [AudioStatus] user-id: " + finalPeerid + ",onUserAudioStatus = 1", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                if (mRoomManagerObserver != null) {
                                    mRoomManagerObserver.onUserAudioStatus(finalPeerid, 1);
                                }
                            }
                        }
                    });
                    return 0;
                }
            }
        }

        JSONObject jso = new JSONObject();

        try {
            jso.put("streamId", stream);
            jso.put("browser", "chrome-stable");
            jso.put("video", streamInfo.isVideo());
            jso.put("audio", streamInfo.isAudio());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        XLog.i("TheDownStreamState [Subscribe] [AuthStreamId] <requested> extension-id: " + peerId + ", stream-id: " + stream + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId) + ";;;subscribe()", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        sendSignalMessage("subscribe", stream, jso, null);
        return 0;
    }

    /**
     * Unsubscribes using the stream id from a signalling message. Returns 2 if the status is not 6
     * or the stream is unknown.
     */
    private int unSubscribeFromPeer(JSONObject messageObj) {
        if (mStatus != 6) {
            return 2;
        }
        String stream = messageObj.optString("id");
        StreamInfo streamInfo = getStreamByStreamId(stream);
        if (streamInfo == null) {
            return 2;
        }
        String peerId = streamInfo.getExtensionId();
        // The local user's own stream is never closed here, though 0 is still returned.
        if (peerId.equals(myself.getPeerId())) {
            return 0;
        }
        if (mMediaEngine != null) {
            // The connection is closed using the full extension id. Suffix stripping below affects
            // only the id used for the nickname and role in the log.
            mMediaEngine.closeConnection(peerId);
        }
        if (peerId.endsWith(":media")) {
            peerId = peerId.replace(":media", "");
        }
        if (peerId.endsWith(":screen")) {
            peerId = peerId.replace(":screen", "");
        }
        if (peerId.endsWith(":file")) {
            peerId = peerId.replace(":file", "");
        }
        // After the known suffixes are removed, the id is cut at its first colon, so "u1:d1"
        // becomes "u1".
        if (peerId.contains(":")) {
            peerId = peerId.substring(0,peerId.indexOf(":"));
        }
        String mediatype = peerId + "_webcam";
        Map<String, String> json = new HashMap<>();
        json.put("sender", mediatype);
        JSONObject jso = new JSONObject(json);
        XLog.i("TheDownStreamState [Unsubscribe] [UnrefStreamId] <requested> extension-id: " + streamInfo.getExtensionId() + ", stream-id: " + stream + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("unsubscribe", stream, stream);
        return 0;
    }

    /**
     * Returns 3 if the stream or its ids are empty, and 2 if the status is not 6.
     */
    private int unsubscribe(StreamInfo streamInfo) {

        if (mStatus != 6) {
            return 2;
        }

        if (streamInfo == null || TextUtils.isEmpty(streamInfo.getExtensionId()) || TextUtils.isEmpty(streamInfo.getStreamId())) {
            return 3;
        }
        String peerId = streamInfo.getExtensionId();
        if (peerId.equals(myself.getPeerId())) {
            return 0;
        }

        String stream = streamInfo.getStreamId();

        if (mMediaEngine != null) {
            mMediaEngine.closeConnection(peerId);
        }
        XLog.i("TheDownStreamState [Unsubscribe] [UnrefStreamId] <requested> extension-id: " + peerId + ", stream-id: " + stream + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("unsubscribe", stream, stream);
        return 0;
    }

    /**
     * Rewrites the per-user stream stats, adding deviceId and mediatype to each entry and dropping
     * entries for the stream size the user is not receiving.
     */
    private void ackGetStreamStats(Object[] callbackArgs) {

        XLog.i("ackGetStreamStats", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        final int errorCode = (int) callbackArgs[0];


        JSONObject streamStarts;
        JSONObject stats = null;

        if (errorCode == 0) {
            try {
                streamStarts = (JSONObject) callbackArgs[1];
                XLog.i("ackGetStreamStats streamStarts" + streamStarts.toString(), "TKRoomManagerImpl", 0);

                Iterator<String> ssp = streamStarts.keys();
                // 接口返回结构的外层也是json对象

                stats = new JSONObject();
                while (ssp.hasNext()) {
                    String tti = ssp.next();
                    // user can be null if the server reports a peer that is not in mRoomUsers.
                    RoomUser user = mRoomUsers.get(tti);
                    JSONObject sta = new JSONObject();

                    JSONObject stat = streamStarts.getJSONObject(tti);
                    Iterator<String> kil = stat.keys();

                    while (kil.hasNext()) {
                        String key = kil.next();
                        JSONObject s = stat.getJSONObject(key);
                        String extensionId = s.getString("extensionId");
                        // Examples of parsing extensionId: "u1:d1:tksmall" gives deviceId "d1",
                        // "u1:d1" gives "d1", and "u1" or "u1:tksmall" give an empty deviceId. For
                        // screen, file and media, mediatype stays the suffix and deviceId stays
                        // empty; everything else is reported as "video".
                        String anExtensionId[] = extensionId.split(":");
                        String deviceId = "";
                        // 这里 element 应该取最后一个
                        String element = anExtensionId[anExtensionId.length - 1];
                        String mediatype = element;

                        if (!"screen".equals(element)
                                && !"file".equals(element)
                                && !"media".equals(element)) {
                            // Keep only the stream size the user currently receives
                            if (!"tksmall".equals(element) && user.getStreamType() == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL) {
                                continue;
                            }
                            if ("tksmall".equals(element) && user.getStreamType() == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_BIG) {
                                continue;
                            }
                            if ("tksmall".equals(element) && anExtensionId.length == 3) {
                                deviceId = anExtensionId[1];
                            }
                            if (!"tksmall".equals(element) && anExtensionId.length == 2) {
                                deviceId = anExtensionId[1];
                            }
                            mediatype = "video";
                        }

                        s.put("deviceId", deviceId);
                        s.put("mediatype", mediatype);
                        sta.put(key, s);
                        XLog.i("ackGetStreamStats extensionId" + extensionId, "TKRoomManagerImpl", 0);
                    }
                    stats.put(tti, sta);
                }
                XLog.i("ackGetStreamStats " + stats.toString(), "TKRoomManagerImpl", 0);
            } catch (Exception e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

        } else {
            XLog.i("ackGetStreamStats=" + (String) callbackArgs[1], "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onGetStreamStatus(errorCode, null);
                    }
                }
            });
            return;
        }

        // 字符串外层的json的结构应该和streamStarts一致
        final JSONObject finalNewStatsJson = stats;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onGetStreamStatus(errorCode, finalNewStatsJson);
                }
            }
        });
    }

    /**
     * Applies the room snapshot: users, streams, and cached plus historical messages. A String
     * second argument means no snapshot, and the method returns silently.
     */
    private void ackGetHistory(Object[] callbackArgs) {
        XLog.i("ackGetHistory", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (callbackArgs[1] instanceof String) {
            return;
        }
        final JSONObject finalJson = (JSONObject) callbackArgs[1];

        mMsgCacheFlag = false;
        mMsgCache = null;
        //接收sginal回调时拿到的历史数据
        XLog.i("ackGetHistory userlist = " + finalJson.toString(), "TKRoomManagerImpl", 0);

        Map<String, RoomUser> roomUserMap = new HashMap<>();

        final List<UserEntity> userList = JsonUtils.jsonToList(finalJson.optJSONArray("userlist").toString(),
                UserEntity[].class, new RoomUser.Deserializer(), RoomUser.class);
        RoomUser item;
        for (int i = 0; i < userList.size(); i++) {
            item = userList.get(i).getRoomUser();

            RoomUser oldUser = mRoomUsers.get(item.getPeerId());
            // Only for the local user, properties already held locally overwrite the server copy,
            // because putAll lets old values win.
            if (oldUser != null && oldUser.getPeerId().equals(myself.getPeerId())) {
                item.getProperties().putAll(oldUser.getProperties());
            }

            roomUserMap.put(item.getPeerId(), item);
            XLog.i("ackGetHistory roomusers.put " + item.getNickName(), "TKRoomManagerImpl", 0);
            // myself is replaced by the fresh server entry, so the local properties merged above
            // carry over.
            if (myself.getPeerId().equals(item.getPeerId())) {
                // self
                myself = item;
            }
        }


        // The user map is rebuilt as a whole, so users missing from the history reply are dropped.
        mRoomUsers.clear();
        mRoomUsers.putAll(roomUserMap);

        JSONObject roomInfo = finalJson.optJSONObject("roominfo");
        JSONArray steamList = roomInfo.optJSONArray("streams");
        JSONObject jso;

        for (int i = 0; i < steamList.length(); i++) {
            jso = steamList.optJSONObject(i);
            StreamInfo streamInfo = JsonUtils.jsonToInstance(jso.toString(), StreamInfo.class);
            // When auto subscribe is off, streams start with both mute flags set.
            streamInfo.setEnableMuteAudio(getEnableAutoSubscribeAv() ? false : true);
            streamInfo.setEnableMuteVideo(getEnableAutoSubscribeAv() ? false : true);
            String connectionId = streamInfo.getExtensionId();
            // Despite the map's name, the key here is the extension id and the value is the
            // StreamInfo.
            mStreamIdToConnectionId.put(connectionId, streamInfo);

            if (jso != null) {
                if (getEnableAutoSubscribeAv()) {
                    subscribeFromPeer(jso);
                } else {
                    onUserPublishChange(streamInfo.getExtensionId(), streamInfo);
                }
            }
        }


        JSONObject msgList = finalJson.optJSONObject("msglist");
        // Messages that arrived while the cache flag was set may sit in mMsgCache. They are merged
        // with the history messages and ordered by seq together with them.
        List<String> msgCache = mMsgCache;
        mMsgCacheFlag = true;

        if (msgCache == null) {
            msgCache = new ArrayList<>();
        }

        mMsgCache = null;
        final List<Map<String, Object>> events = new ArrayList<>();
        for (int i = 0; i < msgCache.size(); i++) {
            try {
                JSONObject json = new JSONObject(msgCache.get(i));
                events.add(AppRtcUtils.jsonToMap(json));
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }
//        也就是 msglist 里面放入的就是历史消息
        Iterator<String> keys = msgList.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                JSONObject msgInfo = msgList.getJSONObject(key);
                msgCache.add(msgInfo.toString());
                events.add(AppRtcUtils.jsonToMap(msgList.optJSONObject(key)));
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }

        // Events are ordered by "seq". If either value cannot be read, compare returns 0, and
        // because Collections.sort is stable those events keep their insertion order.
        Collections.sort(events, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                try {
                    Long t1 = optLong((Map<String, Object>) o1, "seq");
                    Long t2 = optLong((Map<String, Object>) o2, "seq");
                    return t1.compareTo(t2);
                } catch (Exception e) {
                    return 0;
                }
            }
        });


//        用户列表管理
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < userList.size(); i++) {

                    RoomUser user = userList.get(i).getRoomUser();
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onUserJoined(user, true);
                    }
                }
//                白板管理
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1005, finalJson.optJSONArray("userlist"), events, finalJson);
                }
            }
        });


//        历史消息管理
        for (int i = 0; i < events.size(); i++) {
            String jsonStr = JsonUtils.mapToJson(events.get(i));
            RemoteMessageEntity entity = JsonUtils.jsonToInstance(jsonStr, RemoteMessageEntity.class, new GsonExclusionStrategy(), new RemoteMessageEntity.Deserializer(), RemoteMessageEntity.class);
            JSONObject msg = null;
            try {
                msg = new JSONObject(jsonStr);
                onRemoteMessage(true, true, entity, msg);
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }

    }

}
