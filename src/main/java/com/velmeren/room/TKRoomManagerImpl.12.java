package com.velmeren.room;
import android.text.TextUtils;

import com.velmeren.base.json.GsonExclusionStrategy;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.PlayState;
import com.velmeren.room.entity.PlayType;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TKAppScene;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.VideoProfile;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.entity.RemoteMessageEntity;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.JsonUtils;
import com.velmeren.utils.TxUserUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.TkVideoRenderView;
import solvevia.elvishew.xlog.XLog;

/**
 * Receives media engine, signaling and notification callbacks and keeps the room's users, streams
 * and playback state.
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {
    private TKRoomManagerObserver mRoomManagerObserver;
    private TKMediaEngine mMediaEngine;

    private final Map<String, RoomUser> mRoomUsers;
    private Map<String, PlayState> playStateMap;
    private final Map<String, StreamInfo> mCompletedStream;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;

    private RoomUser myself;
    private int mRoomType;//房间类型

    private int mPublishCount;
    private int mPublishTime;

    private boolean isRoomPlayBack;
    private TKAppScene mAppScene;
    private int publishState = 0;

    private int mRoomVideoFps;

    private int mRoomVideoMaxBps;    //房间所配置的视频码率
    private int mRoomScreenMaxBps;    //房间所配置的屏幕共享码率

    private boolean mTkHasWhiteboard;

    private boolean mJoinedLive;

    private volatile boolean mMsgCacheFlag;
    private List<String> mMsgCache;

    /**
     * Runs when a stream reports "ready". It does nothing unless the stream id is known and its
     * extension id is non-empty.
     */
    private void handleReady(String streamId) {
        StreamInfo stream = null;
        String connectionId = null;
        if (hasStream(mStreamIdToConnectionId, streamId)) {
            stream = getStreamByStreamId(streamId);
            if (stream != null) {
                connectionId = stream.getExtensionId();
            }
        }

        if(!TextUtils.isEmpty(connectionId) && stream != null) {
            String tempPeerId = connectionId;

            // The extension id is "peerId" or "peerId:suffix". Only the part before the first
            // colon decides own versus remote, e.g. "abc:screen" gives "abc".
            if (connectionId.contains(":")) {
                tempPeerId = connectionId.substring(0, connectionId.indexOf(":"));
            }

            // Outside playback, our own stream resets the publish counters. Any other stream is
            // marked connected instead.
            if(!isRoomPlayBack && tempPeerId.equals(myself.getPeerId())){
                mPublishCount = 0;
                mPublishTime = 1;
            } else {
                stream.setConnected(true);
                stream.setSubTime(1);
            }

            // Our own screen share gets the screen bitrate. Every other stream gets the video
            // bitrate.
            mMediaEngine.setLocalVideoBitrate(connectionId, connectionId.equals(myself.getPeerId() + ":screen") ? mRoomScreenMaxBps : mRoomVideoMaxBps, mAppScene);

            if(!connectionId.equals(myself.getPeerId() + ":screen")) {
                mMediaEngine.SetDegradationPreference(connectionId, 1);
            }

            // Keyed by extension id, so later lookups such as peerId + ":" + main camera find this
            // stream.
            mCompletedStream.put(connectionId, stream);

            VideoProfile vp = new VideoProfile();
            vp.setWidth(getRoomVideoW());
            vp.setHeight(getRoomVideoH());
            vp.setMaxfps(mRoomVideoFps);

            updatestream(vp, stream);

            // Our own camera stream is unpublished as soon as it is ready if our publish state is
            // 0.
            if(!isRoomPlayBack && connectionId.equals(myself.getPeerId()) && myself.getPublishState() == 0) {
                unpublishStream(myself.getPeerId(), "video");
            }

            if (TextUtils.equals(connectionId, myself.getPeerId())) {
                XLog.i("TheUpStreamState [Publish] <success>"
                        + " extension-id: " + connectionId
                        + ", stream-id: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
            else {
                XLog.i("TheDownStreamState [Subscribe] <success>"
                        + " extension-id: " + connectionId
                        + ", stream-id: " + streamId
                        + " nickname: " + getUserNickname(connectionId)
                        + ", role: " + getUserRole(connectionId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            // With auto-subscribe on, the stream goes to onUserPublishChange and the screen-share
            // callback below is skipped.
            if (getEnableAutoSubscribeAv() == true) {
                onUserPublishChange(connectionId, stream);
                return;
            }

            String finalConnectionId = connectionId;
            StreamInfo finalStream = stream;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Screen shares report state 1 to the observer, using the peer id derived from
                    // the extension id.
                    if (finalConnectionId.endsWith(":screen")) {
                        mRoomManagerObserver.onShareScreenState(getPeerIdBygetExtensionId(finalConnectionId), 1, finalStream.getAttrMap());
                        XLog.i("TheStreamEvent [ScreenStatus] user-id: " + finalConnectionId + ", status =" + 1
                                + " streamId: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }
            });
        }
    }

    /**
     * args[0] must be a JSONObject. Messages without "mess" or "mess.type" are ignored, and so are
     * types other than the three below.
     */
    private void onSignalingMessage(Object[] args) {
        JSONObject jsonObj = (JSONObject) args[0];
        String streamId, type, candidate, sdp;
        if (jsonObj.has("mess")) {
            JSONObject messObj = jsonObj.optJSONObject("mess");
            if (messObj.has("type")) {
                candidate = messObj.optString("candidate");
                streamId = jsonObj.optString("streamId");
                // A missing or empty streamId falls back to the peerId.
                if (TextUtils.isEmpty(streamId)) {
                    streamId = jsonObj.optString("peerId");
                }
                sdp = messObj.optString("sdp");
                type = messObj.optString("type");

                switch (type) {
                    case "candidate":
                        handleCandidate(streamId, candidate);
                        break;
                    case "ready":
                        handleReady(streamId);
                        break;
                    case "answer":
                        handleAnswer(streamId, sdp);
                        break;
                }
            }
        }
    }

    /**
     * Returns true when the message should be dropped for this user. Roles 98 and 99 drop only the
     * two auditor-excluding broadcasts, and only when the message is neither addressed to nor sent
     * by this user. Every other role keeps messages addressed to itself. "__none" is always
     * dropped, and any target not listed here is dropped unless this user sent it.
     */
    private boolean interceptMsg(RemoteMessageEntity entity) {
        String toId = entity.getToID();
        String fromID = entity.getFromID();
        if (myself.getRole() == 98 || myself.getRole() == 99) {
            return !myself.getPeerId().equals(toId) && ("__allExceptAuditor".equals(toId) || "__allExceptAuditorAndSender".equals(toId)) && !myself.getPeerId().equals(fromID);
        } else if (myself.getPeerId().equals(toId)) {
            return false;
        } else if ("__allSuperUsers".equals(toId)) {
            // "__allSuperUsers" is kept for roles 0, 1, 4, 30 and 31. For every other role it is
            // kept only when this user sent it.
            if (myself.getRole() != 0 && myself.getRole() != 1 && myself.getRole() != 4
                    && myself.getRole() != 30 && myself.getRole() != 31) {
                return !myself.getPeerId().equals(fromID);
            }
            return false;
        } else if ("__none".equals(toId)) {
            return true;
        } else {
            if ("__group".equals(toId) || "__allExceptSender".equals(toId) || "__all".equals(toId)
                    || "__allExceptAuditorAndSender".equals(toId) || "__allExceptAuditor".equals(toId)) {
                return false;
            }
            return !myself.getPeerId().equals(fromID);
        }
    }

    /**
     * inList marks messages delivered as part of a list. Until mMsgCacheFlag is set, these are
     * only stored as JSON text, while live messages are dispatched at once.
     */
    private void onPubMsg(Object[] args, boolean inList) {
        JSONObject jsonObj = (JSONObject) args[0];
        RemoteMessageEntity entity = JsonUtils.jsonToInstance(jsonObj.toString(), RemoteMessageEntity.class,
                new GsonExclusionStrategy(), new RemoteMessageEntity.Deserializer(), RemoteMessageEntity.class);

        // Only these message names are logged. A name matches if it is contained anywhere in the
        // comma-separated text.
        if ("ClassBegin,OnlyAudioRoom,BigRoom,OnPushStream".contains(entity.getName())) {
            XLog.i("onPubMsg data = " + jsonObj.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        // 消息缓存未开启处理前，先缓存列表中的消息
        if (mMsgCacheFlag == false && inList) {
            // The cache is created on the first message that needs it.
            if (mMsgCache == null) {
                mMsgCache = new ArrayList<>();
            }
            mMsgCache.add(jsonObj.toString());
            return;
        }

        onRemoteMessage(true, inList, entity, jsonObj);
    }

    /**
     * A deletion is dispatched straight away as a removal and is never cached.
     */
    private void onDelMsg(Object[] args) {
        JSONObject jsonObj = (JSONObject) args[0];

        RemoteMessageEntity entity = JsonUtils.jsonToInstance(jsonObj.toString(), RemoteMessageEntity.class,
                new GsonExclusionStrategy(), new RemoteMessageEntity.Deserializer(), RemoteMessageEntity.class);

        if ("ClassBegin,OnlyAudioRoom,BigRoom,OnPushStream".contains(entity.getName())) {
            XLog.i("onDelMsg data = " + jsonObj.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        onRemoteMessage(false, false, entity, jsonObj);
    }

    /**
     * Applies a property change to a user, then notifies the whiteboard and the observer on the UI
     * thread. A message without "properties" is ignored.
     */
    private void onSetProperty(Object[] args) {
        JSONObject jsonObj = (JSONObject) args[0];
        String peerId = jsonObj.optString("id");
        String fromId = jsonObj.optString("fromID");
        if (!jsonObj.has("properties")) {
            return;
        }
        JSONObject properties = jsonObj.optJSONObject("properties");

        if (peerId.equals(myself.getPeerId()) && properties != null) {
            XLog.i("onSetProperty peerId = " + peerId + " fromId = " + fromId + ", properties: " + properties.toString(),
                    "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (properties.has("publishstate")) {
                XLog.i("TheUpStreamState [ChangeProperty] propertyName: publishstate, oldValue: "
                        + myself.getPublishState() + ", newValue: " + properties.optInt("publishstate")
                        + ", fromId: " + fromId + ", fromName: " + getUserNickname(fromId) + ", fromRole: " + getUserRole(fromId),
                        "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
            if (properties.has("tk_screenstate")) {
                XLog.i("TheUpStreamState [ChangeProperty] propertyName: tk_screenstate, oldValue: "
                        + myself.getTkScreenState() + ", newValue: " + properties.optInt("tk_screenstate")
                        + ", fromId: " + fromId + ", fromName: " + getUserNickname(fromId) + ", fromRole: " + getUserRole(fromId),
                        "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
            if (properties.has("tk_mediafilestate")) {
                XLog.i("TheUpStreamState [ChangeProperty] propertyName: tk_mediafilestate, oldValue: "
                        + myself.getTkMediafilestate() + ", newValue: " + properties.optInt("tk_mediafilestate")
                        + ", fromId: " + fromId + ", fromName: " + getUserNickname(fromId) + ", fromRole: " + getUserRole(fromId),
                        "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }

        // In IM class rooms a user missing from the list is built from properties.data and added
        // under its own peer id.
        RoomUser user = mRoomUsers.get(peerId);
        // IM 课堂中用户可能还不在列表里，从属性数据中创建
        if (user == null && TK_ROOM_TYPE.isIMClass(mRoomType)) {
            if (args.length > 0 && args[0] instanceof JSONObject && ((JSONObject) args[0]).optJSONObject("properties") != null) {
                user = TxUserUtils.getTxJsonToUser(((JSONObject) args[0]).optJSONObject("properties").optJSONObject("data"));
            }
            if (user != null) {
                mRoomUsers.put(user.getPeerId(), user);
            }
        }

        // Handling that applies only to our own user outside playback. From here on, user refers
        // to myself.
        if (!isRoomPlayBack && properties != null && myself.getPeerId().equals(peerId)) {
            user = myself;
            // A hasvideo true arriving while our publish state is 2 or 3 republishes video.
            if (properties.has("hasvideo") && myself.getPublishState() > 1 && myself.getPublishState() < 4
                    && properties.optBoolean("hasvideo")) {
                myself.setHasVideo(true);
                publishStream(myself.getPeerId(), "video");
            }
            if ((properties.has("hasaudio") && myself.getPublishState() == 1 || myself.getPublishState() == 3)
                    && properties.optBoolean("hasaudio")) {
                myself.setHasAudio(true);
                enableLocalAudio(true);
            }
            // If getChangeState maps the new publish state to another value, that value is
            // broadcast to "__all" instead. The socket is reconnected only when the state is kept
            // as is.
            if (properties.has("publishstate")) {
                publishState = properties.optInt("publishstate");
                int changeState = getChangeState(publishState);
                if (changeState != publishState) {
                    changeUserPublish(myself.getPeerId(), changeState, "__all");
                } else {
                    connectionSocket(publishState, true);
                }
            }
            // Role 2 joins live only once per join in room type 4 or IM class rooms. mJoinedLive
            // keeps history from being requested twice.
            if (properties.has("role") && properties.optInt("role") == 2) {
                if ((mRoomType == 4 || TK_ROOM_TYPE.isIMClass(mRoomType)) && !mJoinedLive) {
                    mJoinedLive = true;
                    requestGetHistory();
                }
            }
            // Turning into role 98 while joined to live tears down playback. Every completed
            // stream is unsubscribed, its owner's video and audio are reported off, local media
            // stops, and the map is cleared.
            if (properties.has("role") && properties.optInt("role") == 98) {
                if ((mRoomType == 4 || TK_ROOM_TYPE.isIMClass(mRoomType)) && mJoinedLive) {
                    for (String key : mCompletedStream.keySet()) {
                        if (mCompletedStream.get(key) == null) {
                            continue;
                        }
                        unsubscribe(mCompletedStream.get(key));
                        String extensionId = mCompletedStream.get(key).getExtensionId();
                        // Strips ":media", ":screen" or ":file", then cuts anything after a
                        // remaining colon, so "abc:screen" gives owner "abc".
                        if (mCompletedStream.get(extensionId) != null
                                && (mRoomType == 4 || TK_ROOM_TYPE.isIMClass(mRoomType))) {
                            if (extensionId.endsWith(":media")) {
                                extensionId = extensionId.replace(":media", "");
                            }
                            if (extensionId.endsWith(":screen")) {
                                extensionId = extensionId.replace(":screen", "");
                            }
                            if (extensionId.endsWith(":file")) {
                                extensionId = extensionId.replace(":file", "");
                            }
                            if (extensionId.contains(":")) {
                                extensionId = extensionId.substring(0, extensionId.indexOf(":"));
                            }
                            RoomUser roomUser = mRoomUsers.get(extensionId);
                            if (roomUser != null) {
                                String finalPeerId = extensionId;
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Publish state 2 or more means video was shown, and 1 or
                                        // more means audio was, so only those are reported off.
                                        if (roomUser.getPublishState() >= 2) {
                                            XLog.i("TheStreamEvent [VideoStatus] user-id: " + finalPeerId + ",status =0",
                                                    "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                            onUserVideoStatus(finalPeerId, 0);
                                        }
                                        if (roomUser.getPublishState() >= 1) {
                                            XLog.i("TheStreamEvent [AudioStatus] user-id: " + finalPeerId + ",onUserAudioStatus = 0",
                                                    "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                            processAutoPlayAudio(finalPeerId, 0);
                                            if (mRoomManagerObserver != null) {
                                                mRoomManagerObserver.onUserAudioStatus(finalPeerId, 0);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                    if (mMediaEngine != null && peerId.equals(myself.getPeerId())) {
                        mMediaEngine.detachRendererFromPeer(myself.getPeerId());
                        // A peer id ending in ":tksmall" stops the small local media rather than
                        // the main one.
                        if (myself.getPeerId().endsWith(":tksmall")) {
                            mMediaEngine.stopLocalSmallMedia();
                        } else {
                            mMediaEngine.stopLocalMedia();
                        }
                    }
                    XLog.i("onSetProperty completedStream.clear()", "TKRoomManagerImpl", 0);
                    mCompletedStream.clear();
                    // Reset so that a later role 2 can join live and request history again.
                    mJoinedLive = false;
                }
            }
        }

        // An unknown user ends processing here. This is logged only outside IM class rooms, where
        // the user is expected to be listed.
        if (user == null) {
            String propertiesText = "";
            if (properties != null) {
                propertiesText = properties.toString();
            }
            if (!TK_ROOM_TYPE.isIMClass(mRoomType)) {
                XLog.i("onSetProperty user == null, peerid: " + peerId + " properties: " + propertiesText, "TKRoomManagerImpl",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
            return;
        }

        if (properties.has("role")) {
            user.setRole(properties.optInt("role"));
        }
        if (properties.has("raisehand")) {
            user.setRaiseHand(properties.optBoolean("raisehand"));
            user.setRaiseHandTs(jsonObj.optLong("ts"));
            XLog.i("raisehand " + jsonObj.toString(), "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            // Our own raise-hand also sends the message timestamp as "raisehand_ts" with target
            // "__none".
            if (!isRoomPlayBack && user.getPeerId().equals(myself.getPeerId())) {
                changeUserProperty(user.getPeerId(), "__none", "raisehand_ts", Long.valueOf(jsonObj.optLong("ts")));
            }
        }
        if (properties.has("hasaudio")) {
            user.setHasAudio(properties.optBoolean("hasaudio"));
        }
        if (properties.has("hasvideo")) {
            user.setHasVideo(properties.optBoolean("hasvideo"));
        }
        if (properties.has("tk_vicecamera")) {
            user.setTkViceCamera(properties.optString("tk_vicecamera"));
        }
        // Before switching the main camera, audio for the old main-camera stream is played or
        // stopped according to its mute flag. An empty new value leaves the camera unchanged.
        if (properties.has("tk_maincamera")) {
            String oldMainCamera = user.getTkMainCamera();
            String newMainCamera = properties.optString("tk_maincamera");
            if (!TextUtils.isEmpty(newMainCamera)) {
                StreamInfo streamInfo = mCompletedStream.get(user.getPeerId() + ":" + oldMainCamera);
                if (streamInfo != null) {
                    if (streamInfo.isEnableMuteAudio()) {
                        unPlayAudio(user.getPeerId());
                    } else {
                        playAudio(user.getPeerId());
                    }
                }
                user.setTkMainCamera(newMainCamera);
            }
        }
        if (properties.has("candraw")) {
            user.setCanDraw(properties.optBoolean("candraw"));
        }
        if (properties.has("canshare")) {
            user.setCanShare(properties.optBoolean("canshare"));
        }
        if (properties.has("tk_disableaudio")) {
            user.setDisableAudio(properties.optBoolean("tk_disableaudio", false));
        }
        if (properties.has("tk_disablevideo")) {
            boolean disableVideo = properties.optBoolean("tk_disablevideo", false);
            user.setDisableVideo(disableVideo);
            handDisableVideo();
            if (mRoomManagerObserver != null) {
                mRoomManagerObserver.onVideoDeviceDisableStateChanged(user.getPeerId(), disableVideo);
            }
        }
        if (properties.has("tk_enabledualstream")) {
            user.setEnableDualStream(properties.optInt("tk_enabledualstream") == 1);
        }
        // Mirroring applies only to remote users. It updates the video renderers already in use
        // whose key contains that peer id.
        if (!myself.getPeerId().equals(peerId) && properties.has("videoEncoderMirror")) {
            boolean mirror = properties.optBoolean("videoEncoderMirror");
            user.setVideoEncoderMirror(mirror);
            XLog.i("onSetProperty videoEncoderMirror peerId:" + user.getPeerId(), "TKRoomManagerImpl", 0);
            for (Map.Entry<String, PlayState> entry : playStateMap.entrySet()) {
                String key = entry.getKey();
                PlayState playState = entry.getValue();
                if (key.contains(peerId) && playState.getType() == PlayType.VIDEO) {
                    TkVideoRenderView renderer = (TkVideoRenderView) playState.getRenderer();
                    if (renderer != null) {
                        renderer.setMirror(mirror);
                    }
                }
            }
        }

        // Copies every key into the user's properties, with two exceptions. Our own "data" is
        // skipped outside playback. A publishstate set on ourselves by ourselves is skipped as
        // well.
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!isRoomPlayBack && myself.getPeerId().equals(peerId) && "data".equals(key)
                    || TextUtils.equals(myself.getPeerId(), peerId) && TextUtils.equals(myself.getPeerId(), fromId)
                    && TextUtils.equals("publishstate", key)) {
                continue;
            }
            user.getProperties().put(key, properties.opt(key));
        }

        // If the conversion fails, listeners get a null map and the update still goes ahead.
        Map propertiesMap;
        try {
            propertiesMap = AppRtcUtils.jsonToMap(properties);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            propertiesMap = null;
        }

        RoomUser finalUser = user;
        final Map finalMap = propertiesMap;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1008, finalUser, finalMap, fromId, jsonObj);
                }
            }
        });

        // Every key beginning with "publishstate" is handled, not only the exact name.
        Iterator<String> publishKeys = properties.keys();
        while (publishKeys.hasNext()) {
            String key = publishKeys.next();
            if (key.startsWith("publishstate")) {
                handlePublishStateChange(user, key);
            }
        }

        // Users in invisible mode are not reported to the observer, but the whiteboard is still
        // notified above.
        if (!user.invisibleMode()) {
            runOnUiThread(() -> {
                TKRoomManagerObserver observer = this.mRoomManagerObserver;
                if (observer != null) {
                    observer.onUserPropertyChanged(finalUser, finalMap, fromId);
                }
            });
        }
    }

    /**
     * Builds "videoPublished" or "videoPublished:<id>", e.g. "cam1" gives "videoPublished:cam1".
     */
    String getCameraIdKey(String id) {
        String videoState = "videoPublished";
        if (!TextUtils.isEmpty(id)) {
            return videoState + ":" + id;
        }
        return videoState;
    }


    /**
     * Takes everything after the first colon, so "videoPublished:cam1" gives "cam1" and an id that
     * itself contains colons is kept whole. A key without a colon gives "".
     */
    String getCameraId(String cameraIdKey) {
        if (cameraIdKey.contains(":") && cameraIdKey.lastIndexOf(":") != cameraIdKey.length()) {
            return cameraIdKey.substring(cameraIdKey.indexOf(":") + 1);
        }
        return "";
    }
}
