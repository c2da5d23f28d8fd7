/*
 * Wraps the room SDK's TKRoomManager as one process-wide BaseRoomLiveProvider. UI calls to enter,
 * publish, play or send go straight to the manager. The manager's room and media callbacks come
 * back to this same object, which passes them on to every registered TkRoomKitListener. The local
 * user's id is read from Hawk under "userId" wherever the local user must be told apart from
 * remote ones. Connection settings are built once at construction, and enterRoom initializes the
 * manager with them and joins. onRoomLeaved destroys the manager, and onDestroyInstance clears the
 * singleton so the next sharedInstance call builds and registers a fresh object.
 */
package com.torritor.roundtablepad.view.live.talk;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torritor.roundtablepad.api.Constants;
import com.torritor.roundtablepad.interfaces.BaseIMListener;
import com.torritor.roundtablepad.model.SendPusMsgBean;
import com.torritor.roundtablepad.model.TkPubMsgModel;
import com.torritor.roundtablepad.model.TkRoomModel;
import com.torritor.roundtablepad.txroomkit.manager.BaseRoomLiveProvider;
import com.orhanobut.hawk.Hawk;
import com.velmeren.media.entity.RtcStats;
import com.velmeren.media.entity.TKAudioFrame;
import com.velmeren.room.TKMediaFrameObserver;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.TKRoomManagerObserver;
import com.velmeren.room.entity.AIConversationState;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.SpeechTranslationState;
import com.velmeren.room.entity.UserParams;

import java.net.URI;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.VideoFrame;

public class TkCloudLiveImp implements BaseRoomLiveProvider, TKRoomManagerObserver, TKMediaFrameObserver{

    private static final String TAG = "TkCloudLiveImp";

    // 单例
    private static volatile TkCloudLiveImp sInstance ;
    //互动直播房间
    private final TKRoomManager tkRoomManager;
    /**
     * Built once from the server setting and passed to init on every enterRoom call, so each entry
     * uses the same host, port and socket choice.
     */
    private final TKRoomManager.Builder builder;


    /**
     * Each callback walks this list with for-each in registration order, so adding or removing a
     * listener from inside a callback throws ConcurrentModificationException.
     */
    private List<TkRoomKitListener> mListenerList;
    /**
     * The application context, used for init and toasts, so no Activity is held by the singleton.
     */
    private Context mContext;

    /**
     * Double-checked locking on the volatile field builds one instance. Only the first caller's
     * context is used; contexts passed on later calls are ignored.
     */
    public static TkCloudLiveImp sharedInstance(Context context) {
        if (sInstance == null) {
            synchronized (TkCloudLiveImp.class) {
                if (sInstance == null) {
                    sInstance = new TkCloudLiveImp(context);
                }
            }
        }

        return sInstance ;
    }

    private TkCloudLiveImp(Context context) {
        mContext = context.getApplicationContext();
        mListenerList = new LinkedList<>();
        tkRoomManager = TKRoomManager.getInstance();
        // The room server's scheme, host and port are the app's server setting (Constants.host());
        // joinRoom takes only a host with a dot, so "localhost" goes by its address.
        URI server = URI.create(Constants.host());
        String host = "localhost".equals(server.getHost()) ? "127.0.0.1" : server.getHost();
        // URI.getPort returns -1 when the setting has no explicit port, and that case passes -100
        // instead. For example, scheme https with no port gives setUseSecureSocket(true) and port
        // -100.
        builder = new TKRoomManager.Builder().setUseSecureSocket("https".equals(server.getScheme())).setTkHost(host)
                .setTkPort(server.getPort() < 0 ? -100 : server.getPort()).setTkCheckroomInterrupt(false).setAutoPlayAudio(true);
        // Registered at construction rather than in enterRoom, so room and frame callbacks reach
        // this object before any join; onRoomLeaved removes both registrations.
        tkRoomManager.registerRoomObserver(this);
        tkRoomManager.registerMediaFrameObserver(this);
    }
    @Override
    public void enterRoom(TkRoomModel tkRoomModel) {
        // Only appId varies between entries; the stored builder supplies the rest. Success is
        // reported to listeners from onRoomJoined, not from here.
        tkRoomManager.init(mContext,tkRoomModel.appId,builder);
        RoomParams roomParams = new RoomParams();
        UserParams userParams  = new UserParams();
        roomParams.setThirdRoomId(tkRoomModel.roomId);
        roomParams.setTkToken(tkRoomModel.userSign);
        userParams.setNickname(tkRoomModel.nickName);
        userParams.setUserId(tkRoomModel.userId);
        tkRoomManager.joinRoomEx(roomParams,userParams);
    }

    @Override
    public void muteRemoteAudio(String userId, boolean mute) {
        // Muting stops local playback of that user's audio with unPlayAudio; unmuting plays it
        // again.
        if(mute){
            tkRoomManager.unPlayAudio(userId);
        } else {
            tkRoomManager.playAudio(userId);
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        tkRoomManager.muteAllRemoteAudio(mute);
    }

    @Override
    public void startRemoteView(String userId, int streamType, View view) {
        // streamType is not used; every remote stream renders with balanced aspect scaling.
        tkRoomManager.playVideo(userId,view, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);

    }

    @Override
    public void stopRemoteView(String userId, int streamType) {
        tkRoomManager.unPlayVideo(userId);
    }

    @Override
    public void stopAllRemoteView() {

    }

    @Override
    public void startLocalPreview(View view) {
        // Publishes the camera, then renders the local user's own stream into the view. Only
        // playVideo's return is checked, and a nonzero code appears in the toast.
        tkRoomManager.publishVideo();
        int result = tkRoomManager.playVideo((String) Hawk.get("userId"),view, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        if(result!=0) {
            Toast.makeText(mContext,"打开视频失败" + result,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void stopLocalPreview() {
        // Reverses startLocalPreview: rendering stops first, then publishing. The toast depends
        // only on unPublishVideo's code.
        tkRoomManager.unPlayVideo((String) Hawk.get("userId"));
        int result = tkRoomManager.unPublishVideo();
        if(result!=0) {
            Toast.makeText(mContext,"关闭视频失败" + result,Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void startLocalAudio() {
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        // false publishes the microphone. true goes through stopLocalAudio, so both paths show the
        // same kind of failure toast with the SDK code.
        if(!mute) {
            int result = tkRoomManager.publishAudio();
            if(result!=0) {
                Toast.makeText(mContext,"打开音频失败" + result,Toast.LENGTH_SHORT).show();
            }
        } else {
            stopLocalAudio();
        }
    }

    @Override
    public void stopLocalAudio() {
        int result = tkRoomManager.unPublishAudio();
        if(result!=0) {
            Toast.makeText(mContext,"关闭音频失败" + result,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startAutoFocusLamp() {

    }


    @Override
    public void exitRoom() {
        Log.d(TAG,"leaveRoom room");
        // Listeners are not told here; they hear of the exit in onRoomLeaved.
        tkRoomManager.leaveRoom();

    }

    @Override
    public void onRoomJoined() {
        //打开本地麦，默认关闭
        startLocalAudio();
        // The microphone starts unpublished because muteLocalAudio(true) leads to unPublishAudio.
        // Listeners then get onRoomEnter with result 1 and an empty reason.
        muteLocalAudio(true);
        Log.d(TAG,"Enter room succeed");
        for (TkRoomKitListener item : mListenerList) {
            item.onRoomEnter(1,"");
        }
    }

    @Override
    public void onRoomLeaved() {
        Log.d(TAG,"onRoomLeaved room");
        // 退出房间
        if( null != tkRoomManager ){
            // Both observers are detached and the manager destroyed before listeners are told, so
            // no later room callback reaches this object. Listeners then get onExitRoom(2),
            // distinct from the 1 sent on kickout.
            tkRoomManager.registerRoomObserver((TKRoomManagerObserver)null);
            tkRoomManager.registerMediaFrameObserver((TKMediaFrameObserver) null);
            tkRoomManager.destroy();
        }

        for (TkRoomKitListener item: mListenerList) {
            item.onExitRoom(2);
        }

    }


    @Override
    public void onConnectionLost() {
        for (TkRoomKitListener item: mListenerList) {
            item.onConnectionLost();
        }
    }

    @Override
    public void onWarning(int i) {
        Log.d(TAG,"Enter room warning=="+i);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // A zero code is dropped; any other code is forwarded with a null extra Bundle.
        if(errorCode != 0) {
            for (TkRoomKitListener item : mListenerList) {
                item.onError(errorCode, errorMsg, null);
            }
        }
    }


    @Override
    public void onUserJoined(RoomUser roomUser, boolean bOnCreateRoom) {
        // The peer whose id is "98_CHAT_AI_" followed by the local user id only has its audio
        // played. It is not reported to listeners as a remote user; any other peer goes to
        // onRemoteEnterRoom.
        if(roomUser.getPeerId().equals("98_CHAT_AI_"+Hawk.get("userId"))){
            tkRoomManager.playAudio(roomUser.getPeerId());
            return;
        }

        for (TkRoomKitListener item : mListenerList) {
            item.onRemoteEnterRoom(roomUser.getPeerId());
        }
        Log.d(TAG,"Enter room succeed："+"进入房间userid=" +roomUser.getPeerId());
    }

    @Override
    public void onUserLeft(RoomUser roomUser, int i) {
        for (TkRoomKitListener item : mListenerList) {
            item.onRemoteExitRoom(roomUser.getPeerId());
        }
        Log.d(TAG,"离开房间"+"房间userid=" +roomUser.getPeerId());
    }

    @Override
    public void onUserAudioStatus(String userId, int audioStatus) {
        // The local user's own status is filtered out. Status 1 maps to true and any other value
        // to false.
        if(!userId.equals(Hawk.get("userId"))) {
            for (TkRoomKitListener item : mListenerList) {
                item.onUserAudioAvailable(userId,audioStatus == 1 ? true :false);
            }
        }
    }

    @Override
    public void onUserVideoStatus(String userId, int videoStatus) {
        // Same rule as audio: local user skipped, 1 means available.
        if(!userId.equals(Hawk.get("userId"))) {
            for (TkRoomKitListener item : mListenerList) {
                item.onUserVideoAvailable(userId,videoStatus == 1 ? true :false);
            }

        }
    }


    @Override
    public void onAudioVolume(String userId, int audioLevel) {

    }

    @Override
    public void onUserPropertyChanged(RoomUser roomUser, Map<String, Object> map, String s) {

    }

    @Override
    public void onSwitchService(int code,String msg) {

    }

    @Override
    public void onKickout(RoomUser roomUser, String s, int i, String s1, boolean b) {
        // A kickout reaches listeners as onExitRoom(1).
        Toast.makeText(mContext,"被踢出当前房间",Toast.LENGTH_SHORT).show();
        for (TkRoomKitListener item: mListenerList) {
            item.onExitRoom(1);
        }
    }

    @Override
    public void onAIConversationStateChange(AIConversationState aiConversationState) {

    }

    @Override
    public void onAIConversationText(String s) {

    }

    @Override
    public void onSpeechTranslationMessage(String s) {

    }

    @Override
    public void onSpeechTranslationStateChange(SpeechTranslationState speechTranslationState, String s) {

    }


    @Override
    public void sendGroupMsg(String content, String extraInfo, BaseIMListener listener) {

        // Sent to "__allExceptSender". Code 0 echoes the content to onSuccess; any other code goes
        // to onError as a decimal string. The listener is called without a null check, so it must
        // be non-null.
        int result= tkRoomManager.sendMessage(content,"__allExceptSender",null);
        if (result==0) {
            listener.onSuccess(content);
        } else {
            listener.onError(result + "");
        }
    }

    @Override
    public void sendC2CTextMessage(String message, String userID, BaseIMListener listener) {
        // message must be JSON that Gson can map to SendPusMsgBean; other text makes Gson throw.
        // Its action field fills both leading pubMsg arguments, and the whole message text is the
        // payload sent to userID.
        SendPusMsgBean pusMsgBean =new Gson().fromJson(message,SendPusMsgBean.class);



        int result= tkRoomManager.pubMsg(pusMsgBean.action,pusMsgBean.action,userID,message,false,0);
        // Success is not reported. A failure code reaches the listener only when one was given.
        if(result==0){
        }else{
            if(null!=listener){
                listener.onError(result+"");
            }
        }
    }

    @Override
    public void onRtcStatsReport(RtcStats rtcStats) {
        for (TkRoomKitListener listener:mListenerList) {
            listener.onRtcStatsReport(rtcStats);
        }
    }



    @Override
    public void onMessageReceived(RoomUser roomUser, String s, JSONObject jsonObject, long l) {
        Log.d(TAG,"onMessageReceived"+jsonObject);
        try {
            // Only the "msg" value is forwarded. A missing key throws JSONException, so listeners
            // are skipped and the error is logged and toasted.
            String msg =jsonObject.getString("msg");

            for (TkRoomKitListener item: mListenerList) {
                item.onMessageReceived(roomUser,msg);
            }

        } catch (JSONException e) {
            Log.d(TAG,"onMessageReceivedJSONException"+e.getMessage());
            Toast.makeText(mContext,"onMessageReceived"+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRemoteDelMsg(String s, String s1, long l, String s2, boolean b, String s3, String s4, String s5) {

    }

    @Override
    public void onRemotePubMsg(String msgID, String s1, long l, String msgJson, boolean b, String fromID, String inList, String msg) {
        // Only msgID and msgJson are copied into the model; the other arguments are dropped.
        TkPubMsgModel tkPubMsgModel =new TkPubMsgModel();
        tkPubMsgModel.id =msgID;
        tkPubMsgModel.json =msgJson;
        for (TkRoomKitListener item: mListenerList) {
            item.onRemotePubMsg(tkPubMsgModel);
        }
    }

    /**
     * Each frame hook below returns false and does nothing with the frame.
     */
    @Override
    public boolean onRenderVideoFrame(VideoFrame videoFrame, String userID, int videoType) {

    return false;

}

    @Override
    public boolean onRenderVideoFrame(VideoFrame videoFrame, String userID, int videoType, String streamID) {
        return false;
    }

    @Override
    public boolean onCaptureVideoFrame(VideoFrame videoFrame, String userID) {
        return false;
    }

    @Override
    public boolean onCaptureAudioFrame(TKAudioFrame tkAudioFrame, String userID, int videoType) {
        return false;
    }

    @Override
    public boolean onRenderAudioFrame(TKAudioFrame tkAudioFrame, String userID, int videoType) {
        return false;
    }

    @Override
    public void setInBackGround(boolean bInback) {
        tkRoomManager.setInBackGround(bInback);
    }
    /**
     * Not part of the provider interface; looks the user up by id in the manager.
     */
    public RoomUser getUserInfo(String userId) {
        return tkRoomManager.getUser(userId);
    }

    @Override
    public void setRemoteAudioVolume(String peerId) {

    }

    @Override
    public void addListener(TkRoomKitListener tkRoomKitListener) {
        // Null is ignored, but duplicates are not checked, so a listener added twice gets every
        // callback twice.
        if (null != tkRoomKitListener) {
            mListenerList.add(tkRoomKitListener);
        }
    }
    @Override
    public void removeListener(TkRoomKitListener tkRoomKitListener) {
        // List.remove drops only the first occurrence of the listener.
        if (null != mListenerList) {
            mListenerList.remove(tkRoomKitListener);
        }
    }

    public void clearListener() {
        if (null != mListenerList) {
            mListenerList.clear();
        }
    }

    @Override
    public void onDestroyInstance() {
        // The next sharedInstance call builds a new object. That object registers observers on
        // TKRoomManager.getInstance() again and starts with an empty listener list.
        if (null != sInstance){
            sInstance =null;
        }
    }

}
