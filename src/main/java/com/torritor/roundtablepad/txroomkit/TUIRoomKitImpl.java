/*
 * Wraps the shared TRTCCloud engine in a process-wide singleton that enters a room with
 * credentials read from Hawk, passes media control calls on to the engine, and receives the
 * engine's callbacks because it registers itself as the engine listener. Callbacks update three
 * user-id lists (everyone who entered, users with audio, users with video) and are then passed to
 * each registered TUIRoomKitListener in the order they were added. A typical sequence is
 * sharedInstance, addListener, enterRoom, and then onEnterRoom starts local audio muted. exitRoom
 * leads to onExitRoom, which stops capture and rendering and destroys the shared engine.
 */
package com.torritor.roundtablepad.txroomkit;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.xmagic.XmagicApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 会议管理实现类
 * <p>
 * 负责处理多人会议的加入、管理和退出等操作。
 * 使用单例模式实现，提供全局访问点，并管理与会用户、音视频控制和消息收发。
 */
public class TUIRoomKitImpl extends TRTCCloudListener {
    private static final String TAG = "TUIRoomKitImpl";
    /**
     * Set only in the constructor, so it keeps pointing at the engine that was current when this
     * object was built, even after onExitRoom destroys that engine.
     */
    public TRTCCloud mCloud;
    /**
     * The application context rather than the caller's context, so the long-lived singleton holds
     * no Activity; it is used for the Toasts in onExitRoom.
     */
    private Context mContext;
    /**
     * Cleared only by onDestroyInstance; until then every sharedInstance call returns this same
     * object.
     */
    private static TUIRoomKitImpl sInstance;
    /**
     * Nulls are never added, but duplicates are, so a listener added twice is notified twice.
     * Every dispatch loop uses a for-each over this ArrayList, so a callback must not add or
     * remove listeners while it runs, or the loop throws ConcurrentModificationException.
     */
    private List<TUIRoomKitListener> mListenerList;
    private XmagicApi mXmagicApi;
    /**
     * Remote user ids appended in onRemoteUserEnterRoom and removed one occurrence at a time in
     * onRemoteUserLeaveRoom; the local user is never added.
     */
    private List<String> mUserList;
    /**
     * Kept by onUserAudioAvailable with the same add/remove-one rule as the camera list.
     */
    private List<String> mMicrophoneUserList;
    /**
     * Kept by onUserVideoAvailable; duplicates are possible if the engine reports true twice for
     * one user.
     */
    private List<String> mCameraUserList;

    /**
     * 获取 TUIRoomKitImpl 的单例实例
     * <p>
     * 使用双重检查锁定实现单例模式，确保全局只有一个 TUIRoomKitImpl 实例
     *
     * @param context 上下文，用于初始化 TUIRoomKitImpl
     * @return TUIRoomKitImpl 的单例实例
     */
    public static TUIRoomKitImpl sharedInstance(Context context) {
        // The unlocked first check skips the lock once the instance exists, and the second check
        // inside the lock stops two threads that both saw null from each building one. Only the
        // first caller's context is used; later context arguments are ignored.
        if (sInstance == null) {
            synchronized (TUIRoomKitImpl.class) {
                if (sInstance == null) {
                    sInstance = new TUIRoomKitImpl(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 私有构造函数，初始化房间管理所需的资源
     *
     * @param context 上下文，用于获取应用级上下文
     */
    private TUIRoomKitImpl(Context context) {
        // Keeping the application context lets the singleton outlive any Activity that passed
        // itself in.
        mContext = context.getApplicationContext();
        mListenerList = new ArrayList<>();
        //用户列表：所有进入房间的用户
        mUserList = new LinkedList<>();
        //有麦克风的用户列表：开了麦克风的用户列表
        mMicrophoneUserList = new LinkedList<>();
        //有摄像头的用户列表：开了摄像头的用户列表
        mCameraUserList = new LinkedList<>();
        mCloud = TRTCCloud.sharedInstance(mContext);
        // From here on every engine event listed below arrives in this object and is fanned out to
        // mListenerList.
        mCloud.setListener(this);
    }

    /**
     * 进入房间
     * <p>
     * 使用提供的房间号加入会议室，默认不开启麦克风，摄像头，屏幕共享
     * 设置视频编码参数
     *
     * @param strRoomId 房间ID
     */
    public void enterRoom(String strRoomId) {
        // For a null or empty id, each listener gets onRoomEnter(-1, ...) and the engine is never
        // contacted.
        if (strRoomId == null || TextUtils.isEmpty(strRoomId)) {
            //会议室信息为空
            for (TUIRoomKitListener listener : mListenerList) {
                listener.onRoomEnter(-1, "roomInfo or room id is empty");
            }
            return;
        }
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        // A value stored under this Hawk key is required before the call; if it is missing, Hawk
        // returns null and unboxing it into the int field throws NullPointerException.
        trtcParams.sdkAppId =(Integer) Hawk.get("SDKSEARCEAppID");
        // userId and userSig also come from Hawk and must be stored before entering; together with
        // the app id they are the credentials the engine checks.
        trtcParams.userId =Hawk.get("userId") ;
        trtcParams.strRoomId = strRoomId;
        trtcParams.userSig =Hawk.get("userSig") ;
        // The anchor role lets this user publish audio and video in the live scene rather than
        // only watch.
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;
        // Sent before entering, so the mute mode is already in place when onEnterRoom starts local
        // audio.
        setLocalAudioMuteMode();
        // Entering is asynchronous; success or failure arrives later through onEnterRoom.
        mCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        TRTCCloudDef.TRTCNetworkQosParam netparam=new TRTCCloudDef.TRTCNetworkQosParam();
        // Server-controlled bandwidth adaptation, told to favor smooth frame rate over sharpness.
        netparam.controlMode=TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;
        netparam.preference=TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_SMOOTH;//流畅
        mCloud.setNetworkQosParam(netparam);
        //设置视频编码参数
        TRTCCloudDef.TRTCVideoEncParam TRTCVideoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        // The stream is encoded at 160x120, 15 fps and 100 kbps, which keeps upload small for
        // many-party rooms.
        TRTCVideoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_120;
        // Landscape unless getBestResolutionMode picks a different mode for the current device
        // model.
        TRTCVideoEncParam.videoResolutionMode=getBestResolutionMode(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE);
        TRTCVideoEncParam.videoFps=15;
        TRTCVideoEncParam.videoBitrate=100;
        mCloud.setVideoEncoderParam(TRTCVideoEncParam);
    }

    /**
     * 仅当默认为横屏模式时，特定平板型号改用模式 2
     */
    private int getBestResolutionMode(int defaultMode) {
        // Only a landscape request is checked; any other mode is returned unchanged.
        int bestMode = defaultMode;
        if (defaultMode != TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE) {
            return bestMode;
        }
        String model = android.os.Build.MODEL;
        if (model == null || model.isEmpty()) {
            return bestMode;
        }
        // Exact model names matched without regard to case. Example: MODEL "dt15pa" with landscape
        // gives 2, while a model not in the list keeps landscape.
        String[] modelIsPad = {"X-01", "DT15PA", "XTW31","TC02A","21A900","21A901"};
        for (String m : modelIsPad) {
            if (model.equalsIgnoreCase(m)) {
                Log.i(TAG, "current model uses mode 2");
                bestMode = 2;
                break;
            }
        }
        return bestMode;
    }
    private void disableGSensorIfNeeded() {
        if (mCloud == null) {
            return;
        }
        String model = android.os.Build.MODEL;
        if (model == null || model.isEmpty()) {
            return;
        }
        // Every device first gets the UI-fixed-layout mode; the loop below overrides it with
        // disable for the two listed models. When mCloud is null or MODEL is empty, the method
        // returns earlier and the sensor mode is left untouched.
        mCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
        String[] modelNeedDisableGSensor = {"DT15PA", "TC02A"};
        for (String m : modelNeedDisableGSensor) {
            if (model.equalsIgnoreCase(m)) {
                Log.i(TAG, "current model needs disable gravity sensor.");
                mCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
                break;
            }
        }
    }
    public void muteRemoteAudio(String userId, boolean mute) {
        // Per-user mute; muteAllRemoteAudio below applies the same flag to every remote user at
        // once.
        mCloud.muteRemoteAudio(userId, mute);
    }
    public void muteAllRemoteAudio(boolean mute) {
        mCloud.muteAllRemoteAudio(mute);
    }

    /**
     * 设置远程音频音量，强制静音
     * 打开声音能力各模块间渲染音量（范围在0 ~ 100），默认值为100，100表示不调整音量，小于100表示降低原始音量，大于100表示增加原始音量
     * TRTC 取消静音之后，房间内其他用户能听到您的声音，SDK 会自动将静音之前关闭扬声器等操作恢复回去，不影响原功能
     * 若设置音量为 0 ，声音将被完全关闭，TRTC 认为您处于静音状态，请使用 muteLocalAudio ，而不要使用设置音量 0 的方式进行静音
     *
     * @param userId 用户id
     */

    public void setRemoteAudioVolume(String userId)
    {
        // The volume is fixed at 0, so this method can only silence a user; it takes no volume
        // argument.
        mCloud.setRemoteAudioVolume(userId, 0);
    }

    /**
     * 打开某个流类型的远端视频画面
     *
     * @param userId     用户id
     * @param streamType 指定如何解码和显示视频数据
     * @param view       显示视频的view
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        mCloud.startRemoteView(userId, streamType, view);
    }

    /**
     * 关闭某个流类型的视频画面
     *
     * @param userId     用户id
     * @param streamType 指定如何解码和显示视频数据
     */

    public void stopRemoteView(String userId, int streamType) {
        mCloud.stopRemoteView(userId, streamType);
    }

    /**
     * 停止所有的远程视频的显示，如果屏幕共享也在显示则同时也会被关闭
     * 该接口停止的是所有的视频显示，如果想单独停止某一个用户使用 stopRemoteView
     */

    public void stopAllRemoteView() {
        mCloud.stopAllRemoteView();
    }

    /**
     * 更新远程用户画面的承载控件
     *
     * @param userId     用户id
     * @param streamType 流类型
     * @param view       对应的view
     */
    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view)
    {
        mCloud.updateRemoteView(userId, streamType, view);
    }

    /**
     * 设置远端用户的画面渲染方式，包括，填充、适应、居中等
     * 未传入参数时使用填充模式
     *
     * @param userId        用户id
     * @param streamType    流类型
     * @param trtcRenderParams 渲染控制参数，目前包括，画面方向，画面裁剪、镜像模式
     */
    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams trtcRenderParams)
    {
        // A fill-mode default is built on each call but used only when the caller passes null.
        TRTCCloudDef.TRTCRenderParams param=new TRTCCloudDef.TRTCRenderParams();
        param.fillMode=TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        mCloud.setRemoteRenderParams(userId, streamType, trtcRenderParams == null ? param : trtcRenderParams);
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams trtcRenderParams)
    {
        // Same null-fallback rule as the remote version, applied to the local preview.
        TRTCCloudDef.TRTCRenderParams param=new TRTCCloudDef.TRTCRenderParams();
        param.fillMode=TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
        mCloud.setLocalRenderParams(trtcRenderParams == null ? param : trtcRenderParams);
    }

    /**
     * 开启本地摄像头预览
     *
     * @param view 对应的本地view
     */
    public void startLocalPreview(TXCloudVideoView view)
    {
        // The sensor mode is set just before the camera opens so it applies to the captured
        // picture.
        disableGSensorIfNeeded();
        // true selects the front camera.
        mCloud.startLocalPreview(true, view);
    }

    /**
     * 停止本地摄像头预览
     * 它还会停止推流，并发送 SDK 状态回调到 onUserVideoAvailable
     */

    public void stopLocalPreview() {
        mCloud.stopLocalPreview();
    }

    /**
     * 开启自动聚焦
     * 前置条件：已调用 startLocalPreview 开启了摄像头
     */
    public void startAutoFocusLamp() {
        TXDeviceManager trtcDeviceManager = mCloud.getDeviceManager();
        // Autofocus is turned on only when the device manager reports it; otherwise nothing
        // changes. It needs a camera opened by startLocalPreview.
        if (trtcDeviceManager.isAutoFocusEnabled()) {
            //设置自动对焦
            trtcDeviceManager.enableCameraAutoFocus(true);
        }
    }

    /**
     * 开启本地音频，以便 SDK 开始捕获和编码本地音频流（即麦克风流）并准备将其发布到当前房间
     * 使用音乐音质
     */
    public void startLocalAudio() {
        // Music quality is requested whenever capture starts; onEnterRoom calls this and then
        // mutes at once.
        mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC);
    }

    /**
     * 暂停/恢复本地音频流
     *
     * @param mute true 暂停，false 恢复
     */

    public void muteLocalAudio(boolean mute) {
        mCloud.muteLocalAudio(mute);
    }

    /**
     * 停止本地音频采集和发布
     * 静音
     */
    public void stopLocalAudio() {
        mCloud.stopLocalAudio();
    }

    /**
     * 通过实验接口设置本地静音模式为 0
     */
    public void setLocalAudioMuteMode() {
        Map<String, Object> customParams0 = new HashMap<>();
        customParams0.put("api", "setLocalAudioMuteMode");
        Map<String, Object> innerParams0 = new HashMap<>();
        innerParams0.put("mode", 0);
        customParams0.put("params", new Gson().toJson(innerParams0));
        new Gson().toJson(customParams0);
        // The engine parses the api name and its params object from this JSON string.
        mCloud.callExperimentalAPI("{\"api\":\"setLocalAudioMuteMode\",\"params\":{\"mode\":0}}");
    }

    /**
     * 退出房间
     * 调用后 SDK 会停止所有的音视频数据处理，释放完成后通过 onExitRoom 回调通知
     */
    public void exitRoom() {
        // Cleanup is not done here; it runs when the engine calls back onExitRoom.
        mCloud.exitRoom();
    }

    /**
     * 发送自定消息
     * @param cmdID 消息命令字
     * @param data 消息内容
     * @param OrderType 是否要求有序
     * @param reliable 是否可靠发送
     */
    public void sendCustomCmdMsg(int cmdID, byte[] data,boolean OrderType,boolean reliable){
        // The two flags are passed straight to the engine, which handles ordering and
        // retransmission.
        mCloud.sendCustomCmdMsg(cmdID, data,OrderType,reliable);
    }


    // @name: TRTCCloudListener function start

    /**
     * 进入房间的回调，该回调用于告知用户是否加入成功。
     *
     * @param result 如果加入成功，result 会是一个正数（result > 0），代表加入房间的时间消耗，单位是毫秒（ms）；如果加入失败，result 会是一个负数（result < 0），代表进房失败的错误码
     */
    @Override
    public void onEnterRoom(long result) {
        // Only a positive result counts as success; 0 and negative values take the failure branch.
        // Listeners are notified in both cases.
        if (result > 0) {
            // Capture starts and is muted straight away, so the microphone is ready but nothing is
            // heard until muteLocalAudio(false).
            startLocalAudio();
            muteLocalAudio(true);//默认麦关闭

            Log.d(TAG, "Enter room succeed");
        } else {
            Log.d(TAG, "Enter room failed");
        }
        for (TUIRoomKitListener listener : mListenerList) {
            // The long is narrowed to int, e.g. 350 for a 350 ms join or a negative error code on
            // failure.
            listener.onRoomEnter((int) result, "");
        }
    }

    /**
     * @param reason 离开房间原因，0：主动调用退出房间；1：被服务器踢出当前房间；2：当前房间整个被解散。
     */
    @Override
    public void onExitRoom(int reason) {
        //资源释放
        if (mCloud != null) {
            // Cleanup runs for every exit reason before listeners hear of it. After
            // destroySharedInstance, mCloud is not reassigned and still refers to the released
            // engine.
            this.stopLocalAudio();
            this.stopLocalPreview();
            this.stopAllRemoteView();
            //释放实例
            TRTCCloud.destroySharedInstance();
        }
        // Reason 0 is only logged, 1 and 2 show a Toast through the application context, and any
        // other value does neither.
        if (reason == 0) {
            Log.d(TAG, "手动调用推出房间回调 ...");
        } else if (reason == 1) {
            Toast.makeText(mContext, "被踢出当前房间", Toast.LENGTH_SHORT).show();
        } else if (reason == 2) {
            Toast.makeText(mContext, "当前房间被解散", Toast.LENGTH_SHORT).show();
        }
        for (TUIRoomKitListener listener : mListenerList) {
            listener.onExitRoom(reason);
        }
    }

    /**
     * 切换身份回调
     *
     * @param errCode 错误码，为 0 时表示切换成功
     * @param errMsg  错误信息
     */
    @Override
    public void onSwitchRole(int errCode, String errMsg) {
        // Failures are only logged; listeners receive both code and message whatever the outcome.
        if (errCode != 0) {
            Log.d(TAG, "Switching operation failed...");
        }
        for (TUIRoomKitListener listener : mListenerList) {
            listener.onSwitchRole(errCode, errMsg);
        }
    }

    /**
     * 错误回调，表示 SDK 不可恢复的错误，一定要监听，并分情况给用户适当的界面提示。
     *
     * @param errorCode 错误码，包含详细错误信息
     * @param errorMsg  错误信息
     * @param extraInfo 扩展信息字段，个别错误码可能会带额外的信息帮助定位问题
     */
    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        // The base class handles the error first; code -1314 gets a log line, and every code is
        // then forwarded unchanged.
        super.onError(errorCode, errorMsg, extraInfo);
        //-1314：摄像头未授权
        if (errorCode == -1314) {
            Log.d(TAG, "Current application is not authorized to use the camera");
        }
        for (TUIRoomKitListener listener : mListenerList) {
            listener.onError(errorCode, errorMsg, extraInfo);
        }
    }

    /**
     * 警告回调，用于告知您一些非严重性问题，例如出现了卡顿或者可恢复的解码失败。
     *
     * @param warningCode    错误码，包含详细错误信息
     * @param warningMsg     警告信息
     * @param extraInfo      扩展信息字段，个别警告码可能会带额外的信息帮助定位问题
     */
    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        // Warnings are passed to listeners as they are, after the base class sees them.
        super.onWarning(warningCode, warningMsg, extraInfo);
        for (TUIRoomKitListener listener : mListenerList) {
            listener.onWarning(warningCode, warningMsg, extraInfo);
        }
    }


    /**
     * 某个远端用户的摄像头开始有效或无效
     *
     * @param userId 远端用户的 userid
     * @param available       true:该用户摄像头有效，false:该用户摄像头被关闭
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        // true appends and false removes one occurrence, so true, true, false for one user leaves
        // one entry.
        if (available) {
            mCameraUserList.add(userId);
        } else {
            mCameraUserList.remove(userId);
        }
        for (TUIRoomKitListener listener : mListenerList) {
            listener.onUserVideoAvailable(userId, available);
        }
        Log.d(TAG, "打开关闭摄像头userid=" + userId + "---是否关闭available=" + available);
    }

    /**
     * 远端用户声音是否关闭
     *
     * @param userId 远端用户的 userid
     * @param available       true:该用户声音开始，false:该用户的声音已经关闭
     */
    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        // Same one-occurrence add/remove rule as the camera list, then every listener is told.
        if (available) {
            mMicrophoneUserList.add(userId);
        } else {
            mMicrophoneUserList.remove(userId);
        }

        for (TUIRoomKitListener listener : mListenerList) {
            listener.onUserAudioAvailable(userId, available);
        }
        Log.d(TAG, "打开关闭音频userid=" + userId + "---是否关闭available=" + available);
    }

    /**
     * 有用户进入当前房间的回调，该用户会被记录到用户列表，并通知监听者。
     *
     * @param userId 远端用户的 userid
     */
    @Override
    public void onRemoteUserEnterRoom(String userId) {
        // Appended before listeners are told; a repeated enter for the same id adds a second
        // entry.
        mUserList.add(userId);

        for (TUIRoomKitListener listener : mListenerList) {
            listener.onRemoteEnterRoom(userId);
        }
        Log.d(TAG, "Enter room succeed" + "：进入房间userid=" + userId);
    }

    /**
     * <p>
     * 某个用户离开当前房间
     * 收到该通知后移除用户列表中的离开者信息，并通知监听者。
     *
     * @param userId 远端用户的 userid
     * @param reason 用户离开房间原因，0：用户主动退出房间，1：用户超时退出，2：被踢出房间
     */
    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        // Removes the first matching entry; the leave reason is not forwarded, so listeners
        // receive only the id.
        mUserList.remove(userId);

        for (TUIRoomKitListener listener : mListenerList) {
            listener.onRemoteExitRoom(userId);
        }
        Log.d(TAG, "离开房间房间userid=" + userId);
    }

    /**
     * 网络质量：统计当前网络的上行和下行质量
     *
     * @param localQuality  当前成员的网络质量
     * @param remoteQuality 表示参加通话其他用户的网络质量
     */
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        // Listeners receive only the local quality; the per-remote-user list is not passed on.
        for (TUIRoomKitListener listener : mListenerList) {
            listener.onNetworkQuality(localQuality);
        }
    }

    @Override
    public void onRecvCustomCmdMsg(String userId,int cmdID,int seq,byte[] message) {
        for (TUIRoomKitListener listener : mListenerList) {
            // The raw bytes and the sequence number go to listeners unchanged; decoding is left to
            // them.
            listener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
        }
    }

    /**
     * 设置本地视频处理回调，用于接入美颜等自定义处理。
     *
     * @param trtcVideoFrameListener TRTCVideoFrameListener
     */
    public void setLocalVideoProcessListener(TRTCCloudListener.TRTCVideoFrameListener trtcVideoFrameListener) {
        // Frames reach the listener as 2D OpenGL textures, the form a texture-based beauty filter
        // works on.
        mCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, trtcVideoFrameListener);
    }

    /**
     * 监听事件
     */
    public void addListener(TUIRoomKitListener listener) {
        // A null listener is ignored; no duplicate check is made.
        if (listener != null) {
            mListenerList.add(listener);
        }
    }

    public void removeListener(TUIRoomKitListener listener) {
        if (mListenerList != null) {
            // Removes one occurrence; removing a listener that was never added changes nothing.
            mListenerList.remove(listener);
        }
    }

    public void clearListener() {
        if (mListenerList != null) {
            mListenerList.clear();
        }
    }

    public void onDestroyInstance() {
        // Only the static reference is cleared; the engine, its listener registration and this
        // object's listener list stay as they are. The next sharedInstance call builds a new
        // object that fetches the current engine and registers itself with it.
        if (sInstance != null) {
            sInstance = null;
        }
    }
}
