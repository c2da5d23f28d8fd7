package com.velmeren.room;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import com.velmeren.base.net.Net;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.AIConversationState;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.PlayState;
import com.velmeren.room.entity.PlayingInfo;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.SERVER_RECORD_STATE;
import com.velmeren.room.entity.ServiceInfo;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TKAppScene;
import com.velmeren.room.entity.TKWBStatsReport;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.room.entity.UserParams;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.utils.VolumeChangeObserver;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl  implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {

    private static final String KEY_SIGNALCONNECTION_NORMAL = "key_signalConnection_normal";
    private static final String KEY_SIGNALCONNECTION_IM = "key_signalConnection_im";
    private static final long APP_ENTER_BACKGROUND_DELAY_MS = 700;//*< 进入后台后，延迟该时间后才真正走进入后台逻辑

    private static final long MIN_RETRY_INTERVAL_MS = 3 * 1000;//*< 重新尝试初始化引擎的最小时间间隔
    /**
     * These values rise from idle through running to closing. Keep them distinct so one status
     * value never matches two states.
     */
    private static final int MEDIASTATUS_IDLE = 0;//*< 初始化状态：空闲状态
    private static final int MEDIASTATUS_INITIALIZING = 1;//*< 初始化状态：初始化中状态
    private static final int MEDIASTATUS_RUNNING = 2;//*< 初始化状态：已初始化完成
    private static final int MEDIASTATUS_CLOSING = 3;//*< 初始化状态：正在销毁中

    /**
     * These values rise along the sequence named in their comments. Renumbering them changes the
     * result of any numeric comparison between two states.
     */
    private static final int STATUS_IDLE = 0;  //*< 初始状态：空闲状态
    private static final int STATUS_CHECKING = 1;//*< 初始状态：正在检测checkroom
    private static final int STATUS_GETTINGCFG = 2;//*< 初始状态：正在获取配置信息
    private static final int STATUS_CONNECTING = 3;//*< 初始状态：正在连接
    private static final int STATUS_CONNECTED = 4;//*< 初始状态：已连接
    private static final int STATUS_JOINING = 5;//*< 初始状态：正在joinroom
    private static final int STATUS_ALLREADY = 6;//*< 初始状态：已加入会议室
    private static final int STATUS_DISCONNECTING = 7;//*< 初始状态：正在退出中
    private static final int STATUS_DISCONNECTED = 8;//*< 初始状态：退出完成

    /**
     * volatile so a reference written by one thread is seen fully built by readers on other
     * threads.
     */
    private static volatile TKRoomManagerImpl instance;
    /**
     * Matches a single decimal digit. Compiling it once as a constant avoids recompiling the
     * pattern on every use.
     */
    private static final Pattern PATTERN_HOST_REMOVE_UMBER = Pattern.compile("[\\d]");
    private static final Pattern PATTERN_IP = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
    /**
     * Indexing by a 4-bit value from 0 to 15 gives its uppercase hex digit. For example, byte 0x3F
     * splits into (b >> 4) & 0xF = 3 and b & 0xF = 15, which give "3F".
     */
    private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    static String audioSource = "AudioSource";
    /**
     * These final codes have no initializer here, so every constructor must assign each one
     * exactly once, or the class will not compile.
     */
    private final int ERR_OK;//*< SDK操作成功状态码
    private final int ERR_INTERNAL_EXCEPTION; //*< 内部异常
    private final int ERR_NOT_INITIALIZED;//*< SDK还未初始化
    private final int ERR_INVALID_STATUS;//*< 当前状态不支持此操作
    private final int ERR_BAD_PARAMETERS;//*< 参数错误
    private final int ERR_HTTP_REQUEST_FAILED;//*< 网络请求失败
    private final int ERR_USER_NOT_PUBLISHING;//*< 该用户没有发布状态
    private final int ERR_USER_NOT_PLAYING;//*< 该用户已经停止订阅
    private final int ERR_CHECKTOKEN_FAILED;
    private final int ERR_CAMERA_LOST;
    private final int ERR_PUBLISH_FAILED;//*< 推流失败
    private final int ERR_PUBLISH_TIMEOUT;//*< 推流超时
    private final int ERR_PUBLISH_ROOMMAXVIDEOLIMITED;//*< 讲台数达到上限
    private final int ERR_PUBLISH_MAX_RECONNECT_COUNT;//*< 推流重连到达最大次数
    private final int ERR_SUBSCRIBE_FAILED;//*< 拉流失败
    private final int ERR_SUBSCRIBE_STREAM_NOTFOUND;

    private final int ERR_CHAT_TEXT_TOO_LONG;

    private final int ERR_CHAT_SPEED_TOO_FAST;

    private final int ERR_JOINROOM_WRONG_PARAM;
    private final int ERR_JOINROOM_STUDENT_LIMIT_EXCEED;
    private final int ERR_TEACHER_ALREADY_EXISTS;

    private final int ERR_API_LEVEL_NOT_ALLOW;

    private final int ERR_JOINROOM_FAILED;

    private final int ERR_SOCKET_DISCONNECTING;

    private final int INFO_SDK_CHANGE_PUBLISH_STATE;//*< sdk切换推流方式
    private final int INFO_PUBLISH_SECUESS;//*< sdk推流成功
    private final int INFO_SUBSCRIBE_SECUESS;//*< sdk订阅流成功

    private final int INFO_ENTER_ROOM_FINISH;//*< sdk成功进入房间
    private final int INFO_JOIN_GROUP_FINISH;//*< sdk成功加入分组

    private final int ERR_JOIN_DUAL;

    private final int MAX_FPS_FOR_1080;//1080P最大支持帧率

    /**
     * Final so every synchronized block locks the same monitor. If the field could be reassigned,
     * two threads could hold different locks and run the guarded code at the same time.
     */
    private final Object mApplicationHandlerLock;
    MicRecordingMonitor micMonitor;
    VolumeChangeObserver volumeObserver;
    boolean isOuterLeaveRoom;
    private final List<String> mMediaServerIpList;
    private ConnectivityManager.NetworkCallback networkCallback;
    private List<Address> mAddressList;
    private CheckRoomEntity mCheckRoomEntity;
    private long mRequestLocalTime;
    private long mReceiveLocalTime;
    private long mRequestTakeTime;


    private RoomParams mRoomParams;
    //*< 加入会议室的用户信息参数 */
    private UserParams mUserParams;
    /**
     * *< 房间信息 */
    private RoomEntity mRoomEntity;
    private boolean disableAutoLeaveRoom;

    //*< 注册加入组发生变化的监听器 */
    private TKRoomManagerObserver.GroupJoinListener mGroupJoinListener;
    //*< 监听离开组 */
    private TKRoomManagerObserver.GroupExitListener mGroupExitListener;

    private String cluster;
    private boolean isRoomPlayBack;
    private TKDeviceManager tkDeviceManager;

    private final Map<String, SignalConnection> mSignalMap;
    private SignalConnection signalNormal;
    private SignalConnection signIM;

    private String socketPath;

    static String tkRoomType = "tk_room_type";
    static String useSecureSocket = "tk_use_secure_socket";
    static String tkHost = "tk_host";
    static String tkPort = "tk_port";
    static String tkUiVersion = "tk_ui_version";
    static String maxReconnectCount = "tk_max_reconnect_count";
    static String tkAutoCloseCamera = "tk_auto_close_camera";
    static String tkAutoSubscribeStream = "tk_auto_subscribe_stream";
    static String tkCheckroomInterrupt = "tk_checkroom_interrupt";
    static String tkAudioStereo = "tk_audio_stereo";
    static String hasWhiteboard = "hasWhiteboard";

    /**
     * Copied once when this class initializes. A later change to the TKRoomManager field is not
     * seen through these copies.
     */
    static String VERSION_2 = TKRoomManager.VERSION;
    /**
     * Copied once at class initialization, like VERSION_2 above.
     */
    static String SDKVERSION = TKRoomManager.SDKVERSION;
    /**
     * Copied once at class initialization, like VERSION_2 above.
     */
    static int version = TKRoomManager.version;
    private boolean callConnectionSocket;
    private boolean signIMJoinroomAck;
    private boolean signNormalJoinroomAck;
    private JSONObject signIMJoinroomMsg;
    private JSONObject signNormalJoinroomMsg;

    /**
     * Holds a failure count together with the peer id and stream id it belongs to.
     */
    static class FailCountStruct {
        String peerId;
        String streamId;
        int failCount;
    }

    //宽，高，理论支持的帧率
    private final int[][] VIDEO_DEFINES;
    int counter;
    int emitCounter;
    int frameBadCounter;
    boolean isHurrySend;
    int hurrySendCounter;
    Map<String, Integer> printVideoFrame;
    private final String printLogMsg;
    /**
     * Static, so this counter is shared by every instance in the process rather than reset per
     * object.
     */
    static long volumeIndex = 0;
    /**
     * Static, so this counter is shared by every instance in the process rather than reset per
     * object.
     */
    static long printIndex = 0;
    boolean audioDeviceOccupancy;
    int localAudioVolumeIndex;
    private int bitrate;
    boolean isRoomDisconnected;
    /**
     * Boxed Boolean, so it can hold null. Unboxing a null value in a condition throws
     * NullPointerException, unlike the primitive flags around it.
     */
    Boolean isSwitchSocketServer;
    boolean isSwitchMediaServer;
    private String playbackRandomStr;
    private List<String> mDocServerData;
    /**
     * Runs the given callback once when posted or scheduled, with a log line before it. The
     * constructor does not check for null, so a null callback throws NullPointerException only
     * when run() fires, not when the task is created.
     */
    static class InterfaceTimeoutRunnable implements Runnable {
        private Callback callback;

        interface Callback {
            void onFinish();
        }

        InterfaceTimeoutRunnable(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            XLog.i("InterfaceTimeoutRunnable onFinish", "InterfaceTimeoutRunnable", 0);
            callback.onFinish();
        }
    }
    private final Net mNet;
    /**
     * A CountDownLatch cannot be reset once it reaches zero. Waiting again needs a new latch,
     * which is why this field is not final.
     */
    private CountDownLatch mStep2Latch;

    private ThreadPoolExecutor audioPushExecutor;
    private String checkRoomJson;
    private Map<String, Object> extraParams;
    private String getPlatFormHost;
    private int getPlatFormPort;
    private String getPlatFormSerial;
    private int mAudioBitrate;
    private int mAudioId;
    private int mCheckRoomDelay;
    private Runnable mCheckRoomRunnable;
    private String mCountryCode;
    private long mDifferenceTime;
    private int mGetConfigDelay;
    private Runnable mGetConfigRunnable;
    private volatile int mGroupState;
    private String mHost;
    private int mPort;
    private Intent mScreenIntent;
    private long mServerTime;
    private String myAIRoundId;
    private int publishState;
    private int sampleRate;
    private int stereo;
    private String mClassDocServerAddr;
    private String mClassDocServerAddrBackup;
    private final List<String> mDocServerAddrBackupList;
    private final Map<String, String> mServerListMap;
    private final String TAG;
    private Handler mApplicationHandler;
    private Context mApplicationContext;
    private Application.ActivityLifecycleCallbacks mAppLifecycleCallbacks;
    private final Set<Activity> mStartedActivities;
    private boolean mAppInBackGround;
    private boolean mBackgroundScheduled;
    private Runnable mEnterBackgroundRunnable;
    private TKMediaEngine mMediaEngine;
    private boolean mCastAudioOutput;
    private TKCastDisplayMonitor mCastDisplayMonitor;
    private TKRoomManagerObserver mRoomManagerObserver;
    private TKMediaFrameObserver mMediaFrameObserver;
    private RoomUser myself;
    private AIConversationState mAIstate;
    private String mRoomUri;
    private String mConfigRoomUri;
    /**
     * Same rule as the other lock objects: the reference must never change while it is used as a
     * monitor.
     */
    private final Object mHostLock;
    private int mConnectTime;
    private volatile String mRoomId;
    private String mThirdRoomId;
    private volatile String mRoomMediaIp;
    private int mRoomType;
    private boolean mJoinedLive;
    private String mRoomName;
    private int onlineMemberCount;
    private int mRoomVideoW;
    private int mRoomVideoH;
    private int mResultW;
    private int mResultH;
    private int mResultFps;
    private int mSmallResultW;
    private int mSmallResultH;
    private int mSmallResultFps;
    private int mRoomVideoFps;
    private int mRoomVideoMaxBps;
    private int mRoomScreenMaxBps;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mOldPublishWidth;
    private int mOldPublishHeight;
    private int mOldPublishFps;
    private int mVideoCodecType;
    private String mRecordFilePath;
    private String mRecordTitle;
    private String mPlatform;
    private volatile boolean mMsgCacheFlag;
    private List<String> mMsgCache;
    private String mTestIp;
    private int mTestPort;
    private AppRtcAudioManager mAudioManager;
    private final Map<String, RoomUser> mRoomUsers;
    /**
     * volatile makes a write on one thread visible to later reads on others. A check followed by a
     * set is still not atomic without a lock.
     */
    private volatile int mStatus;
    /**
     * volatile only gives visibility. Moving between states from several threads still needs the
     * check and the write done together under a lock.
     */
    private volatile int mMediaStatus;
    private long mLastAttemptTime;
    private final Map<String, String> mPublishStream;
    private final Map<String, String> mPublishStreamConnectionToStreamId;
    private final Map<String, StreamInfo> mCompletedStream;
    private final Map<String, Boolean> mAudioMuteState;
    private final Map<String, Boolean> mVideoMuteState;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private final Map<String, StreamInfo> mNotSubscribedStream;
    private final Map<String, PlayingInfo> playingMap;
    private final Map<String, Boolean> mPlayAudioMap;
    private Map<String, PlayState> playStateMap;
    private boolean mBoolMuteAllStream;
    private int mPublishCount;
    private TKAppScene mAppScene;
    private final List<ServiceInfo> mServices;
    private String mDefaultServerName;
    private String mSwitchServerName;
    private String mSelfIp;
    private String mCountry;
    private String mRegion;
    private String mCity;
    private String mIsp;
    private String mPerators;
    private boolean mBoolNeedReconnect;
    private boolean mBoolInBackGround;
    private boolean mEnableDual;
    private String mDeviceType;
    private int mAudioOnlyRoomType;
    private boolean mEnableAutoSubscribeAv;
    private boolean mEnableAutoPlayAudio;
    private boolean mMuteAllAudio;
    private boolean tkMaintainResolution;
    private String mLocalAppId;
    private Map<String, Object> mAttributes;
    private boolean mBoolBigRoom;
    private final int mSendNetTime;
    private final int mSendEmitTime;
    private final int mSendFrameBadCount;
    private boolean isRoomConnectionError;
    /**
     * Final AtomicInteger, so increments and reads from different threads never lose an update,
     * and the counter object itself is never replaced.
     */
    private final AtomicInteger mGetFileListCount;
    /**
     * Same atomic-counter rule as above: updates from several threads are never lost.
     */
    private final AtomicInteger mGetPlatFormCount;
    private final int MAX_RETRY_COUNT;
    private final String mTestSpeedData;
    private boolean mFirstConfig;
    private int mRoomReconnectCount;
    private final Handler mCheckRoomHandler;
    private final Handler mGetConfigHandler;
    private int tkVersion;
    private boolean isGetRoomFile;
    private boolean isUsedCamera;
    private boolean disableLocationRequest;
    private final String[] mMethods;
    private int mPublishTime;
    private int mScreenPublishTime;
    private int mSmallPublishTime;
    private String mRoutename;
    private long mSendMessageTs;
    private int mTkMaxReconnectCount;
    private boolean mTkUserSecureSocket;
    private boolean mTkDisableAgc;
    private String mTkHost;
    private int mTkPort;
    private boolean mTkHasWhiteboard;
    private boolean mTkAutoCloseCamera;
    private boolean mTkCheckroomInterrupt;
    private String mTkUiVersion;
    private boolean mTkInited;
    private boolean mPrinterInited;
    private final Map<String, CountDownLatch> mVideoStreamLatchMap;
    private final Map<String, FailCountStruct> mFailCountMap;
    private long mDuration;
    private final String MEDIA_TYPE_VIDEO;
    private final String MEDIA_TYPE_MEDIA;
    private final String MEDIA_TYPE_SCREEN;
    private TK_VIDEO_STREAM_TYPE mRemoteDefaultVideoStreamType;
    private String mSelfPeerId;
    /**
     * Plain HashMap. Access from more than one thread needs outside synchronization.
     */
    private final HashMap<Integer, MediaPlayer> mMediaPlayers;
    /**
     * Plain HashMap. Access from more than one thread needs outside synchronization.
     */
    private final HashMap<Integer, Timer> mPlayerTimers;
    Map<String, TKWBStatsReport> statsMap;
    Map<String, JSONArray> frameRateBadCountMap;
    private final String KEY_TIMEOUT_GROUP_JOIN;
    private final String KEY_TIMEOUT_GROUP_EXIT;
    private final int STATE_GROUP_INIT;
    private final int STATE_GROUP_JOIN;
    private final int STATE_GROUP_EXIT;
    private volatile String cacheChangeUserPropertyPublishStateToId;
    private final Handler mTimeOutHandler;
    /**
     * ConcurrentHashMap allows put and remove from several threads without an outer lock. It
     * rejects null keys and null values with NullPointerException.
     */
    private final ConcurrentHashMap<String, InterfaceTimeoutRunnable> mInterfaceTimeoutRunnableMap;
    private final int TIMEOUT;
    private volatile boolean isLeaveRoom;
    private boolean isConnectVelmeRen;
    private final List<RoomConfig.MediaServerInfo> mMediaServerList;
    private final List<RoomConfig.SignalServerInfo> signalServerList;
    private SERVER_RECORD_STATE serverRecordState;
    private int speakerVolume;
    private long requestUserNumTime;
    private boolean isRegistered;
    /**
     * Same rule as the other lock objects: the reference must never change while it is used as a
     * monitor.
     */
    private final Object mProcessJoinRoomAckLock;
}
