package com.velmeren.room;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.velmeren.base.net.Net;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.AIConversationState;
import com.velmeren.room.entity.PlayingInfo;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.SERVER_RECORD_STATE;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TKAppScene;
import com.velmeren.room.entity.TKVideoMirrorMode;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.signaling.RoomListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import solvevia.elvishew.xlog.XLog;

/**
 * This is a process-wide singleton. It receives media engine events, signaling room events and
 * notification center callbacks in one place.
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {


    private static volatile TKRoomManagerImpl instance;

    /**
     * 标识SDK当前版本号
     */
    static String VERSION_2 = TKRoomManager.VERSION;
    static String SDKVERSION = TKRoomManager.SDKVERSION;
    static int version = TKRoomManager.version;

    private final int ERR_OK = 0;//正常，没有错误
    private final int ERR_INTERNAL_EXCEPTION = -1;//内部异常
    private final int ERR_NOT_INITIALIZED = 1;//没有初始化
    private final int ERR_INVALID_STATUS = 2;//无效状态，需要的条件不符合

    private final int ERR_BAD_PARAMETERS = 3;//参数错误
    private final int ERR_HTTP_REQUEST_FAILED = 11;//http网络请求失败，连接服务器失败
    private final int ERR_USER_NOT_PUBLISHING = 6;
    private final int ERR_USER_NOT_PLAYING = 7;

    private final int ERR_CHECKTOKEN_FAILED = 20;//token校验失败
    private final int ERR_CAMERA_LOST = 23;//没有摄像头

    private final int ERR_PUBLISH_FAILED = 31;//发布失败
    private final int ERR_PUBLISH_TIMEOUT = 32;//发布超时
    private final int ERR_PUBLISH_ROOMMAXVIDEOLIMITED = 33;//发布超过最大限制
    private final int ERR_PUBLISH_MAX_RECONNECT_COUNT = 34;//发布重连失败
    private final int ERR_SUBSCRIBE_FAILED = 41;
    private final int ERR_SUBSCRIBE_STREAM_NOTFOUND = 43;

    private final int ERR_CHAT_TEXT_TOO_LONG = 61;//消息文本长度超过限制
    private final int ERR_CHAT_SPEED_TOO_FAST = 62;//消息太过频繁
    private final int ERR_JOINROOM_WRONG_PARAM = 63;
    private final int ERR_JOINROOM_STUDENT_LIMIT_EXCEED = 64;
    private final int ERR_TEACHER_ALREADY_EXISTS = 65;//老师已经存在

    private final int ERR_API_LEVEL_NOT_ALLOW = 1506;
    private final int ERR_JOINROOM_FAILED = 2507;//加入房间失败

    private final int ERR_SOCKET_DISCONNECTING = 1507;//正在断开socket

    private final int INFO_SDK_CHANGE_PUBLISH_STATE = 1503;//内部接口
    private final int INFO_PUBLISH_SECUESS = 1504;//发布成功
    private final int INFO_SUBSCRIBE_SECUESS = 1505;//订阅成功
    private final int INFO_ENTER_ROOM_FINISH = 1506;
    private final int INFO_JOIN_GROUP_FINISH = 1507;
    private final int ERR_JOIN_DUAL = 1508;

    /************************** Final Params Begin **************************/

    /**
     * 1080P对应的最大帧率
     */
    private final int MAX_FPS_FOR_1080 = 20;
    private String mClassDocServerAddr = null;
    private String mClassDocServerAddrBackup = null;
    private final List<String> mDocServerAddrBackupList = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> mServerListMap = new ConcurrentHashMap<>();
    private final List<String> mMediaServerIpList = Collections.synchronizedList(new ArrayList<String>());
    private final String TAG = "TKRoomManagerImpl";
    private final Object mApplicationHandlerLock = new Object();
    private Handler mApplicationHandler = null;
    private Context mApplicationContext = null;
    private Application.ActivityLifecycleCallbacks mAppLifecycleCallbacks = null;
    /**
     * Holds the activities that are started but not yet stopped or destroyed. An empty set means
     * no activity is visible.
     */
    private final Set<Activity> mStartedActivities = new HashSet<>();
    private boolean mAppInBackGround = true;
    /**
     * This flag pairs with mEnterBackgroundRunnable for the delayed switch to background.
     */
    private boolean mBackgroundScheduled = false;
    private Runnable mEnterBackgroundRunnable = null;
    /**
     * Each entry is a {width, height} pair, ordered from 80x60 up to 1920x1080.
     */
    private final int[][] VIDEO_DEFINES = {{80, 60}, {176, 144}, {320, 240}, {640, 480}, {1280, 720}, {1920, 1080}};
    /************************** Final Params End **************************/
    private TKMediaEngine mMediaEngine = null;
    private boolean mCastAudioOutput = false;

    /**
     * 屏幕录制模块
     */
    private TKCastDisplayMonitor mCastDisplayMonitor = null;
    private TKRoomManagerObserver mRoomManagerObserver = null;
    private TKMediaFrameObserver mMediaFrameObserver = null;
    private RoomUser myself = new RoomUser();
    /**
     * 语音识别对话状态
     */
    private AIConversationState mAIstate = AIConversationState.Starting;//初始状态
    private String mRoomUri = null;
    private String mConfigRoomUri = null;
    private final Object mHostLock = new Object();
    private int mConnectTime = 0;
    private volatile String mRoomId = null;
    private String mThirdRoomId = "";
    private volatile String mRoomMediaIp = null;
    private int mRoomType = 0;
    private boolean mJoinedLive = false;
    private String mRoomName = null;
    private int onlineMemberCount = 0;
    /**
     * These are the defaults returned by getRoomVideoW and getRoomVideoH until a result size is
     * set.
     */
    private int mRoomVideoW = 320;
    private int mRoomVideoH = 240;
    /**
     * 0 means no result is set. The getters fall back to the room values while these stay at 0.
     */
    private int mResultW = 0;
    private int mResultH = 0;
    private int mResultFps = 0;
    private int mSmallResultW = 0;
    private int mSmallResultH = 0;
    private int mSmallResultFps = 0;
    private int mRoomVideoFps = 20;
    private int mRoomVideoMaxBps = 256;
    private int mRoomScreenMaxBps = 256;
    private int mScreenWidth = 640;
    private int mScreenHeight = 480;
    private int mOldPublishWidth = 0;
    private int mOldPublishHeight = 0;
    private int mOldPublishFps = 0;
    private int mVideoCodecType = 0;
    private String mRecordFilePath = "";
    private String mRecordTitle = "";
    private String mPlatform = "";
    private volatile boolean mMsgCacheFlag = false;
    private List<String> mMsgCache = null;
    private String mTestIp = null;
    private int mTestPort = 0;
    private AppRtcAudioManager mAudioManager = null;
    /**
     * This is a concurrent map so that user entries can be read and changed from several threads.
     */
    private final Map<String, RoomUser> mRoomUsers = new ConcurrentHashMap<>();
    private volatile int mStatus = 0;
    private volatile int mMediaStatus = 0;
    private long mLastAttemptTime = 0l;
    /**
     * 自己发布的流ID
     */
    private final Map<String, String> mPublishStream = new ConcurrentHashMap<>();
    private final Map<String, String> mPublishStreamConnectionToStreamId = new ConcurrentHashMap<>();
    private final Map<String, StreamInfo> mCompletedStream = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mAudioMuteState = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mVideoMuteState = new ConcurrentHashMap<>();
    /**
     * 流ID和ConnectionId的映射
     */
    private final Map<String, StreamInfo> mStreamIdToConnectionId = new ConcurrentHashMap<>();
    private final Map<String, StreamInfo> mNotSubscribedStream = new ConcurrentHashMap<>();
    private final Map<String, PlayingInfo> playingMap = new ConcurrentHashMap<>();
    private int mPublishCount = 0;

    /************************** Common Begin **************************/

    private TKRoomManagerImpl() {
        mPlayAudioMap = new ConcurrentHashMap<>();
        playStateMap = new ConcurrentHashMap<>();
        // 是否全员静音
        mBoolMuteAllStream = false;
        mAppScene = TKAppScene.TK_APP_SCENE_CALL;
        mServices = Collections.synchronizedList(new ArrayList<>());
        mDefaultServerName = "";
        mSwitchServerName = "";
        mSelfIp = "";
        mCountry = "";
        mRegion = "";
        mCity = "";
        mIsp = "";
        mPerators = "";
        mBoolNeedReconnect = false;
        mBoolInBackGround = false;
        mEnableDual = false;
        mDeviceType = "AndroidPhone";
        mAudioOnlyRoomType = 0;
        mEnableAutoSubscribeAv = false;
        mEnableAutoPlayAudio = false;
        mMuteAllAudio = false;
        tkMaintainResolution = false;
        mLocalAppId = "";
        mAttributes = new HashMap<>();
        mBoolBigRoom = false;
        mSendNetTime = 60;
        mSendEmitTime = 5;
        mSendFrameBadCount = 60;
        isRoomConnectionError = false;
        mGetFileListCount = new AtomicInteger(0);
        mGetPlatFormCount = new AtomicInteger(0);
        MAX_RETRY_COUNT = 5;
        mTestSpeedData = "bstaanoeduyhjmwxgosojyxsfvvruztlwttlrlrextorsmerxiohvxfukqcbmxhqikspjtdlacmnqsvxyjbjygfvjlzqxswhnfiqadyiyjomytpwtaatdufbzhngtkamhmqhcudoaxeevhgrlfvvspqdjpiqfxdixewvqhjigavrahgxbpgpbrqkvetajgtblnspfubhyoyuneeeyespqoeamvrrnkgbcjqdjvqggvfyfhylfihmnumskccinkxfiokgsxqevyycddwmbrgjbsmsmugxffflnggcyjmuqxvtxmtxixurvtuglhiahiyreocdfjmtedqicblixamyrqjghlwfhtrridrnjlbxzzqwrzmgwiiqaowjwfdgcimghrfzseqjkybvipobpgcsjyijscbfdryczwqiezaomgrymlbztucsfikvadgozfelhvfmxlcpdqznvkdrlvykjwytyknklzklumtikfsjcbchbvgianvnvxjffqckgaaq";
        mFirstConfig = false;
        mRoomReconnectCount = 0;
        // These handlers are bound to the main looper, so whatever they run executes on the UI
        // thread whichever thread posts it.
        mCheckRoomHandler = new Handler(Looper.getMainLooper());
        mGetConfigHandler = new Handler(Looper.getMainLooper());
        tkVersion = 10;
        isGetRoomFile = false;
        isUsedCamera = false;
        disableLocationRequest = false;
        audioDeviceOccupancy = false;
        // These are the signaling event names, kept in this fixed order.
        mMethods = new String[]{"connect", "disconnect", "connect_error", "connect_timeout", "error", "sendMessage",
                "participantJoined", "participantLeft", "pubMsg", "delMsg", "setProperty", "participantEvicted",
                "signaling_message_mediaserver", "onAddStream", "onRemoveStream", "onUpdateAttributeStream",
                "playback_clearAll", "duration", "playbackEnd", "playback_updatetime", "reconnect_attempt",
                "forceReconnect", "publish_failed", "participantPublished", "subscribe_failed", "msgList"};
        mPublishTime = 1;
        mScreenPublishTime = 1;
        mSmallPublishTime = 1;
        mRoutename = "";
        mSendMessageTs = 0L;
        mTkMaxReconnectCount = -1;
        mTkUserSecureSocket = true;
        mTkDisableAgc = false;
        mTkHost = "global.meeting-host.example";
        mTkPort = 443;
        mTkHasWhiteboard = true;
        mTkAutoCloseCamera = true;
        mTkCheckroomInterrupt = false;
        mTkUiVersion = "";
        mTkInited = false;
        mPrinterInited = false;
        mVideoStreamLatchMap = new ConcurrentHashMap<>();
        mFailCountMap = new ConcurrentHashMap<>();
        mDuration = -1L;
        MEDIA_TYPE_VIDEO = "video";
        MEDIA_TYPE_MEDIA = "media";
        MEDIA_TYPE_SCREEN = "screen";
        mRemoteDefaultVideoStreamType = TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_BIG;
        mSelfPeerId = "";
        mMediaPlayers = new HashMap<>();
        mPlayerTimers = new HashMap<>();
        counter = 0;
        emitCounter = 0;
        frameBadCounter = 0;
        isHurrySend = false;
        hurrySendCounter = 0;
        statsMap = new ConcurrentHashMap<>();
        frameRateBadCountMap = new ConcurrentHashMap<>();
        KEY_TIMEOUT_GROUP_JOIN = "joinGroup";
        KEY_TIMEOUT_GROUP_EXIT = "exitGroup";
        STATE_GROUP_INIT = 0;
        STATE_GROUP_JOIN = 1;
        STATE_GROUP_EXIT = 2;
        cacheChangeUserPropertyPublishStateToId = "";
        mTimeOutHandler = new Handler(Looper.getMainLooper());
        mInterfaceTimeoutRunnableMap = new ConcurrentHashMap<>();
        TIMEOUT = 60000;
        isLeaveRoom = false;
        isConnectVelmeRen = false;
        callConnectionSocket = false;
        signIMJoinroomAck = false;
        signNormalJoinroomAck = false;
        signIMJoinroomMsg = null;
        signNormalJoinroomMsg = null;
        mMediaServerList = Collections.synchronizedList(new ArrayList<>());
        signalServerList = Collections.synchronizedList(new ArrayList<>());
        serverRecordState = SERVER_RECORD_STATE.STOP;
        speakerVolume = -1;
        localAudioVolumeIndex = 0;
        isRoomDisconnected = false;
        isSwitchSocketServer = false;
        isSwitchMediaServer = false;
        printLogMsg = "ClassBegin,OnlyAudioRoom,BigRoom,OnPushStream";
        printVideoFrame = new HashMap<>();
        requestUserNumTime = 0L;
        isRegistered = false;
        mProcessJoinRoomAckLock = new Object();
        // The guard runs only after every field above is set. Once the singleton exists, any
        // further construction attempt fails here instead of producing a second manager with its
        // own Net and handlers.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
        this.mNet = new Net();
        // The static version fields are read again from TKRoomManager when the singleton is built.
        VERSION_2 = TKRoomManager.VERSION;
        SDKVERSION = TKRoomManager.SDKVERSION;
        version = TKRoomManager.version;
    }

    public static TKRoomManagerImpl getInstance() {
        if (instance == null) {
            synchronized (TKRoomManagerImpl.class) {
                // Double-checked locking. The second null test inside the lock stops two threads
                // that both saw null from each building an object. The instance field is volatile
                // so that a thread outside the lock never sees a half-built manager.
                if (instance == null) {
                    instance = new TKRoomManagerImpl();
                }
            }
        }

        return instance;
    }

    private String getHttpOrHttps() {
        // This scheme prefix follows the same secure socket flag used by getSocketPort.
        return mTkUserSecureSocket ? "https://" : "http://";
    }

    /**
     * 通过拼接服务参数，获取最终使用的端口
     */
    private String getSocketPort(int defaultPort) {
        // With no cluster the caller's port is used, e.g. getSocketPort(8889) gives "8889". With a
        // cluster the port follows the scheme instead: "443" when secure sockets are on, otherwise
        // "80".
        return TextUtils.isEmpty(cluster) ? String.valueOf(defaultPort)
                : mTkUserSecureSocket ? "443" : "80";
    }

    /**
     * 获取发布宽
     */
    int getRoomVideoW() {
        // A result width of 0 means none has been set yet, so the room default is used. With
        // mResultW = 0 this returns 320; once mResultW is 640 it returns 640.
        return (mResultW == 0) ? mRoomVideoW : mResultW;
    }

    /**
     * 获取发布高
     */
    int getRoomVideoH() {
        // Same rule as the width. 0 falls back to mRoomVideoH, e.g. 240 by default.
        return (mResultH == 0) ? mRoomVideoH : mResultH;
    }

    //设置镜像模式
    void setLocalVideoMirrorMode(TKVideoMirrorMode mirrorMode) {
        // Index 2 of the stack trace is the caller of this method, so the log records where the
        // mirror mode was requested from.
        XLog.i("setLocalVideoMirrorMode mirrorMode = " + mirrorMode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mMediaEngine != null) {
            mMediaEngine.setLocalVideoMirrorMode(mirrorMode);
        }
    }

    //获取deviceType
    String getDeviceType() {
        return mDeviceType;
    }

    void setDeviceType(String deviceType) {
        XLog.i("setDeviceType deviceType = " + deviceType, TAG, 0);
        this.mDeviceType = deviceType;
    }

    //获取mBoolInBackGround
    boolean isInBackGround() {
        return mBoolInBackGround;
    }

    void setInBackGround(boolean inBackGround) {
        // Like the mirror setter, this logs the caller's line number.
        XLog.i("setInBackGround inBackGround = " + inBackGround, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        mBoolInBackGround = inBackGround;
        // The flag is also copied onto the local user, so that object stays in step with this
        // manager's state.
        if (myself != null) {
            myself.setInBackGround(mBoolInBackGround);
        }
        // Only room type 8 reacts, and only when the audio device flag was set. Clearing the flag
        // first means the notice is sent once per return to the foreground.
        if (!(mBoolInBackGround) && mRoomType == 8 && audioDeviceOccupancy) { //从后台进入前台
            audioDeviceOccupancy = false;
            // Status 6 with a publish state above 0 is the only case that reports error 160. The
            // observer is called on the UI thread. Nothing is sent if no observer is set.
            if (mStatus == 6 && myself.getPublishState() > 0) {
                //已经推流了的时候才需要通知重新发布
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            XLog.i("need rePublish", TAG, 0);
                            mRoomManagerObserver.onError(160, "need rePublish ");
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取主机地址
     */
    String getHost() {
        return mHost;
    }

    /**
     * 注册前后台切换监听：记录已启动的Activity，全部停止后进入后台
     */
    private void registerForegroundBackgroundListener(Context context) {
        // Lifecycle callbacks can only be registered on an Application. Any other context is
        // logged and ignored, and no foreground or background events will be reported.
        if (!(context instanceof Application)) {
            XLog.i("registerForegroundBackgroundListener failed: applicationContext is not Application", TAG, 0);
            return;
        }
        // Registers at most once. Repeated calls keep the first callback object and do not add
        // duplicate listeners.
        if (mAppLifecycleCallbacks != null) {
            return;
        }
        mAppLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Set.add returns false for an activity that is already recorded, so a repeated
                // start neither cancels a pending background switch nor fires the foreground
                // callback twice.
                if (mStartedActivities.add(activity)) {
                    // Any activity coming back cancels a background switch that is still pending,
                    // so quickly moving between activities does not count as leaving the app.
                    cancelEnterBackground();
                    // mAppInBackGround starts as true, so the first activity ever started reports
                    // a foreground entry.
                    if (mAppInBackGround) {
                        mAppInBackGround = false;
                        onAppEnterForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Both stop and destroy remove the activity. Whichever comes second finds nothing
                // to remove and does not schedule again. The background switch is scheduled only
                // when the last started activity leaves.
                if (mStartedActivities.remove(activity) && mStartedActivities.isEmpty()) {
                    scheduleEnterBackground();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mStartedActivities.remove(activity) && mStartedActivities.isEmpty()) {
                    scheduleEnterBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        };
        ((Application) context).registerActivityLifecycleCallbacks(mAppLifecycleCallbacks);
        XLog.i("registerForegroundBackgroundListener success", TAG, 0);
    }

    /*************** Common End ***************/
}
