package com.velmeren.room;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.PlayType;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.SpeechTranslationConfig;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.room.entity.VideoProfile;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.CameraEnumerationAndroid;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate
{
    private String checkRoomJson;
    private Context mApplicationContext;
    private TKMediaEngine mMediaEngine;
    private boolean mCastAudioOutput;
    private TKRoomManagerObserver mRoomManagerObserver;
    private Intent mScreenIntent;
    private Map<String, SignalConnection> mSignalMap;
    private RoomUser myself;
    private int mRoomType;
    private boolean isRoomPlayBack;
    private int mRoomVideoW;
    private int mRoomVideoH;
    private int mSmallResultW;
    private int mSmallResultH;
    private int mSmallResultFps;
    private int mRoomVideoFps;
    private String mRecordFilePath;
    private AppRtcAudioManager mAudioManager;
    private final Map<String, RoomUser> mRoomUsers;
    private volatile int mStatus;
    private final Map<String, String> mPublishStream;
    private final Map<String, String> mPublishStreamConnectionToStreamId;
    private final Map<String, StreamInfo> mCompletedStream;
    private int mPublishCount;
    private boolean mEnableDual;
    private boolean mEnableAutoSubscribeAv;
    private int mTkMaxReconnectCount;
    private TK_VIDEO_STREAM_TYPE mRemoteDefaultVideoStreamType;
    private String mSelfPeerId;

    /**
     * The flag is cached even without an engine, and the system audio mode is applied either way.
     */
    public void enableCastAudioOutput(boolean enable) {
        this.mCastAudioOutput = enable;
        if (this.mMediaEngine != null) {
            this.mMediaEngine.setCastAudioOutput(enable);
            XLog.i("enableCastAudioOutput: " + enable, "TKRoomManagerImpl", 0);
        } else {
            XLog.i("enableCastAudioOutput: " + enable + ", mMediaEngine == null, cached", "TKRoomManagerImpl", 0);
        }
        applyCastAudioMode();
    }

    /**
     * Cast output on selects MODE_NORMAL. Off selects MODE_IN_COMMUNICATION only when
     * mAudioManager exists; otherwise the current mode is left as is.
     */
    private void applyCastAudioMode() {
        if (this.mApplicationContext == null) {
            return;
        }
        android.media.AudioManager am = (android.media.AudioManager) this.mApplicationContext.getSystemService(android.content.Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        if (this.mCastAudioOutput) {
            am.setMode(android.media.AudioManager.MODE_NORMAL);
            XLog.i("applyCastAudioMode: MODE_NORMAL (cast audio output on)", "TKRoomManagerImpl", 0);
        } else {
            if (this.mAudioManager != null) {
                am.setMode(android.media.AudioManager.MODE_IN_COMMUNICATION);
                XLog.i("applyCastAudioMode: MODE_IN_COMMUNICATION (cast audio output off)", "TKRoomManagerImpl", 0);
            }
        }
    }

    public boolean isCameraZoomSupported() {
        if (mMediaEngine != null) {
            return mMediaEngine.isCameraZoomSupported();
        } else {
            // Index 2 of the stack trace is the caller of this method, so the caller's line number
            // is logged.
            XLog.e("isCameraZoomSupported  mMediaEngine == null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return false;
        }
    }

    public float getCameraMaxZoomFactor() {
        if (mMediaEngine != null) {
            return mMediaEngine.getCameraMaxZoomFactor();
        } else {
            XLog.e("getCameraMaxZoomFactor  mMediaEngine == null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            // -1 is returned when there is no engine.
            return -1;
        }
    }

    public boolean setCameraZoomFactor(float zoomFactor) {
        if (mMediaEngine != null) {
            return mMediaEngine.setCameraZoomFactor(zoomFactor);
        } else {
            XLog.e("setCameraZoomFactor  mMediaEngine == null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return false;
        }
    }

    /**
     * Returns 2 unless mStatus is 6, and 6 if a screen stream is already published. The intent is
     * stored for ackPublishScreen, which starts capture from it.
     */
    int startShareScreen(Intent intent) {
        XLog.i("TheUpStreamState [Publish] ScreenStream", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (mStatus != 6) {
            return 2;
        }

        if (mPublishStream.containsKey(myself.getPeerId() + ":screen")) {
            return 6;
        }


        publishStream(myself.getPeerId() + ":screen", "screen");

        this.mScreenIntent = intent;
        changeUserProperty(myself.getPeerId(), "__all", "tk_screenstate", 1);

        return 0;
    }


    int stopShareScreen() {
        if (mStatus != 6) {
            return 2;
        }

        // This checks completed streams rather than mPublishStream, so a screen still waiting for
        // its ack returns 6.
        if (getStreamByType(mCompletedStream, "screen") == null) {
            return 6;
        }

        XLog.i("TheUpStreamState [Unpublish] ScreenStream", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        unpublishStream(myself.getPeerId() + ":screen", "screen");

        changeUserProperty(myself.getPeerId(), "__all", "tk_screenstate", 0);

        mScreenIntent = null;
        return 0;
    }


    /**
     * args[0] must box an Integer. On failure args[1] is the message, and on success a Long stream
     * id; any other type throws on unboxing.
     */
    private void ackPublishScreen(Object[] args) {
        int errorCode = (int) args[0];

        if (errorCode != 0) {
            String msg = (String) args[1];
            XLog.i("TheUpStreamState [Publish] <failed> extension-id: " + myself.getPeerId() + ", stream-id: screen, msg: " + msg, "TKRoomManagerImpl", 0);

            // Error 33 is raised only for codes other than 2, once mPublishCount exceeds the
            // limit. A limit of -1 disables this check.
            if (errorCode != 2 && mPublishCount > mTkMaxReconnectCount && mTkMaxReconnectCount != -1) {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onError(33, "Room video has reached the upper limit.");
                        }
                    }
                });
            }
        } else {
            String streamId = String.valueOf((long) args[1]);
            mPublishStreamConnectionToStreamId.put(myself.getPeerId() + ":screen", streamId);
            // Capture starts from the intent saved by startShareScreen, and only when no record
            // file path is set.
            if (mMediaEngine != null && TextUtils.isEmpty(mRecordFilePath)) {
                mMediaEngine.startScreenMedia(mScreenIntent);
            }

            if (!TextUtils.isEmpty(myself.getPeerId()) && mMediaEngine != null) {
                mMediaEngine.generateOffer(myself.getPeerId() + ":screen", false, true, true);
                getPlayStateMap(myself.getPeerId() + ":screen", PlayType.SCREEN).setPublishScreen(true);
            }
        }
    }

    private void ackUnPublishScreen(Object[] message) {
        int errorCode = (int) message[0];
        XLog.i("unPublishScreen_Ack errorCode = " + errorCode, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        // The play-state entry is removed even when unpublishing failed.
        deletePlayStateMap(myself.getPeerId() + ":screen");
        if (errorCode != 0) {
            XLog.i((String) message[1], "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }

        // Screen capture is stopped only when args[1] is a Boolean true.
        if (message[1] instanceof Boolean && (boolean) message[1]) {
            if (mMediaEngine != null) {
                mMediaEngine.stopScreenMedia();
            }
        }
    }

    //开始录制音频
    int startAudioRecording(String filePath, boolean useHttps, boolean enableAutoRetry) {
        // Returns 3 for an empty path, 2 without an engine, and 0 once recording is requested.
        XLog.i("startAudioRecording filePath = " + filePath, "TKRoomManagerImpl", 0);
        if (TextUtils.isEmpty(filePath)) {
            return 3;
        }
        if (mMediaEngine != null) {
            mMediaEngine.mp3RecorderStartRecord(filePath, useHttps, enableAutoRetry);
            return 0;
        }
        return 2;
    }

    //停止录制音频
    int stopAudioRecording() {
        XLog.i("stopAudioRecording ", "TKRoomManagerImpl", 0);
        if (mMediaEngine != null) {
            mMediaEngine.mp3RecorderStopRecord();
            return 0;
        }
        return 2;
    }

    //暂停/恢复录制音频
    int pauseAudioRecording(boolean enable) {
        XLog.i("pauseAudioRecording ", "TKRoomManagerImpl", 0);
        if (mMediaEngine != null) {
            mMediaEngine.mp3RecorderPause(enable);
            return 0;
        }
        return 2;
    }

    /**
     * The flag is stored before the checks. A call rejected with 2 still changes mEnableDual, and
     * repeating it then returns 3. For example, 640x480 = 307200 is below 1280*720 = 921600, so
     * enabling returns 2.
     */
    int enableDualStream(final boolean enable) {
        XLog.i("enableDualStream  enable " + enable, "TKRoomManagerImpl", 0);
        if (mEnableDual == enable) {
            return 3;
        }

        mEnableDual = enable;

        // Returns 2 when enabling on a room below 1280x720.
        if (mRoomVideoW * mRoomVideoH < 1280 * 720 && enable) {
            return 2;
        }

        if (mStatus != 6) {
            return 2;
        }

        if (enable) {
            // The small stream is published only if something is already being published.
            // Disabling always unpublishes.
            if (myself.getPublishState() > 0) {
                publishStream(myself.getPeerId() + ":tksmall", "video");
            }

        } else {
            unpublishStream(myself.getPeerId() + ":tksmall", "video");
        }

        return 0;
    }

    int setSmallStreamParameter(VideoProfile videoProfile) {
        XLog.i("setSmallVideoProfile = " + videoProfile.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            return 2;
        }

        mSmallResultW = videoProfile.getWidth();
        mSmallResultH = videoProfile.getHeight();

        // A requested area of 320*240 = 76800 or more is clamped to 320x240, so 640x360 becomes
        // 320x240 while 160x120 is kept. For fps, 5 gives 10, and 30 in a 15 fps room gives 15.
        if (videoProfile.getWidth() * videoProfile.getHeight() >= 320 * 240) {
            mSmallResultW = 320;
            mSmallResultH = 240;
        }

        // below 10 fps falls back to 10, otherwise capped at the room frame rate
        int resultFps = videoProfile.getMaxfps() >= 10 ? (videoProfile.getMaxfps() <= mRoomVideoFps ? videoProfile.getMaxfps() : mRoomVideoFps) : 10;
        mSmallResultFps = resultFps;
        // The values are stored even without an engine.
        if (mMediaEngine != null) {
            mMediaEngine.setSmallVideoProfile(mSmallResultW, mSmallResultH, resultFps);
        }
        return 0;
    }

    int setRemoteDefaultVideoStreamType(TK_VIDEO_STREAM_TYPE streamType) {
        XLog.i("setRemoteDefaultVideoStreamType  streamType " + streamType, "TKRoomManagerImpl", 0);
        // Returns 3 when the type is unchanged. Only the default is stored here.
        if (streamType == mRemoteDefaultVideoStreamType) {
            return 3;
        }
        mRemoteDefaultVideoStreamType = streamType;
        return 0;
    }

    int setRemoteVideoStreamType(TK_VIDEO_STREAM_TYPE streamType, String peerId, String deviceId) {
        return setRemoteVideoStreamTypeI(streamType, peerId, deviceId, true);
    }

    /**
     * Picks the stream to switch to and the one to switch from. For peer "p" and device "cam",
     * SMALL gives from "p:cam" and to "p:cam:tksmall", and BIG gives from "p:cam:tksmall" and to
     * "p:cam". Returns 3 for an empty peerId, 2 if the user is already on the requested type, and
     * 43 unless both streams are completed and a state exists for the key.
     */
    private int setRemoteVideoStreamTypeI(TK_VIDEO_STREAM_TYPE streamType, String peerId, String deviceId, boolean saveState) {
        XLog.i("setRemoteVideoStreamType_i streamType = " + streamType + "peerId= " + peerId + " ,deviceId" + deviceId + "isSaveState" + saveState, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (TextUtils.isEmpty(peerId)) {
            return 3;
        }

        RoomUser mUer = getUser(peerId);

        String fromStreamId;
        if (TextUtils.isEmpty(deviceId)) {
            fromStreamId = peerId;
        } else {
            fromStreamId = peerId + ":" + deviceId;
        }

        // the stream being switched to, and the one being switched from
        String toStreamId;
        if (streamType == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL) {
            toStreamId = fromStreamId + ":tksmall";
        } else {
            toStreamId = fromStreamId.replace(":tksmall", "");
            fromStreamId = fromStreamId + ":tksmall";
        }

        if ((mUer.isSmall(TextUtils.isEmpty(deviceId) ? peerId : (peerId + ":" + deviceId)) && streamType == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL) ||
                (!mUer.isSmall(TextUtils.isEmpty(deviceId) ? peerId : (peerId + ":" + deviceId)) && streamType == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_BIG)) {
            return 2;
        }

        // Saving first makes the hasState check below pass. With saveState false, a state must
        // already have been stored for this key.
        if (saveState) {
            mUer.putState(TextUtils.isEmpty(deviceId) ? peerId : (peerId + ":" + deviceId), toStreamId.endsWith(":tksmall"), false, false);
        }

        if (mCompletedStream.containsKey(fromStreamId) && mCompletedStream.containsKey(toStreamId)) {
            if (!mUer.hasState(TextUtils.isEmpty(deviceId) ? peerId : (peerId + ":" + deviceId))) {
                return 43;
            }

            mUer.setStreamType(streamType);

            StreamInfo mToStreamInfo = mCompletedStream.get(toStreamId);
            StreamInfo mFromStreamInfo = mCompletedStream.get(fromStreamId);

            // The target stream takes on the source's video and audio mute flags. The source is
            // muted fully only when its own video was muted.
            muteStream(mToStreamInfo, mFromStreamInfo.isEnableMuteVideo(), mFromStreamInfo.isEnableMuteAudio());
            if (mFromStreamInfo.isEnableMuteVideo()) {
                muteStream(mFromStreamInfo, true, true);
            }

            if (mMediaEngine != null) {
                mMediaEngine.switchRender(fromStreamId, toStreamId);
            }

            // Rewrites the saved state with the target's real mute flags, replacing the
            // false/false placeholder stored above.
            if (saveState) {
                mUer.putState(TextUtils.isEmpty(deviceId) ? peerId : (peerId + ":" + deviceId), toStreamId.endsWith(":tksmall"), mToStreamInfo.isEnableMuteVideo(), mToStreamInfo.isEnableMuteAudio());
            }
            return 0;
        }
        return 43;
    }

    void setCameraOrientation(TKVideoRotation rotation) {
        XLog.i("setCameraOrientation  rotation " + rotation, "TKRoomManagerImpl", 0);
        CameraEnumerationAndroid.setCameraOrientation(rotation.getValue());
    }

    /**
     * Levels 2 to 6 match the android.util.Log priorities VERBOSE to ERROR. Any other level is
     * logged as verbose under a separate tag.
     */
    void uploadLogWithLevel(int level, String log) {
        switch (level) {
            case 2:
                XLog.v(log, "uiLog", 0);
                break;
            case 3:
                XLog.d(log, "uiLog", 0);
                break;
            case 4:
                XLog.i(log, "uiLog", 0);
                break;
            case 5:
                XLog.w(log, "uiLog", 0);
                break;
            case 6:
                XLog.e(log, "uiLog", 0);
                break;
            default:
                XLog.v(log, "uiLog_default", 0);
                break;
        }
    }

    final private static Pattern PATTERN_IP = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");

    boolean isIp(String host) {
        // host must be non-null.
        if (host.length() < 7 || host.length() > 15) {
            return false;
        }
        return PATTERN_IP.matcher(host).matches();
    }

    boolean getEnableAutoSubscribeAv() {
        return this.mEnableAutoSubscribeAv;
    }

    public int setPlayOutMute(boolean mute) {
        XLog.i("setPlayOutMute " + mute, "TKRoomManagerImpl", 0);
        if (this.mMediaEngine != null) {
            return this.mMediaEngine.setPlayOutMute(mute);
        }

        return -1;
    }

    void onResume() {
        if (this.mMediaEngine != null) {
            this.mMediaEngine.refreshVideoSource();
        }
    }

    @Override
    public void didReceivedNotification(int notificationCenterDefaultId, Object... args) {
        // 1023 leads to step3Connect only while mFirstConfig is set, and 1024 always runs
        // step2AfterCheckroom. Other ids are ignored.
        if (notificationCenterDefaultId == 1023) {
            if (this.mFirstConfig) {
                step3Connect();
                return;
            }
            return;
        }
        if (notificationCenterDefaultId == 1024) {
            step2AfterCheckroom();
            return;
        }
        return;
    }

    /**
     * Changes args[0] in place, so the caller's JSON also sees the rewritten toID. It only acts in
     * room type 8 and never during playback.
     */
    private void convertToId(Object[] args) {
        if (args != null && args.length != 0 && !isRoomPlayBack) {
            if (mRoomType == 8 && args[0] != null && (args[0] instanceof JSONObject)) {
                try {
                    JSONObject data = (JSONObject) args[0];
                    String toID = data.optString("toID");
                    if ("__allExceptAuditor".equals(toID)) {
                        data.put("toID", "__all");

                    } else if ("__allExceptAuditorAndSender".equals(toID)) {
                        data.put("toID", "__allExceptSender");
                    }
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }
        }

    }

    private boolean mFirstConfig;
    /**
     * In IM rooms, one uuid is added to args[0] before the loop, so every connection gets the same
     * uuid. args[0] must then be a JSONObject. Any exception is logged and swallowed, and a
     * failure on one connection stops delivery to the rest.
     */
    private void sendSignalMessage(String eventName, Object ack, Object... args) {
        convertToId(args);
        if (TK_ROOM_TYPE.isIMClass(mRoomType)) {
            try {
                if ("pubMsg".equals(eventName) || "delMsg".equals(eventName) || "setProperty".equals(eventName) || "sendMessage".equals(eventName) || "evictParticipant".equals(eventName)) {
                    JSONObject arg = (JSONObject) args[0];
                    arg.put("uuid", UUID.randomUUID().toString());
                }
                for (SignalConnection connection : mSignalMap.values()) {
                    if (connection.connected() ) {
                        // sendMessage never goes to the velmeRen connection. The listed events go
                        // to every connected connection, and all other events go only to
                        // velmeRen.
                        if ("sendMessage".equals(eventName) && connection.getConnectionType().equals("signalConnection_velmeRen")) {
                            continue;
                        }
                        if ("pubMsg".equals(eventName) || "delMsg".equals(eventName) || "setProperty".equals(eventName) || "sendMessage".equals(eventName) || "evictParticipant".equals(eventName) || "RecordSignInfo".equals(eventName)) {
                            connection.sendMessage(eventName, ack, args);
                        } else if (connection.getConnectionType().equals("signalConnection_velmeRen")) {
                            connection.sendMessage(eventName, ack, args);
                        }
                    }
                }
            } catch (Exception e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

        } else {
            // Outside IM rooms, only the normal connection is used. Nothing is sent if it is
            // absent.
            if (mSignalMap == null || !mSignalMap.containsKey("key_signalConnection_normal")) {
                return;
            }
            SignalConnection connection = mSignalMap.get("key_signalConnection_normal");
            if (connection != null) {
                connection.sendMessage(eventName, ack, args);
            }
        }

    }

    /**
     * Property, evict and RecordSignInfo events always qualify. Other events qualify when their
     * name is AnswerCommit or sendMessage, or toID is a broadcast target. A missing field counts
     * as "".
     */
    private boolean isSendIM(String eventName, JSONObject message) {
        if ("setProperty".equals(eventName) || "evictParticipant".equals(eventName) || "RecordSignInfo".equals(eventName)) {
            return true;
        }
        String name = message.has("name") ? message.optString("name") : "";
        String toId = message.has("toID") ? message.optString("toID") : "";
        if (!"AnswerCommit".equals(name) && !"sendMessage".equals(name) && !"__all".equals(toId) && !"__allExceptSender".equals(toId) && !"__allSuperUsers".equals(toId)) {
            return false;
        }
        return true;
    }

    public String getCheckRoomJson() {
        return this.checkRoomJson;
    }

    /**
     * Returns the literal string "null" for an empty or unknown id. If the id is our own and no
     * entry is found, our own role is used.
     */
    private String getUserRole(String peerId) {
        if (peerId == null || peerId.isEmpty())
            return "null";
        String userPeerId = getPeerIdBygetExtensionId(peerId);
        RoomUser user = mRoomUsers.get(userPeerId);
        if (user == null) {
            if (peerId.equals(mSelfPeerId)) {
                return String.valueOf(myself.getRole());
            }
            return "null";
        }

        return String.valueOf(user.getRole());
    }

    private String getUserNickname(String peerId) {
        if (peerId == null || peerId.isEmpty())
            return "null";
        String userPeerId = getPeerIdBygetExtensionId(peerId);
        RoomUser user = mRoomUsers.get(userPeerId);
        // Also falls back to our own nickname when the stored user has none.
        if (user == null || user.getNickName() == null) {
            if (peerId.equals(mSelfPeerId)) {
                return myself.getNickName();
            }
            return "null";
        }
        return user.getNickName();
    }

    /**
     * Returns -1 for a missing or empty map or a JSON failure. Otherwise it returns the pubMsg
     * result of the Starting message sent to everyone.
     */
    public int startSpeechTranslation(SpeechTranslationConfig config) {
        if (config == null || config.userIdsToTranslate == null || config.userIdsToTranslate.isEmpty()) {
            XLog.i("startSpeechTranslation userIdsToTranslate isEmpty", "TKRoomManagerImpl", 0);
            return -1;
        }

        XLog.i("startSpeechTranslation userIdsToTranslate " + config.userIdsToTranslate.toString(), "TKRoomManagerImpl", 0);
        JSONObject value = new JSONObject();
        try {
            JSONObject message = new JSONObject();
            JSONObject userIdsToTranslate = new JSONObject();
            for (Map.Entry<String, String> entry : config.userIdsToTranslate.entrySet()) {
                userIdsToTranslate.put(entry.getKey(), entry.getValue());
            }
            message.put("userIdsToTranslate", userIdsToTranslate);
            message.put("enableRecognition", config.enableRecognition);
            value.put("state", "Starting");
            value.put("message", message);
        } catch (JSONException e) {
            XLog.i("startSpeechTranslation catch exception " + e.toString(), "TKRoomManagerImpl", 0);
            return -1;
        }

        return pubMsg("ChangeSpeechTranslationState", "ChangeSpeechTranslationState", "__all", value, true, null, null);
    }

    /**
     * Values are degrees and are passed to the camera as given.
     */
    public enum TKVideoRotation
    {
        RTCVideoRotation_0(0),
        RTCVideoRotation_90(90),
        RTCVideoRotation_180(180),
        RTCVideoRotation_270(270);

        private final int value;
        private TKVideoRotation(int value) {
            this.value = value;
        }
        int getValue(){
            return value;
        }
    }
}
