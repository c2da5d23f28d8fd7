package com.velmeren.room;
import android.text.TextUtils;
import android.util.Log;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.AIConversationState;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.SpeechTranslationState;
import com.velmeren.room.entity.StreamBean;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_RECORD_STATE;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.entity.RemoteMessageEntity;
import com.velmeren.utils.JsonUtils;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.AudioFrame;
import solvevia.elvishew.xlog.XLog;
import solvevia.gson.JsonObject;
import solvevia.gson.JsonParser;

/**
 * TKRoomManagerImpl implement room callback interface, such as
 * {@link RoomListener}, {@link TKMediaEngine.Observer}
 * {@link TKNotificationCenter.NotificationCenterDelegate}
 * <p>
 * All messages are handled by this class, with no special filtering per class.
 * In particular attention is paid to the interceptMsg function.
 * <p>
 * if you make TKNotificationCenter business, should to pay special attention to
 * method {@link #onRemoteMessage}
 * <p>
 * if something wrong, reporting wrong line, under the unified XLog library and
 * grep the construction of logcat.
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener,
        TKNotificationCenter.NotificationCenterDelegate {

    /**
     * 1 is set while the room is audio only and 2 after that is removed. Elsewhere in this class,
     * history messages leave it unchanged unless it is still 0.
     */
    private int mAudioOnlyRoomType;
    private boolean mBoolBigRoom;
    private TKMediaEngine mMediaEngine;
    private AIConversationState mAIstate;
    private RoomUser myself;
    /**
     * The round id of the most recent AI audio frame, used to match state changes to this user's
     * playback.
     */
    private String myAIRoundId;
    private final Map<String, RoomUser> mRoomUsers;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private TKRoomManagerObserver mRoomManagerObserver;
    private boolean mTkHasWhiteboard;
    private boolean mEnableDual;


    private void onRemoteMessage(final boolean add, final boolean historyMsg, final RemoteMessageEntity messageEntity, final JSONObject msg) {

        // Only history messages are filtered here. A live message gets through even when
        // mMediaEngine is null.
        if (historyMsg && (interceptMsg(messageEntity) || mMediaEngine == null)) {
            Log.i("TKRoomManagerImpl", "rtc-sdk interceptMsg" + messageEntity.toString());
            return;
        }

        final String id = messageEntity.getId();
        final String name = messageEntity.getName();
        // Cases that return end processing here. Cases that break continue to the shared
        // forwarding below, where the message is passed to the observer and, when enabled, the
        // notification center.
        switch (name) {
            case "TK_TalkAIConversationText":
                String aiMsg = messageEntity.getData();
                if (aiMsg == null || aiMsg.isEmpty()) {
                    return;
                }
                XLog.i("onpubmsg AIConversationText data = " + aiMsg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                try {
                    JSONObject jsonObject = new JSONObject(aiMsg);
                    if (myself != null) {
                        String tKAIRobotCurrent = "TKAIRobot_" + myself.getPeerId();
                        if (jsonObject.has(tKAIRobotCurrent)) {
                            // The per-user robot key is renamed to a plain "TKAIRobot", so the
                            // observer reads the same key whoever this user is. Keys for other
                            // peers are left as they are.
                            jsonObject.put("TKAIRobot", jsonObject.remove(tKAIRobotCurrent));
                        }
                    }
                    final String finalData = jsonObject.toString();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TKRoomManagerImpl.this.mRoomManagerObserver != null) {
                                TKRoomManagerImpl.this.mRoomManagerObserver.onAIConversationText(finalData);
                            }
                        }
                    });
                } catch (JSONException e) {
                    XLog.e("JavaException "+e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                return;
            case "ChangeAIConversationState":
                final String aiData = messageEntity.getData();
                if (aiData == null || aiData.isEmpty()) {
                    return;
                }
                XLog.i("onpubmsg ChangeAIConversationState data = " + aiData, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                try {
                    JSONObject jsonObject = new JSONObject(aiData);
                    final String state = jsonObject.optString("state");
                    final String message = jsonObject.optString("message");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TKRoomManagerImpl.this.mRoomManagerObserver != null) {
                                // An unrecognized state leaves mAIstate unchanged, and the
                                // observer still receives the previous value. That value may be
                                // null if no state was ever set. The engine is started before the
                                // state becomes Started.
                                if (state.equals("Starting")) {
                                    mAIstate = AIConversationState.Starting;
                                } else if (state.equals("Started")) {
                                    mMediaEngine.startAIConversation();
                                    mAIstate = AIConversationState.Started;
                                } else if (state.equals("Failed")) {
                                    mAIstate = AIConversationState.Failed;
                                } else if (state.equals("Stoped")) {
                                    mAIstate = AIConversationState.Stopped;
                                }
                                TKRoomManagerImpl.this.mRoomManagerObserver.onAIConversationStateChange(mAIstate);
                                if (mAIstate == AIConversationState.Failed) {
                                    XLog.e("onpubmsg ChangeAIConversationState failed data = " + aiData, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    XLog.e("JavaException "+e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                return;
            case "ChangeSpeechTranslationState":
                final String sttData = messageEntity.getData();
                if (sttData == null || sttData.isEmpty()) {
                    return;
                }
                XLog.i("onpubmsg ChangeSpeechTranslationState data = " + sttData, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                try {
                    final JSONObject jsonObject = new JSONObject(sttData);
                    final String state = jsonObject.optString("state");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TKRoomManagerImpl.this.mRoomManagerObserver != null) {
                                // An unrecognized state is reported as Starting. message is read
                                // only for Stopped and is otherwise empty.
                                SpeechTranslationState stt = SpeechTranslationState.Starting;
                                String message = "";
                                if (state.equals("Starting")) {
                                    stt = SpeechTranslationState.Starting;
                                } else if (state.equals("Started")) {
                                    stt = SpeechTranslationState.Started;
                                } else if (state.equals("Failed")) {
                                    stt = SpeechTranslationState.Failed;
                                } else if (state.equals("Stopped")) {
                                    stt = SpeechTranslationState.Stopped;
                                    message = jsonObject.optString("message");
                                }
                                TKRoomManagerImpl.this.mRoomManagerObserver.onSpeechTranslationStateChange(stt, message);
                            }
                        }
                    });
                } catch (JSONException e) {
                    XLog.e("JavaException "+e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                return;
            case "TK_SpeechTranslationMessage":
                // The data is forwarded as is, with no null or empty check and no parsing.
                final String stpMsg = messageEntity.getData();
                XLog.i("onpubmsg onSpeechTranslationMessage data = " + stpMsg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TKRoomManagerImpl.this.mRoomManagerObserver != null) {
                            TKRoomManagerImpl.this.mRoomManagerObserver.onSpeechTranslationMessage(stpMsg);
                        }
                    }
                });
                return;
            case "TK_TalkAIAudioBuffer":
                try {
                    // The player is started before the data is parsed, so it is started even when
                    // the payload fails to parse. A failure in one entry, such as a missing
                    // audioinfo or an odd-length hex buffer, abandons all later entries in the
                    // array.
                    mMediaEngine.startAIPlayer();
                    String xdata = messageEntity.getData();
                    JSONArray jsonArray = new JSONArray(xdata);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.getJSONObject(i);
                        // This is overwritten on every frame, so the last entry in the array
                        // decides which round TK_TalkAIStateChange treats as ours.
                        myAIRoundId = data.optString("roundId");
                        JSONObject audioinfo = data.optJSONObject("audioinfo");
                        String buffer = audioinfo.optString("buffer");
                        int channel = audioinfo.optInt("channel");

                        int sample_rate = audioinfo.optInt("sample_rate");
                        int size = audioinfo.optInt("size");
                        int format = audioinfo.optInt("format");
                        final AudioFrame audioFrame = new AudioFrame();
                        audioFrame.buffer = hexToBytes(buffer);
                        audioFrame.channels = channel;
                        // samples is set from sample_rate. Samples are always 2 bytes, and size is
                        // passed to the engine separately.
                        audioFrame.samples = sample_rate;
                        audioFrame.bytesPerSample = 2;
                        mMediaEngine.AddAIConversationFrame(audioFrame, size);
                    }
                } catch (Exception e) {
                    XLog.e("JavaException "+e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                return;
            case "TK_TalkAIStateChange":
                final String aistate = messageEntity.getData();
                // Only null is rejected here. An empty or malformed string fails in the JSONArray
                // constructor and is logged.
                if (aistate == null) {
                    return;
                }
                XLog.i("onpubmsg TalkAiStateChange data = " + aistate, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

                try {
                    JSONArray jsonArray = new JSONArray(aistate);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject data = jsonArray.optJSONObject(i);
                        if (data == null) {
                            continue;
                        }
                        String roundId = data.optString("roundId");
                        int state = data.optInt("state");
                        long timestamp = data.optLong("timestamp");
                        String userId = data.optString("userId");

                        if (roundId.contains("welcomemsg_")) {
                            XLog.i("welcomemsg TK_TalkAIStateChange data = " + aistate, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                        // A state of 0 returns from the whole method, not just the loop. Later
                        // entries in the array are skipped, and this message never reaches the
                        // observer or the notification center.
                        if (state == 0) {
                            return;
                        }

                        // Only frames from this user's own latest round reach the player. State 4
                        // stops playback and state 5 is passed to the engine. myAIRoundId is
                        // whatever roundId the last TK_TalkAIAudioBuffer frame carried.
                        if (myAIRoundId != null && userId.equals(myself.getPeerId()) &&
                                myAIRoundId.equals(roundId)) {
                            if (state == 4) {
                                XLog.i("onpubmsg TK_TalkAIStateChange data = " + aistate, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                mMediaEngine.stopAIPlayer();
                            }
                            if (state == 5) {
                                XLog.i("onpubmsg TK_TalkAIStateChange data = " + aistate, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                mMediaEngine.setState(state);
                            }
                        }
                        // the remote state maps onto AIConversationState with an offset of 3
                        AIConversationState[] states = AIConversationState.values();
                        // The remote state is used as an index into AIConversationState.values()
                        // after adding 3. For example, state 1 selects values()[4] and state -3
                        // selects values()[0]. Results outside the array are skipped, so
                        // reordering that enum changes what every remote state means.
                        int statevalue = state + 3;
                        if (statevalue < 0 || statevalue >= states.length) {
                            continue;
                        }
                        final AIConversationState finalState = states[statevalue];
                        // This checks mAIstate when the message is parsed, not when the runnable
                        // runs. Once the state is Stopped or Failed, these remote updates are
                        // dropped, and this path never writes mAIstate itself.
                        if (mAIstate != AIConversationState.Stopped &&
                                mAIstate != AIConversationState.Failed) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mRoomManagerObserver != null) {
                                        mRoomManagerObserver.onAIConversationStateChange(finalState);
                                    }
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    XLog.e("JavaException "+e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                return;
            case "OnPushStream":
                XLog.i("onpubmsg OnPushStream data = " + messageEntity.getData(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                try {
                    JSONObject objects = new JSONObject(messageEntity.getData());
                    // On add, the userlist is merged. On delete, users whose extension id appears
                    // in the streamlist are removed, but this user is always kept.
                    if (add) {
                        setUserList(objects.optString("userlist"), true);
                    } else {
                        List<StreamBean> mPublishList = JsonUtils.jsonToList(objects.optString("streamlist"), StreamBean[].class);

                        for (int i = 0; i < mPublishList.size(); i++) {
                            String id2 = mPublishList.get(i).getExtenSionid();
                            if (mRoomUsers.containsKey(id2) && !id2.equals(myself.getPeerId()))
                                mRoomUsers.remove(id2);
                        }
                    }
                } catch (JSONException e) {
                    XLog.e("JavaException "+e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                break;
            case "BigRoom":
                if (add) {
                    mBoolBigRoom = true;
                } else {
                    mBoolBigRoom = false;
                }
                break;
            case "ClassBegin":
                String data = messageEntity.getData();
                if (data == null) {
                    break;
                }
                final HashMap<String, String> params = new HashMap<>();
                XLog.i("onpubmsg ClassBegin data = " + data, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                final String fromId = messageEntity.getFromID();
                String mp4RecId = "";
                String comRecId = "";

                if (add) {
                    XLog.i("TheClassState [Begin] fromId: " + fromId + ", fromName: " + getUserNickname(fromId) +
                                    ", fromRole: " + getUserRole(fromId) + ", historyMsg: " + historyMsg + ", msgTime: " + messageEntity.getTs()
                            , "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

                    // record ids are only read when the usage scenario is 1
                    final long usage = messageEntity.getUsageScenario();
                    // Record ids are read only for usage scenario 1. Otherwise params stays empty
                    // and both ids are passed on as empty strings.
                    if (usage == 1) {
                        JsonObject dataJsonObj = (JsonObject) JsonParser.parseString(data);
                        if (dataJsonObj != null && dataJsonObj.has("mp4RecId") && dataJsonObj.get("mp4RecId") != null) {
                            mp4RecId = dataJsonObj.get("mp4RecId").getAsString();
                            params.put("mp4RecId", mp4RecId);
                        }
                        if (dataJsonObj != null && dataJsonObj.has("comRecId") && dataJsonObj.get("comRecId") != null) {
                            comRecId = dataJsonObj.get("comRecId").getAsString();
                            params.put("comRecId", comRecId);
                        }
                    }
                } else {
                    XLog.i("TheClassState [end] fromId: " + fromId + ", fromName: " + getUserNickname(fromId) +
                                    ", fromRole: " + getUserRole(fromId)
                            , "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                final String finalMp4RecId = mp4RecId;
                final String finalComRecId = comRecId;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TKRoomManagerImpl.this.mRoomManagerObserver != null) {
                            // Both observer overloads receive the same event, one with a map and
                            // one with separate ids.
                            TKRoomManagerImpl.this.mRoomManagerObserver.onRoomServerRecordStateChange(TK_RECORD_STATE.TK_RecordState_Started, fromId, params);
                            TKRoomManagerImpl.this.mRoomManagerObserver.onRoomServerRecordStateChange(TK_RECORD_STATE.TK_RecordState_Started, fromId, finalMp4RecId, finalComRecId);
                        }
                    }
                });
                break;
            case "StartCloudRecording":
                if (add) {
                    XLog.i("TheRecordingState [Start] fromId: " + messageEntity.getFromID() + ", fromName: " + getUserNickname(messageEntity.getFromID()) +
                                    ", fromRole: " + getUserRole(messageEntity.getFromID()) + ", historyMsg: " + historyMsg + ", msgTime: " + messageEntity.getTs()
                                    + ", msg: " + msg.toString()
                            , "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                } else {
                    XLog.i("TheRecordingState [Stop] fromId: " + messageEntity.getFromID() + ", fromName: " + getUserNickname(messageEntity.getFromID()) +
                                    ", fromRole: " + getUserRole(messageEntity.getFromID())
                                    + ", msg: " + msg.toString()
                            , "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                break;
            case "PauseCloudRecording":
                if (add) {
                    XLog.i("TheRecordingState [Pause] fromId: " + messageEntity.getFromID() + ", fromName: " + getUserNickname(messageEntity.getFromID()) +
                                    ", fromRole: " + getUserRole(messageEntity.getFromID()) + ", historyMsg: " + historyMsg + ", msgTime: " + messageEntity.getTs()
                                    + ", msg: " + msg.toString()
                            , "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                } else {
                    XLog.i("TheRecordingState [Resume] fromId: " + messageEntity.getFromID() + ", fromName: " + getUserNickname(messageEntity.getFromID()) +
                                    ", fromRole: " + getUserRole(messageEntity.getFromID())
                                    + ", msg: " + msg.toString()
                            , "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                break;
            case "cancelDesktopShare":
                XLog.i("onpubmsg cancelDesktopShare data = " + messageEntity.getData(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

                // The share is stopped only when this user is the message's target.
                if (TextUtils.equals(messageEntity.getToID(), myself.getPeerId())) {
                    stopShareScreen();
                }
                break;
            case "OnlyAudioRoom":
                XLog.i("onpubmsg OnlyAudioRoom data = " + messageEntity.getData(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                final String fromIds = messageEntity.getFromID();
                if (add) {
                    // A live add always sets the type to 1. A history add sets 1 only while the
                    // type is still 0. For example, a type of 2 is kept when a history add
                    // arrives, but becomes 1 on a live add. Removal always sets 2.
                    mAudioOnlyRoomType = mAudioOnlyRoomType == 0 || !historyMsg ? 1 : mAudioOnlyRoomType;
                    // A shared media stream that carries video is stopped when the room switches
                    // to audio only.
                    if (getStreamByType(mStreamIdToConnectionId, "media") != null && getStreamByType(mStreamIdToConnectionId, "media").isVideo()) {
                        stopShareMedia();
                    }
                } else {
                    mAudioOnlyRoomType = 2;
                }
                // Only a user who is already publishing is switched, to 1 on add or 3 on removal.
                // Per checkDevice, 1 enables audio only and 3 enables both audio and video.
                if (this.myself.getPublishState() != 0) {
                    this.changeUserPublish(this.myself.getPeerId(), (add) ? 1 : 3, "__all");
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TKRoomManagerImpl.this.mRoomManagerObserver != null) {
                            TKRoomManagerImpl.this.mRoomManagerObserver.onInfo(1503, "sdk change publishstate");
                            TKRoomManagerImpl.this.mRoomManagerObserver.onAudioRoomSwitch(fromIds, add);
                        }
                    }
                });
                break;
        }

        // Messages from an invisible sender still got their per-name handling above, but they are
        // not forwarded. The recording state below is not updated for them either.
        RoomUser roomUser = mRoomUsers.get(messageEntity.getFromID());
        if (roomUser != null && roomUser.invisibleMode()) {
            return;
        }

        final String fromId = messageEntity.getFromID();
        final long ts = messageEntity.getTs();
        final String data = messageEntity.getData();
        final String associatedMsgID = messageEntity.getAssociatedMsgID();
        final String associatedUserID = messageEntity.getAssociatedUserID();

        // Recording commands update the server record state here, but isExcludeCommand keeps them
        // away from the observer and the notification center.
        if (TextUtils.equals("StartCloudRecording", name) || TextUtils.equals("PauseCloudRecording", name)) {
            setServerRecordState(add, name);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TKRoomManagerImpl.this.mRoomManagerObserver != null && !isExcludeCommand(name)) {
                    if (add) {
                        // Both overloads are called. The second one also receives the raw message
                        // JSON.
                        TKRoomManagerImpl.this.mRoomManagerObserver.onRemotePubMsg(id, name, ts, data, historyMsg, fromId, associatedMsgID, associatedUserID);
                        TKRoomManagerImpl.this.mRoomManagerObserver.onRemotePubMsg(id, name, ts, data, historyMsg, fromId, associatedMsgID, associatedUserID, msg);
                    } else {
                        TKRoomManagerImpl.this.mRoomManagerObserver.onRemoteDelMsg(id, name, ts, data, historyMsg, fromId, associatedMsgID, associatedUserID);
                        TKRoomManagerImpl.this.mRoomManagerObserver.onRemoteDelMsg(id, name, ts, data, historyMsg, fromId, associatedMsgID, associatedUserID, msg);
                    }
                }
                if (mTkHasWhiteboard && !isExcludeCommand(name)) {
                    // Notification 1004 is posted only when the room has a whiteboard, and it is
                    // posted whether or not an observer is set.
                    TKNotificationCenter.getInstance().postNotificationName(1004, add, id, name, ts, data, historyMsg, fromId, associatedMsgID, associatedUserID, msg);
                }

            }
        });
    }

    /**
     * Converts a hex string to bytes, two characters per byte. For example, "0x0A ff" gives {10,
     * -1}. Null or empty input returns an empty array, and an odd length after stripping throws
     * IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hexString ) {
        if (hexString == null || hexString.isEmpty()) {
            return new byte[0];
        }

        // Every "0x" in the string is removed, not only a leading one.
        hexString = hexString.replace("0x",""); // 去除0x
        hexString = hexString.replace(" ","");
        hexString = hexString.replace("\n","");
        hexString = hexString.replace("\r","");

        int len = hexString.length();
        if ((len & 1) != 0) {
            throw new IllegalArgumentException("Invalid hex string");
        }

        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Character.digit returns -1 for a character that is not a hex digit, and that value
            // goes into the byte without any error.
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Names that update the record state but are never forwarded as pub or del messages.
     */
    boolean isExcludeCommand(String cmd) {
        return TextUtils.equals("StartCloudRecording", cmd) || TextUtils.equals("PauseCloudRecording", cmd);
    }

    /**
     * Changes both the streams and the stored publish state. The state is logged here and again in
     * the overload.
     */
    private void onChangeMyPublishState(final int publishState) {
        XLog.i("onChangeMyPublishState " + this.myself.getPublishState() + " to " + publishState, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        this.onChangeMyPublishState(publishState, false);
    }

    /**
     * Devices are set first, then streams are published or unpublished. When onlySetState is true,
     * the streams and devices still change, but the stored publish state is left as it was.
     */
    private void onChangeMyPublishState(final int publishState, boolean onlySetState) {
        XLog.i("onChangeMyPublishState " + this.myself.getPublishState() + " to " + publishState, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        this.checkDevice(publishState);
        if (publishState > 0) {
            if (this.myself.isHasVideo() || this.myself.isHasAudio()) { // audio or video
                this.publishStream(this.myself.getPeerId(), "video");
            }
            // With dual streams enabled, a second ":tksmall" stream is published next to the main
            // one.
            if (this.mEnableDual)
                this.publishStream(this.myself.getPeerId() + ":tksmall", "video");
        } else {
            // The small stream is unpublished before the main stream, the reverse of the publish
            // order.
            if(this.mEnableDual)
                this.unpublishStream(this.myself.getPeerId()+":tksmall", "video");
            this.unpublishStream(this.myself.getPeerId(), "video");
        }
        if (onlySetState) return;
        this.myself.setPublishState(publishState);
    }

    /**
     * Updates only the stored state. No device or stream is touched, and an unchanged value is
     * ignored.
     */
    private void onChangeMyPublishStateOnly(final int publishState) {
        if (this.myself.getPublishState() == publishState) return;
        this.myself.setPublishState(publishState);
    }

    private void checkDevice(int publishState) {
        // States 1 and 3 enable audio, and states 2 and 3 enable video. Each also needs the
        // matching device, and video is always off while mAudioOnlyRoomType is 1.
        this.enableLocalAudio((publishState == 1 || publishState == 3) && this.myself.isHasAudio());

        this.enableLocalVideo((publishState == 2 || publishState == 3) && this.myself.isHasVideo() && this.mAudioOnlyRoomType != 1);
    }

    /**
     * A missing key gives 0. A present value is parsed from its toString(), so a non-numeric value
     * throws NumberFormatException.
     */
    private int optInt(Map<String, Object> value, String key) {
        if (value.containsKey(key)) {
            return Integer.parseInt(value.get(key).toString());
        }
        return 0;
    }
}
