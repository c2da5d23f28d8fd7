package com.velmeren.room;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.velmeren.base.json.GsonExclusionStrategy;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.AIConversationConfig;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TKAppScene;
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
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {
    private boolean isRoomPlayBack;
    private Context mApplicationContext;
    private TKMediaEngine mMediaEngine;
    private TKRoomManagerObserver mRoomManagerObserver;
    private RoomUser myself;
    private final Map<String, RoomUser> mRoomUsers;
    private final Map<String, Boolean> mAudioMuteState;
    private final Map<String, Boolean> mVideoMuteState;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private final Map<String, Boolean> mPlayAudioMap;
    private TKAppScene mAppScene;
    private int mAudioOnlyRoomType;
    private boolean mEnableAutoPlayAudio;
    private boolean mMuteAllAudio;
    private boolean mTkHasWhiteboard;
    private boolean isRegistered;
    private ConnectivityManager.NetworkCallback networkCallback;
    private volatile boolean mMsgCacheFlag;
    private List<String> mMsgCache;
    private JSONObject signIMJoinroomMsg;
    private JSONObject signNormalJoinroomMsg;
    private final Object mProcessJoinRoomAckLock;

    /**
     * 开启同传
     *
     * @param langs 目标语言
     * @return 结果
     */
    public int setTranslationLanguages(List<String> langs) {
        // Returns -1 without sending anything if the local user is not set.
        if (myself == null) {
            XLog.i("setTranslationLanguages myself == null", "TKRoomManagerImpl", 0);
            return -1;
        }
        // A null list is sent as an empty array.
        if (langs == null) {
            langs = new ArrayList<>();
        }
        XLog.i("setTranslationLanguages langs " + langs.toString(), "TKRoomManagerImpl", 0);
        myself.setTkTranslationLangs(langs);
        HashMap<String, Object> pubMsgExtensionObj = new HashMap<>();
        int[] toRoles = new int[1];
        toRoles[0] = 88;
        pubMsgExtensionObj.put("toRoles", toRoles);

        // The languages are stored on the local user before the property change is sent.
        return this.changeUserProperty(myself.getPeerId(), "__all", "tk_translationlangs", langs.toArray(), pubMsgExtensionObj);
    }

    /**
     * 结束同传
     *
     * @return 结果
     */
    public int stopSpeechTranslation() {
        XLog.i("stopSpeechTranslation", "TKRoomManagerImpl", 0);
        return this.delMsg("ChangeSpeechTranslationState", "ChangeSpeechTranslationState", "__all", null);
    }

    /**
     * 停止Ai助手会话
     *
     * @return 结果
     */
    public int stopAIConversation() {
        XLog.i("stopAIConversation", "TKRoomManagerImpl", 0);
        if (mMediaEngine == null) {
            XLog.i("stopAIConversation mMediaEngine == null", "TKRoomManagerImpl", 0);
            return -1;
        }
        // Stops the engine session and audio push before removing the shared state message.
        this.mMediaEngine.stopAIConversation();
        this.stopAIAudioPush();
        return this.delMsg("ChangeAIConversationState", "ChangeAIConversationState_" + this.myself.getPeerId(), "__all", null);
    }

    /**
     * 开启Ai助手会话
     *
     * @param config        参数
     * @return 结果
     */
    public int startAIConversation(AIConversationConfig config) {
        // Requires a non-null config with non-null AgentConfig and a joined local user. Config is
        // read before the engine check.
        XLog.i("startAIConversation config " + config.toJsonStr(), "TKRoomManagerImpl", 0);
        if (mMediaEngine == null) {
            XLog.i("startAIConversation mMediaEngine == null", "TKRoomManagerImpl", 0);
            return -1;
        }
        JSONObject stateObj = new JSONObject();
        try {
            JSONObject messageObj = new JSONObject();
            JSONObject agentConfig = new JSONObject();
            agentConfig.put("robotId", "TKAIRobot_" + myself.getPeerId());
            agentConfig.put("userId", this.myself.getPeerId());
            // maxIdleTime is sent only when positive. Zero or negative leaves it out.
            if (config.AgentConfig.maxIdleTime > 0) {
                agentConfig.put("maxIdleTime", config.AgentConfig.maxIdleTime);
            }
            agentConfig.put("welcomeMessage", config.AgentConfig.welcomeMessage);
            // The LLM and TTS sections are added only when present in the config.
            if (config.LLMConfig != null) {
                JSONObject llmConfig = new JSONObject();
                llmConfig.put("LLMType", config.LLMConfig.LLMType);
                llmConfig.put("Model", config.LLMConfig.Model);
                llmConfig.put("APIKey", config.LLMConfig.APIKey);
                llmConfig.put("APIUrl", config.LLMConfig.APIUrl);
                llmConfig.put("SystemPrompt", config.LLMConfig.SystemPrompt);
                llmConfig.put("History", config.LLMConfig.History);
                messageObj.put("LLMConfig", llmConfig);
            }
            if (config.TTSConfig != null) {
                JSONObject ttsConfig = new JSONObject();
                ttsConfig.put("TTSType", config.TTSConfig.TTSType);
                ttsConfig.put("APIKey", config.TTSConfig.APIKey);
                ttsConfig.put("VoiceType", config.TTSConfig.VoiceType);
                ttsConfig.put("Model", config.TTSConfig.Model);
                ttsConfig.put("Speed", config.TTSConfig.Speed);
                ttsConfig.put("Volume", config.TTSConfig.Volume);
                ttsConfig.put("EmotionCategory", config.TTSConfig.EmotionCategory);
                messageObj.put("TTSConfig", ttsConfig);
            }
            messageObj.put("AgentConfig", agentConfig);
            stateObj.put("state", "Starting");
            stateObj.put("message", messageObj);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
        // The state message id includes the caller's peer id, so each user has their own AI
        // conversation state. stopAIConversation deletes the same id.
        return this.pubMsg("ChangeAIConversationState", "ChangeAIConversationState_" + this.myself.getPeerId(), this.myself.getPeerId(), stateObj, true,  null,null);
    }


    private long mServerTime;
    private long mReceiveLocalTime;
    private long mRequestLocalTime;
    private long mRequestTakeTime;
    private long mDifferenceTime;

    /**
     * 计算时间差（服务器时间和本地时间）
     */
    private void syncTime() {

        // Round-trip time of the time request, in the same unit as the two local timestamps.
        mRequestTakeTime = mReceiveLocalTime - mRequestLocalTime;
        // mDifferenceTime is local time minus server time, assuming the request and reply each
        // took half the round trip. Example: sent at 1000, received at 1200, server time 5000
        // gives take 200, half 100, difference 1200 - 5100 = -3900.
        mDifferenceTime = mReceiveLocalTime - (mServerTime + (mRequestTakeTime >> 1));

    }

    /**
     * Registers the default-network callback at most once. isRegistered guards against a second
     * registration. The callback only logs transport changes.
     */
    private void startNetworkMonitor() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!isRegistered) {

            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    XLog.i("TheNetworkState  Network Available", "TKRoomManagerImpl", 0);
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            XLog.i("TheNetworkState [OnChange] Wi-Fi", "TKRoomManagerImpl", 0);
                        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                            XLog.i("TheNetworkState [OnChange] 4G", "TKRoomManagerImpl", 0);
                        } else {
                            XLog.i("TheNetworkState [OnChange] other", "TKRoomManagerImpl", 0);
                        }
                    }
                }

                @Override
                public void onLost(Network network) {
                    XLog.i("TheNetworkState Network Lost", "TKRoomManagerImpl", 0);
                }
            };

            connectivityManager.registerDefaultNetworkCallback(networkCallback);
            isRegistered = true;
        }
    }

    private void stopNetworkMonitor() {
        if (mApplicationContext != null && isRegistered && networkCallback != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
                // the callback was not registered
            } finally {
                // Reset in finally so a later start registers again, even if unregister threw
                // because the callback was not registered.
                networkCallback = null;
                isRegistered = false;
            }
        }
    }

    @Override
    public void onRoomIMConnected() {


    }

    @Override
    public void onInitMediaEngineError() {

    }

    /**
     * 处理加入房间成功后Ack消息
     *
     * @param isIM 是否是IM模式
     * @param msg  消息体
     */
    private void processJoinRoomAckMsg(boolean isIM, JSONObject msg) {
        if (msg == null) return;
        synchronized (mProcessJoinRoomAckLock) {
            // Only the exact ack object stored in signIMJoinroomMsg or signNormalJoinroomMsg is
            // processed, compared by identity. The lock makes concurrent callers with the same
            // message run one at a time, so the second one finds the field already cleared and
            // skips.
            if (msg != signIMJoinroomMsg && msg != signNormalJoinroomMsg) {
                XLog.i("processJoinRoomAckMsg duplicate, skip. isIM : " + isIM, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                return;
            }
            try {
                processJoinRoomAckMsgInternal(isIM, msg);
            } finally {
                // The stored message is cleared in finally, so it is never processed twice, even
                // if processing throws.
                if (signIMJoinroomMsg == msg) {
                    signIMJoinroomMsg = null;
                }
                if (signNormalJoinroomMsg == msg) {
                    signNormalJoinroomMsg = null;
                }
            }
        }
    }

    private void processJoinRoomAckMsgInternal(boolean isIM, JSONObject msg) {
        JSONObject msgListObj;
        String userlist_str;

        userlist_str = msg.optJSONArray("userlist").toString();
        setUserList(userlist_str, false);
        msgListObj = isIM ? msg.optJSONObject("messageList") : msg.optJSONObject("msglist");
        // Room type 1 publishes OnlyAudioRoom only if the room list lacks it. Type 2 always
        // deletes it. Any other type leaves it untouched.
        if (!msgListObj.has("OnlyAudioRoom") && mAudioOnlyRoomType == 1) {
            this.pubMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap<String, Object>(), true, null, null);
        } else if (mAudioOnlyRoomType == 2) {
            this.delMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap<String, Object>());
        }

        List<Map<String, Object>> all_list = new ArrayList<>();
        // Takes the messages cached before the ack and clears the field, so they are replayed
        // once. A null cache counts as empty.
        List<String> mMsgCache = this.mMsgCache;
        if (mMsgCache == null) {
            mMsgCache = new ArrayList<>();
        }
        mMsgCacheFlag = true;
        this.mMsgCache = null;

        for (int i = 0; i < mMsgCache.size(); i++) {

            JSONObject msgobj = null;
            try {
                msgobj = new JSONObject(mMsgCache.get(i));
                all_list.add(AppRtcUtils.jsonToMap(msgobj));
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }
        Iterator<String> iterator = msgListObj.keys();
        while (iterator.hasNext()) {
            JSONObject msgobj = msgListObj.optJSONObject(iterator.next());
            try {
                all_list.add(AppRtcUtils.jsonToMap(msgobj));
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }
        XLog.i("ackjoinroom messagelist size : " + all_list.size(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // order the cached and room messages by their sequence number
        Collections.sort(all_list, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                try {
                    return Long.valueOf(optLong((Map<String, Object>) o1, "seq")).compareTo(Long.valueOf(optLong((Map<String, Object>) o2, "seq")));
                } catch (Exception e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                return 0;
            }

        });

        // The whiteboard is notified with the sorted list before the messages are replayed
        // locally.
        if (mTkHasWhiteboard) {
            TKNotificationCenter.getInstance().postNotificationName(1005, msg.optJSONArray("userlist"), all_list, msg);
        }


        // Each merged message is replayed in seq order through the same path as live remote
        // messages.
        for (int i = 0; i < all_list.size(); i++) {
            String msgaget = JsonUtils.mapToJson(all_list.get(i));
            RemoteMessageEntity remoteMessageEntity = JsonUtils.jsonToInstance(msgaget, RemoteMessageEntity.class, new GsonExclusionStrategy(), new RemoteMessageEntity.Deserializer(), RemoteMessageEntity.class);
            try {
                this.onRemoteMessage(true, true, remoteMessageEntity, new JSONObject(msgaget));
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }
        // The IM ack passes the stream list as a string, the normal ack as the JSON object.
        if (isIM) {
            this.setStreamList(msg.toString());
        } else {
            this.setStreamList(msg);
        }
        // "enter room finish" is reported on the UI thread only after users, messages and streams
        // have been applied.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onInfo(1506, "enter room finish");
                }
            }
        });

        XLog.i("processJoinRoomAckMsg end, isIM : " + isIM, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

    }


    /**
     * 设置房间场景
     *
     * @param scene 场景
     */
    public void setRoomScene(TKAppScene scene) {
        // The scene is kept even without an engine. Field trials are applied only when an engine
        // exists.
        mAppScene = scene;
        if (mMediaEngine != null)
            mMediaEngine.InitializeFieldTrials(scene);
    }

    /**
     * 静音所有远端音频
     *
     * @param mute 是否静音
     */
    public void muteAllRemoteAudio(boolean mute) {
        XLog.i("muteAllRemoteAudio :" + mute, "TKRoomManagerImpl", 0);
        mMuteAllAudio = mute;
        // Per-stream play choices are dropped, so the global mute applies to every stream.
        mPlayAudioMap.clear();
        for (String key : mStreamIdToConnectionId.keySet()) {
            JSONObject sendmsg = new JSONObject();
            JSONObject mstr = new JSONObject();
            JSONObject configobj = new JSONObject();
            JSONObject muteobj = new JSONObject();
            // Outside playback, the local camera stream and its ":screen" stream are skipped. In
            // playback, every stream is treated as remote.
            if (isRoomPlayBack || (!key.equals(this.myself.getPeerId()) && !key.equals(this.myself.getPeerId() + ":screen"))) {
                if (mStreamIdToConnectionId.get(key) == null) {
                    XLog.i("muteAllRemoteAudio completedStream.get(key) = null ", "TKRoomManagerImpl", 0);
                    return;
                }
                // Only streams whose type attribute is "video" get a mute update. Other types are
                // left as they are.
                if ("video".equals(mStreamIdToConnectionId.get(key).getAttrMap().get("type"))) {
                    try {
                        boolean myaudio;
                        // myaudio carries the video mute flag sent with the update. It defaults to
                        // true when no video state is recorded for the stream.
                        if (mVideoMuteState.get(key) == null) {
                            myaudio = true;
                        } else {
                            myaudio = mVideoMuteState.get(key);
                        }
                        sendmsg.put("streamId", mStreamIdToConnectionId.get(key).getStreamId());
                        mstr.put("type", "updatestream");
                        muteobj.put("video", myaudio);
                        muteobj.put("audio", mMuteAllAudio);
                        configobj.put("muteStream", muteobj);
                        mstr.put("config", configobj);
                        sendmsg.put("msg", mstr);
                        mStreamIdToConnectionId.get(key).setEnableMuteAudio(mMuteAllAudio);
                        // The local per-stream audio state follows the global mute so later
                        // updates send a consistent value.
                        mAudioMuteState.put(key, mMuteAllAudio);
                        XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + key
                                + ", stream-id: " + mStreamIdToConnectionId.get(key).getStreamId()
                                + ", muteAllRemoteAudio" + " muteStream video=" + myaudio + " audio = "
                                + mMuteAllAudio, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    } catch (JSONException e) {
                        XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }


                    this.sendSignalMessage("signaling_message", null, sendmsg);
                }
            }
        }
    }

    public void setVideoEncoderMirror(boolean isMirror) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("videoEncoderMirror", isMirror);
        Map<String, Object> setproperty = new HashMap<>();
        setproperty.put("id", this.getMySelf().getPeerId());
        // The mirror flag is set on the local user and sent to everyone except the sender.
        setproperty.put("toID", "__allExceptSender");
        setproperty.put("properties", properties);
        this.sendSignalMessage("setProperty", null, new JSONObject(setproperty));
        XLog.i("SetTheProperty [Send] setVideoEncoderMirror", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    public void cleanViewFromTrack(Object viewFromTrack) {
        if (mMediaEngine != null)
            mMediaEngine.cleanViewFromTrack(viewFromTrack);
    }

    private void processAutoPlayAudio(String peerid, int state) {
        // Auto-play runs only when enabled and not globally muted. State 1 plays, any other state
        // stops playing.
        if (!mEnableAutoPlayAudio || mMuteAllAudio)
            return;
        XLog.i("processAutoPlayAudio peerid:" + peerid + " , state" + state, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (state == 1) {
            autoPlayAudio(peerid);
        } else {
            autoUnPlayAudio(peerid);
        }
    }

    private void onUserAudioStatus(String peerId, int state) {
        if (mRoomManagerObserver != null) {
            RoomUser user = mRoomUsers.get(peerId);
            // Status changes of invisible users are not reported. Users missing from the room list
            // are still reported.
            if (user != null && user.invisibleMode()) {
                return;
            }
            XLog.i("TheStreamEvent onUserAudioStatus user-id: " + peerId + ",status: " + state, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            mRoomManagerObserver.onUserAudioStatus(peerId, state);
        }
    }

    private void onUserVideoStatus(String peerId, int state) {
        if (mRoomManagerObserver != null) {
            RoomUser user = mRoomUsers.get(peerId);
            if (user != null && user.invisibleMode()) {
                return;
            }
            XLog.i("TheStreamEvent onUserVideoStatus user-id: " + peerId + ",status: " + state, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            mRoomManagerObserver.onUserVideoStatus(peerId, state);
        }
    }

    private void onUserVideoStatus(String peerId, int state, String cameraId) {
        if (mRoomManagerObserver != null) {

            RoomUser user = mRoomUsers.get(peerId);
            if (user != null && user.invisibleMode()) {
                return;
            }
            XLog.i("TheStreamEvent onUserVideoStatus user-id: " + peerId + ",status: " + state + ",cameraId:" + cameraId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            mRoomManagerObserver.onUserVideoStatus(peerId, state, cameraId);
        }
    }

    /**
     * Picks a bitrate ceiling from the pixel count and frame rate. Only the product is compared,
     * so 640x360 and 360x640 match the same tier. Example: 640x480 = 307200 pixels at 15 fps gives
     * 448. Anything above 1920x1080, or 1920x1080 above 25 fps, gives 2560.
     */
    private int getMaxBps(int totalPixels, int fps) {
        if (totalPixels <= 90 * 120) {//120*90
            return 64;
        } else if (totalPixels <= 120 * 160) {//160*120
            if (fps <= 10) {
                return 96;
            } else {
                return 128;
            }
        } else if (totalPixels <= 180 * 240) {//240*180
            if (fps <= 10) {
                return 128;
            } else {
                return 160;
            }
        } else if (totalPixels <= 240 * 240) {//240*240
            if (fps <= 10) {
                return 160;
            } else {
                return 176;
            }
        } else if (totalPixels <= 240 * 320) {//320*240
            if (fps <= 10) {
                return 176;
            } else {
                return 208;
            }
        } else if (totalPixels <= 360 * 480) {//480*360
            if (fps <= 10) {
                return 288;
            } else {
                return 320;
            }
        } else if (totalPixels <= 360 * 640) {//640*360 or 360*640
            if (fps <= 10) {
                return 320;
            } else if (fps <= 15) {
                return 384;
            } else {
                return 448;
            }
        } else if (totalPixels <= 480 * 640) {//640*480 or 480*640
            if (fps <= 10) {
                return 384;
            } else if (fps <= 15) {
                return 448;
            } else {
                return 512;
            }
        } else if (totalPixels <= 540 * 960) {//960*540
            if (fps <= 10) {
                return 640;
            } else if (fps <= 15) {
                return 768;
            } else if (fps <= 20) {
                return 896;
            } else if (fps <= 25) {
                return 1024;
            } else {
                return 1280;
            }
        } else if (totalPixels <= 720 * 960) {//960*720
            if (fps <= 10) {
                return 768;
            } else if (fps <= 15) {
                return 896;
            } else if (fps <= 20) {
                return 1024;
            } else if (fps <= 25) {
                return 1280;
            } else {
                return 1408;
            }
        } else if (totalPixels <= 720 * 1280) {//1280*720
            if (fps <= 10) {
                return 1024;
            } else if (fps <= 15) {
                return 1280;
            } else if (fps <= 20) {
                return 1536;
            } else if (fps <= 25) {
                return 1792;
            } else {
                return 2048;
            }
        } else if (totalPixels <= 1080 * 1920) {//1920*1080
            if (fps <= 10) {
                return 1536;
            } else if (fps <= 15) {
                return 1792;
            } else if (fps <= 20) {
                return 2048;
            } else if (fps <= 25) {
                return 2304;
            }
        }
        return 2560;
    }

    /**
     * The first tier uses a strict comparison, so exactly 160x120 gets 15, not 10. Example:
     * 1280x720 gives 30.
     */
    int getMaxFpsByResolution(int width, int height) {
        int totalPixels = width * height;
        if (totalPixels < 160 * 120) {
            return 10;
        } else if (totalPixels <= 480 * 360) {
            return 15;
        } else if (totalPixels <= 640 * 480) {
            return 20;
        } else {
            return 30;
        }
    }

    static class FailCountStruct {
        int failCount;
        String peerId;
        String streamId;
    }

    interface RequestCallback<T> {
        void onComplete(int linecode, T ret);
    }

    /**
     * Runs the given callback when executed, for use as a delayed timeout task.
     */
    static class InterfaceTimeoutRunnable implements Runnable {

        private Callback callback;

        InterfaceTimeoutRunnable(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            XLog.i("InterfaceTimeoutRunnable onFinish", "InterfaceTimeoutRunnable", 0);
            callback.onFinish();
        }

        interface Callback {
            void onFinish();
        }

    }

    public enum TKVideoRotation {
        /**
         * Each constant carries its rotation in degrees, returned by getValue.
         */
        RTCVideoRotation_0(0),
        RTCVideoRotation_90(90),
        RTCVideoRotation_180(180),
        RTCVideoRotation_270(270);
        private final int value;

        TKVideoRotation(int value) {
            this.value = value;
        }

        int getValue() {
            return value;
        }
    }
}
