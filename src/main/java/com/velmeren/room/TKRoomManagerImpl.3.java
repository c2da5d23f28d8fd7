package com.velmeren.room;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.signaling.RoomListener;
import com.velmeren.utils.TxUserUtils;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.VideoFrame;
import solvevia.elvishew.xlog.XLog;

/**
 * Room manager that receives media engine callbacks, signaling responses and notifications, and
 * forwards them to the room observer. Nearly all observer calls are posted through runOnUiThread;
 * onMediaError is the exception.
 */
public class TKRoomManagerImpl  implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {
    private TKRoomManagerObserver mRoomManagerObserver;
    private int speakerVolume = 0;
    int localAudioVolumeIndex = 0;
    private TKMediaFrameObserver mMediaFrameObserver;

    private Context mApplicationContext;
    private Handler mApplicationHandler;
    private final Map<String, StreamInfo> mCompletedStream;
    private volatile String mRoomId;
    private RoomEntity mRoomEntity;
    private final Object mApplicationHandlerLock;
    private TKMediaEngine mMediaEngine;
    private Application.ActivityLifecycleCallbacks mAppLifecycleCallbacks;
    private int mRoomType;
    private final Set<Activity> mStartedActivities;
    private int mPort;
    private boolean mAppInBackGround;
    private boolean mBackgroundScheduled;
    private Runnable mEnterBackgroundRunnable;
    private int mPublishCount, mAudioOnlyRoomType, mPublishTime;
    private RoomUser myself;
    private boolean signIMJoinroomAck, signNormalJoinroomAck;
    private JSONObject signNormalJoinroomMsg;

    /**
     * Cancels any pending background check before clearing the activity set. Otherwise the pending
     * check could see an empty set and report background during teardown.
     */
    private void unregisterForegroundBackgroundListener() {
        cancelEnterBackground();
        mStartedActivities.clear();
        // Marking the app as background here stops any runnable that still fires from calling
        // onAppEnterBackground again.
        mAppInBackGround = true;
        // Callbacks can be unregistered only through an Application context. The reference is
        // dropped even if unregistering throws.
        if ((mAppLifecycleCallbacks != null) && (mApplicationContext instanceof Application)) {
            try {
                ((Application) mApplicationContext).
                        unregisterActivityLifecycleCallbacks(mAppLifecycleCallbacks);
                XLog.i( "unregisterForegroundBackgroundListener success",  "TKRoomManagerImpl", 0);
            } catch (Exception e) {
                XLog.e("unregisterForegroundBackgroundListener exception "+e.toString(),  "TKRoomManagerImpl", 0);
            }
        }
        mAppLifecycleCallbacks = null;
    }

    /**
     * Debounces the switch to background by 700 ms, so moving between activities does not briefly
     * report background. While one run is pending, further calls are ignored.
     */
    private void scheduleEnterBackground() {
        if (mBackgroundScheduled) {
            return;
        }
        mBackgroundScheduled = true;
        mEnterBackgroundRunnable = new Runnable() {
            @Override
            public void run() {
                // Clear the flag first so that a later stop can schedule again. The check below
                // re-reads state at run time, so an activity started during the delay keeps the
                // app in foreground.
                mBackgroundScheduled = false;
                if (mStartedActivities.isEmpty() && !mAppInBackGround) {
                    mAppInBackGround = true;
                    onAppEnterBackground();
                }
            }
        };
        synchronized (mApplicationHandlerLock) {
            if (mApplicationHandler != null) {
                mApplicationHandler.postDelayed(mEnterBackgroundRunnable, 700);
                return;
            }
        }
        // With no handler there is no delay, and the check runs at once on the calling thread.
        mEnterBackgroundRunnable.run();
    }

    /**
     * The flag is reset even when nothing was posted or the handler is gone, so the next schedule
     * call is never blocked.
     */
    private void cancelEnterBackground() {
        if (mBackgroundScheduled && mEnterBackgroundRunnable != null) {
            synchronized (mApplicationHandlerLock) {
                if (mApplicationHandler != null) {
                    mApplicationHandler.removeCallbacks(mEnterBackgroundRunnable);
                }
            }
        }
        mBackgroundScheduled = false;
    }

    //app 进入前台
    private void onAppEnterForeground() {
        XLog.i( "TheActiveState [Background] <false>", "TKRoomManagerImpl", 0);
    }

    //app 进入后台
    private void onAppEnterBackground() {
        XLog.i( "TheActiveState [Background] <true>" , "TKRoomManagerImpl", 0);
    }

    int getPort() {
        return mPort;
    }

    /**
     * Only the value 1 means audio only; any other value, including 0, does not.
     */
    boolean isAudioOnlyRoom() {
        return (mAudioOnlyRoomType == 1);
    }


    /**
     * Retries a failed subscribe with backoff in seconds taken from the stream's subTime. The
     * delay is read before the task doubles it, and doubling stops once the value reaches 8. For
     * example, 2 gives waits of 2, 4, 8, 8 seconds. A stream id that is not found is ignored.
     */
    private void reSubscribe(Object[] args) {
        JSONObject jsonObject = (JSONObject)args[0];
        final String streamId = jsonObject.optString("streamId");
        final StreamInfo streamInfo = getStreamByStreamId(streamId);
        String desc = jsonObject.optString("desc");
        if (streamInfo != null) {
            XLog.i("TheDownStreamState [Subscribe] <failed> extension-id: " + streamInfo.getExtensionId() + ", stream-id: " + streamId + ", nickname: " + getUserNickname(streamInfo.getExtensionId()) + ", role: " + getUserRole(streamInfo.getExtensionId()) + ", msg: " + desc,  "TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());


            ScheduledExecutorService reSubscribeService = Executors.newSingleThreadScheduledExecutor();
            // Unsubscribe before resubscribing so the stream is not subscribed twice.
            unsubscribe(streamInfo);
            // A subTime of exactly 4 triggers the proxy check. It is also the only case, below,
            // that reports error 41 to the observer.
            if (streamInfo.getSubTime() == 4) {
                checkProxy();
            }

            reSubscribeService.schedule(new Runnable() {
                @Override
                public void run() {
                    // This runs on the executor thread, not the UI thread.
                    subscribe(streamInfo);
                    if (streamInfo.getSubTime() < 8) {
                        streamInfo.setSubTime(streamInfo.getSubTime() << 1);
                    }
                }
            }, streamInfo.getSubTime() * 1000L, TimeUnit.MILLISECONDS);
            XLog.i( "roomManagerObserver.onError subscribe  ret=41   streamId= " + streamId,  "TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (streamInfo.getSubTime() == 4) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mRoomManagerObserver != null){
                            mRoomManagerObserver.onError(41 , "subscribe failed reconnecting connectid = " + streamInfo.getExtensionId());
                        }
                    }
                });
            }
        }
    }

    /**
     * Republishes the local video after unpublishing it. The wait is mPublishTime seconds, doubled
     * after each attempt until it reaches 8. myself must be non-null here.
     */
    private void rePublish(Object[] args) {
        JSONObject jsonObject = (JSONObject)args[0];
        String streamId = jsonObject.optString("streamId");
        String desc = jsonObject.optString("desc");
        XLog.i( "TheUpStreamState [Publish] <failed> extension-id: " + myself.getPeerId() + ", stream-id: " + streamId + ", msg: " + desc,  "TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());

        unpublishStream(myself.getPeerId(), "video");
        ScheduledExecutorService rePublishService = Executors.newSingleThreadScheduledExecutor();
        rePublishService.schedule(new Runnable() {
            @Override
            public void run() {
                // Republish only if the user still has a publish state above 0. The backoff still
                // doubles when the republish is skipped.
                if (myself.getPublishState() > 0) {

                    publishStream(myself.getPeerId(), "video");
                    checkDevice(myself.getPublishState());

                    XLog.i( "roomManagerObserver.onError publishFailed  ret=31",  "TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // Error 31 goes to the observer only when mPublishCount is exactly 3. The
                    // count is not changed in this method.
                    if (mPublishCount == 3) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(mRoomManagerObserver != null){
                                    mRoomManagerObserver.onError(31 , "connectionId = " + myself.getPeerId());
                                }
                            }
                        });
                    }
                }
                if (mPublishTime < 8) {
                    mPublishTime = mPublishTime * 2;
                }
            }
        }, mPublishTime * 1000L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void cameraLost(final String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onError(23, "cameralost = " + errMsg);
                }
            }
        });
    }

    //摄像头打开失败
    @Override
    public void cameraError(final int errorCode, final String errMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onError(errorCode, "cameraError = " + errMsg);
                }
            }
        });
    }

    //摄像头打开告警
    @Override
    public void cameraWarning(final int errorCode, String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onWarning(errorCode);
                }
            }
        });
    }

    @Override
    public void onPlayOutAudioLowVolume(final int volume) {
        // Readings of 2 or more reset the last value to -1. The next low reading then always
        // differs and is reported again.
        if (volume >= 2) {
            speakerVolume = -1;
            return;
        } else {
            // Warning 108 fires only when a low reading (below 2) changes. For example, 1, 1, 1
            // reports once, while 1, 3, 1 reports twice.
            if (speakerVolume == volume) {
                return;
            } else {
                speakerVolume = volume;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onWarning(108);
                }
            }
        });
    }

    @Override
    public void onStartLocalCamera() {
        if (mRoomEntity != null&&!TextUtils.isEmpty(mRoomId)) {

        }
    }

    @Override
    public void onRecordError(int errorCode, String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onError(errorCode, "onRecordError = " + errorMsg);
                }
            }
        });

    }

    @Override
    public void onRecordWarning(final int errorCode, String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onWarning(errorCode);
                }
            }
        });
    }

    @Override
    public void onCapturerStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onWarning(1751);
                }
            }
        });

    }

    @Override
    public void onCapturerStopped() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onWarning(1752);
                }
            }
        });
    }

    @Override
    public boolean onCaptureVideoFrame(final VideoFrame frame) {
        // The first-frame flag is cleared before posting, so onFirstVideoFrame is sent once per
        // flag reset. The frame's width and height are read later, on the UI thread.
        if (mMediaEngine != null && mMediaEngine.isFirstVideo()) {
            mMediaEngine.setFirstVideo(false);
            XLog.i("onFirstVideoFrame peerId= " + myself.getPeerId(),  "TKRoomManagerImpl", 0);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onFirstVideoFrame(myself.getPeerId(), 0, frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
                    }
                }
            });
        }
        // The frame observer's answer is returned to the engine. With no observer the result is
        // false.
        if (mMediaFrameObserver != null) {
            return mMediaFrameObserver.onCaptureVideoFrame(frame, myself.getPeerId());
        }
        return false;
    }

    @Override
    public void onLocalAudioVolume(final int volume) {
        // Local volume is reported only after our own stream is in mCompletedStream.
        if (mCompletedStream.containsKey(myself.getPeerId())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        // Logs one reading in every 600, starting with the first (index 0, 600,
                        // 1200 and so on). The counter is changed only on the UI thread.
                        if(localAudioVolumeIndex % 600 == 0){
                            //添加日志
                            XLog.i("onLocalAudioVolume ,volume=" + volume,  "TKRoomManagerImpl", 0);

                        }
                        localAudioVolumeIndex++;

                        mRoomManagerObserver.onAudioVolume(myself.getPeerId(), volume);
                    }
                }
            });
        }

    }

    /**
     * Called directly on the engine's thread, not posted to the UI thread.
     */
    @Override
    public void onMediaError(int errCode, String msg) {
        if(mRoomManagerObserver!=null){
            mRoomManagerObserver.onMediaError(errCode,msg);
        }
    }

    /**
     * The type of data depends on the command: a String for subscribe, unsubscribe, classbegin,
     * publish and unpublish, and a StreamRecordCallBack for the record commands.
     */
    @Override
    public void onRoomResponse(String command,Object[] args,Object data,Object errorResaon,String id){
        switch (command) {
            case "joinRoom":
                ackJoinRoom(args,false);
                break;
            case "joinGroup":
                ackJoinGroup(args);
                break;
            case "imJoinRoom":
                ackJoinRoom(args,true);
                break;
            case "imReconnect":
                // Sign info is resent after an IM reconnect only for IM class rooms.
                if(TK_ROOM_TYPE.isIMClass(mRoomType)){
                    JSONObject properties = createUserProperties();
                    sendSignalMessage("RecordSignInfo", null, properties);
                }
                return;
            case "subscribe":
                ackSubscribe(args, (String) data);
                return;
            case "unsubscribe":
                ackUnSubscribe(args, (String) data);
                return;
            case "startRecordStream":
                ackStartRecordStream(args, (StreamRecordCallBack) data);
                return;
            case "stopRecordStream":
                ackStopRecordStream(args, (StreamRecordCallBack) data);
                return;

            case "classbegin":
                String roomtype = (String) data;
                return;
            case "publish":
                // data names the stream kind. Kinds not listed here are ignored.
                switch ((String) data) {
                    case "video":
                        ackPublishVideo(args);
                        break;
                    case "media":
                        ackMediaShare(args);
                        break;
                    case "screen":
                        ackPublishScreen(args);
                        break;
                    case "video:tksmall":
                        ackPublishSmallVideo(args);
                        break;
                    default:
                        break;
                }
                return;

            case "unpublish":
                switch ((String) data) {
                    case "screen":
                        ackUnPublishScreen(args);
                        break;
                    case "video":
                        ackUnpublishVideo(args);
                        break;
                    case "media":
                        ackMediaStop(args);
                        break;

                    case "video:tksmall":
                        ackUnpublishSmallVideo(args);
                        break;
                    default:
                        break;
                }
                return;
            case "getStreamStats":
                ackGetStreamStats(args);
                return;
            case "getHistory":
                ackGetHistory(args);
                return;
            default:
                return;
        }
    }

    @Override
    public void onRoomNotification(String event, Object[] args, String connectid, boolean fromSignal) {
        switch (event) {
            case "participantJoined":
                onUserJoin(args);
                return;
            case "participantPublished":
                onParticipantPublished(args);
                return;
            case "participantLeft":
                onUserLeft(args, connectid);
                return;

            case "participantEvicted":
                onUserKickOut(args);
                return;
            case "onAddStream":
                onAddStream(args);
                return;
            case "onRemoveStream":
                onRemoveStream(args);
                return;
            case "onUpdateAttributeStream":
                onUpdateAttributeStream(args);
                return;
            case "sendMessage":
                onMessageReceive(args);
                return;
            case "pubMsg":
                onPubMsg(args, fromSignal);
                return;
            case "delMsg":
                onDelMsg(args);
                return;
            case "setProperty":
                onSetProperty(args);
                return;
            case "removeProperty":
                onRemoveProperty(args);
                return;
            case "duration":
                onDuration(args);
                return;
            case "playback_updatetime":
                onPlayBackUpdateTime(args);
                return;
            case "playback_clearAll":
                onPlayBackClearAll();
                return;
            case "playbackEnd":
                onPlayBackEnd();
                return;
            case "msgList":
                final JSONArray json = (JSONArray)args[0];
                XLog.i("msgList" +json.toString(),  "TKRoomManagerImpl", 0);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRoomManagerObserver.onMsgList(json);
                    }
                });

                return;
            case "publish_failed":
                XLog.i( "publishFailed ",  "TKRoomManagerImpl", 0);
                rePublish(args);
                return;
            case "reconnect_attempt":
                onReconnectAttempt(args);
                return;
            case "forceReconnect":
                onForceReconnect();
                return;
            case "error":
            case "connect_timeout":
            case "connect_error":
                onRoomConnectError(args);
                return;
            case "signaling_message_mediaserver":
                onSignalingMessage(args);
                return;
            case "subscribe_failed":
                XLog.e( "subscribe_failed",  "TKRoomManagerImpl", 0);
                reSubscribe(args);
                return;
            case "RecordSignInfo":
                recordSignInfo(args);
                return;
            case "GroupProfile":
                processGroupProfile(args);
                return;
            default:
                return;
        }
    }

    /**
     * Once both the IM and the normal join acks are in, the stored normal join ack is processed
     * and args is not read. Before that, every group custom field is replayed as a room
     * notification.
     */
    private void processGroupProfile(Object[] args) {
        XLog.i( "get processGroupProfile",  "TKRoomManagerImpl", 0);
        if(signIMJoinroomAck&&signNormalJoinroomAck){
            if(signNormalJoinroomMsg!=null){
                processJoinRoomAckMsg(false,signNormalJoinroomMsg);
            }
        }else{
            XLog.i( "process processGroupProfile data",  "TKRoomManagerImpl", 0);
            JSONObject jsonObject = (JSONObject) args[0];
            // Expects the path data.data.group.groupCustomField in the first argument.
            jsonObject=jsonObject.optJSONObject("data").optJSONObject("data").optJSONObject("group");
            JSONArray jsonArray = jsonObject.optJSONArray("groupCustomField");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.optJSONObject(i);
                String key = jsonObject.optString("key");
                String value  = jsonObject.optString("value");
                String method = "";
                if(!TextUtils.isEmpty(value)) {
                    JSONObject valueJson = null;
                    try {
                        valueJson = new JSONObject(value);
                        // An isPub of 1 replays the field as pubMsg; any other value replays it as
                        // delMsg. Entries with an empty value are skipped.
                        if (valueJson.optInt("isPub") == 1) {
                            method = "pubMsg";
                        } else {
                            method = "delMsg";
                        }
                    } catch (JSONException e) {
                        XLog.e("JavaException " + e.toString(),  "TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
                        e.printStackTrace();
                    }
                    // Falls back to the raw value when it is not valid JSON
                    Object message = value;
                    if(valueJson!=null){
                        message = valueJson;
                    }
                    // When the value was not JSON, method stays empty and onRoomNotification's
                    // default branch ignores the message.
                    onRoomNotification(method,new Object[]{message},"signalConnection_im",true);
                }
            }
        }
    }

    /**
     * Handles sign info only in IM class rooms. The user is built from the "properties" object of
     * the first argument, and only a JSONObject argument is handled.
     */
    private void recordSignInfo(Object[] args) {
        if(!TK_ROOM_TYPE.isIMClass(mRoomType)){
            return;
        }
        if(args!=null&&args.length > 0){
            Object arg = args[0];
            if(arg instanceof JSONObject){
                JSONObject jsonObject = (JSONObject)arg;
                RoomUser user = TxUserUtils.getTxJsonToUser(jsonObject.optJSONObject("properties"));
                if(mRoomManagerObserver != null && user!=null){
                    mRoomManagerObserver.onUserJoinedOnlyIM(user);
                }
            }
        }
    }
}
