package com.velmeren.room;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.PlayingInfo;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.entity.ParticipantEvictedEntity;
import com.velmeren.signaling.entity.ParticipantJoinedEntity;
import com.velmeren.signaling.entity.ParticipantLeftEntity;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.JsonUtils;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {

    private TKMediaEngine mMediaEngine;

    private volatile String mRoomId; //房间号

    private boolean isRoomPlayBack;  //房间是否处于回放状态

    private RoomUser myself;

    private TKRoomManagerObserver mRoomManagerObserver;
    private final Map<String, RoomUser> mRoomUsers;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private final Map<String, Boolean> mPlayAudioMap;

    private String mRecordFilePath; //回放录像文件地址

    private boolean mTkHasWhiteboard;

    private void handlePublishStateChange(final RoomUser finalUser1, String username) {
        final String finalCameraId = getCameraId(username);
        final int finalNewAudio = finalUser1.audioStatus();
        final int newvideo = finalUser1.videoStatus(finalCameraId);
        final int audioPublished = finalUser1.getAudioPublished();
        int videoPublished = finalUser1.getVideoPublished(finalCameraId);
        String exId = finalUser1.getPeerId();
        XLog.i("handlePublishStateChange user-id: " + exId, "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
        // With a camera id, connections and streams are keyed as "peerId:cameraId". Without one
        // they use the bare peer id.
        if (!TextUtils.isEmpty(finalCameraId)) {
            exId += ":" + finalCameraId;
            // Only the main camera's per-device publishstate is copied into the user's publish
            // state. Other cameras leave it unchanged.
            if (finalCameraId.equals(finalUser1.getTkMainCamera())){
                //判断connectionID的属性值状态是否设置过, 没有设置过说明主摄像头用的以前的状态值
                if (finalUser1.getProperties().get("publishstate:" + finalCameraId) != null){
                    finalUser1.setPublishState(((Integer) finalUser1.getProperties().get("publishstate:" + finalCameraId)).intValue());
                }
            }
        } else {
            if (finalUser1.getProperties().get("publishstate") != null) {
                finalUser1.setPublishState(((Integer) finalUser1.getProperties().get("publishstate")).intValue());
            }
        }
        // Publish state 0 tears down the connection for exId. Our own connection is kept unless
        // the room is in playback.
        if (finalUser1.getPublishState(finalCameraId) == 0) {
            // Close down any peer connection we have with this user.
            if (mMediaEngine != null && (!exId.equals(myself.getPeerId()) || isRoomPlayBack)) {
                mMediaEngine.closeConnection(exId);
            }
        }
        // Audio and video status 0 force mute on the playing entry. A status of 1 does not unmute
        // it here.
        PlayingInfo playingInfo = getPlayingInfo(exId);
        if (playingInfo != null){
            if (finalNewAudio == 0) {
                playingInfo.setEnableMuteAudio(true);
            }
            if (newvideo == 0) {
                playingInfo.setEnableMuteVideo(true);
            }
        }
        XLog.i("[VideoStatus] user-id: " + finalUser1.getPeerId() + ",device-id: " + finalCameraId +  ",videoPublished= " + videoPublished
                + " newvideo =" + newvideo + " mStreamIdToConnectionId.containsKey(exId): "
                + mStreamIdToConnectionId.containsKey(exId) + " user.getPublishState(): " + finalUser1.getPublishState(),
                "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Video status 1 is reported only once a stream for exId is known in
        // mStreamIdToConnectionId. Status 0 is always reported. Both are reported only on a change
        // from the stored value.
        if (((mStreamIdToConnectionId.containsKey(exId) && newvideo == 1) || newvideo == 0) && videoPublished != newvideo) {
            // The new value is stored before posting, so a repeat call with the same status sends
            // nothing.
            finalUser1.setVideoPublished(finalCameraId, newvideo);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XLog.i("TheStreamEvent [VideoStatus] user-id: " + finalUser1.getPeerId() + ",device-id: " + finalCameraId + " newvideo =" + newvideo,
                            "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

                    if (mRoomManagerObserver != null) {
                        if (!TextUtils.isEmpty(finalCameraId)) {
                            mRoomManagerObserver.onUserVideoStatus(finalUser1.getPeerId(), newvideo, finalCameraId);
                        } else {
                            mRoomManagerObserver.onUserVideoStatus(finalUser1.getPeerId(), newvideo);
                        }
                    }

                }
            });
        }
        XLog.i("TheStreamEvent [AudioStatus] user-id: " + finalUser1.getPeerId() +  ",audioPublished = " + audioPublished + "newaudio =" + finalNewAudio+ " mStreamIdToConnectionId.containsKey(exId): "
                + mStreamIdToConnectionId.containsKey(exId) + " user.getPublishState(): " + finalUser1.getPublishState(),
                "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // This uses the same gating as video: audio 1 needs a known stream, audio 0 always passes,
        // and only changes are reported.
        if (((mStreamIdToConnectionId.containsKey(exId) && finalNewAudio == 1) || finalNewAudio == 0)
                && audioPublished != finalNewAudio) {
            finalUser1.setAudioPublished(finalNewAudio);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XLog.i("TheStreamEvent [AudioStatus] user-id: " + finalUser1.getPeerId() + ", onUserAudioStatus = " + finalNewAudio,
                            "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // The auto-play audio bookkeeping is updated before the observer hears the new
                    // status.
                    processAutoPlayAudio(finalUser1.getPeerId(), finalNewAudio);
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onUserAudioStatus(finalUser1.getPeerId(), finalNewAudio);
                    }
                }
            });
        }
    }

    /*** 禁止用户自己上视频 ***/
    private void handDisableVideo() {
        // Nothing is done unless we are publishing and video is disabled for us. The state is
        // changed for everyone ("__all") and our own video stops playing.
        if (myself.getPublishState() != 0) {
            if (myself.isDisableVideo()) { //禁止自己上视频
                changeUserPublish(myself.getPeerId(), getChangeState(myself.getPublishState()), "__all");
                unPlayVideo(myself.getPeerId());
            }
        }
    }

    private void onUserKickOut(Object[] args) {
        // Kick-out events are ignored in playback rooms.
        if (mRoomId.endsWith(":playback")) {
            return;
        }
        final JSONObject json = (JSONObject) args[0];
        // A null payload gives a null entity. The observer still gets onKickedout(null) and the
        // room is still left.
        ParticipantEvictedEntity entity = json == null ? null : JsonUtils.jsonToInstance(json.toString(), ParticipantEvictedEntity.class);
        String fromId;
        int reason = 0;
        fromId = "";
        if (entity != null) {
            fromId = entity.getFromId();
            reason = entity.getReason();

            try {
                // The kicking user's properties are attached under "properties" before the payload
                // is passed on.
                if(getUser(fromId) != null){
                    Map properties = getUser(fromId).getProperties();
                    JSONObject jsonObject = new JSONObject();
                    for (String key : (Set<String>) properties.keySet()) {
                        jsonObject.put(key, properties.get(key));
                    }
                    json.put("properties",jsonObject);
                }

            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                e.printStackTrace();
            }

            XLog.i("onUserKickOut onParticipantEvicted  = " + json.toString(), "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Notification 1012 is posted only when a whiteboard is present.
                    if (mTkHasWhiteboard) {
                        TKNotificationCenter.getInstance().postNotificationName(1012, json);
                    }
                }
            });
        }
        final JSONObject finalJson = json;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onKickedout(finalJson);
                }
            }
        });
        XLog.i("TheActiveState [Leave] [KickOut]  fromId: " + fromId + ", fromName: " + getUserNickname(fromId) + ", fromRole: " + getUserRole(fromId) + ", reason: " + reason,
                "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // leaveRoom runs right away on this thread. The observer callbacks queued above run later
        // on the UI thread.
        leaveRoom();
    }

    private void onUserJoin(Object[] args) {
        final JSONObject jsonObject = (JSONObject) args[0];
        ParticipantJoinedEntity entity = JsonUtils.jsonToInstance(jsonObject.toString(), ParticipantJoinedEntity.class);
        try {
            JSONObject json = jsonObject.optJSONObject("properties");
            entity.getRoomUser().setProperties(AppRtcUtils.jsonToMap1(new JSONObject(json.toString())));
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }


        String id = entity.getId();
        // When the entity carries no user, an empty RoomUser is used. In both cases the peer id is
        // overwritten with the entity id.
        final RoomUser roomUser = entity.getRoomUser() == null ? new RoomUser() : entity.getRoomUser();
        roomUser.setPeerId(id);
        mRoomUsers.put(roomUser.getPeerId(), roomUser);

        // New users start muted for both audio and video, and this includes invisible users.
        getPlayingInfo(id).setEnableMuteAudio(true);
        getPlayingInfo(id).setEnableMuteVideo(true);
        XLog.i("onUserJoin participantJoined peerId = " + id + ", nickName " + roomUser.getNickName(),
                "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Invisible users are stored in mRoomUsers but produce no join callback or notification.
        if (roomUser.invisibleMode()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onUserJoined(roomUser, false);
                }
                if (mTkHasWhiteboard) {
                    // Notification 1006 passes the user, false and the raw join payload.
                    TKNotificationCenter.getInstance().postNotificationName(1006, roomUser, false, jsonObject);
                }
            }
        });
    }

    private void onUserLeft(Object[] args, String message) {
        String username = String.valueOf(args[0]);
        int leaveReason = 0;
        // The leave reason is optional and defaults to 0 when only the id is passed.
        if (args.length > 1) {
            leaveReason = (int) args[1];
        }
        XLog.i("participantLeft " + username + "  leaveReason: " + leaveReason, "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
        // args[0] is either a bare peer id or a JSON string carrying fromID. In the JSON case the
        // peer id is taken from the parsed entity.
        if (username.contains("fromID")) {
            username = JsonUtils.jsonToInstance(username, ParticipantLeftEntity.class).getFromId();
        }
        // The mute flags are set even for a peer id that is not in mRoomUsers.
        getPlayingInfo(username).setEnableMuteAudio(true);
        getPlayingInfo(username).setEnableMuteVideo(true);
        if (mRoomUsers.containsKey(username)) {

            if (mPlayAudioMap.containsKey(username)) {
                mPlayAudioMap.remove(username);
            }
            getPlayingInfo(username).setEnableMuteAudio(true);
            getPlayingInfo(username).setEnableMuteVideo(true);

            final RoomUser finalRoomUser = mRoomUsers.get(username);
            // The "signalConnection_im" channel only reports the departure. It does not close the
            // connection, clear stream state or remove the user from mRoomUsers.
            if (message.equals("signalConnection_im")) {
                // && binds tighter than ||, so this returns for an invisible known user or for our
                // own peer id, even if the user entry is null.
                if (finalRoomUser != null && finalRoomUser.invisibleMode() || username.equals(myself.getPeerId())) {
                    return;
                }
                final String finalUsername = username;
                final int finalLeaveReason = leaveReason;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTkHasWhiteboard) {
                            TKNotificationCenter.getInstance().postNotificationName(1007, finalRoomUser, finalUsername, finalLeaveReason);
                        }
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onUserLeft(finalRoomUser, finalLeaveReason);
                        }
                    }
                });
                return;
            }
            if (finalRoomUser != null) {
                for (String key : (Set<String>) finalRoomUser.getProperties().keySet()) {
                    if (key.startsWith("publishstate")) {
                        // Every value stored under a publishstate key must be an Integer. Any
                        // other type fails this cast.
                        int value = (Integer) finalRoomUser.getProperties().get(key);
                        // Values 1 and 3 mean audio was published, and 2 and 3 mean video was
                        // published. Audio status 0 is sent once for each matching publishstate
                        // key, so a user with several cameras can get it more than once.
                        if (value == 1 || value == 3) {
                            finalRoomUser.setAudioPublished(0);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    XLog.i("TheStreamEvent [AudioStatus] user-id: " + finalRoomUser.getPeerId() + ",onUserAudioStatus = 0",
                                            "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    processAutoPlayAudio(finalRoomUser.getPeerId(), 0);
                                    if (mRoomManagerObserver != null) {
                                        mRoomManagerObserver.onUserAudioStatus(finalRoomUser.getPeerId(), 0);
                                    }
                                }
                            });
                        }
                        String cameraID = "";
                        // Worked example: "publishstate:cam1:tksmall" becomes "publishstate:cam1",
                        // so cameraID is "cam1". For "publishstate:" the split drops the trailing
                        // empty part, so the length is 1, cameraID stays "" and only the key is
                        // logged.
                        key = key.replace(":tksmall","");
                        if (key.contains(":")) {
                            String[] strings = key.split(":");
                            if (strings.length > 1) {
                                cameraID = strings[1];
                            } else {
                                XLog.i("onUserLeft key = " + key, "TKRoomManagerImpl",
                                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                            }
                            if (value == 2 || value == 3) {
                                final String finalCameraID = cameraID;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        XLog.i("TheStreamEvent [VideoStatus] user-id: " + finalRoomUser.getPeerId() + ",device-id: " + finalCameraID + ",status =" + 0,
                                                "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

                                        if (mRoomManagerObserver != null) {
                                            mRoomManagerObserver.onUserVideoStatus(finalRoomUser.getPeerId(), 0, finalCameraID);
                                        }
                                    }
                                });
                            }
                        } else {
                            if (value == 2 || value == 3) {
                                XLog.i("TheStreamEvent [VideoStatus] user-id: " + finalRoomUser.getPeerId() + ",status =" + 0,
                                        "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onUserVideoStatus(finalRoomUser.getPeerId(), 0);
                                    }
                                });
                            }
                        }
                    }
                }
                // Close down any peer connection we have with this user.
                if (mMediaEngine != null) {
                    // The connection is deleted only after the status callbacks have been queued
                    // for every publishstate key.
                    mMediaEngine.deleteConnection(finalRoomUser.getPeerId());
                }
            }
            // The user stays in mRoomUsers while a record file path is set or the leave reason is
            // nonzero. Only a plain live leave removes the entry.
            if (TextUtils.isEmpty(mRecordFilePath) && leaveReason == 0) {
                mRoomUsers.remove(username);
            }

            // Invisible users are still torn down and removed above, but no leave callback is sent
            // for them.
            if (finalRoomUser != null && finalRoomUser.invisibleMode()) {
                return;
            }

            final String finalUsername1 = username;
            final int finalLeaveReason1 = leaveReason;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mTkHasWhiteboard) {
                        TKNotificationCenter.getInstance().postNotificationName(1007, finalRoomUser, finalUsername1, finalLeaveReason1);
                    }
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onUserLeft(finalRoomUser, finalLeaveReason1);
                    }
                }
            });
        }
    }
}
