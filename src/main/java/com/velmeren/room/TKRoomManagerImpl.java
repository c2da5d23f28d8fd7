package com.velmeren.room;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.location.Address;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import com.velmeren.base.json.GsonExclusionStrategy;
import com.velmeren.base.net.Net;
import com.velmeren.base.net.NetService;
import com.velmeren.media.TKMediaConfiguration;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.media.entity.IceState;
import com.velmeren.media.entity.RtcStats;
import com.velmeren.media.entity.TKAudioFrame;
import com.velmeren.media.entity.TKIceCandidate;
import com.velmeren.media.entity.TK_AUDIO_STATE;
import com.velmeren.media.entity.TK_VIDEO_STATE;
import com.velmeren.room.entity.AIConversationConfig;
import com.velmeren.room.entity.AIConversationState;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.LogInfo;
import com.velmeren.room.entity.PlayState;
import com.velmeren.room.entity.PlayType;
import com.velmeren.room.entity.PlayingInfo;
import com.velmeren.room.entity.RequestUserListParams;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.SERVER_RECORD_STATE;
import com.velmeren.room.entity.ServerAreaEntity;
import com.velmeren.room.entity.ServiceInfo;
import com.velmeren.room.entity.SpeechTranslationConfig;
import com.velmeren.room.entity.SpeechTranslationState;
import com.velmeren.room.entity.StreamBean;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TKAppScene;
import com.velmeren.room.entity.TKBaseStatsReport;
import com.velmeren.room.entity.TKVideoMirrorMode;
import com.velmeren.room.entity.TKWBStatsReport;
import com.velmeren.room.entity.TK_RECORD_STATE;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.room.entity.TkAudioStatsReport;
import com.velmeren.room.entity.TkRoomParams;
import com.velmeren.room.entity.TkVideoStatsReport;
import com.velmeren.room.entity.UserEntity;
import com.velmeren.room.entity.UserParams;
import com.velmeren.room.entity.VideoProfile;
import com.velmeren.room.listener.OnGetUserListListener;
import com.velmeren.room.net.RoomNetService;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.signaling.SignalConnectionIMImp;
import com.velmeren.signaling.SignalConnectionSocketImp;
import com.velmeren.signaling.entity.OnUpdateAttributeStreamEntity;
import com.velmeren.signaling.entity.ParticipantEvictedEntity;
import com.velmeren.signaling.entity.ParticipantJoinedEntity;
import com.velmeren.signaling.entity.ParticipantLeftEntity;
import com.velmeren.signaling.entity.ParticipantPublishedEntity;
import com.velmeren.signaling.entity.RemoteMessageEntity;
import com.velmeren.signaling.entity.SendMessageEntity;
import com.velmeren.utils.AESUtil;
import com.velmeren.utils.AppRtcUtils;
import com.velmeren.utils.DeviceUtils;
import com.velmeren.utils.DigitalEncryptionUtils;
import com.velmeren.utils.JsonUtils;
import com.velmeren.utils.OkHttpUtils;
import com.velmeren.utils.RoomMediaUtils;
import com.velmeren.utils.StringUtils;
import com.velmeren.utils.TxUserUtils;
import com.velmeren.utils.VPNCheck;
import com.velmeren.utils.VolumeChangeObserver;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.AudioFrame;
import org.tkwebrtc.CameraEnumerationAndroid;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SessionDescription;
import org.tkwebrtc.TkVideoRenderView;
import org.tkwebrtc.VideoFrame;
import org.tkwebrtc.VideoSink;
import solvevia.elvishew.xlog.LogConfiguration;
import solvevia.elvishew.xlog.XLog;
import solvevia.elvishew.xlog.flattener.ClassicFlattener;
import solvevia.elvishew.xlog.printer.AndroidPrinter;
import solvevia.elvishew.xlog.printer.FastDateFormat;
import solvevia.elvishew.xlog.printer.Printer;
import solvevia.elvishew.xlog.printer.RemotePrinter;
import solvevia.elvishew.xlog.printer.file.FilePrinter;
import solvevia.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import solvevia.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;
import solvevia.gson.JsonObject;
import solvevia.gson.JsonParser;

/**
 * This is a process-wide singleton. It receives media engine events, signaling room events and
 * notification center callbacks in one place.
 */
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
     * These final codes are initialized here, so no constructor assigns them.
     */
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

    /**
     * 1080P对应的最大帧率
     */
    private final int MAX_FPS_FOR_1080 = 20;

    /**
     * Final so every synchronized block locks the same monitor. If the field could be reassigned,
     * two threads could hold different locks and run the guarded code at the same time.
     */
    private final Object mApplicationHandlerLock = new Object();
    MicRecordingMonitor micMonitor;
    VolumeChangeObserver volumeObserver;
    boolean isOuterLeaveRoom;
    private final List<String> mMediaServerIpList = Collections.synchronizedList(new ArrayList<String>());
    private ConnectivityManager.NetworkCallback networkCallback;
    private List<Address> mAddressList;
    //房间信息的JSON实体类
    private CheckRoomEntity mCheckRoomEntity;
    private long mRequestLocalTime; //向服务器请求checkroom时本地时间
    private long mReceiveLocalTime;  //请求返回到本地的时间
    private long mRequestTakeTime;


    private RoomParams mRoomParams;
    //*< 加入会议室的用户信息参数 */
    private UserParams mUserParams;
	//房间的信息
    /**
     * *< 房间信息 */
    private RoomEntity mRoomEntity;
    private boolean disableAutoLeaveRoom;

    //*< 注册加入组发生变化的监听器 */
    private TKRoomManagerObserver.GroupJoinListener mGroupJoinListener;
    //*< 监听离开组 */
    private TKRoomManagerObserver.GroupExitListener mGroupExitListener;

    private String cluster;
	// 是否是回放
    /**
     * 是否为回放
     */
	//维护是否在回放
    private boolean isRoomPlayBack;  //房间是否处于回放状态
    private TKDeviceManager tkDeviceManager;

    private Map<String, SignalConnection> mSignalMap;//signalConnection MAP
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
     * 标识SDK当前版本号
     */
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

    /**
     * Each entry is a {width, height} pair, ordered from 80x60 up to 1920x1080.
     */
	// 视频分辨率表：{宽, 高}
    //宽，高，理论支持的帧率
    private final int[][] VIDEO_DEFINES = {{80, 60}, {176, 144}, {320, 240}, {640, 480}, {1280, 720}, {1920, 1080}};
    int counter;
    int emitCounter;
    int frameBadCounter;
    boolean isHurrySend;
    int hurrySendCounter; //用来做初次进来的时候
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
    /**
     * 音频的编码码率
     */
    private int bitrate;
    boolean isRoomDisconnected;
    /**
     * Boxed Boolean, so it can hold null. Unboxing a null value in a condition throws
     * NullPointerException, unlike the primitive flags around it.
     */
    Boolean isSwitchSocketServer;
    boolean isSwitchMediaServer;
    private String playbackRandomStr;
    private List<String> mDocServerData; //文档域名地址
    /**
     * Posted with a delay on mTimeOutHandler. If it runs, the pending group request is treated as
     * finished without a reply.
     */
    /**
     * A posted timeout for one interface call, stored in mInterfaceTimeoutRunnableMap under names
     * such as "joinGroup". The matching ack removes it before it can run.
     */
    /**
     * Runs the given callback when executed, for use as a delayed timeout task.
     */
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
    private int mCheckRoomDelay; //checkroom请求超时重连count
    private Runnable mCheckRoomRunnable; //checkroom请求定时runnable
    private String mCountryCode;
    private long mDifferenceTime;
    private int mGetConfigDelay;
    private Runnable mGetConfigRunnable;
    private volatile int mGroupState;
    private String mHost;
    private int mPort;
    /**
     * 屏幕分享
     */
    private Intent mScreenIntent;
    private long mServerTime;
    /**
     * The round id of the most recent AI audio frame, used to match state changes to this user's
     * playback.
     */
    private String myAIRoundId;
    private int publishState;
    /**
     * 音频抽样频率
     */
    private int sampleRate;
    /**
     * 是否双声道
     */
    private int stereo;
    private String mClassDocServerAddr = null;
    private String mClassDocServerAddrBackup = null;
    private final List<String> mDocServerAddrBackupList = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> mServerListMap = new ConcurrentHashMap<>();
    private final String TAG = "TKRoomManagerImpl";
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
	 * MediaEngine 对象
	 */
    private TKMediaEngine mMediaEngine = null;
    private boolean mCastAudioOutput = false;
    /**
     * 屏幕录制模块
     */
    private TKCastDisplayMonitor mCastDisplayMonitor = null;
	//Room的管理
    //回调处理类
    private TKRoomManagerObserver mRoomManagerObserver = null;
    private TKMediaFrameObserver mMediaFrameObserver = null;
	// 本地用户
	//是自己
    private RoomUser myself = new RoomUser();
    /**
     * 语音识别对话状态
     */
    private AIConversationState mAIstate = AIConversationState.Starting;//初始状态
    private String mRoomUri = null;
    private String mConfigRoomUri = null;
    /**
     * Same rule as the other lock objects: the reference must never change while it is used as a
     * monitor.
     */
    private final Object mHostLock = new Object();
    private int mConnectTime = 0;
    //房间相关
    private volatile String mRoomId = null;
    private String mThirdRoomId = "";
    private volatile String mRoomMediaIp = null;
    /**
     * 房间类型
     */
    private int mRoomType = 0;
    private boolean mJoinedLive = false;
    private String mRoomName = null;
	/** 显示需要，房间在线人数 */
    private int onlineMemberCount = 0;
    /**
     * These are the defaults returned by getRoomVideoW and getRoomVideoH until a result size is
     * set.
     */
	//房间视频管理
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
    /**
     * 视频最大帧率
     */
    private int mRoomVideoFps = 20;
    private int mRoomVideoMaxBps = 256;
    private int mRoomScreenMaxBps = 256;
    private int mScreenWidth = 640;
    /**
     * 屏幕高度
     */
    private int mScreenHeight = 480;
    private int mOldPublishWidth = 0;
    private int mOldPublishHeight = 0;
    private int mOldPublishFps = 0;
    /**
     * 视频编码类型
     */
    private int mVideoCodecType = 0;
    private String mRecordFilePath = "";
    private String mRecordTitle = "";
    private String mPlatform = "";
	//消息队列
    private volatile boolean mMsgCacheFlag = false;
    private List<String> mMsgCache = null;
    private String mTestIp = null;
    private int mTestPort = 0;
    private AppRtcAudioManager mAudioManager = null;
    /**
     * This is a concurrent map so that user entries can be read and changed from several threads.
     */
  /**
   * Keyed by peer id, as onRemoveProperty looks users up by the message "id".
   */
    /**
     * 房间内所有的用户
     */
	//维护用户列表
    private final Map<String, RoomUser> mRoomUsers = new ConcurrentHashMap<>();
	/**
	 * Play and unplay calls need this to be 6, which the logs name STATUS_ALLREADY. Any other
	 * value makes them return 2. It is volatile so that a change made on one thread is seen by
	 * callers on other threads.
	 */
	//Room的State变量
    /**
     * volatile makes a write on one thread visible to later reads on others. A check followed by a
     * set is still not atomic without a lock.
     */
    private volatile int mStatus = 0;
    /**
     * volatile only gives visibility. Moving between states from several threads still needs the
     * check and the write done together under a lock.
     */
    private volatile int mMediaStatus = 0;
    private long mLastAttemptTime = 0l;
    /**
     * 自己发布的流ID
     */
    /**
     * 已请求发布的流[key是extensionId,value是流类型]
     */
    private final Map<String, String> mPublishStream = new ConcurrentHashMap<>();
    /**
     * Maps a publishing extension id to its stream id.
     */
    private final Map<String, String> mPublishStreamConnectionToStreamId = new ConcurrentHashMap<>();
	/**
	 * Streams keyed by extension id. updatestream and unPlayMedia only act on keys found here.
	 */
    /**
     * 房间用户信令连接id上流的映射[key是connectionId,value是订阅的流对象]
     */
	//维护已Subscribe的用户 key=extensionid
    private final Map<String, StreamInfo> mCompletedStream = new ConcurrentHashMap<>();
	//维护别人已Subscribe的的声音和视频的状态 key=extensionid
    private final Map<String, Boolean> mAudioMuteState = new ConcurrentHashMap<>();
    private final Map<String, Boolean> mVideoMuteState = new ConcurrentHashMap<>();
    /**
     * 流ID和ConnectionId的映射
     */
	/**
	 * Keyed by extension id, for example "u1:file", "u1:screen" or a camera stream id.
	 */
    /**
     * Keyed by extension id, as put by onAddStream.
     */
    /**
     * 房间流id到用户的映射[key是流id,value是订阅的流对象]
     */
	//维护已Subscribe的用户 key=extensionid
    private final Map<String, StreamInfo> mStreamIdToConnectionId = new ConcurrentHashMap<>();
    /**
     * 需要订阅的流
     */
    private final Map<String, StreamInfo> mNotSubscribedStream = new ConcurrentHashMap<>();
    private final Map<String, PlayingInfo> playingMap = new ConcurrentHashMap<>();
	/**
	 * Records per stream id whether the user last explicitly played (true) or unplayed (false) its
	 * audio. The automatic play and unplay calls never override this.
	 */
    private final Map<String, Boolean> mPlayAudioMap;
    private Map<String, PlayState> playStateMap;
    private boolean mBoolMuteAllStream;
    private int mPublishCount = 0;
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
    /**
     * 纯音频房间类型
     */
    /**
     * 1 is set while the room is audio only and 2 after that is removed. Elsewhere in this class,
     * history messages leave it unchanged unless it is still 0.
     */
    // 音频房间
    private int mAudioOnlyRoomType;
    private boolean mEnableAutoSubscribeAv;
    private boolean mEnableAutoPlayAudio;
    private boolean mMuteAllAudio;
    private boolean tkMaintainResolution;
    private String mLocalAppId;
    /**
     * 除了视频外其他的属性
     */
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
    private final Handler mCheckRoomHandler; //checkroom请求定时Handler
    private final Handler mGetConfigHandler;
    private int tkVersion;
    private boolean isGetRoomFile;
    /**
     * 当前摄像头对象是否占用
     */
    private boolean isUsedCamera;
    private boolean disableLocationRequest;
    private final String[] mMethods;
    private int mPublishTime;
    private int mScreenPublishTime;
    private int mSmallPublishTime;
    private String mRoutename;
    private long mSendMessageTs;
    private int mTkMaxReconnectCount; //重连最大次数
    private boolean mTkUserSecureSocket; //是否使用 https or wss 模式
    private boolean mTkDisableAgc;
    private String mTkHost;
    private int mTkPort;
    /**
     * 房间内有白板
     */
    private boolean mTkHasWhiteboard; //是否有白板功能
    private boolean mTkAutoCloseCamera;
    private boolean mTkCheckroomInterrupt;
    private String mTkUiVersion;
    private boolean mTkInited;
    private boolean mPrinterInited; //远程日志是否被初始化
    private final Map<String, CountDownLatch> mVideoStreamLatchMap;
    private final Map<String, FailCountStruct> mFailCountMap;
    private long mDuration;
    private final String MEDIA_TYPE_VIDEO;
    private final String MEDIA_TYPE_MEDIA;
    private final String MEDIA_TYPE_SCREEN;
    private TK_VIDEO_STREAM_TYPE mRemoteDefaultVideoStreamType;
    private String mSelfPeerId;
    /**
     * 媒体播放器
     */
    /**
     * Plain HashMap. Access from more than one thread needs outside synchronization.
     */
    private final HashMap<Integer, MediaPlayer> mMediaPlayers;
    /**
     * 播放器计时器
     */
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
    /**
     * 主要是给服务器发送修改消息使用的变量
     */
    private volatile String cacheChangeUserPropertyPublishStateToId;
    private final Handler mTimeOutHandler;
    /**
     * ConcurrentHashMap allows put and remove from several threads without an outer lock. It
     * rejects null keys and null values with NullPointerException.
     */
    private final ConcurrentHashMap<String, InterfaceTimeoutRunnable> mInterfaceTimeoutRunnableMap;
    private final int TIMEOUT;
    /**
     * When true, release hands over to onLeaveRoom and suppresses both the reconnect and
     * onConnectionLost.
     */
    private volatile boolean isLeaveRoom;
    private boolean isConnectVelmeRen;
    private final List<RoomConfig.MediaServerInfo> mMediaServerList;
    private final List<RoomConfig.SignalServerInfo> signalServerList;
	//维护服务器录制的状态
    private SERVER_RECORD_STATE serverRecordState;
    private int speakerVolume;
	/** 大并发小班课，获取房间总人数限制60s一次 */
    private long requestUserNumTime;
    private boolean isRegistered;
    /**
     * Same rule as the other lock objects: the reference must never change while it is used as a
     * monitor.
     */
    private final Object mProcessJoinRoomAckLock;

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

    private void onMessageReceive(final Object[] args) {
        JSONObject JsonMessage = (JSONObject) args[0];
        final SendMessageEntity entity = null == JsonMessage ? null : JsonUtils.jsonToInstance(JsonMessage.toString(), SendMessageEntity.class);
        if (entity == null) {
            return;
        }
        String id = entity.getPeerId();
        RoomUser u = this.mRoomUsers.get(id);
        String nickname = entity.getNickname();
        int role = entity.getRole();
        final long finalTs = entity.getTs();
        if (u == null) {
            u = new RoomUser();
            u.setPeerId(id);
            u.setNickName(nickname);
            u.setRole(role);
        }
        final RoomUser finalUser = u;
        JSONObject tempJsonMsg = null;
        try {
            tempJsonMsg = new JSONObject(entity.getMessage());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());
        }
        final SendMessageEntity finalEntity = entity;
        final JSONObject finalJsonMsg = tempJsonMsg;
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (TKRoomManagerImpl.this.mRoomManagerObserver != null) {
                    TKRoomManagerImpl.this.mRoomManagerObserver.onMessageReceived(finalUser, finalEntity.getToID(), finalJsonMsg, finalTs);
                }

            }
        });
    }

    private void onRoomConnectError(Object[] args) {

        XLog.i("TheActiveState [Leave] onRoomConnectError Error args = " + (null == args ? "" : Arrays.asList(args)), "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());
    }
    private void onReconnectAttempt(final Object[] args) {
        if (this.mRoomReconnectCount == mTkMaxReconnectCount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TKRoomManagerImpl.this.mRoomManagerObserver != null) {
                        TKRoomManagerImpl.this.mRoomManagerObserver.onError(-1, "");
                    }
                }
            });
        }
        signNormalJoinroomAck = false;
        ++this.mRoomReconnectCount;
        boolean isIM = false;
        if (args != null && args[0] instanceof Integer) {
            int attempt = Math.abs((int) args[0]);
            XLog.i("TheActiveState [Leave] onReconnectAttempt reconnection mRoomReconnectCount " + this.mRoomReconnectCount, "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());
        }
        if (!isRoomTimeOut(isIM)) {
            reConnectSocket();
        }
    }
    private boolean isRoomTimeOut(final boolean isIM) {
        if (!isRoomPlayBack && mRoomEntity != null) {
            if (!TextUtils.isEmpty(mRoomEntity.getEndTime())) {
                if ((System.currentTimeMillis() / 1000) >= (Long.parseLong(mRoomEntity.getEndTime()))) {
                    //房间可能已过期，重新调用checkroom接口确认一次
                    String url = getHttpOrHttps() + mHost + ":" + mPort;
                    long ts = new Date().getTime();
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    JSONObject param = new JSONObject();
                    try {
                        if (mRoomParams.getInstFlag() == 1) {
                            headers.put("Tk-Sign", mRoomParams.getTkToken());
                            param.put("thirdRoomId", mRoomParams.getThirdRoomId());
                            param.put("roomtype", mRoomParams.getRoomType());
                            param.put("isrtmp4record", mRoomParams.getIsrtmp4record());
                            param.put("noRecord", mRoomParams.getNoRecord());
                        } else {
                            headers.put("Tk-Sign", DigitalEncryptionUtils.md5("tk-paas" + mRoomId + myself.getPeerId() + ts));
                            param.put("serial", mRoomParams.getRoomId());
                            if (mRoomParams.getPassword() != null) {
                                param.put("userPwd", mRoomParams.getPassword());
                            }
                        }
                        param.put("userId", myself.getPeerId());
                        param.put("roleId", mUserParams.getUserRole());
                        param.put("tkSdkUniformVersion", TKRoomManager.tk_sdk_uniform_version);
                        param.put("clientType", 2);
                        param.put("ts", ts);
                        Map<String, Object> extensions = mRoomParams.getExtensions();
                        if (extensions != null && extensions.size() > 0) {
                            Iterator iterable = extensions.keySet().iterator();
                            while (iterable.hasNext()) {
                                String key = (String) iterable.next();
                                String value = String.valueOf(extensions.get(key));
                                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
                                    param.put(key, value);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());
                    }

                    String jsonParam = param.toString();
                    mNet.request(RoomNetService.class).checkRoom(url, jsonParam, headers, new NetService.Respose<CheckRoomEntity>() {
                        @Override
                        public void onSuccess(int code, String msg, String json, CheckRoomEntity entity) {
                            if (code == 0) {
                                if (mRoomEntity != null && entity.getRoom() != null) {
                                    mRoomEntity.setEndTime(entity.getRoom().getEndTime());
                                }
                                if (!isIM) {
                                    reConnectSocket();
                                }
                                XLog.i("onReconnectAttempt checkroom  onSuccess", "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());
                            } else {
                                reConnectSocket();
                                XLog.i("onReconnectAttempt checkroom  onError = "+code, "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            reConnectSocket();
                            XLog.i("onReconnectAttempt checkroom  http onError "+code, "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());

                        }
                    });

                    return true;
                }
            }
        }
        return false;
    }


    void reConnectSocket() {

        if (this.isLeaveRoom) {
            XLog.i("reConnectSocket()  isLeaveRoom is true, So don't reconnect the socket","TKRoomManagerImpl", 0);
            return;
        }

        if (this.isRoomPlayBack) {
            this.playbackRandomStr = "";
            this.mRoomId = this.mRoomEntity.getRoomId() + "_" + this.myself.getPeerId() + "_" + this.getPlaybackRoomIdRandomStr() + ":playback";
        }
        this.mApplicationHandler.postDelayed(new Runnable() {
            public void run() {
                if (TKRoomManagerImpl.this.isLeaveRoom) {
                    XLog.i("reConnectSocket isLeaveRoom: true","TKRoomManagerImpl",  0);
                    return;
                }

                if (signalServerList.size() > 0) {
                    if (null != signalNormal){
                        signalNormal.disAllConnect();
                    }

                    if (!signalServerList.isEmpty()) {
                        Collections.rotate(signalServerList, -1);
                    }

                    String clusterNum;
                    String post;
                    if (!TextUtils.isEmpty(cluster)) {
                        clusterNum = cluster.replace("cluster-", "");
                        int pos = socketPath.lastIndexOf('/');
                        post = socketPath.substring(pos + 1);
                    } else {
                        clusterNum = "1";
                        post = "443";
                    }
                    RoomConfig.SignalServerInfo serverInfo = signalServerList.get(0);
                    setSocketPath(serverInfo.getPort());
                    mConfigRoomUri = getSigUrl(serverInfo);
                    checkServerByIp(clusterNum, post, (code, msg) -> step3Connect());
                    mRoutename = getRouteName(mConfigRoomUri);
                }
            }
        }, (long) (mRoomReconnectCount % 5 + 1) * 2000L);
    }

    @Override
    public void onRoomConnected(String type) {
        XLog.i("TheActiveState [Join] [ConnectChannel] <responded> success type: " + type, "TKRoomManagerImpl", 0);
        mRoomReconnectCount = 0;
        if (this.mConnectTime > 0) {
            if (TextUtils.isEmpty(this.mRecordFilePath)) {
                this.connected();

            } else {
                myself.setPeerId(this.mSelfPeerId);
                mRoomId = mRoomEntity.getRoomId() + "_" + myself.getPeerId() + "_" + this.getPlaybackRoomIdRandomStr() + ":playback";
                connected();

            }
        } else {
            connected();

        }

    }

    @Override
    public void onRoomDisconnected(String errMsg,String signalType ) {
        XLog.i("socket disconnected signal type: " + signalType+", errMsg: "+errMsg, "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());
        if (signalType.equals("signalConnection_im")) {
            signIMJoinroomAck = false;
        }
        if (myself.getRole() == 2 && TK_ROOM_TYPE.isIMClass(mRoomType)) {
            myself.setRole(98);
            isConnectVelmeRen = false;
        }
        if (myself.getRole() == 2 && signalType.equals("signalConnection_im")) {
            mRoomManagerObserver.onConnectionLost();
            return;
        }
        isRoomDisconnected = true;

        this.setStatus(8);
        if (isSwitchSocketServer && TK_ROOM_TYPE.isIMClass(mRoomType)) {
            onRoomResponse("imJoinRoom", null, null, null, "signalConnection_im");
        }
        isSwitchSocketServer = false;



    }

    @Override
    public void onRoomConnectionLost(String type) {

        XLog.i("TheActiveState [Leave] onRoomConnectionLost type " + type, "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());

    }

    @Override
    public void onRoomConnectionError(Object[] errmsg,String signalType,String event) {
        XLog.e("TheActiveState [Leave] onRoomConnectionError event: " + event + ", errmsg = " + (null == errmsg ? "" : Arrays.asList(errmsg).toString()), "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());
        if(signalType.equals("signalConnection_velmeRen")){
            signNormalJoinroomAck = false;
        }else {
            signIMJoinroomAck = false;
        }
        if (null != mMediaEngine) {
            mMediaEngine.closeAllConnection(true);
        }
        this.isRoomConnectionError = true;
    }

    @Override
    public void onRoomReconnectAttempt(Object[] args,String type) {
        if (TK_ROOM_TYPE.isIMClass(mRoomType) && (myself.getRole() == 98 || myself.getRole() == 2)) {
            SignalConnection signalNormal = mSignalMap.get("key_signalConnection_normal");
            if (null != signalNormal) {
                signalNormal.disAllConnect();
            }
        } else {
            onReconnectAttempt(args);
        }
    }

    @Override
    public void onRoomLeave(String langEvent) {
        XLog.i("onRoomLeave", "TKRoomManagerImpl", new Throwable().getStackTrace()[0].getLineNumber());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
              leaveRoom();
            }
        });

    }
     boolean isMuteAllStream() {
        return this.mBoolMuteAllStream;
    }

    void setMuteAllStream(boolean muteAllStream) {
        XLog.i("setMuteAllStream muteAllStream = " + muteAllStream, "TKRoomManagerImpl", 0);
        this.mBoolMuteAllStream = muteAllStream;
    }


    /**
     * Deprecated
     * */
    @Deprecated
    public void init(Context applicationContext, String localAppId, HashMap<String, Object> args) {
        HashMap<String, Object> tempParams = new HashMap<>();
        if (null != args) {
            tempParams.putAll(args);
        }
        TkRoomParams roomParams = JsonUtils.jsonToInstance(tempParams, TkRoomParams.class);
        init(applicationContext, localAppId, roomParams);

    }

    void init(final Context applicationContext, String localAppId, TkRoomParams args) {
        if (this.mTkInited) {
            XLog.i("TheInstanceState [Initialize] <failed> reason reInit mTkInited = true " + localAppId + (args == null ? "params==null" : args.toJsonStr()), "TKRoomManagerImpl", 0);
            return;
        }
        this.mTkInited = true;
        this.mLocalAppId = localAppId;

        synchronized (this.mApplicationHandlerLock) {
            this.mApplicationHandler = new Handler(applicationContext.getMainLooper());
        }

        this.mApplicationContext = applicationContext;
        registerForegroundBackgroundListener(applicationContext);
        if (args != null) {
            TKMediaEngine.setAudioSource(args.audioSource);
            if (mCastDisplayMonitor == null) {
                mCastDisplayMonitor = new TKCastDisplayMonitor();
            }
            mCastDisplayMonitor.start(applicationContext, new TKCastDisplayMonitor.CastStateListener() {
                @Override
                public void onCastStateChanged(boolean mCastScreenFlag) {
                    enableCastAudioOutput(mCastScreenFlag);
                }
            });
            this.mTkUserSecureSocket = args.useSecureSocket;
            if (!TextUtils.isEmpty(args.tkHost)) {
                this.mTkHost = args.tkHost;
            }

            if (args.tkPort == -100) {
                this.mTkPort = this.mTkUserSecureSocket ? 443 : 80;
            } else {
                this.mTkPort = args.tkPort;
            }
            this.mEnableAutoSubscribeAv = args.autoSubAv;
            this.mEnableAutoPlayAudio = args.autoPlayAudio;
            this.mTkHasWhiteboard = args.hasWhiteboard;
            this.mTkCheckroomInterrupt = args.tkCheckroomInterrupt;

        }

        LogInfo logInfo = new LogInfo();
        logInfo.filter = 4;
        if (applicationContext.getExternalFilesDir(null) != null && applicationContext.getExternalFilesDir(null).getAbsolutePath() != null) {
            /**获取 SDCard 上 '应用的外部私有存储' 目录下的log文件*/
            File log_file = new File(applicationContext.getExternalFilesDir(null).getAbsolutePath(), "tksdk");
            logInfo.logFilePath = log_file.getPath();
        }
        logInfo.isOutPutLogcat = true;
        this.initXlog(logInfo);
        RemotePrinter.getInstance().setApplicationContext(mApplicationContext);
        XLog.i("TheInstanceState [Initialize] <success> " + localAppId + (args == null ? "params==null" : args.toJsonStr()), "TKRoomManagerImpl", 0);
        mSelfPeerId = UUID.randomUUID().toString();
        startNetworkMonitor();
        Handler mHandler = new Handler();
        volumeObserver = new VolumeChangeObserver(mHandler,applicationContext);
        volumeObserver.register();

    }



    private void initXlog(LogInfo logInfo) {
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(logInfo.filter)
                .tag("[rtc-sdk]")
                .build();

        FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyy_MM_dd_HH_mm_ss", Locale.US);
        Printer androidPrinter = new AndroidPrinter();           // Printer that print the log using android.util.Log

        Printer filePrinter = new FilePrinter
                .Builder(TextUtils.isEmpty(logInfo.logFilePath) ? new File(Environment.getExternalStorageDirectory(), "tksdk").getPath() : logInfo.logFilePath)                        // Specify the path to save log file

                .fileNameGenerator(new ChangelessFileNameGenerator(fastDateFormat.format(System.currentTimeMillis())))
                .flattener(new ClassicFlattener())
                .cleanStrategy(new FileLastModifiedCleanStrategy(1000 * 60L * 60L * 24L * 7L))                     // delete 7日
                .build();
        if (logInfo.isOutPutLogcat) {
            XLog.init(config, androidPrinter, filePrinter);
        } else {
            XLog.init(config, filePrinter);
        }
    }
    void setLoggerInfo(int filter, String logPath) {
        LogInfo mlogInfo = new LogInfo();
        mlogInfo.filter = filter;
        mlogInfo.logFilePath = logPath;
        mlogInfo.isOutPutLogcat = true;
        this.initXlog(mlogInfo);
    }

    void setLoggerInfo(LogInfo logInfo) {

        this.initXlog(logInfo);
    }

    void runOnUiThread(Runnable runnable) {
        if (mApplicationHandler == null || Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            synchronized (mApplicationHandlerLock) {
                if (mApplicationHandler != null) {
                    mApplicationHandler.post(runnable);
                }
            }
        }
    }


    /**
     * Callers use the raw type. data is a status message string.
     */
    interface RequestCallback<T> {
        void onComplete(int error, T result);
    }

    /**
     * 设置测试服务器地址
     */
    void setTestServer(String ip, int port) {
        mTestIp = ip;
        mTestPort = port;
    }

    /**
     * 主动设置分辨率
     */
    @Deprecated
    int setVideoProfile(int width, int height) {
        XLog.i("setVideoProfile width = " + width + "height = " + height, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            return 2;
        }
        mResultW = width;
        mResultH = height;
        int roomVideoW = mRoomVideoW;
        int roomVideoH = mRoomVideoH;
        if (width * height > roomVideoH * roomVideoW) {
            if (width > height) {
                if (width >= roomVideoW) {
                    mResultW = roomVideoW;
                    mResultH = (int) (roomVideoW * ((double) height / width));
                }
            } else if (height >= roomVideoW) {
                mResultH = roomVideoW;
                mResultW = (int) (roomVideoW * ((double) width / height));
            }
        }
        if (mMediaEngine != null) {
            mMediaEngine.setVideoProfile(mResultW, mResultH, mRoomVideoFps);
            mRoomVideoMaxBps = getMaxBps(mResultW * mResultH, mRoomVideoFps);
            mMediaEngine.setLocalVideoBitrate(myself.getPeerId(), mRoomVideoMaxBps, mAppScene);
            if ((mOldPublishWidth != mResultW || mOldPublishWidth != mResultH)) {
                //发布流管理
                StreamInfo mediaStreamInfo = mCompletedStream.get(myself.getPeerId());
                if (mediaStreamInfo != null) {
                    VideoProfile videoProfile = new VideoProfile();
                    videoProfile.setWidth(mResultW);
                    videoProfile.setHeight(mResultH);
                    videoProfile.setMaxfps(mRoomVideoFps);
                    updatestream(videoProfile, mCompletedStream.get(myself.getPeerId()));
                }
            }
        }
        return 0;
    }

    int setVideoProfile(VideoProfile profile) {
        XLog.i("setVideoProfile width = " + profile.getWidth() + "  height = " + profile.getHeight() + "  fps = " + profile.getMaxfps(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            return 2;
        }

        mResultW = profile.getWidth();
        mResultH = profile.getHeight();
        int roomVideoW = mRoomVideoW;
        int roomVideoH = mRoomVideoH;
        if (mResultW * mResultH > roomVideoH * roomVideoW) {
            if (mResultW > mResultH) {
                if (mResultW >= roomVideoW) {
                    mResultW = roomVideoW;
                    mResultH = (int) (roomVideoW * ((double) profile.getHeight() / profile.getWidth()));
                }
            } else if (mResultH >= roomVideoW) {
                mResultH = roomVideoW;
                mResultW = (int) (roomVideoW * ((double) profile.getWidth() / profile.getHeight()));
            }
        }
        int maxFps = getMaxFpsByResolution(mResultW, mResultH);
        int frameRate = Math.min(profile.getMaxfps(), maxFps);
        mResultFps = frameRate;
        if (mMediaEngine != null) {
            mMediaEngine.setVideoProfile(mResultW, mResultH, frameRate);
            int maxBps = getMaxBps(mResultW * mResultH, mRoomVideoFps);
            mMediaEngine.setLocalVideoBitrate(myself.getPeerId(), maxBps, mAppScene);
            if ((mOldPublishWidth != profile.getWidth() || mOldPublishWidth != profile.getHeight() || mOldPublishFps != profile.getMaxfps())) {
                //发布流管理
                StreamInfo mediaStreamInfo = mCompletedStream.get(myself.getPeerId());
                if (mediaStreamInfo != null) {
                    updatestream(profile, mCompletedStream.get(myself.getPeerId()));
                }
            }
        }
        return 0;
    }

    void registerRoomObserver(TKRoomManagerObserver observer) {
        mRoomManagerObserver = observer;
    }

    void registerMediaFrameObserver(TKMediaFrameObserver observer) {
        mMediaFrameObserver = observer;
    }

    /**
     * Check proxy
     */
    void checkProxy() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((isWifiProxy() || VPNCheck.isVPNConnected(mApplicationContext)) && mRoomManagerObserver != null) {
                    XLog.i("checkProxy The HTTP agent in the network will cause UDP to be out of the mobile terminal." + " version=" + VERSION_2 + " SDKVERSION=" + SDKVERSION, "TKRoomManagerImpl", 0);
                    mRoomManagerObserver.onError(112, "The HTTP agent in the network will cause UDP to be out of the mobile terminal.");
                }
            }
        });
    }

    /**
     * 读取代理设置，始终返回 true
     */
    private boolean isWifiProxy() {
        String proxyHost = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        return true;
    }

    public boolean isDeviceInVPN() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) {
                    if (networkInterface.getInterfaceAddresses().size() != 0) {
                        if (networkInterface.getName().contains("tun") ||
                                networkInterface.getName().contains("ppp") ||
                                networkInterface.getName().contains("pptp")) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        return false;
    }

    void interceptError(String Params, String host, int port) {

        if (mStatus != 0) {
            XLog.i("joinRoom _status != STATUS_IDLE mStatus = " + mStatus + " host = " + host + "  port = " + port + " version=" + VERSION_2 + " SDKVERSION=" + SDKVERSION + " Params= " + Params, "TKRoomManagerImpl", 0);
            setStatus(0);
        }

        if (mMediaStatus == 3) {
            XLog.i("joinRoom mediaStatus == MEDIASTATUS_CLOSING 1  host = " + host + "  port = " + port + " version=" + VERSION_2 + " SDKVERSION=" + SDKVERSION + " Params= " + Params, "TKRoomManagerImpl", 0);
            if (mMediaEngine != null) {
                mMediaEngine.stopLocalAudioTrack();
                mMediaEngine.stopLocalMedia();
                mMediaEngine.close(false);
                XLog.i("joinRoom mediaStatus == MEDIASTATUS_CLOSING 2  host = " + host + "  port = " + port + " version=" + VERSION_2 + " SDKVERSION=" + SDKVERSION + " Params= " + Params, "TKRoomManagerImpl", 0);
            }
            setMediaStatus(0);
            mMediaEngine = null;
        }
    }

    int joinRoom(RoomParams roomParams, UserParams userParams) {

        if (mStatus == 6) {
            XLog.i("joinRoom TheActiveState [Join] mStatus == STATUS_ALLREADY ", "TKRoomManagerImpl", 0);
            return 0;
        }

        long currentTimeMillis = System.currentTimeMillis();
        if (mStatus <= 0 || (currentTimeMillis - mLastAttemptTime >= 3000)) {
            mLastAttemptTime = currentTimeMillis;
        } else {
            XLog.i("joinRoom TheActiveState [Join] Too soon to retry entering room ", "TKRoomManagerImpl", 0);
            return 1508;
        }

        if (TextUtils.isEmpty(mSelfPeerId)) {
            mSelfPeerId = UUID.randomUUID().toString();
        }
        String Params = roomParams.toJsonStr();

        String tNickName = userParams.getNickname();
        myself.setPeerId(userParams.getUserId());
        //如果id为空，使用 mSelfPeerId
        if (TextUtils.isEmpty(myself.getPeerId())) {
            myself.setPeerId(mSelfPeerId);
        } else {
            mSelfPeerId = myself.getPeerId();
        }
        if (tNickName == null || TextUtils.isEmpty(tNickName)) {
            tNickName = mSelfPeerId;
        }


        Pattern pattern = Pattern
                .compile("[^a-zA-Z0-9_-]");
        Matcher matcher = pattern.matcher(mSelfPeerId);
        if (matcher.find() || mSelfPeerId.length() > 50) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver
                                .onError(63,
                                        "userId only contain chancater [^a-zA-Z0-9_-] , and length < 50");
                    }
                }
            });
            return 63;
        }
        pattern = Pattern
                .compile("(^\\s*$)|([\r\n\t])");
        matcher = pattern.matcher(tNickName);
        if (matcher.find() || tNickName.length() > 50) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver
                                .onError(63,
                                        "nickname cannot contain [\r\n\t] or all spaces , must  length < 50");
                    }
                }
            });
            return 63;
        }

        if (mApplicationContext == null || TextUtils.isEmpty(mTkHost) || !mTkHost.contains(".")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onError(1,
                                "joinRoom context = null or host error");
                    }
                }
            });
            return 1;
        }
        mMuteAllAudio = false;

        interceptError(Params, mTkHost, mTkPort);

        mRoomUri = null;
        mConfigRoomUri = null;
        mFirstConfig = true;
        isLeaveRoom = false;

        mPort = mTkPort;
        mConnectTime = 0;
        mRoomId = null;
        mRoomType = 0;
        onlineMemberCount = 0;
        mRoomName = null;
        mRoomEntity = null;
        mRoomVideoW = 320;
        mRoomVideoH = 240;
        mResultW = 0;
        mResultH = 0;
        mRoomVideoFps = 15;
        mRoomVideoMaxBps = 256;
        isUsedCamera = false;
        isRoomConnectionError = false;
        if (myself == null) {
            myself = new RoomUser();
        }
        if (userParams.getExtensions() != null) {
            myself.getProperties().putAll(userParams.getExtensions());
        }

        if (!TextUtils.isEmpty(myself.getTkVersion())) {
            tkVersion = Integer.parseInt(myself.getTkVersion());
        }

        myself.setNickName(tNickName);
        myself.setPublishState(0);
        if (!TextUtils.isEmpty(roomParams.getRoomId())) {
            mRoomId = roomParams.getRoomId();
        } else {
            mThirdRoomId = roomParams.getThirdRoomId();
        }
        setDeviceType(myself.getDeviceType());

        myself.setVersion(getVersion());
        myself.setAppType("mobileApp");
        myself.setTkVersion(roomParams.getTkVersion());
        if (!TextUtils.isEmpty(userParams.getTkUiVersion())) {
            mTkUiVersion = userParams.getTkUiVersion();
        }

        if (myself.getServerName() != null) {
            mDefaultServerName = myself.getServerName();
        }

        RemotePrinter.getInstance().setValue(mApplicationContext, mSelfPeerId, mRoomId
                , mThirdRoomId, mHost);

        roomParams.setDomain(mLocalAppId);
        mRoomParams = roomParams;
        mUserParams = userParams;

        mHost = mTkHost;
        initPrinter(myself.getPeerId(), mHost);

        String osName = "";
        String modelName = "";

        if (TextUtils.isEmpty(DeviceUtils.getCustomOS(Build.BRAND))) {
            osName = Build.BRAND;
        } else {
            osName = DeviceUtils.getCustomOS(Build.BRAND);
        }

        if (TextUtils.isEmpty(DeviceUtils.getCustomOSVersion(Build.BRAND))) {
            modelName = Build.VERSION.RELEASE;
        } else {
            modelName = DeviceUtils.getCustomOSVersion(Build.BRAND);
        }


        String message = "TKRoomManagerImpl: " + TKRoomManagerImpl.SDKVERSION
                + ", Android SDK: " + Build.VERSION.SDK_INT
                + ", Release: " + Build.VERSION.RELEASE
                + ", INCREMENTAL: " + Build.VERSION.INCREMENTAL
                + ", Brand: " + Build.BRAND
                + ", Device: " + Build.DEVICE
                + ", Id: " + Build.ID
                + ", Hardware: " + Build.HARDWARE
                + ", Manufacturer: " + Build.MANUFACTURER
                + ", Model: " + Build.MODEL
                + ", Product: " + Build.PRODUCT
                + ", Version: " + osName + " " + modelName;

        XLog.i(message, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        XLog.i("joinRoom host = " + mHost + "  port = " + mPort + " version=" + VERSION_2 + " nickname " + tNickName + " SDKVERSION=" + SDKVERSION + "UiSdkVersion" + mTkUiVersion + " Params= " + Params + " packageName: " + DeviceUtils.getPackageName(mApplicationContext) + " mStatus : " + mStatus, "TKRoomManagerImpl", 0);

        XLog.i("TheActiveState [Join] [Start] appName: " + DeviceUtils.getAppName(mApplicationContext) + ", bundleID: " + DeviceUtils.getPackageName(mApplicationContext) + ", osName: Android, osVersion: " + osName + " " + modelName + ", agent: Client, sdkVersion: " + SDKVERSION + ", uiVersion: " + mTkUiVersion + ", fingerprint: " + DeviceUtils.getDeviceId(mApplicationContext), "TKRoomManagerImpl", 0);


        XLog.i("tk_checkroom_interrupt = " + mTkCheckroomInterrupt, "TKRoomManagerImpl", 0);

        startNetworkMonitor();
        //禁止音视频加密
        TKMediaEngine.disableEncryption = true;
        if (mTkCheckroomInterrupt) {
            step2InitMedia();
        }
        checkRoom();
        return 0;
    }

    void checkRoom() {
        step1Checkroom(mHost, mPort, mRoomParams, new RequestCallback<String>() {
            @Override
            public void onComplete(final int ret, final String msg) {
                if (ret != 0 || mStatus != 1) {
                    setStatus(0);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTkCheckroomInterrupt) {
                            TKNotificationCenter.getInstance().addObserver(TKRoomManagerImpl.this, 1024);
                            XLog.i("wait notification onCheckroomInterruptFinish", "TKRoomManagerImpl", 0);
                        }
                        if (mRoomManagerObserver != null) {
                            if (ret == 3003 || ret == 4117) {
                                mRoomManagerObserver.onError(ret, msg);
                            } else {
                                mRoomManagerObserver.onError(ret, "checkroom");
                            }
                        }
                    }
                });
                if (!mTkCheckroomInterrupt) {
                    step2AfterCheckroom();
                }
                XLog.i("step1Checkroom ret=" + ret, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }

    int joinRoomEx(RoomParams roomParams, UserParams userParams) {
        if (roomParams.getThirdRoomId() == null || roomParams.getTkToken() == null || userParams.getUserId() == null) {
            XLog.e("joinRoomEx Required parameters must be provided ", "TKRoomManagerImpl", 0);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onError(20, " need token and privilegeExpiredTs parameter ");
                    }
                }
            });
            return 20;
        }
        roomParams.setDomain(mLocalAppId);
        roomParams.setInstFlag(1);
        return joinRoom(roomParams, userParams);
    }


    void refreshRoom() {
        XLog.i("TheActiveState [refreshRoom] ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (signalNormal != null && signalNormal.connected() && mRoomEntity != null && !isIp(mHost)) {
            mConnectTime++;
            mBoolNeedReconnect = true;
            isSwitchSocketServer = true;

            if (mMediaEngine != null) {
                mMediaEngine.closeAllConnection(false);
                mMediaEngine.stopLocalMedia();
            }
            signalNormal.disAllConnect();
            if (TK_ROOM_TYPE.isIMClass(mRoomType) && !isRoomPlayBack) {
                mBoolNeedReconnect = false;
            }
        }
    }

    void switchService(String serverName) {
        XLog.i("TheActiveState [SwitchServer] param = " + serverName,
                "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (this.signalNormal == null || !this.signalNormal.connected() || this.mRoomEntity == null || isIp(this.mHost)) {
            return;
        }
        this.isSwitchMediaServer = true;
        if (mMediaEngine != null) {
            mMediaEngine.closeAllConnection(false);
        }
        getMediaList(serverName, (error, value) -> {
            if (error == 0) {
                mSwitchServerName = serverName;
                myself.setServerName(serverName);
                for (String streamId : this.mStreamIdToConnectionId.keySet()) {
                    onIceStatusChanged(IceState.DISCONNECTED, streamId);
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onSwitchService(error, (String) value);
                    }
                }
            });
        });
    }

    private void getPlatForm(String host, int port, String serial, RequestCallback onComplete) {
        getPlatFormHost = host;
        getPlatFormPort = port;
        getPlatFormSerial = serial;

        String url = getHttpOrHttps() + host + ":" + port;
        final long timeStamp = new Date().getTime();

        JSONObject body = new JSONObject();
        try {
            body.put("serial", this.mRoomId);
            body.put("userId", myself.getPeerId());
            body.put("ts", timeStamp);
            body.put("recordTitle", mRecordTitle);
            if (mRoomParams != null && !TextUtils.isEmpty(this.mRoomParams.getDomain())) {
                body.put("domain", mRoomParams.getDomain());
            }
            if (mRoomParams != null && !TextUtils.isEmpty(this.mRoomParams.getThirdRoomId())) {
                body.put("thirdRoomId", mRoomParams.getThirdRoomId());
            }
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("Tk-Sign", DigitalEncryptionUtils.md5("tk-paas" + this.mRoomId + myself.getPeerId() + timeStamp));

        mNet.request(RoomNetService.class).getPlatForm(url, body.toString(), map, new NetService.Respose<String>() {
            @Override
            public void onSuccess(int code, String message, String body, String extra) {
                mGetPlatFormCount.set(0);
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.has("platform")) {
                        mPlatform = object.get("platform").toString();
                        mRecordFilePath = (String) object.get("recordPath");
                    }
                    onComplete.onComplete(0, null);
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    onComplete.onComplete(-1, null);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (mGetPlatFormCount.get() < 5) {
                    synchronized (mHostLock) {
                        mHost = StringUtils.getBakHost(host);
                    }
                    mApplicationHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPlatForm(mHost, port, serial, onComplete);
                        }
                    }, 2000);
                    mGetPlatFormCount.incrementAndGet();
                    XLog.i("getPlaybackInfo ret=" + message, "TKRoomManagerImpl",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                } else {
                    mGetPlatFormCount.set(0);
                    onComplete.onComplete(11, message);
                }
            }
        });
    }

    private String getPlaybackRoomIdRandomStr() {
        if (TextUtils.isEmpty(playbackRandomStr)) {
            playbackRandomStr = StringUtils.generateRandomStr(new Random(), 4);
        }
        return playbackRandomStr;
    }

    int joinPlayBackRoom(RoomParams roomParams, UserParams userParams) {
        XLog.i("joinPlayBackRoom roomParams = " + roomParams.toString() + " userParams = " + userParams.toString(),
                "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (this.mApplicationContext == null || this.mRoomManagerObserver == null) {
            return 1;
        }
        if (this.mStatus != 0) {
            return 2;
        }
        this.mRoomParams = roomParams;
        this.isRoomPlayBack = true;
        this.isLeaveRoom = false;
        this.mRoomUri = null;
        this.mConfigRoomUri = null;
        this.mHost = this.mTkHost;
        this.mPort = this.mTkPort;
        this.mConnectTime = 0;
        if (this.mRoomEntity != null) {
            this.mRoomType = this.mRoomEntity.getRoomType();
            this.mRoomName = this.mRoomEntity.getRoomName();
        }
        this.mRoomId = roomParams.getRoomId();
        this.mRecordTitle = roomParams.getRecordTitle();
        myself = new RoomUser();
        if (userParams.getExtensions() != null) {
            myself.getProperties().putAll(userParams.getExtensions());
        }
        myself.setPeerId(userParams.getUserId());
        myself.setRole(userParams.getUserRole());
        if (TextUtils.isEmpty(myself.getPeerId())) {
            myself.setPeerId(mSelfPeerId);
        } else {
            mSelfPeerId = myself.getPeerId();
        }
        // userId 只允许字母、数字、下划线和中划线，且长度不超过50
        if (Pattern.compile("[^a-zA-Z0-9_-]").matcher(mSelfPeerId).find() || mSelfPeerId.length() > 50) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onError(63,
                                "userId only contain chancater [^a-zA-Z0-9_-] , and length < 50");
                    }
                }
            });
            return 63;
        }
        myself.setPublishState(0);
        if (TextUtils.isEmpty(myself.getDeviceType())) {
            myself.setDeviceType(getDeviceType());
        }
        myself.setVersion(getVersion());
        myself.setAppType("mobileApp");
        initPrinter(myself.getPeerId(), mHost);
        getPlatForm(mHost, mPort, mRoomId, new RequestCallback() {
            @Override
            public void onComplete(int error, Object value) {
                if (error == 0) {
                    getPlayBackRoomJson(mRecordFilePath + "room.json");
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onError(error, "getPlatForm");
                        }
                    }
                });
            }
        });
        return 0;
    }

    int outerUseLeaveRoom(boolean force) {
        isOuterLeaveRoom = true;
        XLog.i("TheActiveState [Leave] [LeaveTriggerd];;; leaveRoom force= " + force, "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
        return leaveRoom(force);
    }

    int leaveRoom() {
        return leaveRoom(false);
    }

    int leaveRoom(boolean force) {
        XLog.i("leaveRoom force= " + force + Log.getStackTraceString(new Throwable()), "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (isOuterLeaveRoom) {
            sendSignalMessage("leaveRoom", null, new JSONObject());
        }
        cacheChangeUserPropertyPublishStateToId = "";
        isRoomPlayBack = false;
        int status = this.mStatus;
        isLeaveRoom = true;
        if (status != 8 && status != 0) {
            setStatus(7);
        }
        mJoinedLive = false;
        mRoutename = "";
        if (this.micMonitor != null) {
            this.micMonitor.stopMonitoring();
            this.micMonitor = null;
        }
        myself = new RoomUser();
        myself.setPeerId(mSelfPeerId);
        if (this.mMediaEngine != null) {
            this.mMediaEngine.stopLocalMedia();
            this.mMediaEngine.closeAllConnection(false);
        }
        stopAIAudioPush();
        if (mCheckRoomDelay > 0) {
            mCheckRoomHandler.removeCallbacks(mCheckRoomRunnable);
        }
        if (mGetConfigDelay > 0) {
            mGetConfigHandler.removeCallbacks(mGetConfigRunnable);
        }
        mCheckRoomDelay = 0;
        mGetConfigDelay = 0;
        mBoolBigRoom = false;
        tkDeviceManager = null;
        mCompletedStream.clear();
        mPublishStream.clear();
        mPlayAudioMap.clear();
        mRecordFilePath = "";
        mConnectTime = 0;
        TKNotificationCenter.getInstance().removeObserver(this, 1023);
        OkHttpUtils.getInstance().cancelCall();
        if (TK_ROOM_TYPE.isIMClass(mRoomType) && this.signIM != null) {
            this.signIM.disAllConnect();
        }
        if (status != 8 && status != 0) {
            if (this.mSignalMap != null && this.mSignalMap.size() != 0) {
                disConnect();
            } else {
                setStatus(8);
            }
        } else {
            onLeaveRoom();
        }
        if (force) {
            this.mStatus = 8;
            XLog.i("leaveRoom force= " + force + ", mStatus: 8", "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        return 0;
    }

    public int getRoomType() {
        return mRoomType;
    }

    String getRoomName() {
        return mRoomName;
    }

    RoomEntity getRoomEntity() {
        return mRoomEntity;
    }

    CheckRoomEntity getCheckRoomEntity() {
        return mCheckRoomEntity;
    }

    List<Address> getAddressList() {
        return mAddressList;
    }

    List<RoomConfig.MediaServerInfo> getMediaServerList() {
        return mMediaServerList;
    }

    /**
     * 根据流媒体IP地址获取对应信令服务器的地址。
     * @param mediaIp
     * @return
     */
    String getSignalHostByMediaIp(String mediaIp) {
        if (TextUtils.isEmpty(mediaIp)) {
            return null;
        }
        String serviceName = mServerListMap.get(mediaIp);
        if (serviceName == null) {
            synchronized (this.mMediaServerList) {
                for (RoomConfig.MediaServerInfo serverInfo : this.mMediaServerList) {
                    if (serverInfo != null && mediaIp.equals(serverInfo.getIp())) {
                        serviceName = serverInfo.getName();
                        break;
                    }
                }
            }
        }
        String host = null;
        if (!TextUtils.isEmpty(serviceName)) {
            synchronized (signalServerList) {
                for (RoomConfig.SignalServerInfo serverInfo : signalServerList) {
                    if (serverInfo != null && serviceName.equals(serverInfo.getName())) {
                        host = serverInfo.getHost();
                        break;
                    }
                }
            }
        }
        return host;
    }

    String getFormVersion() {
        if (this.mCheckRoomEntity == null || this.mCheckRoomEntity.getForm() == null) {
            return null;
        }
        return this.mCheckRoomEntity.getForm().getFormVersion();
    }

    @Deprecated
    final JSONObject getRoomProperties() {
        if (this.mRoomEntity == null) {
            return null;
        }
        JSONObject object = null;
        try {
            object = new JSONObject(this.mRoomEntity.toJsonStr());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        return object;
    }

    final RoomUser getMySelf() {
        return myself;
    }

    final RoomUser getUser(String userId) {
        if (userId == null) {
            return null;
        }
        RoomUser user = this.mRoomUsers.get(userId);
        return (user == null || !user.invisibleMode()) ? user : null;
    }

    final Map<String, RoomUser> getUsers() {
        HashMap<String, RoomUser> users = new HashMap<>();
        for (Map.Entry<String, RoomUser> entry : this.mRoomUsers.entrySet()) {
            RoomUser user = entry.getValue();
            if (user != null && !user.invisibleMode()) {
                users.put(entry.getKey(), user);
            }
        }
        return users;
    }

    int playCameraPreview(Context context, Object renderer, RendererCommon.ScalingType mode) {
        XLog.i("playCameraPreview  mode =  " + mode,
                "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (this.mApplicationContext == null && !this.mTkInited) {
            this.mApplicationContext = context;
        }
        int ret = 0;
        if (renderer instanceof VideoSink) {
            step2InitMedia();
            checkRendererIsReleased("", renderer);
            if (this.mMediaEngine != null) {
                this.mMediaEngine.startLocalMedia();
                this.mMediaEngine.attachRendererToPeer(renderer, "", mode, 0);
            }
            getAudioVideoPermission();
        } else {
            XLog.i("playVideo ERR_BAD_PARAMETERS",
                    "TKRoomManagerImpl", 0);
            ret = 3;
        }
        return ret;
    }

    void subscribeFromPeer(StreamInfo streamInfo) {
        if (streamInfo == null || this.mMediaEngine == null
                || this.mMediaEngine.getConnection(streamInfo.getExtensionId()) != null) {
            XLog.i("subscribeFromPeer null != mMediaEngine.getConnection",
                    "TKRoomManagerImpl", 0);
            return;
        }
        subscribeFromPeer(streamInfo.toJson());
    }

    void checkRendererIsReleased(String userId, Object renderer) {
        if (renderer instanceof TkVideoRenderView) {
            TkVideoRenderView render = (TkVideoRenderView) renderer;
            if (render.isNotInitOrReleased()) {
                if (this.mMediaEngine != null) {
                    this.mMediaEngine.initRenderer(render);
                } else {
                    try {
                        render.init(EglBase.create().getEglBaseContext(), null);
                    } catch (Exception e) {
                        XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl",
                                Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }
                XLog.e("TheVideoRenderState  notInitOrReleased user-id: " + userId,
                        "TKRoomManagerImpl", 0);
            }
        }
    }

    /**
     * The map is shared by every play path and created on the first call here.
     */
    PlayState getPlayStateMap(String peerId, PlayType type) {
        // the map is created lazily on first use
        if (playStateMap == null) {
            playStateMap = new ConcurrentHashMap<>();
        }
        return getPlayState(peerId, type);
    }

    /**
     * Creates an entry with everything off, so this never returns null. The type given on the
     * first call is kept, and later calls with another type do not change it. This method reads
     * playStateMap directly, so it must only run after getPlayStateMap has created the map.
     */
    PlayState getPlayState(String peerId, PlayType type) {
        PlayState play = playStateMap.get(peerId);
        if (play == null) {
            play = new PlayState();
            play.setPlayVideo(false);
            play.setPlayAudio(false);
            play.setPublishAudio(false);
            play.setRenderer(null);
            play.setType(type);
            play.setPlayVideo(false);
            play.setMirror(false);
            playStateMap.put(peerId, play);
        }
        return play;
    }

    /**
     * This does nothing when the map has not been created yet.
     */
    void deletePlayStateMap(String peerId) {
        if (playStateMap != null) {
            playStateMap.remove(peerId);
        }
    }

    /**
     * An empty peerId means the local user. When auto-subscribe is off, a remote peer without a
     * connection returns 7.
     */
    int playVideo(String peerId, Object renderer, RendererCommon.ScalingType type) {

        if (!(renderer instanceof VideoSink)) {
            XLog.i("TheVideoRenderState [PlayVideo]<failed>  user-id: "
                    + peerId + ", msg: view object not instanceof VideoSink " + type, "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 3;
        }
        // This runs before the empty id is replaced, so it sees the id as passed.
        checkRendererIsReleased(peerId, renderer);
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }
        XLog.i("TheVideoRenderState [PlayVideo] user-id: " + peerId
                + ", nickname: " + getUserNickname(peerId)
                + ", role: "
                + getUserRole(peerId)
                + ", device-id: null;;; view-id: "
                + renderer.hashCode()
                + ", mode= " + type, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        RoomUser user = getUser(peerId);

        // Local capture starts only if hasVideo or hasAudio was already set.
        // getAudioVideoPermission refreshes those flags afterwards, so the decision uses the
        // values from before this call.
        if (myself.getPeerId().equals(peerId) && !isRoomPlayBack) {
            if (mMediaEngine != null) {
                if (myself.isHasVideo() || myself.isHasAudio()) {
                    mMediaEngine.startLocalMedia();
                }

            }
            getAudioVideoPermission();

        } else if (!getEnableAutoSubscribeAv()) {
            // With auto-subscribe on, this block is skipped and no connection check happens here.
            StreamInfo conn = mStreamIdToConnectionId.get(peerId);

            if (conn == null) {
                XLog.i("TheVideoRenderState [PlayVideo]<failed> extension-id: "
                        + peerId + ", msg: no connection", "TKRoomManagerImpl",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                return 7;
            }

            conn.setEnableMuteVideo(false);

            subscribeFromPeer(conn);
        }

        // prefer the small stream when it is the remote default and available
        if (mRemoteDefaultVideoStreamType == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL
                && mStreamIdToConnectionId.containsKey(peerId + ":tksmall")) {
            // From here on peerId is the stream id, not the user id. For example "abc" becomes
            // "abc:tksmall", and every later map key and the renderer attachment use that suffixed
            // id.
            peerId = peerId + ":tksmall";
        }

        StreamInfo conn = mStreamIdToConnectionId.get(peerId);
        // Only remote streams, or any stream during playback, are unmuted here. Video is unmuted
        // while the audio mute state is kept.
        if (conn != null && !"".equals(peerId) && (isRoomPlayBack || !peerId.equals(myself.getPeerId()))) {
            muteStream(conn, false, conn.isEnableMuteAudio());
        }

        if (user != null && conn != null) {
            // The state is stored under the base id plus a flag for the small stream. For example
            // "abc:tksmall" is stored as ("abc", true).
            user.putState(peerId.replace(":tksmall", ""), peerId.endsWith(":tksmall"), conn.isEnableMuteVideo(), conn.isEnableMuteAudio());
        }

        if (mMediaEngine != null) {
            mMediaEngine.attachRendererToPeer(renderer, peerId, type, 0);
        }
        // The renderer must be a TkVideoRenderView here, not just any VideoSink. Its mirror
        // setting is saved in the play state before it is overwritten. An encoder mirror of 1
        // forces mirroring, 0 disables it, and any other value leaves the view as it was.
        if (!myself.getPeerId().equals(peerId) && user != null) {
            int mirror = user.getVideoEncoderMirror();
            TkVideoRenderView vr = (TkVideoRenderView) renderer;
            boolean mode = vr.getMirror();
            getPlayStateMap(peerId, PlayType.VIDEO).setMirror(mode);
            if (mirror == 1) {
                vr.setMirror(true);
            } else if (mirror == 0) {
                vr.setMirror(false);
            }
        }

        // Entries default to muted, and only video is marked as playing here.
        getPlayingInfo(peerId).setEnableMuteVideo(false);
        getPlayStateMap(peerId, PlayType.VIDEO).setPlayVideo(true);
        getPlayStateMap(peerId, PlayType.VIDEO).setRenderer(renderer);
        getPlayStateMap(peerId, PlayType.VIDEO).setMode(type);

        return 0;
    }

    /**
     * A new entry starts with both audio and video muted, so this never returns null.
     */
    PlayingInfo getPlayingInfo(String streamId) {
        PlayingInfo info = playingMap.get(streamId);
        if (info == null) {
            info = new PlayingInfo();
            info.setEnableMuteAudio(true);
            info.setEnableMuteVideo(true);
            playingMap.put(streamId, info);
        }
        return info;
    }

    /**
     * The self flags change only when an engine exists. Both errors are reported independently and
     * can fire in the same call.
     */
    void getAudioVideoPermission() {
        boolean hasAudioAuth = RoomMediaUtils.checkAudioPermission(mApplicationContext);
        boolean hasVideoAuth = RoomMediaUtils.checkVideoPermission(mApplicationContext);
        if (mMediaEngine != null) {
            myself.setHasAudio(hasAudioAuth && mMediaEngine.audioAuthorized());
            // Video also requires at least one camera device name.
            myself.setHasVideo(hasVideoAuth && mMediaEngine.videoAuthorized() && mMediaEngine.getDeviceNames().length > 0);
        }
        if (hasAudioAuth == false) {
            if (mRoomManagerObserver != null) {
                mRoomManagerObserver.onError(103, "no record permission");
            }
        }
        if (hasVideoAuth == false) {
            if (mRoomManagerObserver != null) {
                mRoomManagerObserver.onError(152, "no camera permission");
            }
        }
    }

    /**
     * The renderer is detached before local media stops and the engine is closed.
     */
    int unPlayCameraPreview() {
        XLog.i("unPlayCameraPreview", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mMediaEngine != null) {
            mMediaEngine.detachRendererFromPeer("");
            mMediaEngine.stopLocalMedia();
            mMediaEngine.close(true);
        }

        return 0;
    }

    /**
     * A null peerId is rejected with 3. An empty peerId still means the local user. With a
     * deviceId the stream id becomes, for example, "abc" + "cam2" = "abc:cam2", or
     * "abc:cam2:tksmall" when the small stream is preferred.
     */
    int playVideo(String peerId, Object renderer, RendererCommon.ScalingType type, String deviceId) {
        if (peerId == null || !(renderer instanceof VideoSink)) {
            XLog.i("TheVideoRenderState [PlayVideo] <failed> user-id: "
                    + peerId + ",device-id: " + deviceId + " mode= " + type, "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 3;
        }
        checkRendererIsReleased(peerId, renderer);
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }
        XLog.i("TheVideoRenderState [PlayVideo] user-id: " + peerId
                + ", nickname: " + getUserNickname(peerId)
                + ", role: "
                + getUserRole(peerId)
                + ", device-id: " + deviceId
                + ";;; view-id: "
                + renderer.toString()
                + ", mode= " + type, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        // The user is looked up by the plain peer id, before the deviceId is appended.
        RoomUser user = getUser(peerId);

        if (!TextUtils.isEmpty(deviceId)) {
            peerId += ":" + deviceId;
        }

        // Once a deviceId has been appended, the id no longer equals the own peer id. A device
        // stream therefore takes the remote branch below.
        if (TextUtils.isEmpty(peerId) || (myself.getPeerId().equals(peerId) && !isRoomPlayBack)) {
            peerId = myself.getPeerId();

            if (mMediaEngine != null) {
                if (myself.isHasVideo() || myself.isHasAudio()) {
                    mMediaEngine.startLocalMedia();
                }

            }
            getAudioVideoPermission();

        } else if (!getEnableAutoSubscribeAv()) {
            StreamInfo conn = mStreamIdToConnectionId.get(peerId);
            if (conn == null) {
                XLog.i("TheVideoRenderState [PlayVideo]<failed> extension-id: "
                        + peerId + ", device-id: " + deviceId + ", msg: no connection", "TKRoomManagerImpl",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                return 7;
            }
            conn.setEnableMuteVideo(false);
            subscribeFromPeer(conn);
        }

        // prefer the small stream when it is the remote default and available
        if (mRemoteDefaultVideoStreamType == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL
                && mStreamIdToConnectionId.containsKey(peerId + ":tksmall")) {
            peerId = peerId + ":tksmall";
        }

        StreamInfo conn = mStreamIdToConnectionId.get(peerId);
        if (conn != null && !"".equals(peerId) && (isRoomPlayBack || !peerId.equals(myself.getPeerId()))) {
            muteStream(conn, false, conn.isEnableMuteAudio());
        }

        if (user != null && conn != null) {
            user.putState(peerId.replace(":tksmall", ""), peerId.endsWith(":tksmall"), conn.isEnableMuteVideo(), conn.isEnableMuteAudio());
        }

        if (mMediaEngine != null) {
            mMediaEngine.attachRendererToPeer(renderer, peerId, type, 0);
        }

        if (!myself.getPeerId().equals(peerId) && user != null) {
            int mirror = user.getVideoEncoderMirror();
            TkVideoRenderView vr = (TkVideoRenderView) renderer;
            boolean mode = vr.getMirror();
            getPlayStateMap(peerId, PlayType.VIDEO).setMirror(mode);
            if (mirror == 1) {
                vr.setMirror(true);
            } else if (mirror == 0) {
                vr.setMirror(false);
            }
        }

        getPlayingInfo(peerId).setEnableMuteVideo(false);

        getPlayStateMap(peerId, PlayType.VIDEO).setPlayVideo(true);
        getPlayStateMap(peerId, PlayType.VIDEO).setRenderer(renderer);
        getPlayStateMap(peerId, PlayType.VIDEO).setCameraId(deviceId);
        getPlayStateMap(peerId, PlayType.VIDEO).setMode(type);

        return 0;
    }

    void unSubscribeFromPeer(String streamId) {

        if (!getEnableAutoSubscribeAv()) {
            // getPlayingInfo creates a muted entry for an unknown id, so such a stream counts as
            // fully muted.
            PlayingInfo info = getPlayingInfo(streamId);
            boolean isEnableMuteAudio = false;
            boolean isEnableMuteVideo = false;
            if (info != null) {
                // These locals hold the negation of the stored flags, so true means that side is
                // still playing. The stream is unsubscribed only when neither audio nor video is
                // playing.
                isEnableMuteAudio = !info.isEnableMuteAudio();
                isEnableMuteVideo = !info.isEnableMuteVideo();
            }
            if (!isEnableMuteAudio && !isEnableMuteVideo) {
                if (mStreamIdToConnectionId.containsKey(streamId)) {
                    StreamInfo conn = mStreamIdToConnectionId.get(streamId);
                    unSubscribeFromPeer(conn.toJson());
                }
            }
        }
    }

    /**
     * The status is checked before the id, so an empty id outside status 6 returns 2, not 3.
     */
    int unPlayVideo(String peerId) {
        XLog.i("TheVideoRenderState [UnPlayVideo] user-id: "
                + peerId
                + ", nickname: " + getUserNickname(peerId)
                + ", role: " + getUserRole(peerId)
                + ", device-id: null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            XLog.i("TheVideoRenderState [UnPlayVideo]<failed> mStatus:" + mStatus + " user-id: "
                    + peerId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 2;
        }

        if (TextUtils.isEmpty(peerId)) {
            XLog.i("TheVideoRenderState [UnPlayVideo]<failed> user-id: "
                    + peerId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 3;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }

        RoomUser user = getUser(peerId);
        if (user != null) {
            user.removeState(peerId);
            user.clearVideoPublished();
        }

        StreamInfo conn = mStreamIdToConnectionId.get(peerId);
        // Video is muted and the audio mute state is kept.
        if (conn != null && !"".equals(peerId) && (isRoomPlayBack || !peerId.equals(myself.getPeerId()))) {
            muteStream(conn, true, conn.isEnableMuteAudio());
        }

        if (mMediaEngine != null) {
            mMediaEngine.detachRendererFromPeer(peerId);
            // Local capture stops only for the local stream with no connection entry, outside
            // playback, and with auto-close on. A ":tksmall" id stops the small stream instead.
            if (conn == null && mTkAutoCloseCamera && peerId.equals(myself.getPeerId()) && !isRoomPlayBack) {
                if (peerId.endsWith(":tksmall"))
                    mMediaEngine.stopLocalSmallMedia();
                else
                    mMediaEngine.stopLocalMedia();
            }
        }

        // Only remote streams are unsubscribed. The local one has no subscription.
        if (!peerId.equals(myself.getPeerId())) {
            unSubscribeFromPeer(peerId);
        }

        getPlayingInfo(peerId).setEnableMuteVideo(true);
        getPlayStateMap(peerId, PlayType.VIDEO).setPlayVideo(false);

        return 0;
    }

    /**
     * The stream id is built from peerId and deviceId as in the device variant of playVideo, while
     * the user is looked up by the plain id.
     */
    int unPlayVideo(String peerId, String deviceId) {
        XLog.i("TheVideoRenderState [UnPlayVideo] user-id: "
                + peerId
                + ", nickname: " + getUserNickname(peerId)
                + ", role: " + getUserRole(peerId)
                + ", device-id: " + deviceId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            XLog.i("TheVideoRenderState [UnPlayVideo]<failed> mStatus:" + mStatus + "  user-id: "
                    + peerId + ",device-id: " + deviceId, "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 2;
        }

        if (TextUtils.isEmpty(peerId)) {
            XLog.i("TheVideoRenderState [UnPlayVideo]<failed> user-id: "
                    + peerId + ",device-id: " + deviceId, "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 3;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }

        RoomUser user = getUser(peerId);

        if (!TextUtils.isEmpty(deviceId)) {
            peerId += ":" + deviceId;
        }

        if (user != null) {
            user.removeState(peerId);
            user.clearVideoPublished();
        }

        StreamInfo conn = mStreamIdToConnectionId.get(peerId);
        if (conn != null && !"".equals(peerId) && (isRoomPlayBack || !peerId.equals(myself.getPeerId()))) {
            muteStream(conn, true, conn.isEnableMuteAudio());
        }

        if (mMediaEngine != null) {
            mMediaEngine.detachRendererFromPeer(peerId);
            if (conn == null && mTkAutoCloseCamera && peerId.equals(myself.getPeerId()) && !isRoomPlayBack) {
                if (peerId.endsWith(":tksmall"))
                    mMediaEngine.stopLocalSmallMedia();
                else
                    mMediaEngine.stopLocalMedia();
            }
        }

        if (!peerId.equals(myself.getPeerId())) {
            unSubscribeFromPeer(peerId);
        }

        getPlayingInfo(peerId).setEnableMuteVideo(true);
        getPlayStateMap(peerId, PlayType.VIDEO).setPlayVideo(false);
        // Clearing the renderer means a later lookup no longer sees the old view.
        getPlayStateMap(peerId, PlayType.VIDEO).setRenderer(null);

        return 0;
    }

    int rePlayVideo(String peerId, Object renderer, RendererCommon.ScalingType type) {
        XLog.i("rePlayVideo peerId = " + peerId, "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            return 2;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = myself.getPeerId();
        }

        RoomUser user = getUser(peerId);

        if (user != null) {
            user.removeState(peerId);
            user.clearVideoPublished();
        }

        if (mMediaEngine != null) {
            mMediaEngine.detachRendererFromPeer(peerId);
            // With auto-close on, local media stops here even when a connection exists. playVideo
            // restarts it if the user has video or audio.
            if (mTkAutoCloseCamera && peerId.equals(myself.getPeerId()) && !isRoomPlayBack) {
                if (peerId.endsWith(":tksmall"))
                    mMediaEngine.stopLocalSmallMedia();
                else
                    mMediaEngine.stopLocalMedia();
            }
        }
        // The return code of playVideo is dropped, so this returns 0 even when playVideo fails
        // with 3 or 7. Unlike unPlayVideo, the stream is not muted and not unsubscribed first.
        playVideo(peerId, renderer, type);
        return 0;
    }

    /**
     * The stream id is peer id + ":media". Audio and video are both unmuted regardless of their
     * earlier state, and the view always uses aspect fit.
     */
    int playMedia(String peerId, Object renderer) {

        if (mStatus != 6) {
            XLog.i("TheMediaRenderState [PlayMedia]<failed>  extension-id: " + peerId
                    + " mStatus != STATUS_ALLREADY", "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());

            return 2;
        }

        if (TextUtils.isEmpty(peerId) || !(renderer instanceof VideoSink)) {
            XLog.i("TheMediaRenderState [PlayMedia]<failed>  extension-id: "
                    + peerId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

            return 3;
        }

        checkRendererIsReleased(peerId, renderer);

        XLog.i("TheMediaRenderState [PlayMedia] extension-id: " + peerId
                + ", nickname: " + getUserNickname(peerId) + ", role: "
                + getUserRole(peerId)
                + ";;;, view-id: " + renderer.toString(), "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());

        String videoId = peerId + ":media";
        StreamInfo conn = mStreamIdToConnectionId.get(videoId);
        if (conn == null) {
            XLog.i("TheMediaRenderState [PlayMedia]<failed> extension-id: " + videoId
                    + ", msg: no connection", "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 7;
        }
        // Both mutes are cleared on the connection before subscribing, and then again through
        // muteStream.
        conn.setEnableMuteVideo(false);
        conn.setEnableMuteAudio(false);
        if (!getEnableAutoSubscribeAv()) {
            subscribeFromPeer(conn);
        }

        muteStream(conn, false, false);
        mMediaEngine.attachRendererToPeer(renderer, videoId, RendererCommon.ScalingType.SCALE_ASPECT_FIT, 103);

        getPlayingInfo(videoId).setEnableMuteVideo(false);
        getPlayingInfo(videoId).setEnableMuteAudio(false);

        // The entry type is fixed to MEDIA only if this call creates it.
        getPlayStateMap(videoId, PlayType.MEDIA).setRenderer(renderer);

        return 0;
    }

    /**
     * Defaults the view to aspect fit.
     */
    int playScreen(String peerId, Object renderer) {
        return playScreen(peerId,renderer,RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    /**
     * The stream id is peer id + ":screen". Audio and video are both unmuted, as in playMedia.
     */
    int playScreen(String peerId, Object renderer, RendererCommon.ScalingType type) {

        if (mStatus != 6) {
            XLog.i("TheScreenRenderState [PlayScreen]<failed> extension-id: " + peerId
                    + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 2;
        }

        if (TextUtils.isEmpty(peerId) || !(renderer instanceof VideoSink)) {
            XLog.i("TheScreenRenderState [PlayScreen]<failed> extension-id: "
                    + peerId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

            return 3;
        }

        checkRendererIsReleased(peerId, renderer);

        XLog.i("TheScreenRenderState [PlayScreen] extension-id: " + peerId
                + ", nickname: " + getUserNickname(peerId) + ", role: "
                + getUserRole(peerId)
                + ";;;, view-id: " + renderer.toString(), "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());

        String videoId = peerId + ":screen";
        StreamInfo conn = mStreamIdToConnectionId.get(videoId);
        if (conn == null) {
            XLog.i("TheScreenRenderState [PlayScrenn]<failed> extension-id: " + videoId
                    + ", msg: no connection", "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return 7;
        }

        conn.setEnableMuteVideo(false);
        conn.setEnableMuteAudio(false);

        if (!getEnableAutoSubscribeAv()) {
            subscribeFromPeer(conn);
        }

        muteStream(conn, false, false);
        mMediaEngine.attachRendererToPeer(renderer, videoId, type, 102);

        getPlayingInfo(videoId).setEnableMuteVideo(false);
        getPlayingInfo(videoId).setEnableMuteAudio(false);

        getPlayStateMap(videoId, PlayType.SCREEN).setRenderer(renderer);

        return 0;
    }

	/**
	 * 特殊流播放控制
	 *
	 * @param id       流ID
	 * @param renderer 视图容器
	 * @return 返回错误码
	 */
	int playFile(String id, Object renderer) {
		if (mStatus != 6) {
			XLog.i("TheFileRenderState [PlayFile]<failed> extension-id: " + id + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}
		// The renderer must be a VideoSink. Anything else, including null, is rejected with 3.
		if (TextUtils.isEmpty(id) || !(renderer instanceof VideoSink)) {
			XLog.i("TheFileRenderState [PlayFile]<failed> extension-id: " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}
		checkRendererIsReleased(id, renderer);
		XLog.i("TheFileRenderState [PlayFile] extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id) + ";;;" + ", view-id: " + renderer.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// For example, id "u1" is played as the extension stream "u1:file".
		String extensionId = id + ":file";
		StreamInfo connectionInfo = mStreamIdToConnectionId.get(extensionId);
		if (null == connectionInfo) {
			XLog.i("TheFileRenderState [PlayFile]<failed> extension-id: " + extensionId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		((StreamInfo) connectionInfo).setEnableMuteVideo(false);
		((StreamInfo) connectionInfo).setEnableMuteAudio(false);
		// With auto-subscribe off, the stream has to be subscribed here before it is unmuted.
		if(!getEnableAutoSubscribeAv()) {
			subscribeFromPeer(connectionInfo);
		}
		muteStream(connectionInfo, false, false);

		mMediaEngine.attachRendererToPeer(renderer, extensionId, RendererCommon.ScalingType.SCALE_ASPECT_FIT, 101);
		getPlayingInfo(extensionId).setEnableMuteVideo(false);
		getPlayingInfo(extensionId).setEnableMuteAudio(false);
		getPlayStateMap(extensionId, PlayType.FILE).setRenderer(renderer);
		return 0;
	}

	int unPlayScreen(String id) {
		XLog.i("TheScreenRenderState [UnplayScreen] extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheScreenRenderState [UnplayScreen]<failed> extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id) + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(id)) {
			XLog.i("TheScreenRenderState [UnplayScreen]<failed> extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		String extensionId = id + ":screen";

		StreamInfo m_StreamInfo = mStreamIdToConnectionId.get(extensionId);
		if (m_StreamInfo != null) {
			unSubscribeFromPeer(m_StreamInfo.toJson());
			muteStream(m_StreamInfo, true, true);
		}
		// The engine may be unset here. The stream state below is still reset, and the play-state
		// entry is removed.
		if (mMediaEngine != null) {
			mMediaEngine.detachRendererFromPeer(extensionId);
		}
		getPlayingInfo(extensionId).setEnableMuteVideo(true);
		getPlayingInfo(extensionId).setEnableMuteAudio(true);
		deletePlayStateMap(extensionId);
		return 0;
	}

	int unPlayFile(String id) {
		XLog.i("TheFileRenderState [UnPlayFile] extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheFileRenderState [UnPlayFile]<failed> extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id) + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(id)) {
			XLog.i("TheFileRenderState [UnPlayFile]<failed> extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		String extensionId = id + ":file";

		StreamInfo m_StreamInfo = mStreamIdToConnectionId.get(extensionId);

		if (m_StreamInfo != null) {
			unSubscribeFromPeer(m_StreamInfo.toJson());
			muteStream(m_StreamInfo, true, true);
		}
		if (mMediaEngine != null) {
			mMediaEngine.detachRendererFromPeer(extensionId);
		}
		getPlayingInfo(extensionId).setEnableMuteVideo(true);
		getPlayingInfo(extensionId).setEnableMuteAudio(true);
		deletePlayStateMap(extensionId);
		return 0;
	}


	int unPlayMedia(String id) {
		XLog.i("TheMediaRenderState [UnPlayMedia] extension-id: " + id + ", nickname: " + getUserNickname(id) + ", role: " + getUserRole(id), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheMediaRenderState [UnPlayMedia]<failed> extension-id: " + id + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(id)) {
			XLog.i("TheMediaRenderState [UnPlayMedia]<failed> extension-id: " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		String extensionId = id + ":media";
		// Media streams are looked up in mCompletedStream, not in the connection map used by
		// screen and file. muteStream still sends its signal only when the connection map also has
		// the key.
		StreamInfo m_StreamInfo = mCompletedStream.get(extensionId);
		if (m_StreamInfo != null) {
			unSubscribeFromPeer(m_StreamInfo.toJson());
			muteStream(m_StreamInfo, true, true);
		}
		if (mMediaEngine != null) {
			mMediaEngine.detachRendererFromPeer(extensionId);
		}
		getPlayingInfo(extensionId).setEnableMuteVideo(true);
		getPlayingInfo(extensionId).setEnableMuteAudio(true);
		deletePlayStateMap(extensionId);
		return 0;
	}

	/**
	 * 静音
	 *
	 * @param info       订阅信息
	 * @param muteVideo  是否禁视频
	 * @param muteAudio  是否禁音频
	 */
	private void muteStream(StreamInfo info, boolean muteVideo, boolean muteAudio) {
		if (null == info) {
			return;
		}

		XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + info.getExtensionId() + ", stream-id: " + info.getStreamId() + ",  muteVideo = " + muteVideo + " muteAudio = " + muteAudio, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

		info.setEnableMuteAudio(muteAudio);
		info.setEnableMuteVideo(muteVideo);

		// Only streams with a connection entry get their mute state recorded and an updatestream
		// signal. For other streams only the flags on info change.
		if (mStreamIdToConnectionId.containsKey(info.getExtensionId())) {
			mVideoMuteState.put(info.getExtensionId(), muteVideo);
			mAudioMuteState.put(info.getExtensionId(), muteAudio);

			JSONObject msg = new JSONObject();
			JSONObject eventValues = new JSONObject();
			JSONObject type = new JSONObject();
			JSONObject neDataT = new JSONObject();
			// The message has the shape {streamId, msg: {type: "updatestream", config:
			// {muteStream: {video, audio}}}}. If building it fails, the error is only logged and
			// whatever was filled in is still sent.
			try {
				eventValues.put("streamId", info.getStreamId());
				msg.put("type", "updatestream");
				neDataT.put("video", muteVideo);
				neDataT.put("audio", muteAudio);
				type.put("muteStream", neDataT);
				msg.put("config", type);
				eventValues.put("msg", msg);
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			}

			this.sendSignalMessage("signaling_message", null, eventValues);
		}
	}

	/**
	 * 更新流
	 *
	 * @param videoProfile 更新信息
	 * @param info         流信息
	 */
	private void updatestream(VideoProfile videoProfile, StreamInfo info) {
		if (null == info) {
			return;
		}
		if (!mCompletedStream.containsKey(info.getExtensionId())) {
			return;
		}
		// The last sent width, height and frame rate are kept in single fields shared by every
		// stream, so a profile equal to the last one sent for any stream is skipped here. For
		// example, after 640x480 at 15 fps has been sent, another 640x480 at 15 fps request sends
		// nothing.
		if (mOldPublishWidth == videoProfile.getWidth() && mOldPublishHeight == videoProfile.getHeight()
				&& mOldPublishFps == videoProfile.getMaxfps()) {
			return;
		}


		XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + info.getExtensionId() + ", stream-id: " + info.getStreamId() + ", updatestream width" + videoProfile.getWidth() + " height " + videoProfile.getHeight() + " fps " + videoProfile.getMaxfps(), "TKRoomManagerImpl", 0);

		// The cache is updated before the message is built, so a JSON failure below still counts
		// this profile as sent.
		mOldPublishWidth = videoProfile.getWidth();
		mOldPublishHeight = videoProfile.getHeight();
		mOldPublishFps = videoProfile.getMaxfps();
		JSONObject msg = new JSONObject();
		JSONObject eventValues = new JSONObject();
		JSONObject type = new JSONObject();
		JSONObject neDataT = new JSONObject();
		try {
			eventValues.put("streamId", info.getStreamId());
			msg.put("type", "updatestream");
			neDataT.put("width", videoProfile.getWidth());
			neDataT.put("height", videoProfile.getHeight());
			neDataT.put("frameRate", videoProfile.getMaxfps());
			type.put("videoProfile", neDataT);
			msg.put("config", type);
			eventValues.put("msg", msg);
		} catch (JSONException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			e.printStackTrace();
		}

		this.sendSignalMessage("signaling_message", null, eventValues);
	}

	/**
	 * 播放音频
	 *
	 * @param peerId 用户ID
	 * @return 返回错误码
	 */
	int playAudio(String peerId) {
		XLog.i("TheAudioRenderState [PlayAudio] user-id: " + peerId + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheAudioRenderState [PlayAudio]<failed> user-id: " + peerId + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(peerId)) {
			XLog.i("TheAudioRenderState [PlayAudio]<failed> user-id: " + peerId + "   peerId is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		// Outside playback, your own audio cannot be played back. myself must be set by this
		// point, because it is dereferenced here.
		if (!isRoomPlayBack && peerId.equals(myself.getPeerId())) {
			XLog.i("TheAudioRenderState [PlayAudio]<warning> user-id: " + peerId + "  playAudio can not play self audio", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}

		String userId = null;
		RoomUser roomUser = getUser(peerId);
		if (roomUser != null) {
			userId = roomUser.getTkMainCamera();
		}

		// 流ID：用户ID[:主摄像头][:tksmall]
		String streamId = peerId;
		if (!TextUtils.isEmpty(userId)) {
			streamId = peerId + ":" + userId;
		}
		if (roomUser != null && roomUser.isSmall(peerId)) {
			streamId = streamId + ":tksmall";
		}

		// The explicit play is recorded before the connection lookup, so autoUnPlayAudio will
		// leave this stream alone even when this call returns 7.
		mPlayAudioMap.put(streamId, true);

		getPlayingInfo(streamId).setEnableMuteAudio(false);

		StreamInfo info = mStreamIdToConnectionId.get(streamId);
		if (null == info) {
			XLog.i("TheAudioRenderState [PlayAudio]<failed> user-id: " + streamId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		info.setEnableMuteAudio(false);
		if(!getEnableAutoSubscribeAv()) {
			subscribeFromPeer(info);
		}
		// The current video mute state is passed back in unchanged, so only audio is unmuted.
		muteStream(info, info.isEnableMuteVideo(), false);

		mMediaEngine.playAudio(streamId);

		// save to map
		getPlayStateMap(streamId, PlayType.AUDIO).setPlayAudio(true);
		return 0;
	}

	/**
	 * 自动播放音频
	 *
	 * @param peerId 用户ID
	 * @return 错误码
	 */
	int autoPlayAudio(String peerId) {
		XLog.i("TheAudioRenderState [autoPlayAudio] user-id: " + peerId + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheAudioRenderState [autoPlayAudio]<failed> user-id: " + peerId + "  mStatus != STATUS_ALLREADY", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(peerId)) {
			XLog.i("TheAudioRenderState [autoPlayAudio]<failed> user-id: " + peerId + "   peerId is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		if (!isRoomPlayBack && peerId.equals(myself.getPeerId())) {
			XLog.i("TheAudioRenderState [autoPlayAudio]<warning> user-id: " + peerId + "  playAudio can not play self audio", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}

		String userId = null;
		RoomUser roomUser = getUser(peerId);
		if (roomUser != null) {
			userId = roomUser.getTkMainCamera();
		}

		String streamId = peerId;
		if (!TextUtils.isEmpty(userId)) {
			streamId = peerId + ":" + userId;
		}
		if (roomUser != null && roomUser.isSmall(peerId)) {
			streamId = streamId + ":tksmall";
		}

		// A null entry means no explicit play or unplay has been made, so automatic playing goes
		// ahead. Only false blocks it.
		Boolean isPlayAudio = mPlayAudioMap.get(streamId);

		// 用户主动取消过播放时不自动播放
		if (isPlayAudio != null && !isPlayAudio) {
			XLog.i("TheAudioRenderState [autoPlayAudio] user-id: " + streamId + ", msg: has unplayaudio", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 0;
		}

		getPlayingInfo(streamId).setEnableMuteAudio(false);

		StreamInfo info = mStreamIdToConnectionId.get(streamId);
		if (null == info) {
			XLog.i("TheAudioRenderState [autoPlayAudio]<failed> user-id: " + streamId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		info.setEnableMuteAudio(false);
		if(!getEnableAutoSubscribeAv()) {
			subscribeFromPeer(info);
		}
		muteStream(info, info.isEnableMuteVideo(), false);

		mMediaEngine.playAudio(streamId);

		// save to map
		getPlayStateMap(streamId, PlayType.AUDIO).setPlayAudio(true);
		return 0;
	}

	int unPlayAudio(String peerId) {
		XLog.i("TheAudioRenderState [UnplayAudio] user-id: " + peerId + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheAudioRenderState [UnplayAudio]<failed> user-id: " + peerId + " mStatus != STATUS_ALLREADY ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(peerId)) {
			XLog.i("TheAudioRenderState [UnplayAudio]<failed> user-id: " + peerId + " peerId is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		// Unplaying your own audio outside playback stops publishing the local microphone instead
		// of touching any subscribed stream.
		if (null != mMediaEngine && !isRoomPlayBack && peerId.equals(myself.getPeerId())) {
			enableLocalAudio(false);

			mMediaEngine.setFirstAudio(false);

			getPlayStateMap(peerId, PlayType.AUDIO).setPublishAudio(false);
			return 0;
		}
		String userId = null;
		RoomUser roomUser = getUser(peerId);
		if (roomUser != null) {
			userId = roomUser.getTkMainCamera();
		}

		String streamId = peerId;
		if (!TextUtils.isEmpty(userId)) {
			streamId = peerId + ":" + userId;
		}

		if (roomUser != null && roomUser.isSmall(peerId)) {
			streamId = streamId + ":tksmall";
			roomUser.clearAudioPublished();
		}


		// The explicit unplay is recorded before the connection lookup, so autoPlayAudio will skip
		// this stream even when this call returns 7.
		mPlayAudioMap.put(streamId, false);

		// 更新流信息
		StreamInfo info = mStreamIdToConnectionId.get(streamId);
		if (null == info) {
			XLog.i("TheAudioRenderState [UnplayAudio]<failed> user-id: " + streamId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		if (info != null) {
			info.setFirstAudio(false);
			muteStream(info, info.isEnableMuteVideo(), true);
		}
		unSubscribeFromPeer(streamId);
		getPlayingInfo(streamId).setEnableMuteAudio(true);

		getPlayStateMap(streamId, PlayType.AUDIO).setPlayAudio(false);
		return 0;
	}

	/**
	 * 自动取消播放音频
	 *
	 * @param peerId 用户ID
	 * @return 错误码
	 */
	int autoUnPlayAudio(String peerId) {
		XLog.i("TheAudioRenderState [autoUnPlayAudio] user-id: " + peerId + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (mStatus != 6) {
			XLog.i("TheAudioRenderState [autoUnPlayAudio]<failed> user-id: " + peerId + " mStatus != STATUS_ALLREADY ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 2;
		}

		if (TextUtils.isEmpty(peerId)) {
			XLog.i("TheAudioRenderState [autoUnPlayAudio]<failed> user-id: " + peerId + " peerId is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		if (null != mMediaEngine && !isRoomPlayBack && peerId.equals(myself.getPeerId())) {
			enableLocalAudio(false);

			mMediaEngine.setFirstAudio(false);

			getPlayStateMap(peerId, PlayType.AUDIO).setPublishAudio(false);
			return 0;
		}
		String userId = null;
		RoomUser roomUser = getUser(peerId);
		if (roomUser != null) {
			userId = roomUser.getTkMainCamera();
		}

		String streamId = peerId;
		if (!TextUtils.isEmpty(userId)) {
			streamId = peerId + ":" + userId;
		}

		// The small-stream publish state is cleared before the explicit-play check below, so it is
		// cleared even when this call returns early.
		if (roomUser != null && roomUser.isSmall(peerId)) {
			streamId = streamId + ":tksmall";
			roomUser.clearAudioPublished();
		}

		Boolean isPlayAudio = mPlayAudioMap.get(streamId);
		// 用户主动播放过时不自动取消播放
		if (isPlayAudio != null && isPlayAudio) {
			XLog.i("TheAudioRenderState [autoUnPlayAudio] user-id: " + streamId + ", msg: has playaudio", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 0;
		}

		StreamInfo info = mStreamIdToConnectionId.get(streamId);
		if (null == info) {
			XLog.i("TheAudioRenderState [autoUnPlayAudio]<failed> user-id: " + streamId + ", msg: no connection", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 7;
		}
		if (info != null) {
			info.setFirstAudio(false);
			muteStream(info, info.isEnableMuteVideo(), true);
		}
		unSubscribeFromPeer(streamId);
		getPlayingInfo(streamId).setEnableMuteAudio(true);

		getPlayStateMap(streamId, PlayType.AUDIO).setPlayAudio(false);
		return 0;
	}

	/**
	 * 发布视频信息
	 *
	 * @param order 参数信息
	 * @return 错误码
	 */
	int publishVideo(String order) {
		// Logs the full caller stack so that the source of each publish request can be traced.
		XLog.i("publishVideo  " + Log.getStackTraceString(new Throwable()), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		XLog.i("TheUpStreamState [Publish] VideoStream", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// Both myself and its peer id are required, otherwise the call returns 3.
		if (null == myself || TextUtils.isEmpty(myself.getPeerId())) {
			XLog.e("TheUpStreamState [Publish] VideoStream errcode: 3", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 3;
		}

		// Publish state 2 is video only. It becomes 3 when audio is already published, so that
		// publishing video does not drop the audio.
		int state = 2;

		// 已发布音频(1)或音视频(3)时改为音视频
		if (((myself.getPublishState() == 1)
				|| myself.getPublishState() == 3)
		) {
			state = 3;
		}

		return changeUserPublish(myself.getPeerId(), state, order);
	}

  // Adjusts a publish state to the devices that are disabled locally (4 = nothing usable)
  int getChangeState(int state) {
    // State 0 always passes through unchanged. With only video disabled, 2 becomes 4 and 3 becomes
    // 1. With only audio disabled, 1 becomes 4 and 3 becomes 2. With both disabled, any nonzero
    // state becomes 4. Reads myself without a null check, so callers must have set it.
    int changeState = state;
    if (myself.isDisableVideo() && !myself.isDisableAudio()) {
      if (state == 2) {
        changeState = 4;
      } else if (state == 3) {
        changeState = 1;
      }
    }
    if (!myself.isDisableVideo() && myself.isDisableAudio()) {
      if (state == 1) {
        changeState = 4;
      } else if (state == 3) {
        changeState = 2;
      }
    }
    if (myself.isDisableVideo() && myself.isDisableAudio() && state != 0) {
      changeState = 4;
    }
    XLog.i(
        "[getChangeState] " + "myself " + state + " change  " + changeState, TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return changeState;
  }

  int publishAudio(String toid) {
    XLog.i("TheUpStreamState [Publish] AudioStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    int publishState = 3;
    // Returns 3 before touching any play state when there is no local user or peer id.
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [Publish] AudioStream  errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    // A current state of 2 or 3 becomes 3 when audio is added. Any other current state becomes 1.
    if (myself.getPublishState() != 2
        && myself.getPublishState() != 3) {
      publishState = 1;
    }
    PlayState playState =
        getPlayStateMap(myself.getPeerId(), PlayType.AUDIO);
    playState.setPublishAudio(true);
    return changeUserPublish(myself.getPeerId(), publishState, toid);
  }

  int publishMedia(String toid) {
    XLog.i("TheUpStreamState [publish] MediaStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [publish] MediaStream errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }

    // Requests state 3 directly, so the result does not depend on the current state.
    return changeUserPublish(myself.getPeerId(), 3, toid);
  }

  int unPublishMedia(String toid) {
    XLog.i("TheUpStreamState [Unpublish] MediaStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [Unpublish] MediaStream errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    return changeUserPublish(myself.getPeerId(), 0, toid);
  }

  int unPublishVideo(String toid) {
    XLog.i("TheUpStreamState [Unpublish] VideoStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [Unpublish] VideoStream errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    int publishState = 0;
    // Removing video keeps 1 when the current state is 1 or 3. Otherwise the result is 0.
    if (myself.getPublishState() == 3
        || myself.getPublishState() == 1) {
      publishState = 1;
    }
    PlayState playState =
        getPlayStateMap(myself.getPeerId(), PlayType.VIDEO);
    playState.setPublishVideo(false);
    return changeUserPublish(myself.getPeerId(), publishState, toid);
  }

  int unPublishAudio(String toid) {
    XLog.i("TheUpStreamState [Unpublish] AudioStream", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (myself == null || TextUtils.isEmpty(myself.getPeerId())) {
      XLog.e("TheUpStreamState [Unpublish] AudioStream errcode:3", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    int publishState = 0;
    // Removing audio keeps 2 when the current state is 2 or 3. Otherwise the result is 0.
    if (myself.getPublishState() == 3
        || myself.getPublishState() == 2) {
      publishState = 2;
    }
    // When either device is disabled, the value computed above is discarded. The result comes from
    // getChangeState on the current state instead: with video disabled and current state 3, it
    // yields 1.
    if(myself.isDisableVideo()||myself.isDisableAudio()){
      publishState = getChangeState(myself.getPublishState());
    }
    PlayState playState =
        getPlayStateMap(myself.getPeerId(), PlayType.AUDIO);
    playState.setPublishAudio(false);
    return changeUserPublish(myself.getPeerId(), publishState, toid);
  }

  int changeUserPropertyByRole(int[] roles, String toId, HashMap<String, Object> tkProperties) {
    // Returns 2 unless mStatus is 6, 3 for empty properties, and 0 once the message is handed to
    // sendSignalMessage.
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    boolean hasMyRole = false;
    for (int role : roles) {
      if (role == myself.getRole()) {
        hasMyRole = true;
      }
    }
    // Role and batch variants apply the raw publishstate locally, without getChangeState and
    // without the playback check. The value must be an Integer, or the cast throws
    // ClassCastException.
    if (hasMyRole) {
      if (tkProperties.containsKey("publishstate")) {
        onChangeMyPublishStateOnly((int) tkProperties.get("publishstate"));
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    // For role targets, "id" is an object holding a "roles" array. Batch variants use an "ids"
    // array, and single-user variants put the peer id string directly.
    JSONArray j_roles = new JSONArray();
    for (int role : roles) {
      j_roles.put(role);
    }
    tkProperty.put("roles", j_roles);
    JSONObject j_toRole = new JSONObject(tkProperty);
    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", j_toRole);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  changeUserPropertyByRole=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserPropertyByRole(int[] roles, String toId, HashMap<String, Object> tkProperties, HashMap<String, Object> tkSpecial) {
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    boolean hasMyRole = false;
    for (int role : roles) {
      if (role == myself.getRole()) {
        hasMyRole = true;
      }
    }
    if (hasMyRole) {
      if (tkProperties.containsKey("publishstate")) {
        onChangeMyPublishStateOnly((int) tkProperties.get("publishstate"));
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    JSONArray j_roles = new JSONArray();
    for (int role : roles) {
      j_roles.put(role);
    }
    tkProperty.put("roles", j_roles);
    JSONObject j_toRole = new JSONObject(tkProperty);

    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", j_toRole);
    tkMessage.put("toID", toId);
    // Only "toRoles" and "effect_on_playback" are copied from tkSpecial, and only when non-null.
    // Other keys are ignored.
    if (tkSpecial != null) {
      if (tkSpecial.get("toRoles") != null) {
        tkMessage.put("toRoles", tkSpecial.get("toRoles"));
      }
      if (tkSpecial.get("effect_on_playback") != null) {
        tkMessage.put("effect_on_playback", tkSpecial.get("effect_on_playback"));
      }
    }
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  changeUserPropertyByRole=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int batchChangeUserProperty(String[] peerIds, String toId, HashMap<String, Object> tkProperties) {
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    List<String> changeUserPeerIds = Arrays.asList(peerIds);
    // Local state is updated only when my own peer id is in the list. Duplicates in peerIds are
    // sent as given.
    if (changeUserPeerIds.contains(myself.getPeerId())) {
      if (tkProperties.containsKey("publishstate")) {
        onChangeMyPublishStateOnly((int) tkProperties.get("publishstate"));
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    JSONArray j_peerIds = new JSONArray();
    for (String peerId : peerIds) {
      j_peerIds.put(peerId);
    }
    tkProperty.put("ids", j_peerIds);
    JSONObject j_toRole = new JSONObject(tkProperty);
    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", j_toRole);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  batchChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int batchChangeUserProperty(String[] peerIds, String toId, HashMap<String, Object> tkProperties, HashMap<String, Object> tkSpecial) {
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    List<String> changeUserPeerIds = Arrays.asList(peerIds);
    if (changeUserPeerIds.contains(myself.getPeerId())) {
      if (tkProperties.containsKey("publishstate")) {
        onChangeMyPublishStateOnly((int) tkProperties.get("publishstate"));
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    JSONArray j_peerIds = new JSONArray();
    for (String peerId : peerIds) {
      j_peerIds.put(peerId);
    }
    tkProperty.put("ids", j_peerIds);
    JSONObject j_toRole = new JSONObject(tkProperty);

    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", j_toRole);
    tkMessage.put("toID", toId);
    if (tkSpecial != null) {
      if (tkSpecial.get("toRoles") != null) {
        tkMessage.put("toRoles", tkSpecial.get("toRoles"));
      }
      if (tkSpecial.get("effect_on_playback") != null) {
        tkMessage.put("effect_on_playback", tkSpecial.get("effect_on_playback"));
      }
    }
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  batchChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserProperty(String id, String toId, String peerProperty, Object value) {
    if (mStatus != 6) {
      return 2;
    }
    if (TextUtils.isEmpty(peerProperty) || value == null) {
      return 3;
    }
    if (!isRoomPlayBack && id.equals(myself.getPeerId())) {
      if ("publishstate".equals(peerProperty)) {
        // Only the locally cached state is adjusted for disabled devices. The message below still
        // carries the caller's raw value. Playback rooms skip the local update entirely.
        int publishState = getChangeState((int) value);
        onChangeMyPublishStateOnly(publishState);
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    tkProperty.put(peerProperty, value);
    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", id);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperty);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  ChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserProperty(String id, String toId, String peerProperty, Object value, HashMap<String, Object> tkSpecial) {
    if (mStatus != 6) {
      return 2;
    }
    if (TextUtils.isEmpty(peerProperty) || value == null) {
      return 3;
    }
    if (!isRoomPlayBack && id.equals(myself.getPeerId())) {
      if ("publishstate".equals(peerProperty)) {
        int publishState = getChangeState((int) value);
        onChangeMyPublishStateOnly(publishState);
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkProperty = new HashMap<>();
    tkProperty.put(peerProperty, value);
    HashMap<String, Object> tkMessage = new HashMap<>();
    if (tkSpecial != null) {
      if (tkSpecial.get("toRoles") != null) {
        tkMessage.put("toRoles", tkSpecial.get("toRoles"));
      }
      if (tkSpecial.get("effect_on_playback") != null) {
        tkMessage.put("effect_on_playback", tkSpecial.get("effect_on_playback"));
      }
    }
    tkMessage.put("id", id);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperty);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  ChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserProperty(String id, String toId, HashMap<String, Object> tkProperties) {
    if (mStatus != 6) {
      // Unlike the other overloads, this one still sends when mStatus is not 6, as long as the
      // signalling connection reports connected.
      if (signIM == null || !signIM.connected()) {
        return 2;
      }
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    if (!isRoomPlayBack && id.equals(myself.getPeerId())) {
      if (tkProperties.containsKey("publishstate")) {
        int publishState = getChangeState((int) tkProperties.get("publishstate"));
        onChangeMyPublishStateOnly(publishState);
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }
    HashMap<String, Object> tkMessage = new HashMap<>();
    tkMessage.put("id", id);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  ChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  int changeUserProperty(String id, String toId, HashMap<String, Object> tkProperties, HashMap<String, Object> tkSpecial) {
    if (mStatus != 6) {
      return 2;
    }
    if (tkProperties == null || tkProperties.size() == 0) {
      return 3;
    }
    if (!isRoomPlayBack && id.equals(myself.getPeerId())) {
      if (tkProperties.containsKey("publishstate")) {
        int publishState = getChangeState((int) tkProperties.get("publishstate"));
        onChangeMyPublishStateOnly(publishState);
        cacheChangeUserPropertyPublishStateToId = toId;
      }
    }

    HashMap<String, Object> tkMessage = new HashMap<>();
    if (tkSpecial != null) {
      if (tkSpecial.get("toRoles") != null) {
        tkMessage.put("toRoles", tkSpecial.get("toRoles"));
      }
      if (tkSpecial.get("effect_on_playback") != null) {
        tkMessage.put("effect_on_playback", tkSpecial.get("effect_on_playback"));
      }
    }
    tkMessage.put("id", id);
    tkMessage.put("toID", toId);
    tkMessage.put("properties", tkProperties);
    JSONObject body = new JSONObject(tkMessage);
    sendSignalMessage("setProperty", null, body);
    XLog.i("SetTheProperty [Send] user-id: " + toId+"  ChangeUserProperty=" +body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    return 0;
  }

  private int changeUserPublish(String peerId, int publish, String toId) {
    int result = 0;
    if (mStatus != 6) {
      XLog.e("changeUserPublish errcode:2", TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 2;
    }
    // In a room with mAudioOnlyRoomType 1, any requested state above 1 is rejected with 3 and
    // nothing is sent.
    if (TextUtils.isEmpty(peerId) || (mAudioOnlyRoomType == 1 && (publish > 1))) {
      XLog.e("changeUserPublish errcode:3 peerId: " + peerId + " publish: " + publish, TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      return 3;
    }
    // true when my own publish state already equals the requested one; then nothing is sent
    boolean isChanged = false;
    if (!isRoomPlayBack && peerId.equals(myself.getPeerId())) {
      if (myself.getPublishState() == publish) {
        isChanged = true;
      }
      // The local cache is written before sending and even when the state is unchanged. The
      // property call below repeats this through getChangeState, so the cached value ends up as
      // the adjusted one. Its return code is ignored because mStatus was already checked above.
      onChangeMyPublishStateOnly(publish);//更新一下本地缓存
    }
    if (!isChanged) {
      changeUserProperty(peerId, toId, "publishstate", publish);
    }
    return result;
  }

  /**
   * Sends regardless of mStatus and always returns 0.
   */
  int removeUserProperty(String id, String toId, String[] value) {
    JSONObject j_body;
    HashMap<String, Object> tkMessage = new HashMap<>();
    {
      tkMessage.put("id", id);
      tkMessage.put("toID", toId);
      tkMessage.put("properties", value);
      j_body = new JSONObject(tkMessage);
      XLog.i("removeUserProperty = " + j_body.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      sendSignalMessage("removeProperty", null, j_body);
    }
    return 0;
  }

  private void onRemoveProperty(Object[] args) {
    // args[0] must be a JSONObject, or the cast throws.
    JSONObject data = (JSONObject) args[0];
    String peerid = data.optString("id");
    String fromId = data.optString("fromID");
    if (data.has("properties")) {
      XLog.i("onRemoveProperty peerId = " + peerid + " fromId = " + fromId + " properties = " + data.opt("properties"), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
      // Removals for a peer id missing from mRoomUsers are silently dropped.
      RoomUser user = mRoomUsers.get(peerid);
      if (user != null) {
        try {
          // If "properties" is not an array, getJSONArray throws and the error is only logged. A
          // failure on a later element leaves names removed before it already gone.
          JSONArray j_names = data.getJSONArray("properties");
          for (int i = 0; j_names != null && i < j_names.length(); i++) {
            String name = j_names.getString(i);
            user.getProperties().remove(name);
          }
        } catch (JSONException e) {
          XLog.e("JavaException " + e.toString(), TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
      }
    }
  }

  int disableVideoDevice(boolean isDisable) {
    XLog.i("disableLocalVideo isDisable = " + isDisable, TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (mStatus != 6) {
      return 2;
    }
    // Acts only on a real change. The flag is set first so that checkDevice sees the new value
    // before the property is broadcast.
    if (myself.isDisableVideo() != isDisable) {
      myself.setDisableVideo(isDisable);
      checkDevice(myself.getPublishState());
      changeUserProperty(myself.getPeerId(), "__allExceptAuditor", "tk_disablevideo", new Boolean(isDisable));
    }
    return 0;
  }

  int disableAudioDevice(boolean isDisable) {
    XLog.i("disableLocalAudio isDisable = " + isDisable, TKRoomManagerImpl.class.getSimpleName(), Thread.currentThread().getStackTrace()[2].getLineNumber());
    if (mStatus != 6) {
      return 2;
    }
    if (myself.isDisableAudio() != isDisable) {
      // Same ordering as the video path. Audio additionally calls sendDeviceDisable after the
      // property is sent.
      myself.setDisableAudio(isDisable);
      checkDevice(myself.getPublishState());
      changeUserProperty(myself.getPeerId(), "__allExceptAuditor", "tk_disableaudio", isDisable);
      sendDeviceDisable();
    }
    return 0;
  }

  /**
   * Emits two uppercase hex digits per byte, high nibble first, so 0x3C gives "3C" and an empty
   * array gives "". The 0xff mask stops sign extension: byte -1 becomes 255 and gives "FF".
   * Without it, v >>> 4 on a negative int would index far past HEX_CHARS.
   */
  private static String bytesToHex(byte[] sha256) {
    char[] hexChars = new char[sha256.length * 2];
    for (int j = 0; j < sha256.length; j++) {
      int v = sha256[j] & 0xff;
      hexChars[j * 2] = HEX_CHARS[v >>> 4];
      hexChars[j * 2 + 1] = HEX_CHARS[v & 0xf];
    }
    return new String(hexChars);
  }

    private int pushAudioChunk(TKAudioFrame frame) {
        if (audioPushExecutor == null || audioPushExecutor.isShutdown()) {
            // Built on the first push and again after stopAIAudioPush. It has one daemon worker
            // and a queue of five, so at most six chunks are pending. A slow signaling send cannot
            // grow memory without bound or keep the process alive.
            audioPushExecutor = new ThreadPoolExecutor(1, 1, 0L,
                    TimeUnit.MILLISECONDS, new ArrayBlockingQueue<>(5),
                    (Runnable r) -> {
                        Thread t = new Thread(r, "audio-push");
                        t.setDaemon(true);
                        return t;
                    },
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }

        final byte[] buffer = frame.buffer;
        audioPushExecutor.execute(() -> {
            org.json.JSONObject object2 = new org.json.JSONObject();
            try {
                object2.put("audioChunk",bytesToHex(buffer));
                // The target is the local peer id with a "TKAIRobot_" prefix. It is read when the
                // task runs, not when the chunk is queued.
                object2.put("targetUserId","TKAIRobot_"+myself.getPeerId());
            } catch (Exception e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                e.printStackTrace();
            }
            sendSignalMessage("pushAudioChunk", null, object2);
        });
        // Always returns 0 because the chunk is only queued. The outcome of the send is never
        // reported back.
        return 0;
    }

    private void stopAIAudioPush() {
        if (audioPushExecutor != null) {
            // shutdown still lets already queued chunks run. Clearing the field makes the next
            // push build a fresh executor.
            audioPushExecutor.shutdown();
            audioPushExecutor = null;
        }
    }

    private void sendDeviceDisable() {
        // Nothing is sent until the local user has a completed stream, keyed by its own peer id.
        if (!mCompletedStream.containsKey(myself.getPeerId())) {
            return;
        }
        org.json.JSONObject objectmain = new org.json.JSONObject();
        org.json.JSONObject objecttest = new org.json.JSONObject();
        org.json.JSONObject objecttest2 = new org.json.JSONObject();
        org.json.JSONObject optionsmuteStream = new org.json.JSONObject();
        try {
            objecttest.put("streamId", Objects.requireNonNull(mCompletedStream.get(myself.getPeerId())).getStreamId());
            // Resulting shape: streamId plus msg holding type "updatestream" and config.muteStream
            // with the video and audio flags.
            objectmain.put("type", "updatestream");
            optionsmuteStream.put("video", myself.isDisableVideo());
            optionsmuteStream.put("audio", myself.isDisableAudio());
            objecttest2.put("muteStream", optionsmuteStream);
            objectmain.put("config", objecttest2);
            objecttest.put("msg", objectmain);
            // The local stream record and mute maps are updated before the message is sent. Local
            // state therefore reflects the request even if the send does not go through.
            Objects.requireNonNull(mCompletedStream.get(myself.getPeerId())).setEnableMuteVideo(myself.isDisableVideo());
            Objects.requireNonNull(mCompletedStream.get(myself.getPeerId())).setEnableMuteAudio(myself.isDisableAudio());
            mAudioMuteState.put(myself.getPeerId(), myself.isDisableAudio());
            mVideoMuteState.put(myself.getPeerId(), myself.isDisableVideo());
            XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + myself.getPeerId() + ", stream-id: " + mCompletedStream.get(myself.getPeerId()).getStreamId() + ", sendDeviceDisable=" + objecttest.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        } catch (Exception e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }

        sendSignalMessage("signaling_message", null, objecttest);
    }

    //发送消息
    int sendMessage(String message, String toId, Map<String, Object> customMsg) {
        // Every room action here needs mStatus 6 and otherwise returns 2 without sending anything.
        if (mStatus != 6) {
            return 2;
        }

        if (message.length() >= 1024) {
            return 61;
        }

        long now = System.currentTimeMillis();
        // Allows at most one message per 1000 ms. After a send at 5000, calls at 5500 or 6000
        // return 62 and only 6001 goes through. Rejected calls leave the timestamp alone, so
        // retries do not stretch the wait.
        if (now - mSendMessageTs <= 1000) {
            return 62;
        } else {
            // The slot is taken before the payload is built, so a call that later hits a JSON
            // error still blocks the next second.
            mSendMessageTs = now;
        }

        JSONObject object2 = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            if (customMsg != null) {
                for (String k : customMsg.keySet()) {
                    // Custom keys go in first, so "msg" below always overrides a caller key of the
                    // same name.
                    object.put(k, customMsg.get(k));
                }
            }
            object.put("msg", message);
            // The inner object is sent as a JSON string, not a nested object, so receivers must
            // parse it a second time.
            object2.put("message", object.toString());
            // A null or empty recipient broadcasts to "__all".
            object2.put("toID", TextUtils.isEmpty(toId) ? "__all" : toId);
            object2.put("nickname", myself.getNickName());
            object2.put("role", myself.getRole());
            //发送消息者的用户id
            object2.put("fromID", myself.getPeerId());
            //toRoles：可以收到此条消息的角色
            if (customMsg != null && customMsg.containsKey("toRoles"))
                object2.put("toRoles", customMsg.get("toRoles"));
            // toRoles is sent at the top level and also stays inside the inner message copied in
            // the loop above.
            sendSignalMessage("sendMessage", null, object2);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        return 0;
    }

    int pubMsg(String name, String id, String toId, Object data, boolean save, String associatedMsgID, String associatedUserID) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        // The key's presence alone marks the message as not saved; its empty value carries
        // nothing.
        if (!save) {
            dic.put("do_not_save", "");
        }
        if (associatedMsgID != null && !associatedMsgID.isEmpty()) {
            dic.put("associatedMsgID", associatedMsgID);
        }
        if (associatedUserID != null && !associatedUserID.isEmpty()) {
            dic.put("associatedUserID", associatedUserID);
        }
        JSONObject object = new JSONObject(dic);
        sendSignalMessage("pubMsg", null, object);
        return 0;
    }

    int pubMsg(String name, String id, String toId, Object data, boolean save, String associatedMsgID, String associatedUserID, HashMap<String, Object> extentAttrib) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        if (extentAttrib != null) {
            for (String key : extentAttrib.keySet()) {
                // Extra attributes can overwrite name, id, toID and data. do_not_save and the
                // associated ids are written after them and always win.
                dic.put(key, extentAttrib.get(key));
            }
        }
        if (!save) {
            dic.put("do_not_save", "");
        }
        if (associatedMsgID != null && !associatedMsgID.isEmpty()) {
            dic.put("associatedMsgID", associatedMsgID);
        }
        if (associatedUserID != null && !associatedUserID.isEmpty()) {
            dic.put("associatedUserID", associatedUserID);
        }
        JSONObject object = new JSONObject(dic);
        sendSignalMessage("pubMsg", null, object);
        return 0;
    }

    int pubMsg(String name, String id, String toId, Object data, boolean save, long expiresabs1) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        // expiresabs is sent only when positive; 0 or less means none.
        if (expiresabs1 > 0) {
            dic.put("expiresabs", expiresabs1);
        }
        if (!save) {
            dic.put("do_not_save", "");
        }
        JSONObject object = new JSONObject(dic);
        sendSignalMessage("pubMsg", null, object);
        return 0;
    }

    int pubMsg(String name, String id, String toId, Object data, boolean save, long expiresabs1, long expires) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        if (expiresabs1 > 0) {
            dic.put("expiresabs", expiresabs1);
        }
        // Unlike expiresabs, expires is always sent, including 0.
        dic.put("expires", expires);
        if (!save) {
            dic.put("do_not_save", "");
        }
        JSONObject object = new JSONObject(dic);
        sendSignalMessage("pubMsg", null, object);
        return 0;
    }

    int delMsg(String name, String id, String toId, Object data) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("name", name);
        dic.put("id", id);
        dic.put("toID", toId);
        dic.put("data", data);
        JSONObject object = new JSONObject(dic);
        XLog.i("delMsg=" + object.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("delMsg", null, object);
        return 0;
    }

    int evictUser(String userId) {
        if (mStatus != 6) {
            return 2;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("id", userId);
        dic.put("fromId", myself.getPeerId());
        JSONObject object = new JSONObject(dic);
        XLog.i("evictUser  emit_evictParticipant" + object.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("evictParticipant", null, object);
        return 0;
    }

    int evictUser(String userId, int reson) {
        if (mStatus != 6) {
            return 2;
        }
        HashMap<String, Object> dic = new HashMap<>();
        dic.put("id", userId);
        dic.put("fromId", myself.getPeerId());
        dic.put("reason", reson);
        JSONObject object = new JSONObject(dic);
        XLog.i("evictUser" + object.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("evictParticipant", null, object);
        return 0;
    }

    int selectCameraPosition(boolean front) {
        XLog.i( "selectCameraPosition front = " + front, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6 || mMediaEngine == null) {
            return 2;
        }
        mMediaEngine.selectCameraPosition(front);
        return 0;
    }

    boolean isLocalVideoEnabled() {
        if (mStatus != 6) {
            return false;
        }
        return mMediaEngine.localVideoEnabled();
    }

    boolean isLocalAudioEnabled() {
        if (mStatus != 6) {
            return false;
        }
        return mMediaEngine.localAudioEnabled();
    }

    public boolean isUsedCamera() {
        return isUsedCamera;
    }

    int enableLocalVideo(boolean enabled) {
        if (mMediaEngine == null) {
            return 2;
        }
        // The requested state is recorded even when the room is not connected, since this method
        // checks only the engine and not mStatus.
        isUsedCamera = enabled;
        mMediaEngine.enableLocalVideo(enabled);
        // With dual streams, the small stream follows the main one.
        if (mEnableDual) {
            mMediaEngine.enableLocalSmallVideo(enabled);
        }
        return 0;
    }

    int enableLocalAudio(boolean enabled) {
        if (mMediaEngine == null) {
            return 2;
        }
        XLog.i("enableLocalAudio enable= " + enabled, "TKRoomManagerImpl", 0);
        mMediaEngine.enableLocalAudio(enabled);
        if (mEnableDual) {
            mMediaEngine.enableLocalSmallAudio(enabled);
        }
        return 0;
    }

    int setRemoteAudioVolume(double volume, String uid, int type) {
        XLog.i("setRemoteAudioVolume peerId = " + uid + " volume = " + volume + " type = " + type, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            return 2;
        }

        // Only types 1 to 4 are accepted; the volume itself is passed on unchecked.
        if (TextUtils.isEmpty(uid) || (type < 1 || 4 < type)) {
            return 3;
        }

        StreamInfo streamInfo = null;
        switch (type) {
            case 1:
                // Type picks the stream key: 1 is the bare user id, and 2 to 4 append ":media",
                // ":screen" or ":file". For example, "u1" with type 3 looks up "u1:screen".
                streamInfo = mCompletedStream.get(uid);
                break;
            case 2:
                streamInfo = mCompletedStream.get(uid + ":media");
                break;
            case 3:
                streamInfo = mCompletedStream.get(uid + ":screen");
                break;
            case 4:
                streamInfo = mCompletedStream.get(uid + ":file");
                break;
            default:
                break;
        }

        // A missing stream is not an error: the call still returns 0 and nothing changes.
        if (streamInfo != null) {
            mMediaEngine.setRemoteAudioVolume(streamInfo.getExtensionId(), volume);
        }
        return 0;
    }

    int useLoudSpeaker(final boolean use) {
        XLog.i("useLoudSpeaker use = " + use, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mStatus != 6) {
            return 2;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs later on the UI thread, so the returned 0 only means the change was
                // queued. With no audio manager it does nothing.
                if (mAudioManager != null) {
                    mAudioManager.setDefaultAudioDevice(use ? AppRtcAudioManager.AudioDevice.SPEAKER_PHONE : AppRtcAudioManager.AudioDevice.EARPIECE);
                }
            }
        });
        return 0;
    }

    private String map2String(Map<String, Object> map) {
        if (map == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Output looks like "a=1 ; b=2", in the map's iteration order; a null map gives "".
        for (String K : map.keySet()) {
            if (first) {
                first = false;
            } else {
                sb.append(" ; ");
            }
            sb.append(K).append("=").append(map.get(K));
        }
        return sb.toString();
    }

    private void dealWithConfig(RoomConfig.SignalServerInfo signalServerInfo, RequestCallback callback) {
        String host = signalServerInfo.getHost();
        int port;
        String defaultServerName = signalServerInfo.getName();
        // The server name is kept on both the manager and the local user, so both report the same
        // server.
        mDefaultServerName = defaultServerName;
        myself.setServerName(defaultServerName);
        if (mTkUserSecureSocket) {
            port = signalServerInfo.getPort();
        } else {
            // Without the secure socket flag the configured port is shifted by one, so 8889
            // becomes 8890. With the flag the configured port is used as is.
            port = signalServerInfo.getPort() + 1;
        }
        setSocketPath(port);
        mConfigRoomUri = getHttpOrHttps() + host + ":" + getSocketPort(port);
        callback.onComplete(mConfigRoomUri != null ? 0 : 1519, null);
    }

    private void onParticipantPublished(final Object[] args) {
        JSONObject jsonObject = (JSONObject) args[0];
        ParticipantPublishedEntity user = JsonUtils.jsonToInstance(jsonObject.toString(), ParticipantPublishedEntity.class);
        if (user == null) {
            return;
        }
        try {
            user.getUser().setProperties(AppRtcUtils.jsonToMap1(new JSONObject(jsonObject.optJSONObject("properties").toString())));
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        String id = user.getId();
        XLog.i("participantJoined id = " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        RoomUser roomUser = user.getUser();
        if (roomUser == null) {
            roomUser = new RoomUser();
        }
        // The event's id replaces any peer id in the embedded user, and an existing entry with the
        // same id is overwritten.
        roomUser.setPeerId(id);
        mRoomUsers.put(roomUser.getPeerId(), roomUser);
        XLog.i("onParticipantPublished roomusers.put " + roomUser.getNickName() + " user.role" + roomUser.getRole(), "TKRoomManagerImpl", 0);
        final RoomUser finalRoomUser = roomUser;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The notification is posted only when a whiteboard is present; the user map is
                // updated regardless.
                if (mTkHasWhiteboard) {
                    TKNotificationCenter
                            .getInstance()
                            .postNotificationName(1016, finalRoomUser, jsonObject);
                }
            }
        });
    }

    private void onForceReconnect() {
        XLog.i("TheActiveState [Leave] [onForceReconnect]", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (signalNormal != null) {
            signalNormal.disAllConnect();
        }

        mApplicationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // step3Connect runs whatever code the config request reports. Only signalNormal is
                // dropped above, while signIM keeps its connection through the 2000 ms wait.
                step2GetConfig(mHost, mPort, 0, (code, configInfo) -> step3Connect());
            }
        }, 2000);
    }

    private void disConnect() {
        // The IM connection is dropped before the normal one.
        if (signIM != null) {
            signIM.disAllConnect();
        }

        if (signalNormal != null) {
            signalNormal.disAllConnect();
        }
    }

    private void onPlayBackUpdateTime(final Object[] args) {
        final org.json.JSONObject finalJson = (org.json.JSONObject) args[0];
        long temp = 0;
        Object current = finalJson.opt("current");
        // current may arrive as a string or a number; any other type, or no value, leaves 0. A
        // fractional number is truncated, so 12.9 becomes 12. A non-numeric string throws
        // NumberFormatException.
        if (current instanceof String) {
            temp = Long.valueOf((String) current);
        } else if (current instanceof Number) {
            temp = ((Number) current).longValue();
        }
        final long finalCurrent = temp;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                    ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackUpdateTime(finalCurrent);
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1015, finalJson);
                }
            }
        });
    }

    private void onPlayBackClearAll() {
        XLog.i("onPlayBackClearAll", "TKRoomManagerImpl", 0);
        // Users are cleared on the calling thread before the UI callbacks run, so observers
        // already see an empty user map.
        if (mRoomUsers != null) {
            mRoomUsers.clear();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                    ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackClearAll();
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1010);
                }
            }
        });
    }

    private void onDuration(final Object[] args) {
        final org.json.JSONObject finalJson = (org.json.JSONObject) args[0];
        long tempStart = 0;
        long tempEnd = 0;
        Object start = finalJson.opt("startTime");
        Object end = finalJson.opt("endTime");
        // startTime and endTime follow the same rules as current in onPlayBackUpdateTime, each
        // defaulting to 0 on its own.
        if (start instanceof String) {
            tempStart = Long.valueOf((String) start);
        } else if (start instanceof Number) {
            tempStart = ((Number) start).longValue();
        }

        if (end instanceof String) {
            tempEnd = Long.valueOf((String) end);
        } else if (end instanceof Number) {
            tempEnd = ((Number) end).longValue();
        }

        final long finalStartTime = tempStart;
        final long finalEndTime = tempEnd;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                    ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackDuration(finalStartTime, finalEndTime);
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1013, finalJson);
                }
            }
        });
    }

    private void onPlayBackEnd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                    ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackEnd();
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1014);
                }
            }
        });
    }

    private void onUpdateAttributeStream(final Object[] objects) {
        // Attributes are merged into the stored stream's map. Updates for unknown stream ids are
        // ignored.
        OnUpdateAttributeStreamEntity entity = JsonUtils.jsonToInstance(((JSONObject) objects[0]).toString(), OnUpdateAttributeStreamEntity.class);
        String streamId = entity.getId();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(entity.getAttrs());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
            // If the attribute JSON is unreadable, the whole update is abandoned.
            return;
        }
        final StreamInfo stream = getStreamByStreamId(streamId);
        if (stream != null) {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = null;
                try {
                    value = jsonObject.get(key);
                    stream.getAttrMap().put(key, value);
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    e.printStackTrace();
                }
            }
            Number position = (Number) stream.getAttrMap().get("position");
            // -1 unless the update itself carries a position
            int posint = position != null && jsonObject.has("position") ? position.intValue() : -1;
            final int finalPosint = posint;
            // Only streams of type "media" notify listeners.
            if ("media".equals(stream.getAttrMap().get("type"))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing pause attribute counts as not paused.
                        boolean boolPause = (boolean) (stream.getAttrMap().get("pause") == null ? false : stream.getAttrMap().get("pause"));
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onUpdateAttributeStream(getPeerIdBygetExtensionId(stream.getExtensionId()), finalPosint, boolPause, stream.getAttrMap());
                        }
                        if (mTkHasWhiteboard) {
                            TKNotificationCenter.getInstance().postNotificationName(1019, getPeerIdBygetExtensionId(stream.getExtensionId()), finalPosint, boolPause, stream.getAttrMap());
                        }
                    }
                });
            }
        }
    }

    //创建基础流信息
    private void onAddStream(Object[] data) {
        JSONObject obj = (JSONObject) data[0];
        StreamInfo stream = JsonUtils.jsonToInstance(obj.toString(), StreamInfo.class);

        if (stream == null) {
            XLog.e("TheDownStreamState [Subscribe] onAddStream stream == null", "TKRoomManagerImpl", 0);
            return;
        }
        // Streams that arrive before status 6 (STATUS_ALLREADY in the log) are parked by extension
        // id, and streams with an empty id are skipped.
        if (mStatus != 6) {
            XLog.e("TheDownStreamState [Subscribe] onAddStream failed mStatus != STATUS_ALLREADY, mStatus:" + mStatus, "TKRoomManagerImpl", 0);
            if (!TextUtils.isEmpty(stream.getExtensionId())) {
                mNotSubscribedStream.put(stream.getExtensionId(), stream);
            }
            return;
        }
        if (mStatus != 6) {
            XLog.e("TheDownStreamState [Subscribe] onAddStream failed mStatus != STATUS_ALLREADY, mStatus:" + mStatus, "TKRoomManagerImpl", 0);
            mNotSubscribedStream.put(stream.getExtensionId(), stream);
            return;
        }

        // When auto-subscribe is on, the stream starts unmuted in both audio and video.
        stream.setEnableMuteAudio(!getEnableAutoSubscribeAv());
        stream.setEnableMuteVideo(!getEnableAutoSubscribeAv());
        XLog.i("onAddStream from signalServer streamid= " + stream.getStreamId() + " extensionId = " + stream.getExtensionId(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        mStreamIdToConnectionId.put(stream.getExtensionId(), stream);
        boolean enableMuteAudio = false;
        boolean enableMuteVideo = false;
        // These locals are set to true when the user is currently playing audio or video, so the
        // stream gets subscribed even with auto-subscribe off.
        PlayingInfo playingInfo = getPlayingInfo(stream.getExtensionId());
        if (playingInfo != null) {
            enableMuteAudio = !playingInfo.isEnableMuteAudio();
            enableMuteVideo = !playingInfo.isEnableMuteVideo();
        }

        XLog.i("onAddStream from signal streamid= " + stream.getStreamId() + " extensionId = " + stream.getExtensionId() + " ,autoSubscribeAv: " + getEnableAutoSubscribeAv() +
                " ,isPlayingAudio " + enableMuteAudio + " ,isPlayingVideo" + enableMuteVideo, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Our own non-media streams are marked local and never subscribed. In playback rooms every
        // stream goes down the subscribe path.
        if (!isRoomPlayBack && stream.getExtensionId().startsWith(myself.getPeerId()) && !stream.getExtensionId().endsWith(":media")) {
            stream.setLocal(true);
        } else {
            if (getEnableAutoSubscribeAv() || enableMuteAudio || enableMuteVideo) {
                subscribeFromPeer(obj);
            }
        }

        if (stream.getExtensionId().equals("TKAIRobot_" + myself.getPeerId())) {
            playAudio("TKAIRobot_" + myself.getPeerId());
        }
        // Without auto-subscribe, the publish change is reported unless both audio and video are
        // being played.
        if (!getEnableAutoSubscribeAv() && (!enableMuteAudio || !enableMuteVideo))
            onUserPublishChange(stream.getExtensionId(), stream);

        // Releases a thread waiting for this extension id's stream to arrive.
        CountDownLatch latch = mVideoStreamLatchMap.get(stream.getExtensionId());
        if (latch != null) latch.countDown();
    }

    /**
     * Compares the stream id, not the map key. A null or empty map gives false.
     */
    private boolean hasStream(Map<String, StreamInfo> cachedStream, String role) {
        boolean find = false;
        if (cachedStream != null && !cachedStream.isEmpty()) {
            for (String key : cachedStream.keySet()) {
                StreamInfo stream = cachedStream.get(key);
                if (stream != null && role.equals(stream.getStreamId())) {
                    find = true;
                }
            }
        }
        return find;
    }

    private StreamInfo getCompletedStreamByStreamId(String streamId) {
        if (mCompletedStream.size() == 0)
            return null;
        for (String key : mCompletedStream.keySet()) {
            if (mCompletedStream.get(key) != null && streamId.equals(mCompletedStream.get(key).getStreamId())) {
                return mCompletedStream.get(key);
            }
        }
        return null;
    }

    /**
     * The map is keyed by extension id, so finding a stream id takes a linear scan, and an empty
     * id returns null.
     */
    private StreamInfo getStreamByStreamId(String streamId) {
        if (mStreamIdToConnectionId.size() == 0 || TextUtils.isEmpty(streamId))
            return null;

        for (String key : mStreamIdToConnectionId.keySet()) {
            if (streamId.equals(mStreamIdToConnectionId.get(key) == null ? "" : mStreamIdToConnectionId.get(key).getStreamId())) {
                return mStreamIdToConnectionId.get(key);
            }
        }
        return null;
    }

    /**
     * Returns the first key that starts or ends with the given text. If several keys match, the
     * map's iteration order decides which one is returned.
     */
    private StreamInfo getStreamByType(Map<String, StreamInfo> cachedStreamMap, String role) {
        if (cachedStreamMap.size() == 0 || TextUtils.isEmpty(role))
            return null;
        for (String key : cachedStreamMap.keySet()) {
            if (key.endsWith(role) || key.startsWith(role)) {
                return cachedStreamMap.get(key);
            }
        }
        return null;
    }

    private String getConnectionIdByStreamId(Map<String, String> mPublishStreamConnectionToStreamId, String streamId) {
        if (mPublishStreamConnectionToStreamId.size() == 0 || TextUtils.isEmpty(streamId))
            return null;
        for (String key : mPublishStreamConnectionToStreamId.keySet()) {
            if (mPublishStreamConnectionToStreamId.get(key).equals(streamId)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Stopping right after the remove keeps the loop from advancing over the changed key set, so
     * only the first match is removed.
     */
    private void removeStreamByStreamId(Map<String, StreamInfo> cachedStreamMap, String streamId) {
        for (String key : cachedStreamMap.keySet()) {
            String id = cachedStreamMap.get(key) == null ? "" : cachedStreamMap.get(key).getStreamId();
            if (id.equals(streamId)) {
                XLog.i("removeStreamByStreamId key = " + key, "TKRoomManagerImpl", 0);
                cachedStreamMap.remove(key);
                break;
            }
        }
    }

    private void onRemoveStream(final Object[] data) {
        final JSONObject obj = (JSONObject) data[0];
        String streamId = obj.optString("id");
        XLog.i("++++++ onRemoveStream streamid=" + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The stream is looked up before it is removed from the map, otherwise the lookup returns
        // null.
        unSubscribeFromPeer(obj);
        final StreamInfo stream = getStreamByStreamId(streamId);
        removeStreamByStreamId(mStreamIdToConnectionId, streamId);
        if (stream != null) {
            RoomUser user = mRoomUsers.get(stream.getExtensionId());
            if (user != null) {
                user.setVideoPublished(getCameraId(user.getPeerId()), 0);
                user.setAudioPublished(0);
            }
            getPlayingInfo(stream.getExtensionId()).setEnableMuteVideo(true);
            getPlayingInfo(stream.getExtensionId()).setEnableMuteAudio(true);
        }
        if (hasStream(mCompletedStream, streamId) && stream != null) {
            String userId = stream.getExtensionId();
            String extensionId = stream.getExtensionId();
            String type = "";

            // Splits "user:type". For example "u1:screen" gives user u1 and type "screen", while
            // "u1:tksmall" gives u1 and a null type.
            if (extensionId.contains(":")) {
                if (extensionId.split(":").length > 0)
                    userId = extensionId.split(":")[0];
                if (extensionId.split(":").length > 1)
                    type = extensionId.split(":")[1].equals("tksmall") ? null : extensionId.split(":")[1];
            }

            RoomUser user = mRoomUsers.get(userId);
            // small stream removed while the big one is still present: switch back to the big stream
            if (user != null && extensionId.endsWith(":tksmall") && mCompletedStream.containsKey(extensionId.replace(":tksmall", "")))
                setRemoteVideoStreamTypeI(TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_BIG, userId, type, false);
            // In a big room, a remote user whose role is neither 0 nor 1 is dropped from the
            // roster once nothing is published.
            if (mBoolBigRoom && user != null && user.getRole() != 0 && user.getRole() != 1 && !user.getPeerId().equals(myself.getPeerId())) {
                if (user.getPublishState() == 0)
                    mRoomUsers.remove(stream.getExtensionId());
            }
        }
        final String streamid = streamId;
        // Observers get status 0 chosen by the extension suffix :media, :screen or :file. Any
        // other suffix sends no notification.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    if (stream != null) {
                        if (stream.getExtensionId().endsWith(":media")) {
                            mRoomManagerObserver.onShareMediaState(getPeerIdBygetExtensionId(stream.getExtensionId()), 0, stream.getAttrMap());
                            if (mTkHasWhiteboard) {
                                TKNotificationCenter.getInstance().postNotificationName(1018, getPeerIdBygetExtensionId(stream.getExtensionId()), 0, stream.getAttrMap());
                            }
                            XLog.i("TheStreamEvent [MediaStatus] user-id: " + stream.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else if (stream.getExtensionId().endsWith(":screen")) {
                            mRoomManagerObserver.onShareScreenState(getPeerIdBygetExtensionId(stream.getExtensionId()), 0, stream.getAttrMap());
                            XLog.i("TheStreamEvent [ScreenStatus] user-id: " + stream.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else if (stream.getExtensionId().endsWith(":file")) {
                            mRoomManagerObserver.onShareFileState(getPeerIdBygetExtensionId(stream.getExtensionId()), 0, stream.getAttrMap());
                            XLog.i("TheStreamEvent [FileStatus] user-id: " + stream.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                    } else {
                        // The stream was unknown when the event arrived, so the lookup is repeated
                        // when the UI thread runs.
                        StreamInfo sinfo = getStreamByStreamId(streamid);
                        if (sinfo != null) {
                            if (sinfo.getExtensionId().endsWith(":media")) {
                                mRoomManagerObserver.onShareMediaState(getPeerIdBygetExtensionId(sinfo.getExtensionId()), 0, sinfo.getAttrMap());
                                if (mTkHasWhiteboard) {
                                    TKNotificationCenter.getInstance().postNotificationName(1018, getPeerIdBygetExtensionId(sinfo.getExtensionId()), 0, sinfo.getAttrMap());
                                }
                                XLog.i("TheStreamEvent [MediaStatus] user-id: " + sinfo.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            } else if (sinfo.getExtensionId().endsWith(":screen")) {
                                mRoomManagerObserver.onShareScreenState(getPeerIdBygetExtensionId(sinfo.getExtensionId()), 0, sinfo.getAttrMap());
                                XLog.i("TheStreamEvent [ScreenStatus] user-id: " + sinfo.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            } else if (sinfo.getExtensionId().endsWith(":file")) {
                                mRoomManagerObserver.onShareFileState(getPeerIdBygetExtensionId(sinfo.getExtensionId()), 0, sinfo.getAttrMap());
                                XLog.i("TheStreamEvent [FileStatus] user-id: " + sinfo.getExtensionId() + ", status =0 ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            }
                        }
                    }
                }
            }
        });
    }

    private String sdpCandidateReplaceIp(String sdp) {
        // a=candidate:* udp * *.*.*.* * typ [host | srflx] * || a=candidate:* tcp * *.*.*.* * typ [host | srflx | relay] *
        String pattern = "a=candidate.*(udp|tcp).*typ.*\\r?\\n";
        Matcher matcher = Pattern.compile(pattern).matcher(sdp);
        if (!matcher.find())
            return sdp;
        // The first find() only decides whether to return early and it moves the matcher forward,
        // so a fresh matcher is needed to collect every candidate line from the start.
        matcher = Pattern.compile(pattern).matcher(sdp);
        List<String> lineList = new ArrayList<>();
        while (matcher.find()) {
            lineList.add(matcher.group());
        }

        // If the address list is empty, each candidate line is replaced by an empty string, so no
        // candidates remain in the result.
        for (int i = 0; i < lineList.size(); i++) {
            String newLines = "";
            String line = lineList.get(i);
            for (int j = 0; j < mMediaServerIpList.size(); j++) {
                String ip = mMediaServerIpList.get(j);
                // Each candidate line is copied once per media server address, and the numeric
                // field right after the transport token is raised by a step of 10 per copy,
                // counted from the end of the list. With three addresses and a value of 5000, the
                // copies carry 5020, 5010 and 5000.
                int base = (mMediaServerIpList.size() - 1 - j) * 10;
                String newLine = new String(line);
                // The transport is chosen by whether "udp" appears anywhere in the line. Adding 4
                // skips "udp " or "tcp ", so the field read next is the one that follows the
                // transport.
                String prot = newLine.indexOf("udp") < 0 ? "tcp " : "udp ";
                newLine = newLine.substring(newLine.indexOf(prot) + 4);

                String portStr = newLine.substring(0, newLine.indexOf(" "));//get port

                int intport = Integer.parseInt(portStr);

                newLine = line.replace(portStr, String.valueOf(intport + base));
                // An empty address keeps the line's original address but still applies the field
                // offset.
                if (ip.isEmpty()) {
                    newLines = newLines + newLine;
                }

                if (!ip.isEmpty())
                    newLines = newLines + newLine.replaceAll("(\\d+\\.){3}\\d+", ip);
            }
            sdp = sdp.replaceAll(line, newLines);
        }
        return sdp;
    }

    private void handleCandidate(final String id, final String message) {
        // 转换iceCandidate
        JSONObject jsonObjectTo = null;
        String extensionId = null;
        try {
            jsonObjectTo = new JSONObject(message);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        String candidate = jsonObjectTo.optString("candidate");
        // Candidates with an address in colon-separated hex form, and any candidate whose text
        // contains upper-case "TCP", are dropped before they reach the engine.
        if (Pattern.matches(".+ ([\\da-fA-F]{0,4}:){5,7}[\\da-fA-F]{0,4} .+", candidate) || candidate.contains("TCP"))
            return;


        // Every dotted-quad address in the candidate is rewritten to the room media address
        // whenever one is set.
        if (mRoomMediaIp != null && !TextUtils.isEmpty(mRoomMediaIp))
            candidate = candidate.replaceAll("(\\d+\\.){3}\\d+", mRoomMediaIp);

        // sdpMLineIndex has to be present and numeric, because optString gives "" for a missing
        // key and parseInt rejects that.
        TKIceCandidate otherIceCandidate = new TKIceCandidate(candidate,
                jsonObjectTo.optString("sdpMid"),
                Integer.parseInt(jsonObjectTo.optString("sdpMLineIndex")));

        XLog.i("onSignalingMessage candidate streamId = " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        StreamInfo streamInfo = getStreamByStreamId(id);
        // Publishing connections are checked first. That map goes from extension id to stream id,
        // so it is searched by value. If neither lookup matches, the candidate is discarded.
        if (mPublishStreamConnectionToStreamId.containsValue(id)) {
            extensionId = TKRoomManagerImpl.this.getConnectionIdByStreamId(mPublishStreamConnectionToStreamId, id);
        } else if (streamInfo != null) {
            extensionId = streamInfo.getExtensionId();
        }
        if (!TextUtils.isEmpty(extensionId)) {
            mMediaEngine.addRemoteIceCandidate(otherIceCandidate, extensionId);
        }
    }

    private void handleAnswer(final String id, final String sdp) {
        String extensionId = null;
        SessionDescription.Type type = SessionDescription.Type.ANSWER;
        if (mPublishStreamConnectionToStreamId.containsValue(id)) {
            extensionId = TKRoomManagerImpl.this.getConnectionIdByStreamId(mPublishStreamConnectionToStreamId, id);
        } else {
            StreamInfo st = TKRoomManagerImpl.this.getStreamByStreamId(id);
            if (st != null) {
                extensionId = st.getExtensionId();
            }
        }

        if (!TextUtils.isEmpty(extensionId)) {
            TextUtils.isEmpty(extensionId);
            String mChangeSdp = sdpCandidateReplaceIp(sdp);
            // Adds an fmtp line after the opus payload 111 rtpmap, and only when that exact rtpmap
            // text is present. With bitrate 32000, sampleRate 48000 and stereo 1 it adds
            // "a=fmtp:111
            // minptime=10;useinbandfec=1;maxaveragebitrate=32000;maxplaybackrate=48000;stereo=1".
            String modifySdp = mChangeSdp.replace("a=rtpmap:111 opus/48000/2", "a=rtpmap:111 opus/48000/2\n" + "a=fmtp:111 minptime=10;useinbandfec=1;maxaveragebitrate=" + bitrate + ";maxplaybackrate=" + sampleRate + ";stereo=" + stereo);
            // An extension id equal to our own peer id marks the answer to our publish. Every
            // other extension id is a subscription.
            if (TextUtils.equals(extensionId, myself.getPeerId())) {
                XLog.i("TheUpStreamState [Publish] [ReceiveAnswer] extension-id: " + extensionId + " stream-id: " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            } else {
                XLog.i("TheDownStreamState [Subscribe] [ReceiveAnswer] extension-id: " + extensionId + " stream-id: " + id, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
            if (!TextUtils.isEmpty(extensionId))
                if (mMediaEngine != null) {
                    mMediaEngine.processAnswer(new SessionDescription(type, modifySdp), extensionId, id);
                }
        }
    }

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

    private void step1Checkroom(final String host, final int port, final RoomParams roomParams, final RequestCallback onComplete) {
        setStatus(1);
        String checkRoomUrl = getHttpOrHttps() + host + ":" + port;
        long now = new Date().getTime();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        JSONObject param = new JSONObject();
        try {
            if (roomParams.getInstFlag() == 1) {
                headers.put("Tk-Sign", roomParams.getTkToken());
                param.put("appId", roomParams.getDomain());
                param.put("thirdRoomId", roomParams.getThirdRoomId());
                param.put("roomtype", roomParams.getRoomType());
                param.put("isrtmp4record", roomParams.getIsrtmp4record());
                param.put("noRecord", roomParams.getNoRecord());
            } else {
                headers.put("Tk-Sign", DigitalEncryptionUtils.md5("tk-paas" + mRoomId + myself.getPeerId() + now));
                param.put("serial", roomParams.getRoomId());
                if (roomParams.getPassword() != null) {
                    param.put("userPwd", roomParams.getPassword());
                }
            }
            param.put("userId", myself.getPeerId());
            param.put("roleId", mUserParams.getUserRole());
            param.put("tkSdkUniformVersion", TKRoomManager.tk_sdk_uniform_version);
            param.put("clientType", 2);
            param.put("ts", now);
            param.put("localTime", System.currentTimeMillis());
            Map<String, Object> extensions = roomParams.getExtensions();
            if (extensions != null && extensions.size() > 0) {
                for (String key : extensions.keySet()) {
                    String value = String.valueOf(extensions.get(key));
                    if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(key)) {
                        param.put(key, value);
                    }
                }
            }
        } catch (JSONException e) {
           XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        String params = param.toString();
        // The room password is sent, but kept out of the log.
        param.remove("userPwd");
        XLog.i("TheActiveState [Join] [CheckRoom]  <requested> param = " + param, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        mNet.request(RoomNetService.class).checkRoom(checkRoomUrl, params, headers, new NetService.Respose<CheckRoomEntity>() {
            @Override
            public void onSuccess(final int code, String msg, String jsonStr, final CheckRoomEntity result) {
                if (mSignalMap == null) {
                    mSignalMap = new HashMap<>();
                }

                mCheckRoomDelay = 0;
                if (result == null) {
                    onComplete.onComplete(code == 0 ? -1 : code, null);
                    return;
                }
                if (!TextUtils.isEmpty(result.getSelfIp())) {
                    mSelfIp = result.getSelfIp();
                }
                if (result.getRoom() != null) {
                    mRoomEntity = result.getRoom();
                    if (mStatus == 7 || mStatus == 8) {// 当前状态校验
                        mStatus = 0;
                        XLog.i("TheActiveState [Join] [CheckRoom] <responded> <failed> reason return  = " + jsonStr + " set mStatus = STATUS_IDLE", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        onComplete.onComplete(-1, null);
                        return;
                    }
                    TKMediaEngine.disableEncryption = !getChairmanConfigure(9);
                    if (mMediaEngine != null) {
                        mMediaEngine.disableEncryption();//根据配置判断是否加密
                    }
                    if (code == 0) {
                        if (mRoomEntity == null || TextUtils.isEmpty(mRoomEntity.getRoomId())) {
                            onComplete.onComplete(-1, null);
                            XLog.i("TheActiveState [Join] <failed> step: CheckRoom, code: " + code + ", msg: " + "RoomEntity is null or no roomId", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            return;
                        }
                        XLog.i("TheActiveState [Join] [CheckRoom] <responded> result  = " + jsonStr, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        mCheckRoomEntity = result;
                        checkRoomJson = jsonStr;

                        if (mCheckRoomEntity.getImConfig() != null) {
                            if (!TextUtils.isEmpty(mCheckRoomEntity.getImConfig().getServerTime())) {
                                mServerTime = Long.parseLong(mCheckRoomEntity.getImConfig().getServerTime());
                            }
                            if (!TextUtils.isEmpty(mCheckRoomEntity.getImConfig().getRequestLocalTime())) {
                                mRequestLocalTime = Long.parseLong(mCheckRoomEntity.getImConfig().getRequestLocalTime());
                            }
                            mReceiveLocalTime = System.currentTimeMillis();
                            syncTime();
                        }
                        if (mRoomEntity != null) {
                            if (result.getHelpCallbackUrl() != null) {
                                mRoomEntity.setHelpCallbackUrl(result.getHelpCallbackUrl());
                            }
                            if (result.getClassOverUrl() != null) {
                                mRoomEntity.setClassOverUrl(result.getClassOverUrl());
                            }
                            mRoomName = mRoomEntity.getRoomName();
                            mRoomType = mRoomEntity.getRoomType();
                        }
                        if (mMediaEngine != null) {
                            if (mRoomType == 8) {
                                mMediaEngine.enableInsertVideoFrame(true);
                                mMediaEngine.enableInsertAudioFrame(true);
                            } else {
                                mMediaEngine.enableInsertVideoFrame(false);
                                mMediaEngine.enableInsertAudioFrame(false);
                            }
                        }
                        if (TK_ROOM_TYPE.isIMClass(mRoomType)) { // In IM rooms, role 2 is mapped to 98
                            if (mUserParams.getUserRole() == 2) {
                                myself.setRole(98);
                            } else {
                                myself.setRole(mUserParams.getUserRole());
                            }
                        } else {
                            myself.setRole(mUserParams.getUserRole());
                        }
                        myself.setCanDraw(myself.getRole() < 2); //Only roles below 2 can draw by default
                        myself.setCanShare(myself.getRole() < 2); //Only roles below 2 can share the screen by default
                        String userId = mUserParams.getUserId();
                        if (!TextUtils.isEmpty(userId) && !"0".equals(userId)) {
                            myself.setPeerId(userId);// Use the user ID passed in, otherwise fall back to the self peer ID
                        } else if (TextUtils.isEmpty(myself.getPeerId())) {
                            myself.setPeerId(mSelfPeerId);
                        }

                        runOnUiThread(new Runnable() {// Call back the internal list of white board domain names to java UI layer
                            @Override
                            public void run() {
                                if (result.getDocServerData() != null) {
                                    mDocServerData = result.getDocServerData();
                                    if (mRoomManagerObserver != null) {
                                        mRoomManagerObserver.onWhiteBoardUrl(mDocServerData, mHost, mPort);
                                    }
                                }
                            }
                        });

                        if (mRoomEntity == null || TextUtils.isEmpty(mRoomEntity.getRoomId())) {
                            onComplete.onComplete(-1, null);
                            XLog.i("TheActiveState [Join] [CheckRoom] <Multi-threaded failed> ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            return;
                        }
                        if (!TextUtils.isEmpty(mRecordFilePath)) {
                            mRoomId = mRoomEntity.getRoomId() + "_" + myself.getPeerId() + "_" + getPlaybackRoomIdRandomStr() + ":playback";
                        } else {
                            mRoomId = mRoomEntity.getRoomId();
                        }
                        RemotePrinter.getInstance().setValue(mApplicationContext, myself.getPeerId(), mRoomId, mThirdRoomId, mHost); //重置远程日志初始化数据
                        mVideoCodecType = mRoomEntity.getvCodec();
                        if (mMediaEngine != null) {
                            mMediaEngine.setVideoCodec(mVideoCodecType);
                        }
                        if (mRoomEntity.getVideoWidth() != 0 && mRoomEntity.getVideoHeight() != 0) {
                            dealWithVideoConfig(mRoomEntity.getVideoWidth(), mRoomEntity.getVideoHeight(), mRoomEntity.getVideoFrameRate());
                        } else {
                            dealWithVideoConfig(mRoomType, myself.getRole(), mRoomEntity.getVideoType(), mRoomEntity.getVideoFrameRate());//SDK根据房间类型/视频类型，自动选择视频分辨率
                        }

                        dealWithScreenConfig();

                        mAudioBitrate = mRoomEntity.getAudioBitrate();
                        setAudioProfileWithRoomConfig(mRoomEntity.getAudioProfile());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mTkHasWhiteboard) {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(result.toJsonStr());
                                    } catch (JSONException e) {
                                       XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                        e.printStackTrace();
                                    }
                                    TKNotificationCenter.getInstance().postNotificationName(1002, jsonObject);
                                }
                            }
                        });

                    } else {
                        XLog.i("TheActiveState [Join] <failed> step: CheckRoom, code: " + code + ", msg: " + jsonStr, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                    onComplete.onComplete(code, (code == 4117) ? result.toJsonStr() : "教室过期");
                } else {
                    onComplete.onComplete(code, result != null ? result.toJsonStr() : null);
                    XLog.i("TheActiveState [Join] <failed> step: CheckRoom, code: " + code + ", msg: " + "get RoomEntity is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }

            @Override
            public void onError(int code, String msg) {
                XLog.i("TheActiveState [Join] [CheckRoom] <responded> <failed> reason http error  = " + msg + ", set mStatus = STATUS_IDLE", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (mStatus == 7 || mStatus == 8) {// 当前状态校验
                    return;
                }
                mStatus = 0;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCheckRoomDelay == mTkMaxReconnectCount && mRoomManagerObserver != null) {
                            mRoomManagerObserver.onError(-1, "checkroom");
                        }
                    }
                });

                mCheckRoomDelay++;
                XLog.i("checkroom host= " + host + " reconnect  = " + mCheckRoomDelay + ",tk_max_reconnect_count " + mTkMaxReconnectCount, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                synchronized (mHostLock) {
                    mHost = StringUtils.getBakHost(host);
                }
                mCheckRoomHandler.postDelayed(mCheckRoomRunnable = new Runnable() {
                    @Override
                    public void run() {
                        step1Checkroom(mHost, port, roomParams, onComplete);
                    }
                }, mCheckRoomDelay * 1000L);
            }
        });
    }

    /**
     * 开启内建的AGC
     */
    private void enableBuiltInAGC() {
        if (mMediaEngine != null) {
            mMediaEngine.setUseAGC(true);
        }
    }


    private void setAudioProfileWithRoomConfig(int audioProfile) {
        enableBuiltInAGC();
        switch (audioProfile) {
            case 0:
                sampleRate = 16000;
                stereo = 0;
                bitrate = 16000;
                break;
            case 1:
                sampleRate = 32000;
                stereo = 0;
                bitrate = 24000;
                break;
            case 2:
                sampleRate = 48000;
                stereo = 1;
                bitrate = 32000;
                break;
            case 4:
                sampleRate = 48000;
                stereo = 1;
                bitrate = 64000;
                break;
            case 6:
                sampleRate = 48000;
                stereo = 1;
                bitrate = 80000;
                break;
            case 8:
                sampleRate = 48000;
                stereo = 1;
                bitrate = 128000;
                break;
        }
        XLog.i("setAudioProfileWithRoomConfig sampleRate=" + sampleRate + "---stereo=" + stereo + "---bitrate=" + bitrate, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /** 监听remote Printer的远程连接 Start **/

    /**
     * 初始化 init Remote Printer 重复初始化只设置一次
     */
    private void initPrinter(String peerId, String host) {
        if (mPrinterInited) {//重复初始化，直接返回，不再重复进行初始化
            XLog.i("initPrinter mPrinterInited = true ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        XLog.i("initPrinter ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        mPrinterInited = true;
        RemotePrinter.getInstance().setValue(mApplicationContext, peerId, mRoomId, mThirdRoomId, host);
        XLog.addPrinters(RemotePrinter.getInstance());
    }


    /** 监听remote Printer的远程连接 End **/

    private void step2GetConfig(String host, int port, int restrict, RequestCallback onComplete) {
        step2GetConfig(host, port, restrict, false, onComplete);
    }

    String getSigUrl(RoomConfig.SignalServerInfo signalMap) {
        String host = signalMap.getHost();
        int port = signalMap.getPort();
        if (!mTkUserSecureSocket) {
            port++;
        }
        return getHttpOrHttps() + host + ":" + getSocketPort(port);
    }

    /**
     * 连接信令
     * 1，获取配置.
     * 2，解析配置.
     * 3，拿配置连接信令.
     */
    private void step2GetConfig(String host, int port, int restrict, boolean isFromSwitchService, RequestCallback onComplete) {
        // Status 2 marks the config request as in flight. step2AfterCheckroom continues to
        // step3Connect only if the status is still 2 when the callback arrives.
        setStatus(2);

        // A null room id with a callback fails at once with code 11.
        if (mRoomId == null && onComplete != null) {
            onComplete.onComplete(11, "mRoomId = null");
            return;
        }

        long ts = new Date().getTime();
        String httpProtocol = getHttpOrHttps();
        String configurl = httpProtocol + host + ":" + port;

        JSONObject objForHttpConfig = new JSONObject();
        try {
            objForHttpConfig.put("serial", mRoomId);
            objForHttpConfig.put("companyId", mRoomEntity.getCompanyId());
            objForHttpConfig.put("userId", myself.getPeerId());
            objForHttpConfig.put("ts", ts);
            // The platform field is sent only for playback room ids, which end in ":playback".
            // courseName and countryCode are sent only when they are set.
            if (mRoomId.endsWith(":playback")) {
                objForHttpConfig.put("platform", mPlatform);
            }

            objForHttpConfig.put("roleId", myself.getRole());
            if (!TextUtils.isEmpty(mSwitchServerName)) {
                objForHttpConfig.put("courseName", mSwitchServerName);
            }
            if (!TextUtils.isEmpty(mCountryCode)) {
                objForHttpConfig.put("countryCode", mCountryCode);
            }
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        String param = objForHttpConfig.toString();
        XLog.i("TheActiveState [Join] " +
                "[GetConfig] " +
                "<requested> " +
                "param  = " + param + "  url= "
                + configurl, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        // The signature hashes "tk-paas", the room id, the peer id and the same ts that goes into
        // the request body, so the server can rebuild it from the body fields. The body's ts and
        // this ts must stay the same value.
        final String tkSignStr = DigitalEncryptionUtils.md5("tk-paas" + mRoomId + myself.getPeerId() + ts);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Tk-Sign", tkSignStr);

        mNet.request(RoomNetService.class).getConfig(configurl, param, headers, new NetService.Respose<RoomConfig>() {
            @Override
            public void onSuccess(int code, String msg, String result, RoomConfig roomConfig) {
                mGetConfigDelay = 0;
                if (mStatus == 7 || mStatus == 8) {
                    onComplete.onComplete(1519, "mStatus == STATUS_DISCONNECTING || mStatus == STATUS_DISCONNECTED");
                    XLog.i("TheActiveState [Join] " +
                            "<failed> " +
                            "step: GetConfig, " +
                            "code: " + code + ", " +
                            "msg: room is disconnect", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                if (roomConfig == null) {
                    if (onComplete != null) {
                        onComplete.onComplete(1519, "roomConfig == null");
                        XLog.i("TheActiveState [Join] " +
                                "<failed> " +
                                "step: GetConfig, " +
                                "code: " + code + ", " +
                                "msg: roomConfig is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        return;
                    }
                }
                if (mRoomEntity != null) {
                    mRoomEntity.setIpType(roomConfig.getIpType());
                }
                // 指定了测试 ip 时直接用它作为房间地址完成回调
                if (mTestIp != null && onComplete != null) {
                    mConfigRoomUri = getHttpOrHttps() + mTestIp + ":" + mTestPort;
                    onComplete.onComplete(mConfigRoomUri == null ? 1519 : 0, null);
                    return;
                }
                XLog.i("TheActiveState [Join] " +
                        "[GetConfig] " +
                        "<responded> " +
                        "result  = " + result, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

                // The doc server list goes to the observer on the UI thread, together with the
                // host and port current at that moment.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (roomConfig.getDocServerData() != null) {
                            mDocServerData = roomConfig.getDocServerData();
                            if (null != mRoomManagerObserver) {
                                mRoomManagerObserver.onWhiteBoardUrl(mDocServerData, mHost, mPort);
                            }
                        }
                    }
                });

                mMediaServerList.clear();
                signalServerList.clear();

                mSelfIp = roomConfig.getSelfIp();
                cluster = roomConfig.getCluster();

                RoomConfig.IpInfo ipInfo = roomConfig.getIpInfo();
                if (ipInfo != null) {
                    mCountry = ipInfo.getCountry();
                    mCity = ipInfo.getArea();
                    mRegion = ipInfo.getCity();
                    mIsp = ipInfo.getPerators();
                    mPerators = ipInfo.getPerators();

                    // The area string is built as country.region.city, for example "A.B.C".
                    myself.setTkArea(mCountry + "." + mRegion + "." + mCity);
                    myself.setTkCarrier(mPerators);
                }

                RoomConfig.SignalServerInfo selectSignalServerInfo = null;
                if (roomConfig.getSignalServerList() != null) {
                    signalServerList.addAll(roomConfig.getSignalServerList());
                    if (isFromSwitchService) {
                        // When switching servers, the entry named mDefaultServerName is preferred.
                        // If no entry has that name, or this is not a switch, the first entry in
                        // the list is used, because the loop below only fills an empty selection.
                        for (RoomConfig.SignalServerInfo signalServerInfo : signalServerList) {
                            if (mDefaultServerName.equals(signalServerInfo.getName())) {
                                selectSignalServerInfo = signalServerInfo;
                                break;
                            }
                        }
                    }

                    if (signalServerList != null && signalServerList.size() > 0) {
                        for (int i = 0; i < signalServerList.size(); i++) {
                            RoomConfig.SignalServerInfo signalServerInfo = signalServerList.get(i);
                            if (selectSignalServerInfo == null) {
                                selectSignalServerInfo = signalServerInfo;
                            }
                        }
                    }
                }

                // This is reset before parsing. An empty or missing media server list leaves it
                // null, so initVelmeRenSignal sets no direct IP.
                mRoomMediaIp = null;
                if (roomConfig.getMediaServerList() != null && roomConfig.getMediaServerList().size() > 0) {
                    mMediaServerIpList.clear();
                    mMediaServerList.addAll(roomConfig.getMediaServerList());
                    // The first media server's IP becomes the room media IP, and every IP is
                    // recorded. mServerListMap is never cleared here, so IP-to-name entries pile
                    // up across configs, and a repeated IP overwrites its old name.
                    for (int i = 0; i < mMediaServerList.size(); i++) {
                        RoomConfig.MediaServerInfo mediaServerInfo = mMediaServerList.get(i);
                        if (mRoomMediaIp == null) {
                            mRoomMediaIp = mediaServerInfo.getIp();
                        }
                        mMediaServerIpList.add(mediaServerInfo.getIp());
                        mServerListMap.put(mediaServerInfo.getIp(), mediaServerInfo.getName());
                    }
                }

                // This check runs after the config has already been stored. A disconnect that
                // began while the request was in flight stops the join here, unless a socket
                // server switch is under way.
                if ((mStatus == 7 || mStatus == 8)
                        && !isSwitchSocketServer) {
                    onComplete.onComplete(1519, "mStatus == STATUS_DISCONNECTING || mStatus == STATUS_DISCONNECTED");
                    XLog.i("TheActiveState [Join] " +
                            "[GetConfig] " +
                            "<failed> " +
                            "reason  mStatus: " + mStatus, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }

                if (selectSignalServerInfo == null) {
                    onComplete.onComplete(1519, "not has server address");
                    XLog.i("TheActiveState [Join] " +
                            "[GetConfig] " +
                            "<failed> " +
                            "not has server address ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                dealWithConfig(selectSignalServerInfo, onComplete);
            }

            @Override
            public void onError(int code, String msg) {
                XLog.i("TheActiveState [Join] " +
                        "<failed> " +
                        "step: GetConfig, " +
                        "code: " + code + ", " +
                        "msg: " + msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                if ((mStatus == 7
                        || mStatus == 8)
                        || isLeaveRoom) {
                    onComplete.onComplete(1519, "mStatus == STATUS_DISCONNECTING || mStatus == STATUS_DISCONNECTED || isLeaveRoom");
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The observer hears about the failure once, when the consecutive failure
                        // count reaches mTkMaxReconnectCount. With a max of 3, that is the fourth
                        // failure in a row.
                        if (mGetConfigDelay == mTkMaxReconnectCount && mRoomManagerObserver != null) {
                            mRoomManagerObserver.onError(-1, "getconfig");
                        }
                    }
                });

                // 切换到备用地址，延迟递增后重试
                mGetConfigDelay++;
                // Later attempts go to the backup host. The retry reads mHost when it runs, not
                // the host this call was given.
                synchronized (mHostLock) {
                    mHost = StringUtils.getBakHost(host);
                }
                // Each retry waits one second longer than the last: 1 s after the first failure, 2
                // s after the second, and so on. A successful response sets the counter back to 0.
                // Retries go on after the error is reported; only leaving the room or status 7/8
                // ends them.
                mGetConfigHandler.postDelayed(mGetConfigRunnable = new Runnable() {
                    @Override
                    public void run() {
                        step2GetConfig(mHost, port, restrict, onComplete);
                    }
                }, mGetConfigDelay * 1000L);

            }
        });
    }

    /**
     * checkroom 之后获取配置并连接
     */
    private void step2AfterCheckroom() {
        // This runs only from status 1; a call at any other status does nothing.
        if (mStatus == 1) {
            if (TK_ROOM_TYPE.isIMClass(mRoomType)) {
                // An IM-class room with role 98, and no socket connection requested, skips the
                // config request. It connects with whatever mConfigRoomUri already holds and uses
                // only the IM channel.
                if (myself.getRole() == 98 && !callConnectionSocket) {
                    isConnectVelmeRen = false;
                    step3Connect();
                    return;
                }
            }
            isConnectVelmeRen = true;
            step2GetConfig(mHost, mPort, 0, new RequestCallback() {
                @Override
                public void onComplete(int ret, Object value) {
                    XLog.i("step2GetConfig ret=" + ret + "  value= " + value, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // A status that has changed during the request turns even a successful config
                    // into error 1519.
                    if (ret == 0 && mStatus == 2) {
                        step3Connect();
                        return;
                    }
                    runOnUiThread(() -> {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onError(1519, "");
                        }
                    });
                }
            });
        }
    }

    /**
     * 初始化媒体服务
     */
    private void step2InitMedia() {
        XLog.i("step2InitMedia", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The engine is created only once. Later calls can only enlarge its video parameters to
        // the room's size and never shrink them.
        if (mMediaEngine == null) {
            setMediaStatus(1);

            TKMediaConfiguration.NBMVideoFormat videoFormat = new TKMediaConfiguration.NBMVideoFormat
                    (getRoomVideoW(),
                            getRoomVideoH(),
                            17,
                            mRoomVideoFps);

            TKMediaConfiguration mediaConfig;
            mediaConfig = new TKMediaConfiguration(TKMediaConfiguration.NBMAudioCodec.OPUS,
                    0,
                    TKMediaConfiguration.NBMVideoCodec.VP8,
                    0,
                    videoFormat,
                    TKMediaConfiguration.NBMCameraPosition.FRONT, tkMaintainResolution);

            mMediaEngine = new TKMediaEngine(mediaConfig, mApplicationContext, this, mVideoCodecType, mTkDisableAgc);
            mMediaEngine.setLocalId(myself.getPeerId());

            mMediaEngine.setRoomIsPlayBack(isRoomPlayBack);

            mMediaEngine.setCastAudioOutput(mCastAudioOutput);

            mRoomMediaIp = null;
            mMediaEngine.initialize();

            //enableInsertVideoFrame
            if (mRoomType == 8) {
                mMediaEngine.enableInsertVideoFrame(true);
                mMediaEngine.enableInsertAudioFrame(true);
            } else {
                mMediaEngine.enableInsertVideoFrame(false);
                mMediaEngine.enableInsertAudioFrame(false);
            }

            if (mRoomType == 8) {
                mMediaEngine.enableInsertVideoFrame(true);
                mMediaEngine.enableInsertAudioFrame(true);
            } else {
                mMediaEngine.enableInsertVideoFrame(false);
                mMediaEngine.enableInsertAudioFrame(false);
            }
        } else {
            int w = mMediaEngine.getPeerConnectionParameters().videoWidth;
            int h = mMediaEngine.getPeerConnectionParameters().videoHeight;
            if (TKRoomManagerImpl.this.getRoomVideoW() > w || TKRoomManagerImpl.this.getRoomVideoH() > h) {
                mMediaEngine.setPeerConnectionParameters(getRoomVideoW(), getRoomVideoH());
            }
        }

        // These values record the publish size and fps in use, whether the engine was just created
        // or already existed.
        mOldPublishWidth = getRoomVideoW();
        mOldPublishHeight = getRoomVideoH();
        mOldPublishFps = mRoomVideoFps;

        // The device manager is bound to the first engine it sees and is not rebuilt.
        if (tkDeviceManager == null) {
            tkDeviceManager = new TKDeviceManager(mMediaEngine);
        }

        enableBuiltInAGC();
    }

    TKDeviceManager getTkDeviceManager() {
        return tkDeviceManager;
    }

    /**
     * 连接房间服务
     */
    private void step3Connect() {
        if (mSignalMap == null) {
            mSignalMap = new HashMap<>();
        }
        XLog.i("TheActiveState [Join] " +
                "[ConnectChannel] <requested> " +
                "step3connect param "
                + mConfigRoomUri, "TKRoomManagerImpl", 0);

        if (mStatus == 4) {
            return;
        }
        if (mStatus == 7) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onError(1507, "socket is disconnecting");
                    }
                }
            });
            XLog.i("TheActiveState [Join] " +
                    "<failed> " +
                    "step: ConnectChannel, " +
                    "code: 0, " +
                    "msg: socket is disconnecting", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }

        // The query is rebuilt on top of the config URI on every call, so reconnects do not stack
        // parameters. The room id, user id and record path are URL-encoded; companyId and roomType
        // are appended as they are. If encoding throws, the URI stays without a query.
        mRoomUri = mConfigRoomUri;
        try {
            String recordFilePath = isRoomPlayBack ? "&recordFilePath=" + URLEncoder.encode(mRecordFilePath, "UTF-8") : "";
            mRoomUri += "?roomId=" + URLEncoder.encode(mRoomId, "UTF-8")
                    + "&userId=" + URLEncoder.encode(myself.getPeerId(), "UTF-8")
                    + recordFilePath
                    + "&uniformVersion=" + TKRoomManager.tk_sdk_uniform_version
                    + "&companyId=" + mRoomEntity.getCompanyId()
                    + "&roomType=" + mRoomType;
        } catch (Exception e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        // Status 3 is set before the UI-thread connect runs, so a second call while status is 4
        // returns early above.
        setStatus(3);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initVelmeRenSignal();
                mSignalMap.put("key_signalConnection_normal", signalNormal);
                if (isRoomPlayBack) {
                    signalNormal.connect();
                } else {
                    // The IM channel is created only on the first attempt. Later reconnects reuse
                    // the IM entry already in mSignalMap.
                    if (TK_ROOM_TYPE.isIMClass(mRoomType) && mRoomReconnectCount == 0) {
                        initIMSignal();
                        mSignalMap.put("key_signalConnection_im", signIM);
                    }

                    // A non-IM room connects only the velmeRen channel. An IM room with role 2
                    // does the same. Other IM roles connect every channel when isConnectVelmeRen
                    // is set. Without isConnectVelmeRen they connect only the IM channel, and
                    // media is initialised first.
                    for (SignalConnection signalConnection : mSignalMap.values()) {
                        if (!TK_ROOM_TYPE.isIMClass(mRoomType)) {
                            mFirstConfig = false;
                            if ("signalConnection_velmeRen".equals(signalConnection.getConnectionType())) {
                                signalConnection.connect();
                            }
                        } else {
                            if (myself.getRole() != 2) {
                                if (isConnectVelmeRen) {
                                    mFirstConfig = false;
                                    signalConnection.connect();
                                    if ("signalConnection_im".equals(signalConnection.getConnectionType())) {
                                        signalConnection.setIsUseIM(true);
                                    }
                                } else {
                                    if ("signalConnection_im".equals(signalConnection.getConnectionType())) {
                                        signalConnection.setIsUseIM(true);
                                        TKRoomManagerImpl.this.step2InitMedia();
                                        signalConnection.connect();
                                    }
                                }
                            } else {
                                mFirstConfig = false;
                                if ("signalConnection_velmeRen".equals(signalConnection.getConnectionType())) {
                                    signalConnection.connect();
                                }
                            }
                        }
                    }
                }
            }
        });
        mFirstConfig = false;
    }

    private void initVelmeRenSignal() {
        // The connection object is kept across calls, but it is re-initialised with the current
        // mRoomUri each time.
        if (signalNormal == null) {
            signalNormal = new SignalConnectionSocketImp();
        }

        final SignalConnectionSocketImp.Params params = new SignalConnectionSocketImp.Params(mRoomUri,
                mMethods, mTkUserSecureSocket, isRoomPlayBack, socketPath);
        signalNormal.initConnection(mApplicationContext, params, this);
        if (mRoomMediaIp != null) {
            String signalHost = getSignalHostByMediaIp(mRoomMediaIp);
            if (signalHost != null) {
                SignalConnection.setDirectIp(signalHost, mRoomMediaIp);
            }
        }
    }

    private void initIMSignal() {
        if (signIM == null) {
            signIM = new SignalConnectionIMImp();
        }
        if (mCheckRoomEntity != null && mCheckRoomEntity.getImConfig() != null) {
            SignalConnectionIMImp.Params imParams = new SignalConnectionIMImp.Params(
                    mCheckRoomEntity.getImConfig().getLoginAccount(),
                    mCheckRoomEntity.getImConfig().getGroupId(),
                    mCheckRoomEntity.getImConfig().getAppId(),
                    mCheckRoomEntity.getImConfig().getUserSign(),
                    mRoomId,
                    myself.getPeerId(),
                    mDifferenceTime,
                    myself.getRole(),
                    myself.getNickName()
            );
            signIM.initConnection(mApplicationContext, imParams, this);
        }
    }

    private void step4Join() {
        //加入房间
        if (mStatus >= 5) {
            return;
        }
        setStatus(5);

        JSONObject paraJoinroomJson = createUserProperties();
        //多人房间版本判断
        if(mRoomType == 9) {
            try {
                if (isRoomDisconnected) {
                    paraJoinroomJson.putOpt("properties", new JSONObject());
                    paraJoinroomJson.put("reentry", true);
                } else {
                    paraJoinroomJson.put("reentry", false);
                }
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                e.printStackTrace();
            }
        }
        sendSignalMessage("joinRoom", paraJoinroomJson, paraJoinroomJson);
        isRoomDisconnected = false;
        XLog.i("TheActiveState [Join] [Login] <requested> param " + paraJoinroomJson.toString() , "TKRoomManagerImpl", 0);
    }

    private JSONObject createUserProperties() {
        Map<String, Object> paraJoinroom = new HashMap<>();
        myself.setInBackGround(false);
        myself.setUiVersion(mTkUiVersion);
        myself.setCanDraw(myself.getRole() < 2);
        myself.setCanShare(myself.isCanShare() || myself.getRole() < 2);
        myself.setTkIp(mSelfIp);

        ConcurrentHashMap<String, Object> properties = myself.getProperties() != null ? myself.getProperties() : new ConcurrentHashMap<>();
        properties.put("hasaudio", myself.isHasAudio());
        properties.put("hasvideo", myself.isHasVideo());
        properties.put("role", myself.getRole());
        properties.put("nickname", myself.getNickName());
        properties.put("publishstate", myself.getPublishState());
        properties.put("tk_disablevideo", myself.isDisableVideo());
        properties.put("tk_disableaudio", myself.isDisableAudio());
        properties.put("tk_ip", mSelfIp);
        properties.put("serial", mRoomId);
        properties.put("id", myself.getPeerId());
        properties.put("tk_agent", "Client");
        properties.put("tk_kernelversion", Build.VERSION.SDK_INT);
        HashMap<String, Object> deviceinfo = new HashMap<>();
        deviceinfo.put("devicebrand", android.os.Build.BRAND);
        deviceinfo.put("devicemodel", android.os.Build.MODEL);
        deviceinfo.put("osname", "Android");
        String customOS = TextUtils.isEmpty(DeviceUtils.getCustomOS(Build.BRAND))?Build.BRAND:DeviceUtils.getCustomOS(Build.BRAND);
        String customOSVersion = TextUtils.isEmpty(DeviceUtils.getCustomOSVersion(Build.BRAND))?Build.VERSION.RELEASE:DeviceUtils.getCustomOSVersion(Build.BRAND);
        deviceinfo.put("osversion", customOS +" "+customOSVersion);
        properties.put("tk_deviceinfo", deviceinfo);
        paraJoinroom.put("properties", properties);
        myself.setProperties(properties);
        HashMap<String, Object> basicInfo = new HashMap<String, Object>();
        basicInfo.put("tk_fingerprint", DeviceUtils.getDeviceId(mApplicationContext));
        basicInfo.put("tk_sdk_uniform_version", TKRoomManager.tk_sdk_uniform_version);
        try {
            if (signalNormal != null && signalNormal.getSocketId() != null && !signalNormal.getSocketId().isEmpty()) {
              String socketId = signalNormal.getSocketId();
              // socketId 是加密密钥，不写入日志
              XLog.i("socketId obtained", "TKRoomManagerImpl", 0);
              SecretKeySpec aesKey = AESUtil.getKeyFromString(socketId);
              // 生成认证信息
              JSONObject auth = new JSONObject();
              auth.put("roomId", mRoomId);
              auth.put("tk_sdk_uniform_version", TKRoomManager.tk_sdk_uniform_version);
              auth.put("ts", new Date().getTime());
              String auth_original_text = auth.toString();
              String auth_encrypted_text = AESUtil.encrypt(auth_original_text, aesKey);
              basicInfo.put("tk_authentication", auth_encrypted_text);
              XLog.i("originalText: " + auth_original_text, "TKRoomManagerImpl", 0);
            }
        } catch (Exception e) {
          XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
          XLog.e("tk_authentication aes encrypt failed ", "TKRoomManagerImpl", 0);
          if (mRoomManagerObserver != null) {
            mRoomManagerObserver.onError(2507, "aes encrypt failed");
          }
        }


        paraJoinroom.put("basicinfo", basicInfo);

        HashMap<String, Object> roomInfo = new HashMap<String, Object>();
        roomInfo.put("roomid", mRoomId);
        roomInfo.put("roomtype", mRoomType);
        if(mRoomEntity != null) {
            roomInfo.put("companyid", mRoomEntity.getCompanyId());
        }
        if (!TextUtils.isEmpty(mRecordFilePath)){
            roomInfo.put("recordfilepath", mRecordFilePath);
        }

        if (mRoomParams.getRecordtLang()!=null){
            roomInfo.put("lang", mRoomParams.getRecordtLang());
        }
        paraJoinroom.put("roominfo", roomInfo);


        HashMap<String, Object> appInfo = new HashMap<>();
        appInfo.put("appname", DeviceUtils.getAppName(mApplicationContext));
        appInfo.put("appversion", DeviceUtils.getAppVersionName(mApplicationContext));
        appInfo.put("uisdkversion", mTkUiVersion);
        appInfo.put("sdkversion", SDKVERSION);
        paraJoinroom.put("appinfo", appInfo);


        HashMap<String, Object> mediaDevices = new HashMap<String, Object>();
        AudioManager audioManager = (AudioManager) mApplicationContext.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] inputDevice = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        AudioDeviceInfo[] outputDevice = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        if (inputDevice != null&& inputDevice.length > 0) {
            AudioDeviceInfo audioDeviceInfoInput = inputDevice[0];
            if (audioDeviceInfoInput != null) {
                mediaDevices.put("audioinput", DeviceUtils.getDeviceTypeString(audioDeviceInfoInput.getType()));
            }
        }
        if (outputDevice != null && outputDevice.length > 0) {
            AudioDeviceInfo audioDeviceInfoOutput = outputDevice[0];
            if (audioDeviceInfoOutput != null) {
                mediaDevices.put("audiooutput", DeviceUtils.getDeviceTypeString(audioDeviceInfoOutput.getType()));
            }
        }
        if (mMediaEngine != null && !TextUtils.isEmpty(mMediaEngine.getDefaultCameraName())) {
            mediaDevices.put("videoinput", mMediaEngine.getDefaultCameraName());
        } else {
            mediaDevices.put("videoinput", "");
        }
        paraJoinroom.put("mediadevices", mediaDevices);
        paraJoinroom.put("reentry", false);
        paraJoinroom.put("toID", myself.getPeerId());
        if (mRoomEntity!=null&&myself!=null){
            mRoomEntity.setServerName(myself.getServerName());
        }
        JSONObject paraJoinroomJson = new JSONObject(paraJoinroom);
        XLog.i("emit_joinroom=" +paraJoinroomJson.toString() , "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        XLog.i("myself.peerId = " +myself.getPeerId(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        return paraJoinroomJson;
    }

    private void getULiveStream() {
        mMsgCacheFlag = false;
        mMsgCache = null;
        String url = getHttpOrHttps() + mHost + ":" + mPort;
        long ts = new Date().getTime();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("serial", mRoomId);
            jsonObject.put("companyId", mRoomEntity.getCompanyId());
            jsonObject.put("userId", myself.getPeerId());
            jsonObject.put("ts", ts);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/json");
        String source = "tk-paas" + mRoomId + myself.getPeerId() + ts;
        headerMap.put("Tk-Sign", DigitalEncryptionUtils.md5(source));
        mNet.request(RoomNetService.class).getULiveStream(url, jsonObject.toString(), headerMap, new NetService.Respose<String>() {
            @Override
            public void onSuccess(int code, String message, String traceId, String data) {
                if (TextUtils.isEmpty(data) || code != 0) {
                    XLog.i("getULiveStream/getHistoryMessage  code != 0  errormsg = " + message, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                try {
                    JSONObject json = new JSONObject(data);
                    signIMJoinroomMsg = json.optJSONObject("data");
                    if (myself.getRole() == 0) {
                        if(signIMJoinroomAck && signNormalJoinroomAck)
                            processJoinRoomAckMsg(true, signIMJoinroomMsg);
                    } else {
                        processJoinRoomAckMsg(true, signIMJoinroomMsg);
                    }
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String errormsg) {
                mMsgCacheFlag = true;
                mMsgCache = null;
                XLog.i("getULiveStream/getHistoryMessage  errormsg = " + errormsg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }

    private void setUserList(String members,boolean isOnPublishStream) {
        List<UserEntity> userList = JsonUtils.jsonToList(members, UserEntity[].class, new RoomUser.Deserializer(), RoomUser.class);
        XLog.i("ackjoinroom setUserList userList size(): " + userList.size(), "TKRoomManagerImpl", 0);
        for (int i = 0; i < userList.size(); i++) {
            final RoomUser roomUser = userList.get(i).getRoomUser();
            if (!mRoomUsers.containsKey(roomUser.getPeerId()) && !TextUtils.equals(myself.getPeerId(),
                    roomUser.getPeerId())) {
                mRoomUsers.put(roomUser.getPeerId(), roomUser);
                XLog.i("ackjoinroom participantJoined peerId: " + roomUser.getPeerId(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
              if (roomUser != null && roomUser.invisibleMode()) {
                continue;
              }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onUserJoined(roomUser, !isOnPublishStream);
                        }

                    }
                });
            }
            if (mRoomType == 7){
                if (roomUser.getRole()!= 98&&mRoomUsers.containsKey(roomUser.getPeerId())) {
                    mRoomUsers.put(roomUser.getPeerId(), roomUser);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (roomUser != null && roomUser.invisibleMode()) {
                            } else if (mRoomManagerObserver != null) {
                                mRoomManagerObserver.onUserJoined(roomUser, !isOnPublishStream);
                            }

                        }
                    });

                }
            }
            //多人房间版本更新自己的用户信息
            if (mRoomType == 9) {
                if (TextUtils.equals(myself.getPeerId(), roomUser.getPeerId())) {
                    myself = roomUser;
                    roomUser.getProperties().putAll(roomUser.getProperties());
                    if (mRoomUsers.containsKey(myself.getPeerId())) {
                        mRoomUsers.put(roomUser.getPeerId(), myself);
                    }
                    XLog.i("update myInfo: " + roomUser.toJsonStr(),"TKRoomManagerImpl", 0);
                }
            }
        }
    }

    private void setStreamList(final String streams) {
        if (!TextUtils.isEmpty(streams) && mRoomManagerObserver != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null)
                        mRoomManagerObserver.onGetRoomPullUrlList(streams);
                }
            });
        }
        isRoomConnectionError = false;
    }

    private void setStreamList(final JSONObject roomInfoJson) {
        JSONObject roomInfoObject = roomInfoJson.optJSONObject("roominfo");
        JSONArray streams = roomInfoObject.optJSONArray("streams");
        XLog.i("ackjoinroom streams: " + streams, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        List<StreamInfo> streamInfoList = new ArrayList<>();
        for (int i = 0; i < streams.length(); i++) {
            JSONObject streamJson = streams.optJSONObject(i);
            try {
                StreamInfo streamInfo = JsonUtils.jsonToInstance(streamJson.toString(), StreamInfo.class);
                if (streamInfo == null || TextUtils.isEmpty(streamInfo.getExtensionId())) {
                    XLog.e("ackjoinroom invalid stream: " + streamJson, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    continue;
                }
                streamInfo.setEnableMuteAudio(!getEnableAutoSubscribeAv());
                streamInfo.setEnableMuteVideo(!getEnableAutoSubscribeAv());
                mStreamIdToConnectionId.put(streamInfo.getExtensionId(), streamInfo);
                streamInfoList.add(streamInfo);
            } catch (Exception e) {
                XLog.e("ackjoinroom parse stream JavaException " + e.toString() + ", stream: " + streamJson, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }
        for (StreamInfo streamInfo : streamInfoList) {
            try {
                if (getEnableAutoSubscribeAv()) {
                    int result = subscribeFromPeer(streamInfo.toJson());
                    if (result == 2) {
                        mNotSubscribedStream.put(streamInfo.getExtensionId(), streamInfo);
                    }
                } else {
                    onUserPublishChange(streamInfo.getExtensionId(), streamInfo);
                }
            } catch (Exception e) {
                XLog.e("ackjoinroom subscribe stream JavaException " + e.toString() + ", stream: " + streamInfo.toJson(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }
        processNotSubscribedStream();
        if (isRoomConnectionError) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setAutoSubAndPub();
                }
            });
        }
        isRoomConnectionError = false;
    }

    private void processNotSubscribedStream() {
        if (!mNotSubscribedStream.isEmpty()) {
            XLog.i("processNotSubscribedStream size: " + mNotSubscribedStream.size(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            Iterator<Map.Entry<String, StreamInfo>> iterator = mNotSubscribedStream.entrySet().iterator();
            while (iterator.hasNext()) {
                StreamInfo info = iterator.next().getValue();
                if (info == null || TextUtils.isEmpty(info.getExtensionId())) {
                    iterator.remove();
                    continue;
                }
                try {
                    info.setEnableMuteAudio(!getEnableAutoSubscribeAv());
                    info.setEnableMuteVideo(!getEnableAutoSubscribeAv());
                    mStreamIdToConnectionId.put(info.getExtensionId(), info);
                    if (getEnableAutoSubscribeAv()) {
                        int result = subscribeFromPeer(info.toJson());
                        if (result != 2) {
                            iterator.remove();
                        }
                    } else {
                        onUserPublishChange(info.getExtensionId(), info);
                        iterator.remove();
                    }
                } catch (Exception e) {
                    XLog.e("processNotSubscribedStream JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    iterator.remove();
                }
            }
        }
    }

    private void setAutoSubAndPub(){
        for (String streamId : playStateMap.keySet()){
            PlayState playStateInfo = playStateMap.get(streamId);
            if (mCompletedStream != null&&mCompletedStream.containsKey(streamId)) {
                mCompletedStream.remove(streamId);
            }
            if (streamId.startsWith(myself.getPeerId())) {
                setMyselfPubSub(streamId, playStateInfo);
            } else {
                //自动订阅
                if (playStateInfo.getType() == PlayType.SCREEN) {
                    playScreen(streamId.split(":")[0],playStateInfo.getRenderer());
                }

                if (playStateInfo.getType() == PlayType.VIDEO && playStateInfo.isPlayVideo()) {
                    autoPlayVideo(streamId, playStateInfo);
                }

                if (playStateInfo.getType() == PlayType.AUDIO && playStateInfo.isPlayAudio()) {
                    playAudio(streamId);
                }

                if (playStateInfo.getType() == PlayType.MEDIA) {
                     if (playStateInfo.getRenderer() != null){
                         playMedia(streamId, playStateInfo.getRenderer());
                    } else{
                        playMedia(true);
                    }
                }
            }
        }

    }
     void setMyselfPubSub(String streamId, PlayState playStateInfo) {
        //恢复自己的流的推流和播放
        if (playStateInfo.getType() == PlayType.VIDEO
                || playStateInfo.getType() == PlayType.AUDIO) {
            if (playStateInfo.isPublishVideo() && playStateInfo.isPublishAudio()) {
                autoPlayVideo(streamId, playStateInfo);
                publishVideo("__all");
                publishAudio("__all");
            } else if (playStateInfo.isPublishAudio() && !playStateInfo.isPublishVideo()) {
                publishAudio("__all");
            }else if (!playStateInfo.isPublishAudio() && playStateInfo.isPublishVideo()) {
                autoPlayVideo(streamId, playStateInfo);
                publishVideo("__all");
            }else {
                autoPlayVideo(streamId, playStateInfo);
            }
        }
    }

     void autoPlayVideo(String streamId, PlayState playStateInfo) {
        if (playStateInfo.getRenderer() != null) {
            if (!TextUtils.isEmpty(playStateInfo.getCameraId())) {
                playVideo(streamId.split(":")[0], playStateInfo.getRenderer(),playStateInfo.getMode(),playStateInfo.getCameraId());
            } else {
                playVideo(streamId, playStateInfo.getRenderer(),playStateInfo.getMode());
            }
        }
    }

    /**
     * Reports a finished publish or subscribe for a connection id of the form peer[:suffix]. An
     * empty id or a null stream is only logged. All observer work runs on the UI thread, and
     * myself must already be set.
     */
    void onUserPublishChange(final String finalConnectionId, final StreamInfo finalStream) {
        if (!TextUtils.isEmpty(finalConnectionId) && finalStream != null) {
            final String streamId = finalStream.getStreamId();
            // The peer id is the part before the first ':', so "u1:media" and "u1:cam2:tksmall"
            // both look up user "u1".
            final String peerId = finalConnectionId.contains(":") ?
                    finalConnectionId.substring(0, finalConnectionId.indexOf(":")) : finalConnectionId;
            final RoomUser user = mRoomUsers.get(peerId);
            XLog.i("onUserPublishChange user-id: " + finalConnectionId + ", streamId: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != mRoomManagerObserver) {
                        if (!isRoomPlayBack && finalConnectionId.equals(myself.getPeerId())) {
                            mRoomManagerObserver.onInfo(1504, "publish secuess connectid = " + finalConnectionId);
                        } else {
                            mRoomManagerObserver.onInfo(1505, "subscribe secuess connectid = " + finalConnectionId);
                        }
                        if (finalConnectionId.endsWith(":media")) {
                            mRoomManagerObserver.onShareMediaState(getPeerIdBygetExtensionId(finalConnectionId), 1, finalStream.getAttrMap());
                            if (mTkHasWhiteboard) {
                                TKNotificationCenter.getInstance().postNotificationName(1018, getPeerIdBygetExtensionId(finalConnectionId), 1, finalStream.getAttrMap());
                            }
                            XLog.i("TheStreamEvent [MediaStatus] user-id: " + finalConnectionId + ", status =1 streamId: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else if (finalConnectionId.endsWith(":screen")) {
                            mRoomManagerObserver.onShareScreenState(getPeerIdBygetExtensionId(finalConnectionId), 1, finalStream.getAttrMap());
                            XLog.i("TheStreamEvent [ScreenStatus] user-id: " + finalConnectionId + ", status =1 streamId: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else if (finalConnectionId.endsWith(":file")) {
                            mRoomManagerObserver.onShareFileState(getPeerIdBygetExtensionId(finalConnectionId), 1, finalStream.getAttrMap());
                            XLog.i("TheStreamEvent [FileStatus] user-id: " + finalConnectionId + ", status =1 streamId: " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        } else {
                            if (user != null) {
                                String id = "";
                                String clientId = "";
                                // Strips the ":tksmall" suffix before splitting, so
                                // "u1:cam2:tksmall" gives id "u1" and clientId "cam2". A bare "u1"
                                // keeps clientId empty and takes the user's own peer id.
                                String tempConnectionId = finalConnectionId.replace(":tksmall", "");
                                if (tempConnectionId.contains(":")) {
                                    String[] conn = tempConnectionId.split(":");
                                    id = conn[0];
                                    if (conn.length > 1) {
                                        clientId = conn[1];
                                    } else {
                                        XLog.i("onSignalingMessage -- ready -- tempconnectionId = " + tempConnectionId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    }
                                } else {
                                    id = user.getPeerId();
                                }
                                // The small stream is selected when small is the remote default,
                                // or when the user marks this device as small. Either way it
                                // applies only to ":tksmall" connections.
                                if ((mRemoteDefaultVideoStreamType==TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL && finalConnectionId.endsWith(":tksmall"))
                                        || (finalConnectionId.endsWith(":tksmall") && user.isSmall(finalConnectionId.replace(":tksmall", "")))) {
                                    setRemoteVideoStreamTypeI(TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL, id, clientId, false);
                                }

                                // Audio and video status changes are raised only for the main
                                // connection, never for its ":tksmall" twin, so one device does
                                // not report twice.
                                if (!finalConnectionId.endsWith(":tksmall")) {
                                    final int audioPublished = user.getAudioPublished();
                                    final int videoPublished = user.getVideoPublished(clientId);
                                    final int newAudioStatus = user.audioStatus();
                                    final int newVideoStatus = user.videoStatus(clientId);
                                    XLog.i("TheStreamEvent [VideoStatus] user-id: " + id + ",device-id: " + clientId + ",videoPublished= " + videoPublished + " newvideo =" + newVideoStatus, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    // Fires only when the status differs from the stored one, then
                                    // stores it, so a repeated event for the same state raises no
                                    // callback.
                                    if (videoPublished != newVideoStatus) {
                                        if (!TextUtils.isEmpty(clientId)) {
                                            onUserVideoStatus(id, newVideoStatus, clientId);
                                        } else {
                                            onUserVideoStatus(id, newVideoStatus);
                                        }
                                        user.setVideoPublished(clientId, newVideoStatus);
                                    }

                                    XLog.i("TheStreamEvent [AudioStatus] user-id: " + id + ", audioPublished = " + audioPublished + "newaudio =" + newAudioStatus, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    if (audioPublished != newAudioStatus) {
                                        // Autoplay is handled before observers hear of the new
                                        // audio status.
                                        processAutoPlayAudio(id, newAudioStatus);
                                        onUserAudioStatus(id, newAudioStatus);
                                        user.setAudioPublished(newAudioStatus);
                                    }
                                }

                            }
                        }
                    }
                }
            });
        } else {
            XLog.e("onUserPublishChange invalid params " + "connectionId: " + finalConnectionId + ", stream: " + (finalStream == null ? "null" : finalStream.toJson()), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }



    /**
     * Builds the history list from dataObj's "msglist" and returns null when it is absent.
     * Messages cached before this call come first, then the history entries in key order.
     */
    private List<Map<String, Object>> setMessageList(JSONObject dataObj) {
        JSONObject msgList = dataObj.optJSONObject("msglist");
        if (msgList == null) {
            return null;
        } else {
            List<Map<String, Object>> msgsData = new ArrayList<>();
            // Taking the cache and nulling the field hands each cached message to this call alone.
            List<String> lostInMsgs = this.mMsgCache;
            if (lostInMsgs == null) {
                lostInMsgs = new ArrayList<>();
            }
            this.mMsgCacheFlag = true;
            this.mMsgCache = null;

            // messages cached before the history list arrived come first
            for (int i = 0; i < lostInMsgs.size(); ++i) {
                // A cached entry that is not valid JSON is logged and skipped; the rest are still
                // returned.
                try {
                    JSONObject msg = new JSONObject(lostInMsgs.get(i));
                    msgsData.add(AppRtcUtils.jsonToMap(msg));
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    e.printStackTrace();
                }
            }

            Iterator<String> keys = msgList.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject obj1 = msgList.optJSONObject(key);

                try {
                    lostInMsgs.add(obj1.toString());
                    msgsData.add(AppRtcUtils.jsonToMap(obj1));
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }

            return msgsData;
        }
    }


    /**
     * Handles two join acks: the IM socket ack (isIM) and the normal room ack. For IM-class rooms
     * the room counts as joined only after both have arrived, and whichever arrives second
     * completes the join.
     */
    private void ackJoinRoom(Object[] args, boolean isIM) {
        if (isIM) {
            mMsgCacheFlag = true;
            onRecordSignInfo();
            setStatus(6);

            XLog.i("TheActiveState [Join] <success> IM", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

            signIMJoinroomAck = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Role 0 waits for both acks here. Other roles are told at once.
                    if (myself.getRole() == 0) {
                        if (mRoomManagerObserver != null && signIMJoinroomAck && signNormalJoinroomAck) {
                            mRoomManagerObserver.onRoomJoined();
                        }
                    } else {
                        if (null != mRoomManagerObserver) {
                            mRoomManagerObserver.onRoomJoined();
                        }
                    }
                }
            });

            if (mRoomType == 8) {
                getULiveStream();
            }

        } else {
            // args[0] is the result code. On failure args[1] is an error text, on success the join
            // order JSONObject.
            final int result = (Integer) (args[0]);
            if (signIM != null) {
                signIM.setRoomSocketConnect(true);
            }
            XLog.i(" joinroom joinRoom_Ack errorCode = " + result + " nickname " + myself.getNickName() + " peerid " + myself.getPeerId(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (result != 0) {
                final String errorDes = (String) (args[1]);
                XLog.i("TheActiveState [Join] <failed> step: Login , code: " + result + ", errorDes: " + errorDes, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mRoomManagerObserver) {
                            // Server codes 1, 4 and 5 map to errors 63, 64 and 65. Every other
                            // non-zero code becomes 2507.
                            if (result == 1) {
                                mRoomManagerObserver.onError(63, errorDes);
                            } else if (result == 4) {
                                mRoomManagerObserver.onError(64, errorDes);
                            } else if (result == 5) {
                                mRoomManagerObserver.onError(65, errorDes);
                            } else {
                                mRoomManagerObserver.onError(2507, errorDes);
                            }
                        }
                    }
                });
                return;
            }
            changeUserProperty(myself.getPeerId(), "__all", "servername", mDefaultServerName);
            mDuration = System.currentTimeMillis();

            // dual stream only for room resolutions below 1280x720
            if (!(mRoomVideoW * mRoomVideoH < 921600) || !mEnableDual) {
                ;
            } else {
                enableDualStream(false);
            }

            JSONObject rOrder = (JSONObject) (args[1]);
            XLog.i("TheActiveState [Join] <success> ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            signNormalJoinroomAck = true;
            // Kept so the join order can be processed later, whichever ack arrives last.
            signNormalJoinroomMsg = rOrder;
            setStatus(6);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The audio manager and mic monitor are created on the UI thread, after the
                    // ack has been accepted.
                    mAudioManager = AppRtcAudioManager.create(mApplicationContext);
                    XLog.i("Starting the audio manager...", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    mAudioManager.start(new AppRtcAudioManager.AudioManagerEvents() {
                        @Override
                        public void AUDIOFOCUSLOSS(boolean hasAudioFocus) {
                            // Focus changes mark the device as occupied only below API 29.
                            if (Build.VERSION.SDK_INT < 29) {
                                if (hasAudioFocus) {//获取焦点
                                    XLog.i("TheDeviceState [OnResume] [AudioInput] <success> id: , label: mic, reason: get focus", "TKRoomManagerImpl", 0);
                                } else { //失去焦点
                                    XLog.i("TheDeviceState [OnError] [AudioInput] id: , label: mic, reason: Focus loss", "TKRoomManagerImpl", 0);
                                }
                                // This flag is set to true on gain and on loss alike, and by both
                                // mic monitor callbacks.
                                audioDeviceOccupancy = true;
                            }

                        }

                        @Override
                        public void onAudioDeviceChanged(AppRtcAudioManager.AudioDevice device, Set<AppRtcAudioManager.AudioDevice> availableDevices) {
                        }
                    });
                    applyCastAudioMode();

                    // 创建并启动监视器
                    micMonitor = new MicRecordingMonitor(mApplicationContext, new MicRecordingMonitor.MicStatusListener() {
                        @Override
                        public void onMicActive() {
                            XLog.i("TheDeviceState [AudioInput] Mic Active", "TKRoomManagerImpl", 0);
                            audioDeviceOccupancy = true;

                        }

                        @Override
                        public void onMicSilenced() {
                            XLog.i("TheDeviceState [AudioInput] Mic Silenced", "TKRoomManagerImpl", 0);
                            audioDeviceOccupancy = true;
                        }
                    });
                    micMonitor.startMonitoring();
                    if (TK_ROOM_TYPE.isIMClass(mRoomType) && !isRoomPlayBack) {
                        if (mRoomManagerObserver != null && signIMJoinroomAck && signNormalJoinroomAck) {
                            mRoomManagerObserver.onRoomJoined();
                        }
                    } else {
                        if (null != mRoomManagerObserver) {
                            mRoomManagerObserver.onRoomJoined();
                        }
                    }

                }
            });
            if (TK_ROOM_TYPE.isIMClass(mRoomType)) {
                if (signIMJoinroomAck && signNormalJoinroomAck) {
                    // In room type 8 a role 0 user processes the IM ack's message; everyone else
                    // processes the normal ack's message.
                    if (mRoomType == 8 && myself.getRole() == 0) {
                        processJoinRoomAckMsg(true, signIMJoinroomMsg);
                    } else {
                        processJoinRoomAckMsg(false, signNormalJoinroomMsg);
                    }
                }
            } else {
                processJoinRoomAckMsg(false, signNormalJoinroomMsg);
            }
        }

        // A publish state requested before the socket was ready is replayed once after an ack,
        // then the request flag is cleared.
        if (TK_ROOM_TYPE.isIMClass(mRoomType) && callConnectionSocket) {
            onChangeMyPublishState(publishState);
            callConnectionSocket = false;
        }
    }

    public void onRecordSignInfo() {
        if (TK_ROOM_TYPE.isIMClass(mRoomType)) {
            sendSignalMessage("RecordSignInfo", null, createUserProperties());
        }
    }

    /**
     * Starts moving into groupId. mGroupState is 0 when idle, 1 while joining and 2 while exiting.
     * A request made while another is pending returns -1 and changes nothing.
     */
    int joinGroup(final String groupId, TKRoomManagerObserver.GroupJoinListener groupJoinListener) {
        XLog.i("joinGroup  groupId = " + groupId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mGroupState != 0) {
            XLog.i("joinGroup error state", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return -1;
        }
        mGroupJoinListener = groupJoinListener;
        mGroupState = 1;

        InterfaceTimeoutRunnable interfaceTimeoutRunnable = new InterfaceTimeoutRunnable(new InterfaceTimeoutRunnable.Callback() {
            @Override
            public void onFinish() {
                XLog.i("joinGroup timeOut", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (mGroupJoinListener != null) {
                    mGroupJoinListener.onGroupJoin(null);
                }
            }
        });
        // Keyed by operation name, so a new join replaces the earlier entry in the map.
        mInterfaceTimeoutRunnableMap.put("joinGroup", interfaceTimeoutRunnable);

        // 60000 ms = 60 s. On timeout the listener gets null instead of a result.
        mTimeOutHandler.postDelayed(interfaceTimeoutRunnable, 60000);

        for (String peerId : mCompletedStream.keySet()) {
            // Every remote stream is dropped before switching. Our own stream is kept unless this
            // is playback.
            if (isRoomPlayBack || !peerId.equals(myself.getPeerId())) {
                unsubscribe(mCompletedStream.get(peerId));
            }
        }
        // Published flags are cleared so statuses are rebuilt, and notified again, from the new
        // group's streams.
        for (RoomUser user : mRoomUsers.values()) {
            user.clearPublished();
        }

        JSONObject undata = new JSONObject();
        try {
            undata.put("groupId", groupId);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        sendSignalMessage("joinGroup", null, undata);
        return 0;
    }

    /**
     * Leaves the current group with the same state rules, timeout and teardown as joinGroup, but
     * the state is 2 and the timeout calls onGroupExit.
     */
    private int exitGroup(String groupId, TKRoomManagerObserver.GroupExitListener groupExitListener) {

        XLog.i("exitGroup", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (mGroupState != 0) {
            XLog.i(" exitGroup error state", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            return -1;
        }
        // Drops any pending publish-state change aimed at a user in the group being left.
        cacheChangeUserPropertyPublishStateToId = "";
        mGroupExitListener = groupExitListener;
        mGroupState = 2;
        InterfaceTimeoutRunnable interfaceTimeoutRunnable = new InterfaceTimeoutRunnable(new InterfaceTimeoutRunnable.Callback() {
            @Override
            public void onFinish() {
                XLog.i("exitGroup timeOut", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (mGroupExitListener != null) {
                    mGroupExitListener.onGroupExit();
                }
            }
        });
        mInterfaceTimeoutRunnableMap.put("exitGroup", interfaceTimeoutRunnable);

        mTimeOutHandler.postDelayed(interfaceTimeoutRunnable, 60000);

        for (String peerId : mCompletedStream.keySet()) {
            if (!isRoomPlayBack && peerId.equals(myself.getPeerId())) {
                continue;
            }
            unsubscribe(mCompletedStream.get(peerId));
        }

        for (RoomUser user : mRoomUsers.values()) {
            user.clearPublished();
        }

        JSONObject undata = new JSONObject();
        try {
            undata.put("groupId", groupId);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        sendSignalMessage("joinGroup", null, undata);
        return 0;
    }

    /**
     * Leaves with an empty groupId.
     */
    int exitGroup(TKRoomManagerObserver.GroupExitListener listener) {
        return exitGroup("", listener);
    }

    private void ackJoinGroup(Object[] object) {
        // object[0] is the error code. When it is non-zero, object[1] is a String description.
        // When it is zero, object[1] is the join JSONObject. Codes 1 and 2 map to errors 63 and
        // 64, and any other code maps to 2507.
        int errorCode = (int) object[0];
        XLog.i(" ackJoinGroup errorCode = " + errorCode + " nickname " + myself.getNickName() + " peerid " + myself.getPeerId(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (errorCode != 0) {
            String errorDesc = (String) object[1];
            XLog.i("ackJoinGroup errorDes" + errorDesc,"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (mRoomManagerObserver != null) {
                if (errorCode == 1) {
                    mRoomManagerObserver.onError(63, errorDesc);
                } else if (errorCode == 2) {
                    mRoomManagerObserver.onError(64, errorDesc);
                } else {
                    mRoomManagerObserver.onError(2507, errorDesc);
                }
            }
            return;
        }
        JSONObject json = (JSONObject) object[1];
        XLog.i("ackJoinGroup Successfully connected to the group! " + json.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        mMsgCacheFlag = false;
        mMsgCache = null;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                JSONArray userlist = json.optJSONArray("userlist");
                List<RoomUser> roomUsers = new ArrayList<>();
                for (int i = 0; userlist != null && i < userlist.length(); i++) {
                    JSONObject userobj = userlist.optJSONObject(i);
                    RoomUser roomUser = new RoomUser(userobj);
                    mRoomUsers.put(roomUser.getPeerId(), roomUser);
                    roomUsers.add(roomUser);
                    // Invisible users are still stored and passed to the group listeners, but
                    // onUserJoined is not raised for them.
                    if (!roomUser.invisibleMode()) {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onUserJoined(roomUser, true);
                        }
                        XLog.i("ackJoinGroup roomusers.put " + roomUser.getNickName(),"TKRoomManagerImpl",0);
                    }
                }
                JSONArray streamArrays = json.optJSONObject("roominfo").optJSONArray("streams");
                for (int i = 0; i < streamArrays.length(); i++) {
                    JSONObject jsonObj = streamArrays.optJSONObject(i);
                    StreamInfo streamInfo = JsonUtils.jsonToInstance(jsonObj.toString(), StreamInfo.class);
                    String userid = streamInfo.getExtensionId();
                    // Outside playback, our own streams are skipped unless they are of type
                    // "media", so we never subscribe to our own camera or screen.
                    if (!isRoomPlayBack) {
                       if (myself.getPeerId().equals(userid) && !"media".equals(streamInfo.getType())) {
                            continue;
                        }
                    }
                    mStreamIdToConnectionId.put(streamInfo.getExtensionId(), streamInfo);
                    if (getEnableAutoSubscribeAv()) {
                        subscribeFromPeer(jsonObj);
                    } else {
                        onUserPublishChange(streamInfo.getExtensionId(), streamInfo);
                    }
                }

                JSONObject msgList = json.optJSONObject("msglist");

                //缓存的消息
                final List<String> cacheMsgs = mMsgCache != null ? mMsgCache : new ArrayList<>();
                mMsgCacheFlag = true;
                mMsgCache = null;

                List<Map<String, Object>> msgs = new ArrayList<>();
                for (int i = 0; i < cacheMsgs.size(); i++) {
                    try {
                        msgs.add(AppRtcUtils.jsonToMap(new JSONObject(cacheMsgs.get(i))));
                    } catch (JSONException e) {
                        XLog.e("JavaException " + e.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }

                //join 回来的消息
                Iterator<String> keys = msgList.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject message = msgList.optJSONObject(key);
                    try {
                        cacheMsgs.add(message.toString());
                        msgs.add(AppRtcUtils.jsonToMap(message));
                    } catch (JSONException e) {
                        XLog.e("JavaException " + e.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }

                //按 seq 排序
                Collections.sort(msgs, new Comparator() {

                    @Override
                    public int compare(Object arg0, Object arg1) {
                        try {
                            Long seq0 = optLong((Map<String, Object>) arg0, "seq");
                            Long seq1 = optLong((Map<String, Object>) arg1, "seq");
                            return seq0.compareTo(seq1);
                        } catch (Exception e) {
                            return 0;
                        }
                    }
                });

                if (mRoomManagerObserver != null) {
                    // 纯音频房间
                    if (!msgList.has("OnlyAudioRoom") && mAudioOnlyRoomType == 1) {
                        pubMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap<String, Object>(), true, null, null);
                    } else if (mAudioOnlyRoomType == 2) {
                        delMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap<String, Object>());
                    }
                }

                // The same ack finishes either a pending join (state 1) or a pending exit (state
                // 2). Removing the posted timeout stops its onFinish from firing after the ack has
                // already arrived.
                if (mGroupState == 1) {
                    mGroupState = 0;
                    InterfaceTimeoutRunnable interfaceTimeoutRunnable = mInterfaceTimeoutRunnableMap.get("joinGroup");
                    if (interfaceTimeoutRunnable != null) {
                        mTimeOutHandler.removeCallbacks(interfaceTimeoutRunnable);
                        mInterfaceTimeoutRunnableMap.remove("joinGroup");
                    }
                    XLog.i("ackJoinGroup onGroupJoin ","TKRoomManagerImpl",0);
                    if (mGroupJoinListener != null) {
                        mGroupJoinListener.onGroupJoin(roomUsers);
                    }
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onGroupJoined(roomUsers);
                    }
                } else if (mGroupState == 2) {
                    mGroupState = 0;
                    InterfaceTimeoutRunnable interfaceTimeoutRunnable = mInterfaceTimeoutRunnableMap.get("exitGroup");
                    if (interfaceTimeoutRunnable != null) {
                        mTimeOutHandler.removeCallbacks(interfaceTimeoutRunnable);
                        mInterfaceTimeoutRunnableMap.remove("exitGroup");
                    }
                    XLog.i("ackJoinGroup onGroupExit ","TKRoomManagerImpl",0);
                    if (mGroupExitListener != null) {
                        mGroupExitListener.onGroupExit();
                    }
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onGroupExited();
                    }
                }

                // Messages are replayed only after the group callbacks and in seq order. The
                // onInfo 1507 that follows marks the end of the replay.
                for (int i = 0; i < msgs.size(); i++) {
                    String jsonStr = JsonUtils.mapToJson(msgs.get(i));
                    RemoteMessageEntity messageEntity = JsonUtils.jsonToInstance(jsonStr, RemoteMessageEntity.class,
                            new GsonExclusionStrategy(), new RemoteMessageEntity.Deserializer(), RemoteMessageEntity.class);
                    try {
                        onRemoteMessage(true, true, messageEntity, new JSONObject(jsonStr));
                    } catch (JSONException e) {
                        XLog.e("JavaException " + e.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onInfo(1507,"enter group finish");
                }
            }
        });
    }

    String getVersion() {
        return SDKVERSION;
    }

    private void checkCurrentStatus() {
        if (mStatus == 4 && mMediaStatus == 2) {
            step4Join();
        } else if (mStatus == 8 && mMediaStatus == 0) {
            setStatus(0);
        }
    }

    private synchronized void setStatus(int newStatus) {
        XLog.i("setStatus newStatus = " + newStatus,"TKRoomManagerImpl",0);
        mStatus = newStatus;

        // publishStream refuses unless the status is 6, so mStatus must be assigned before this
        // branch publishes.
        if (mStatus == 6) {

            mRoomUsers.put(myself.getPeerId(), myself);

            if (myself.getPublishState() > 0) {
                publishStream(myself.getPeerId(), "video");
                checkDevice(myself.getPublishState());
            }
            processNotSubscribedStream();

        } else if (mStatus == 8) {
            release();
        } else if (mStatus == 0) {
            // myself may be null here. This branch drops our publish state and our draw and share
            // rights.
            if (myself != null) {
                myself.setPublishState(0);
                myself.setCanDraw(false);
                myself.setCanShare(false);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mAudioManager != null) {
                        mAudioManager.stop();
                        mAudioManager = null;
                    }
                }
            });
        }
    }

    private void release() {
        if (mMediaEngine != null) {
            mMediaEngine.closeAllConnection(false);
        }
        //自动重连
        if (!isLeaveRoom && mBoolNeedReconnect) {
            Executors.newSingleThreadScheduledExecutor().schedule(new Runnable() {
                @Override
                public void run() {
                    step3Connect();
                }
            }, 2000, TimeUnit.MILLISECONDS);
        }
        mScreenIntent = null;
        mAudioOnlyRoomType = 0;
        mStreamIdToConnectionId.clear();
        mCompletedStream.clear();
        XLog.i("release() completedStream.clear()","TKRoomManagerImpl",0);
        mPublishStream.clear();
        mPublishCount = 0;
        mBoolNeedReconnect = false;
        signIMJoinroomMsg = null;
        signNormalJoinroomMsg = null;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAudioManager != null) {
                    mAudioManager.stop();
                    mAudioManager = null;
                }
            }
        });
        // Room type 8 keeps its user list across a release; every other type starts empty.
        if (mRoomType != 8) {
            if (mRoomUsers != null) {
                mRoomUsers.clear();
            }
        }

        for (Integer streamId : mPlayerTimers.keySet()) {
            mPlayerTimers.get(streamId).cancel();
        }
        mPlayerTimers.clear();
        for (Integer streamId : mMediaPlayers.keySet()) {
            mMediaPlayers.get(streamId).stop();
        }
        mMediaPlayers.clear();
        myself.setPublishState(0);
        myself.setAudioPublished(0);
        // onLeaveRoom itself calls setStatus(0), so leaving ends in status 0.
        if (isLeaveRoom) {
            onLeaveRoom();
        }
        // If the status is 8 and media has reached 0, this moves the status to 0. setStatus is
        // synchronized and reentrant, so this call from inside setStatus(8) does not block.
        checkCurrentStatus();
        if (TK_ROOM_TYPE.isIMClass(mRoomType)) {
            if (signIM != null && signIM.connected()) {
                // The status is set directly, not through setStatus, so the status-6 side effects
                // of publishing and re-adding myself do not run again. An IM-class room whose
                // signalling is still connected returns here without reporting onConnectionLost.
                mStatus = 6;
                return;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && !isLeaveRoom) {
                    mRoomManagerObserver.onConnectionLost();
                }
            }
        });
    }

    /**
     * The join acks are reset, so a later join has to receive both of them again. The whiteboard
     * notification is posted only when the room has a whiteboard.
     */
    void onLeaveRoom() {
        if (mRoomUsers != null) {
            mRoomUsers.clear();
        }
        mNotSubscribedStream.clear();
        playStateMap.clear();
        if (signIM != null) {
            signIM.destory();
        }
        stopNetworkMonitor();
        clear();
        setStatus(0);
        signIMJoinroomAck = false;
        signNormalJoinroomAck = false;

        if (volumeObserver!=null) {
            volumeObserver.unregister();
        }

        mLastAttemptTime = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {//离开房间
                    mRoomManagerObserver.onRoomLeaved();
                }
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1009);
                }
            }
        });
    }

    void pauseLocalCamera() {
        XLog.i("pauseLocalCamera","TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mMediaEngine != null) {
            // While a record file path is set, the camera is neither stopped nor restarted.
            if (TextUtils.isEmpty(mRecordFilePath)) {
                mMediaEngine.stopLocalMedia();
            }
        }
    }

    void resumeLocalCamera() {
        XLog.i("resumeLocalCamera","TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mMediaEngine != null) {
            if (TextUtils.isEmpty(mRecordFilePath)) {
                // Local media is restarted only if we have video or audio to publish.
                if (myself.isHasVideo() || myself.isHasAudio()) {
                    mMediaEngine.startLocalMedia();
                }
            }
        }
    }

    private void setMediaStatus(int newStatus) {
        // Repeating the current media status changes nothing and is not logged.
        if (mMediaStatus == newStatus) {
            return;
        }
        XLog.i("setMediaStatus newStatus=" + newStatus,"TKRoomManagerImpl",0);
        mMediaStatus = newStatus;
    }

    private int publishStream(final String extensionId, final String type) {
        // Return codes are 2 when not in status 6, 6 when this extensionId has already been
        // requested, and 0 once the publish has been sent. The entry stays in mPublishStream until
        // release clears it.
        if (mStatus != 6) {
            return 2;
        }

        if (mPublishStream.containsKey(extensionId)) {
            return 6;
        }

        mPublishStream.put(extensionId, type);

        XLog.i("TheUpStreamState [Publish] [GetStreamId] <requested> extension-id: " + extensionId, "TKRoomManagerImpl", 0);

        // An empty type publishes as "video", but mPublishStream keeps the type as it was passed
        // in.
        final String newType = TextUtils.isEmpty(type) ? "video" : type;

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject_attr = new JSONObject();
        try {
            int vcodec = mVideoCodecType;
            // Codec 2 is forced at 720 lines and above. Screen sharing compares mScreenHeight, and
            // other streams compare the room video height. For example, a height of 720 sends 2,
            // and 480 sends mVideoCodecType.
            jsonObject.put("vcodec", ((newType.equals("screen") ? mScreenHeight >= 720 : getRoomVideoH() >= 720)) ? 2 : vcodec);
            //小流不录制
            if (extensionId.endsWith(":tksmall")) {
                jsonObject.put("norecord", true);
            } else {
                jsonObject.put("norecord", false);
            }
            jsonObject.put("state", "ms");
            jsonObject.put("data", false);
            jsonObject.put("audio", true);
            jsonObject.put("video", newType.equals("screen") ? true : myself.isHasVideo());
            if (newType.equals("screen")) {
                jsonObject.put("screen", true);
            }
            jsonObject.put("minVideoBW", 0); // Minimum bandwidth
            jsonObject.put("extensionId", extensionId);
            if (extensionId.endsWith(":tksmall")) {
                jsonObject.put("minversion", version);
            }

            // Attributes
            jsonObject_attr.put("type", newType);

            // Add the custom parameter information of the user
            Iterator<String> it = mAttributes.keySet().iterator();
            while (it.hasNext()) {
                String keyy = it.next();
                jsonObject_attr.put(keyy, mAttributes.get(keyy));
            }
            // These standard keys are written after the custom attributes, so they override any
            // custom attribute with the same name.
            int fps = mRoomVideoFps;
            //屏幕分享
            if (newType.equals("screen")) {
                int[] screenWithHeight = DeviceUtils.getShareScreenSize(mApplicationContext);
                int width = screenWithHeight[0];
                int height = screenWithHeight[1];
                jsonObject_attr.put("videowidth", width);
                jsonObject_attr.put("videoheight", height);
                // Screen sharing always sends video at 10 fps with the device's share size,
                // whatever the room's fps is.
                fps = 10;
            }
            jsonObject_attr.put("videofps", fps);//视频帧率
            jsonObject_attr.put("audiosamplerate", sampleRate);//音频采样率
            jsonObject_attr.put("audiobitrate", bitrate);//音频比特率
            jsonObject_attr.put("audiostereo", stereo);//音频通道

            if (!TextUtils.isEmpty(cacheChangeUserPropertyPublishStateToId)) {
                jsonObject_attr.put("toID", cacheChangeUserPropertyPublishStateToId);
            }

            jsonObject.put("attributes", jsonObject_attr);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        XLog.i("publishStream = " + jsonObject.toString(),"TKRoomManagerImpl",Thread.currentThread().getStackTrace()[2].getLineNumber());
        String extensionType = newType;
        // A small stream gets the suffix on its type as well. For example, "video" becomes
        // "video:tksmall". Everyone except the sender is also told that dual stream is enabled.
        if (extensionId.endsWith(":tksmall")) {
            extensionType = extensionType + ":tksmall";
            changeUserProperty(myself.getPeerId(), "__allExceptSender", "tk_enabledualstream", 1);
        }
        sendSignalMessage("publish", extensionType, jsonObject, null);
        return 0;
    }


    private void ackPublishVideo(Object[] args) {
        int errcode = (Integer) args[0];
        XLog.i("publish_Ack errorCode = " + errcode, "TKRoomManagerImpl", 0);
        if (errcode != 0) {
            String msg = (String) args[1];//errmsg
            String logStr = "TheUpStreamState [Publish] <failed> extension-id: %s, stream-id: null, msg: %s ;;; errorCode:" + errcode;
            XLog.i(String.format(logStr, myself.getPeerId(), msg), "TKRoomManagerImpl", 0);
            // Code 2 is the room video limit: it is reported as error 33 and the stream is not
            // retried; any other nonzero code is retried with a growing delay.
            if (errcode != 2) {
                mPublishCount++;
                // Captured before unpublishing so the error raised later names the peer that
                // failed.
                final String finalConnectionId1 = myself.getPeerId();
                unpublishStream(myself.getPeerId(), "video");
                // The entry is removed here as well because unpublishStream returns early, without
                // touching mPublishStream, when the status is not 6 or no stream id is stored for
                // this peer.
                mPublishStream.remove(myself.getPeerId());
                // Retry later; the delay (in seconds) doubles up to 8.
                Executors.newSingleThreadScheduledExecutor().schedule(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The task reads mPublishTime when it runs, after the doubling
                                // below, so the check for 4 sees the doubled value, not the delay
                                // this task was scheduled with.
                                if (myself.getPublishState() > 0) {
                                    publishStream(myself.getPeerId(), "video");
                                    if (mPublishTime == 4) {
                                        checkProxy();
                                    }
                                    checkDevice(myself.getPublishState());
                                    XLog.i("roomManagerObserver.onError publishFailed  ret=31", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mRoomManagerObserver != null) {
                                                mRoomManagerObserver.onError(31, "connectionId = " + finalConnectionId1);
                                                XLog.i("roomManagerObserver.onError publishFailed  ret=31", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                            }
                                        }
                                    });

                                }
                            }
                        }, mPublishTime * 1000L, TimeUnit.MILLISECONDS
                );
                // Starting from 1 the delays run 1, 2, 4, 8, 8 seconds; a value of 0 never grows,
                // so every retry would then fire at once.
                if (mPublishTime < 8) {
                    mPublishTime = mPublishTime * 2;
                }
                changeUserPublish(myself.getPeerId(), 0, "__all");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onInfo(1503, "sdk change publishstate");
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onError(33, "Room video has reached the upper limit.");
                        }
                    }
                });
                changeUserPublish(myself.getPeerId(), 0, "__all");
                mPublishStream.remove(myself.getPeerId());
            }

        } else {
            mPublishCount = 0;
            // On success args[1] holds the stream id as a long; it is kept as a string, keyed by
            // peer id, for the later unpublish.
            String streamid = String.valueOf((long) args[1]);
            mPublishStreamConnectionToStreamId.put(myself.getPeerId(), streamid);
            if (mMediaEngine != null) {
                // The camera and microphone are started only when no record file is in use and the
                // user has at least one of audio or video.
                if (TextUtils.isEmpty(mRecordFilePath) && (myself.isHasVideo() || myself.isHasAudio())) {
                    mMediaEngine.startLocalMedia();
                }
            }
            checkDevice(myself.getPublishState());
            if (!TextUtils.isEmpty(myself.getPeerId()) && mMediaEngine != null) {
                // In an audio-only room (type 1) the offer never asks for video, whatever the user
                // has.
                mMediaEngine.generateOffer(myself.getPeerId(), true, myself.isHasAudio(), mAudioOnlyRoomType == 1 ? false : myself.isHasVideo());
                XLog.i("ackPublishVideo PeerId = " + myself.getPeerId() + "streamId: " + streamid + "", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                // One latch per peer id with count 1; a new publish replaces any latch left for
                // the same id.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                mVideoStreamLatchMap.put(myself.getPeerId(), countDownLatch);
                getPlayStateMap(myself.getPeerId(), PlayType.VIDEO).setPublishVideo(true);
            }
        }

    }

    private void ackPublishSmallVideo(Object[] args) {
        final int retcode = (Integer) args[0];
        XLog.i("publishSmall_Ack errorCode = " + retcode, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (retcode != 0) {
            String retmsg = (String) args[1];
            XLog.i(String.format("TheUpStreamState [Publish] <failed> extension-id: %s, stream-id: tksmall, msg: %s", myself.getPeerId(), retmsg), "TKRoomManagerImpl", 0);
            // Code 2 gets no retry and no report for the small stream.
            if (retcode != 2) {
                // new Handler() binds to the looper of the calling thread, so this ack has to
                // arrive on a thread that has one.
                final Handler handler = new Handler();
                final String finalConnectionId1 = myself.getPeerId();
                // Unlike the main stream, the small stream is unpublished inside the delayed task,
                // just before the retry.
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                unpublishStream(myself.getPeerId() + ":tksmall", "video");
                                if (mPublishStream.containsKey(myself.getPeerId() + ":tksmall")) {
                                    mPublishStream.remove(myself.getPeerId() + ":tksmall");
                                }
                                if (myself.getPublishState() > 0) {
                                    publishStream(myself.getPeerId() + ":tksmall", "video");
                                    XLog.i("roomManagerObserver.onError publishFailed  ret=31", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    if (mSmallPublishTime == 4) {
                                        checkProxy();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mRoomManagerObserver != null) {
                                                mRoomManagerObserver.onError(31, "connectionId = " + finalConnectionId1 + ":tksmall");
                                            }
                                        }
                                    });

                                }
                            }
                        }, mSmallPublishTime * 1000L
                );
                if (mSmallPublishTime < 8) {
                    mSmallPublishTime = mSmallPublishTime * 2;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onInfo(1503, "sdk change publishstate");
                        }
                    }
                });
            }
        } else {
            String streamId = String.valueOf((long) args[1]);
            // The small stream uses the key peerId + ":tksmall" in every map, kept apart from the
            // main stream.
            mPublishStreamConnectionToStreamId.put(myself.getPeerId() + ":tksmall", streamId);
            if (mMediaEngine != null) {
                if (TextUtils.isEmpty(mRecordFilePath)) {
                    mMediaEngine.startLocalSmallMedia();
                }
            }
            if (!TextUtils.isEmpty(myself.getPeerId()) && mMediaEngine != null) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                mVideoStreamLatchMap.put(myself.getPeerId() + ":tksmall", countDownLatch);
                mMediaEngine.generateOffer(myself.getPeerId() + ":tksmall", true, myself.isHasAudio(), mAudioOnlyRoomType == 1 ? false : myself.isHasVideo());
            }
        }
    }

    void startShareMedia(String v, boolean supportVideo, String toID, Map<String, Object> attrMap) {
        XLog.i("TheUpStreamState [Publish] MediaStream", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        JSONObject parms = new JSONObject();
        JSONObject attrs = new JSONObject();
        try {
            parms.put("state", "url");
            parms.put("audio", true);
            parms.put("video", supportVideo);
            parms.put("extensionId", myself.getPeerId() + ":media");
            // Caller attributes are copied first, so "type" and "toID" below always override keys
            // of the same name; a null attrMap throws here.
            for (String key : attrMap.keySet()) {
                attrs.put(key, attrMap.get(key));
            }
            attrs.put("type", "media");
            attrs.put("toID", toID);
            parms.put("attributes", attrs);

        } catch (JSONException je) {
            XLog.e("JavaException " + je.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        XLog.i("startShareMedia = " + parms.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("publish", "media", parms, v);
    }

    private void ackMediaShare(Object[] args) {
        final int errorCode = (Integer) args[0];
        XLog.i(" publishMedia_ack errorCode = " + errorCode, "TKRoomManagerImpl", 0);
        if (errorCode != 0) {
            final String msg = (String) args[1];
            XLog.i(String.format("TheUpStreamState [Publish] <failed> extension-id: %s, stream-id: media,msg: %s", myself.getPeerId(), msg), "TKRoomManagerImpl", 0);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onError(errorCode, "publishvideo");
                    }
                }
            });
            XLog.i(msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    boolean stopShareMedia() {
        XLog.i("stopShareMedia", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The finished stream is preferred; the stream-id map is the fallback. Returns false when
        // no media stream exists in either.
        StreamInfo streamInfo2 = getStreamByType(mCompletedStream, "media");
        if (null == streamInfo2) {
            streamInfo2 = getStreamByType(mStreamIdToConnectionId, "media");
        }
        if (null == streamInfo2) {
            return false;
        }
        sendSignalMessage("unpublish", "media", streamInfo2.getStreamId());
        if (mMediaEngine != null) {
            mMediaEngine.closeConnection(streamInfo2.getExtensionId());
        }
        return true;
    }

    private void ackMediaStop(Object[] args) {
        int errorCode = (Integer) args[0];
        XLog.i("ackStopShareMedia errorCode = " + errorCode, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (errorCode != 0) {
            String msg = (String) args[1];
            XLog.i(msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    void seekMedia(long pos) {
        XLog.i("seekMedia pos = " + pos, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Seeking works only on a stream in mCompletedStream; otherwise the call does nothing.
        StreamInfo streamInfo2 = getStreamByType(mCompletedStream, "media");
        if (null == streamInfo2) {
            return;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", "seek");
            msg.put("pos", pos);
        } catch (JSONException je) {
            XLog.e("JavaException " + je.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        sendSignalMessage("controlmedia", null, streamInfo2.getStreamId(), msg);
    }

    void playMedia(boolean isPlay) {
        XLog.i("playMedia isPlay = " + isPlay, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        StreamInfo streamInfo2 = getStreamByType(mStreamIdToConnectionId, "media");

        if (null == streamInfo2) {
            return;
        }
        streamInfo2.setEnableMuteVideo(false);
        streamInfo2.setEnableMuteAudio(false);
        // With auto-subscribe on the stream is already subscribed; otherwise it must be subscribed
        // before it can play.
        if (!getEnableAutoSubscribeAv()) {
            subscribeFromPeer(streamInfo2);
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("type", "pause");
            // The server takes a pause flag, so playing means pause = false.
            msg.put("pause", !isPlay);
        } catch (JSONException je) {
            XLog.e("JavaException " + je.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        // Playing a shared media file always unmutes it, both on the stream and in the playing
        // info.
        muteStream(streamInfo2, false, false);
        getPlayingInfo(streamInfo2.getExtensionId()).setEnableMuteVideo(false);
        getPlayingInfo(streamInfo2.getExtensionId()).setEnableMuteAudio(false);
        sendSignalMessage("controlmedia", null, streamInfo2.getStreamId(), msg, null);
        getPlayStateMap(streamInfo2.getExtensionId(), PlayType.MEDIA);
    }

    void seekPlayback(long pos) {
        XLog.i("seekPlayback positionTime = " + pos, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("seekPlayback", null, pos);
    }

    public void setPlaybackRate(float playbackRate) {
        XLog.i("setPlaybackRate rate = " + playbackRate, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("setPlaybackRate", null, playbackRate);
    }

    void pausePlayback() {
        XLog.i("pausePlayback", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("pausePlayback", null);
    }

    void resumePlayBack() {
        XLog.i("resumePlayBack", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Resuming sends the "Playback" message.
        sendSignalMessage("Playback", null);
    }

    private void connectionSocket(int toPublishState, boolean muteOtherVideo) {
        if (toPublishState > 0) {
            SignalConnection connection = mSignalMap.get("key_signalConnection_normal");
            // In an IM class a role-98 user whose normal signal connection is down reconnects
            // first; the publish state is not changed on this path.
            if (TK_ROOM_TYPE.isIMClass(mRoomType) && myself.getRole() == 98
                    && connection != null && !connection.connected()) {
                callConnectionSocket = true;
                setStatus(1);
                step2AfterCheckroom();
            } else {
                onChangeMyPublishState(toPublishState, muteOtherVideo);
            }
        } else {
            // The state change is sent before the connection is dropped, so it goes out over the
            // still open link.
            onChangeMyPublishState(toPublishState, muteOtherVideo);
            // In an IM class, roles 98 and 2 leave the signal connection when they stop
            // publishing.
            if (TK_ROOM_TYPE.isIMClass(mRoomType) && (myself.getRole() == 98 || myself.getRole() == 2)) {
                SignalConnection signalConnection = mSignalMap.get("key_signalConnection_normal");
                if (signalConnection != null) {
                    signalConnection.disAllConnect();
                }
            }

        }
    }

    void connected() {
        XLog.i("connected mediaStatus=" + mMediaStatus, "TKRoomManagerImpl", 0);
        // Media status 2 means the engine is ready, so it is set up fully and status moves
        // straight to 4.
        if (mMediaStatus == 2) {
            if (mMediaEngine != null) {
                mMediaEngine.setLocalId(myself.getPeerId());
                mMediaEngine.setRoomIsPlayBack(isRoomPlayBack);
                enableLocalAudio(myself.isHasAudio());
                enableLocalVideo(myself.isHasVideo());
                // The peer-connection size is only raised, never lowered, to fit the room video
                // size.
                if (getRoomVideoW() > mMediaEngine.getPeerConnectionParameters().videoWidth
                        || (getRoomVideoH() > mMediaEngine.getPeerConnectionParameters().videoHeight)) {
                    mMediaEngine.setPeerConnectionParameters(getRoomVideoW(), getRoomVideoH());
                }
                mMediaEngine.setVideoProfile(getRoomVideoW(), getRoomVideoH(), mRoomVideoFps);
                if (TextUtils.isEmpty(mRecordFilePath) && !mTkAutoCloseCamera && (myself.isHasVideo() || myself.isHasAudio())) {
                    mMediaEngine.startLocalMedia();
                }
            }
            setStatus(4);
            checkCurrentStatus();
        } else if (mMediaStatus == 3) {
            if (mMediaEngine != null) {
                setMediaStatus(0);
                mMediaEngine = null;
            }
            step2InitMedia();
            setStatus(4);

        } else {
            XLog.i("connected mediaStatus != MEDIASATUS_RUNNING wait onInitialize todo step4", "TKRoomManagerImpl", 0);
            if (mMediaEngine != null) {
                mMediaEngine.setLocalId(myself.getPeerId());
                mMediaEngine.setRoomIsPlayBack(isRoomPlayBack);
            } else {
                step2InitMedia();
            }
            setStatus(4);
            // Only this waiting branch counts a connection attempt.
            mConnectTime++;
        }

    }

    private int unpublishStream(String connectionId, String type) {
        // Returns 2 when status is not 6, 6 when this id has no stream id, and 0 once the request
        // is sent.
        if (mStatus != 6) {
            return 2;
        }
        if (!mPublishStreamConnectionToStreamId.containsKey(connectionId)) {
            return 6;
        }
        String signalType = type;
        if (TextUtils.isEmpty(signalType)) {
            signalType = "video";
        }
        // The small stream is unpublished as "<type>:tksmall", and the other users are told dual
        // stream is off.
        if (connectionId.endsWith(":tksmall")) {
            signalType = signalType + ":tksmall";
            changeUserProperty(myself.getPeerId(), "__allExceptSender", "tk_enabledualstream", 0);
        }
        Object[] args = new Object[1];
        args[0] = mPublishStreamConnectionToStreamId.get(connectionId);
        XLog.i("TheUpStreamState [Unpublish] [FreeStreamId] <requested> extension-id: " + connectionId + ", stream-id: " + args[0] + ";;; type = " + type, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("unpublish", signalType, args);
        // The local maps are cleared as soon as the request is sent, without waiting for the ack.
        mPublishStream.remove(connectionId);
        mPublishStreamConnectionToStreamId.remove(connectionId);
        if (mMediaEngine != null) {
            mMediaEngine.closeConnection(connectionId);
        }

        return 0;
    }

    private void ackUnpublishVideo(Object[] args) {
        int errorCode = (Integer) args[0];
        // The publish video flag is cleared even when the ack carries an error.
        getPlayStateMap(myself.getPeerId(), PlayType.VIDEO).setPublishVideo(false);
        if (errorCode != 0) {
            String msg = (String) args[1];
            XLog.i(msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    private void ackUnpublishSmallVideo(Object[] args) {
        int errorCode = (Integer) args[0];
        XLog.i("unpublishSmall_Ack errorCode" + errorCode, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (errorCode != 0) {
            String msg = (String) args[1];
            XLog.i(msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /**
     * Subscribes to a stream described by a signalling message. Returns 2 unless the room status
     * is 6, and 0 otherwise. The peer connection is created before the subscribe request is sent;
     * the offer is generated later in ackSubscribe.
     */
    private int subscribeFromPeer(JSONObject messageObj) {
        if (mStatus != 6) {
            XLog.e("TheDownStreamState [Subscribe] subscribeFromPeer failed mStatus != STATUS_ALLREADY, mStatus:" + mStatus, "TKRoomManagerImpl", 0);
            return 2;
        }
        final String finalPeerid = messageObj.optString("extensionId");
        String stream = messageObj.optString("id");
        XLog.i("subscribeFromPeer extension-id:" + finalPeerid + ", stream-id:" + stream, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Connection already set up: report the user's publish state again instead of subscribing
        if (mMediaEngine.getConnection(finalPeerid) != null && mCompletedStream.get(finalPeerid) != null) {
            if ((mRoomType == 4 || TK_ROOM_TYPE.isIMClass(mRoomType)) && myself.getRole() != -1) {
                final RoomUser roomuser = mRoomUsers.get(finalPeerid);
                if (roomuser != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (roomuser.getPublishState() >= 2) {
                                XLog.i("TheStreamEvent [VideoStatus] user-id: " + finalPeerid + ",status =1", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                onUserVideoStatus(finalPeerid, 1);
                            }
                            if (roomuser.getPublishState() >= 1) {
                                XLog.i("TheStreamEvent [AudioStatus] user-id: " + finalPeerid + ",onUserAudioStatus = 1", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                // Unlike subscribe(), this path also starts automatic audio
                                // playback.
                                processAutoPlayAudio(finalPeerid, 1);
                                if (mRoomManagerObserver != null) {
                                    mRoomManagerObserver.onUserAudioStatus(finalPeerid, 1);
                                }
                            }
                        }
                    });
                    return 0;
                }
            }
        }
        boolean finalPlayVideo = messageObj.optBoolean("video");
        boolean finalPlayAudio = messageObj.optBoolean("audio");
        mMediaEngine.createPeerConnection(finalPeerid, false, finalPlayAudio, finalPlayVideo);
        JSONObject obj = new JSONObject();
        try {
            obj.put("streamId", stream);
            obj.put("browser", "chrome-stable");
            obj.put("video", finalPlayVideo);
            obj.put("audio", finalPlayAudio);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        XLog.i("TheDownStreamState [Subscribe] [AuthStreamId] <requested> extension-id: " + finalPeerid + ", stream-id: " + stream + ", nickname: " + getUserNickname(finalPeerid) + ", role: " + getUserRole(finalPeerid) + ";;;subscribeFromPeer()", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("subscribe", stream, obj, null);
        return 0;
    }

    // Reply to a subscribe signal
    private void ackSubscribe(Object[] callbackArgs, final String streamId) {
        String stream = streamId;
        // callbackArgs[0] is the result code; 0 is success. On failure, callbackArgs[1] is cast to
        // the error message string.
        int code = (int) callbackArgs[0];
        // The literal text "null" stands in only for logging when the stream id is not known.
        String extensionId = "null";
        StreamInfo streamByStreamId = getStreamByStreamId(stream);
        if (streamByStreamId != null) {
            extensionId = streamByStreamId.getExtensionId();
        }
        XLog.i("TheDownStreamState [Subscribe] <responded> extension-id: " + extensionId + ", stream-id: " + stream + ", nickname: " + getUserNickname(extensionId) + ", role: " + getUserRole(extensionId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (code == 0) {
            // A success code without a true second argument does nothing: no offer and no error
            // callback.
            if (callbackArgs[1] instanceof Boolean && (Boolean) callbackArgs[1]) {
                StreamInfo finalStreamInfo = getStreamByStreamId(stream);
                if (mMediaEngine == null || finalStreamInfo == null) {
                    return;
                }
                boolean enableMuteAudio = false;
                boolean enableMuteVideo = false;
                PlayingInfo playingInfo = getPlayingInfo(finalStreamInfo.getExtensionId());
                if (playingInfo != null) {
                    // The PlayingInfo flags are inverted here. With no PlayingInfo, both locals
                    // stay false and no offer is generated. An offer is made only if at least one
                    // of audio or video is not marked muted in PlayingInfo.
                    enableMuteAudio = !playingInfo.isEnableMuteAudio();
                    enableMuteVideo = !playingInfo.isEnableMuteVideo();
                }
                if (!enableMuteAudio && !enableMuteVideo) {
                    XLog.i("TheDownStreamState [Subscribe] [AuthStreamId] <responded>  unsubscribe may already be called, skip generateOffer , stream-id:" + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                mMediaEngine.generateOffer(finalStreamInfo.getExtensionId(), false, finalStreamInfo.isAudio(), finalStreamInfo.isVideo());
            }
        } else {
            String msg = (String) callbackArgs[1];
            XLog.i("TheDownStreamState [Subscribe] [failed] <responded> extension-id: " + extensionId + ", stream-id: " + stream + ", nickname: " + getUserNickname(extensionId) + ", role: " + getUserRole(extensionId) + ", msg:" + msg + " ;;; errorCode:" + code, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            final StreamInfo streamInfo = getStreamByStreamId(stream);
            if (streamInfo != null) {
                // Error code 3 ends retrying for this stream, and no onError is reported for it.
                if (code == 3) {
                    return;
                }

                // Retry the subscription later, doubling the delay up to 8 seconds
                ScheduledExecutorService ses = Executors.newSingleThreadScheduledExecutor();
                ses.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // The delay in seconds is the stream's subTime. After each retry it
                        // doubles while below 8, so 1 becomes 2, 4, then 8, and then stays at 8.
                        // The proxy is rechecked only on the retry that runs with subTime 4.
                        if (streamInfo.getSubTime() == 4) {
                            checkProxy();
                        }
                        subscribe(streamInfo);
                        if (streamInfo.getSubTime() < 8) {
                            streamInfo.setSubTime(streamInfo.getSubTime() << 1);
                        }
                    }
                }, streamInfo.getSubTime() * 1000L, TimeUnit.MILLISECONDS);
                ses.shutdown();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onError(41, "streamId = " + streamId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Resubscribes a known stream, for example from the retry above. Returns 2 if the status is
     * not 6, 3 for missing ids, and 0 otherwise.
     */
    private int subscribe(StreamInfo streamInfo) {

        if (mStatus != 6) {
            return 2;
        }

        if (streamInfo == null || TextUtils.isEmpty(streamInfo.getExtensionId()) || TextUtils.isEmpty(streamInfo.getStreamId())) {
            return 3;
        }

        String peerId = streamInfo.getExtensionId();
        String stream = streamInfo.getStreamId();

        XLog.i("subscribe extension-id:" + peerId + ", stream-id:" + stream, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        // The ":media" suffix is stripped before the connection lookup. The signal still uses the
        // stream id.
        if (peerId.endsWith(":media")) {
            peerId = peerId.replace(":media", "");
        }
        if (mMediaEngine.getConnection(peerId) != null && mCompletedStream.get(peerId) != null) {
            if (mRoomType == 4 || TK_ROOM_TYPE.isIMClass(mRoomType)) {
                final RoomUser roomuser = mRoomUsers.get(peerId);
                if (roomuser != null) {
                    String finalPeerid = peerId;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (roomuser.getPublishState() >= 2) {
                                XLog.i("TheStreamEvent [VideoStatus] user-id: " + finalPeerid + ",status =1", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                onUserVideoStatus(finalPeerid, 1);
                            }
                            if (roomuser.getPublishState() >= 1) {
                                XLog.i("TheStreamEvent [AudioStatus] user-id: " + finalPeerid + ",onUserAudioStatus = 1", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                                if (mRoomManagerObserver != null) {
                                    mRoomManagerObserver.onUserAudioStatus(finalPeerid, 1);
                                }
                            }
                        }
                    });
                    return 0;
                }
            }
        }

        JSONObject jso = new JSONObject();

        try {
            jso.put("streamId", stream);
            jso.put("browser", "chrome-stable");
            jso.put("video", streamInfo.isVideo());
            jso.put("audio", streamInfo.isAudio());
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        XLog.i("TheDownStreamState [Subscribe] [AuthStreamId] <requested> extension-id: " + peerId + ", stream-id: " + stream + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId) + ";;;subscribe()", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

        sendSignalMessage("subscribe", stream, jso, null);
        return 0;
    }

    /**
     * Unsubscribes using the stream id from a signalling message. Returns 2 if the status is not 6
     * or the stream is unknown.
     */
    private int unSubscribeFromPeer(JSONObject messageObj) {
        if (mStatus != 6) {
            return 2;
        }
        String stream = messageObj.optString("id");
        StreamInfo streamInfo = getStreamByStreamId(stream);
        if (streamInfo == null) {
            return 2;
        }
        String peerId = streamInfo.getExtensionId();
        // The local user's own stream is never closed here, though 0 is still returned.
        if (peerId.equals(myself.getPeerId())) {
            return 0;
        }
        if (mMediaEngine != null) {
            // The connection is closed using the full extension id. Suffix stripping below affects
            // only the id used for the nickname and role in the log.
            mMediaEngine.closeConnection(peerId);
        }
        if (peerId.endsWith(":media")) {
            peerId = peerId.replace(":media", "");
        }
        if (peerId.endsWith(":screen")) {
            peerId = peerId.replace(":screen", "");
        }
        if (peerId.endsWith(":file")) {
            peerId = peerId.replace(":file", "");
        }
        // After the known suffixes are removed, the id is cut at its first colon, so "u1:d1"
        // becomes "u1".
        if (peerId.contains(":")) {
            peerId = peerId.substring(0,peerId.indexOf(":"));
        }
        String mediatype = peerId + "_webcam";
        Map<String, String> json = new HashMap<>();
        json.put("sender", mediatype);
        JSONObject jso = new JSONObject(json);
        XLog.i("TheDownStreamState [Unsubscribe] [UnrefStreamId] <requested> extension-id: " + streamInfo.getExtensionId() + ", stream-id: " + stream + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("unsubscribe", stream, stream);
        return 0;
    }

    /**
     * Returns 3 if the stream or its ids are empty, and 2 if the status is not 6.
     */
    private int unsubscribe(StreamInfo streamInfo) {

        if (mStatus != 6) {
            return 2;
        }

        if (streamInfo == null || TextUtils.isEmpty(streamInfo.getExtensionId()) || TextUtils.isEmpty(streamInfo.getStreamId())) {
            return 3;
        }
        String peerId = streamInfo.getExtensionId();
        if (peerId.equals(myself.getPeerId())) {
            return 0;
        }

        String stream = streamInfo.getStreamId();

        if (mMediaEngine != null) {
            mMediaEngine.closeConnection(peerId);
        }
        XLog.i("TheDownStreamState [Unsubscribe] [UnrefStreamId] <requested> extension-id: " + peerId + ", stream-id: " + stream + ", nickname: " + getUserNickname(peerId) + ", role: " + getUserRole(peerId), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        sendSignalMessage("unsubscribe", stream, stream);
        return 0;
    }

    /**
     * Rewrites the per-user stream stats, adding deviceId and mediatype to each entry and dropping
     * entries for the stream size the user is not receiving.
     */
    private void ackGetStreamStats(Object[] callbackArgs) {

        XLog.i("ackGetStreamStats", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        final int errorCode = (int) callbackArgs[0];


        JSONObject streamStarts;
        JSONObject stats = null;

        if (errorCode == 0) {
            try {
                streamStarts = (JSONObject) callbackArgs[1];
                XLog.i("ackGetStreamStats streamStarts" + streamStarts.toString(), "TKRoomManagerImpl", 0);

                Iterator<String> ssp = streamStarts.keys();
                // 接口返回结构的外层也是json对象

                stats = new JSONObject();
                while (ssp.hasNext()) {
                    String tti = ssp.next();
                    // user can be null if the server reports a peer that is not in mRoomUsers.
                    RoomUser user = mRoomUsers.get(tti);
                    JSONObject sta = new JSONObject();

                    JSONObject stat = streamStarts.getJSONObject(tti);
                    Iterator<String> kil = stat.keys();

                    while (kil.hasNext()) {
                        String key = kil.next();
                        JSONObject s = stat.getJSONObject(key);
                        String extensionId = s.getString("extensionId");
                        // Examples of parsing extensionId: "u1:d1:tksmall" gives deviceId "d1",
                        // "u1:d1" gives "d1", and "u1" or "u1:tksmall" give an empty deviceId. For
                        // screen, file and media, mediatype stays the suffix and deviceId stays
                        // empty; everything else is reported as "video".
                        String anExtensionId[] = extensionId.split(":");
                        String deviceId = "";
                        // 这里 element 应该取最后一个
                        String element = anExtensionId[anExtensionId.length - 1];
                        String mediatype = element;

                        if (!"screen".equals(element)
                                && !"file".equals(element)
                                && !"media".equals(element)) {
                            // Keep only the stream size the user currently receives
                            if (!"tksmall".equals(element) && user.getStreamType() == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_SMALL) {
                                continue;
                            }
                            if ("tksmall".equals(element) && user.getStreamType() == TK_VIDEO_STREAM_TYPE.TK_VIDEO_STREAM_BIG) {
                                continue;
                            }
                            if ("tksmall".equals(element) && anExtensionId.length == 3) {
                                deviceId = anExtensionId[1];
                            }
                            if (!"tksmall".equals(element) && anExtensionId.length == 2) {
                                deviceId = anExtensionId[1];
                            }
                            mediatype = "video";
                        }

                        s.put("deviceId", deviceId);
                        s.put("mediatype", mediatype);
                        sta.put(key, s);
                        XLog.i("ackGetStreamStats extensionId" + extensionId, "TKRoomManagerImpl", 0);
                    }
                    stats.put(tti, sta);
                }
                XLog.i("ackGetStreamStats " + stats.toString(), "TKRoomManagerImpl", 0);
            } catch (Exception e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

        } else {
            XLog.i("ackGetStreamStats=" + (String) callbackArgs[1], "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onGetStreamStatus(errorCode, null);
                    }
                }
            });
            return;
        }

        // 字符串外层的json的结构应该和streamStarts一致
        final JSONObject finalNewStatsJson = stats;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onGetStreamStatus(errorCode, finalNewStatsJson);
                }
            }
        });
    }

    /**
     * Applies the room snapshot: users, streams, and cached plus historical messages. A String
     * second argument means no snapshot, and the method returns silently.
     */
    private void ackGetHistory(Object[] callbackArgs) {
        XLog.i("ackGetHistory", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (callbackArgs[1] instanceof String) {
            return;
        }
        final JSONObject finalJson = (JSONObject) callbackArgs[1];

        mMsgCacheFlag = false;
        mMsgCache = null;
        //接收sginal回调时拿到的历史数据
        XLog.i("ackGetHistory userlist = " + finalJson.toString(), "TKRoomManagerImpl", 0);

        Map<String, RoomUser> roomUserMap = new HashMap<>();

        final List<UserEntity> userList = JsonUtils.jsonToList(finalJson.optJSONArray("userlist").toString(),
                UserEntity[].class, new RoomUser.Deserializer(), RoomUser.class);
        RoomUser item;
        for (int i = 0; i < userList.size(); i++) {
            item = userList.get(i).getRoomUser();

            RoomUser oldUser = mRoomUsers.get(item.getPeerId());
            // Only for the local user, properties already held locally overwrite the server copy,
            // because putAll lets old values win.
            if (oldUser != null && oldUser.getPeerId().equals(myself.getPeerId())) {
                item.getProperties().putAll(oldUser.getProperties());
            }

            roomUserMap.put(item.getPeerId(), item);
            XLog.i("ackGetHistory roomusers.put " + item.getNickName(), "TKRoomManagerImpl", 0);
            // myself is replaced by the fresh server entry, so the local properties merged above
            // carry over.
            if (myself.getPeerId().equals(item.getPeerId())) {
                // self
                myself = item;
            }
        }


        // The user map is rebuilt as a whole, so users missing from the history reply are dropped.
        mRoomUsers.clear();
        mRoomUsers.putAll(roomUserMap);

        JSONObject roomInfo = finalJson.optJSONObject("roominfo");
        JSONArray steamList = roomInfo.optJSONArray("streams");
        JSONObject jso;

        for (int i = 0; i < steamList.length(); i++) {
            jso = steamList.optJSONObject(i);
            StreamInfo streamInfo = JsonUtils.jsonToInstance(jso.toString(), StreamInfo.class);
            // When auto subscribe is off, streams start with both mute flags set.
            streamInfo.setEnableMuteAudio(getEnableAutoSubscribeAv() ? false : true);
            streamInfo.setEnableMuteVideo(getEnableAutoSubscribeAv() ? false : true);
            String connectionId = streamInfo.getExtensionId();
            // Despite the map's name, the key here is the extension id and the value is the
            // StreamInfo.
            mStreamIdToConnectionId.put(connectionId, streamInfo);

            if (jso != null) {
                if (getEnableAutoSubscribeAv()) {
                    subscribeFromPeer(jso);
                } else {
                    onUserPublishChange(streamInfo.getExtensionId(), streamInfo);
                }
            }
        }


        JSONObject msgList = finalJson.optJSONObject("msglist");
        // Messages that arrived while the cache flag was set may sit in mMsgCache. They are merged
        // with the history messages and ordered by seq together with them.
        List<String> msgCache = mMsgCache;
        mMsgCacheFlag = true;

        if (msgCache == null) {
            msgCache = new ArrayList<>();
        }

        mMsgCache = null;
        final List<Map<String, Object>> events = new ArrayList<>();
        for (int i = 0; i < msgCache.size(); i++) {
            try {
                JSONObject json = new JSONObject(msgCache.get(i));
                events.add(AppRtcUtils.jsonToMap(json));
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }
//        也就是 msglist 里面放入的就是历史消息
        Iterator<String> keys = msgList.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                JSONObject msgInfo = msgList.getJSONObject(key);
                msgCache.add(msgInfo.toString());
                events.add(AppRtcUtils.jsonToMap(msgList.optJSONObject(key)));
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }

        // Events are ordered by "seq". If either value cannot be read, compare returns 0, and
        // because Collections.sort is stable those events keep their insertion order.
        Collections.sort(events, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                try {
                    Long t1 = optLong((Map<String, Object>) o1, "seq");
                    Long t2 = optLong((Map<String, Object>) o2, "seq");
                    return t1.compareTo(t2);
                } catch (Exception e) {
                    return 0;
                }
            }
        });


//        用户列表管理
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < userList.size(); i++) {

                    RoomUser user = userList.get(i).getRoomUser();
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onUserJoined(user, true);
                    }
                }
//                白板管理
                if (mTkHasWhiteboard) {
                    TKNotificationCenter.getInstance().postNotificationName(1005, finalJson.optJSONArray("userlist"), events, finalJson);
                }
            }
        });


//        历史消息管理
        for (int i = 0; i < events.size(); i++) {
            String jsonStr = JsonUtils.mapToJson(events.get(i));
            RemoteMessageEntity entity = JsonUtils.jsonToInstance(jsonStr, RemoteMessageEntity.class, new GsonExclusionStrategy(), new RemoteMessageEntity.Deserializer(), RemoteMessageEntity.class);
            JSONObject msg = null;
            try {
                msg = new JSONObject(jsonStr);
                onRemoteMessage(true, true, entity, msg);
            } catch (JSONException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }

    }

	/**
	 * 用新的用户信息更新自己（保留原有属性）
	 *
	 * @param user 新的用户信息
	 */
	private void updateMySelf(RoomUser user) {
		RoomUser u = this.mRoomUsers.get(user.getPeerId());
		// The update applies only when the peer is already in mRoomUsers and is the local user;
		// any other user is ignored.
		if (u == null || !u.getPeerId().equals(myself.getPeerId())) {
			return;
		}
		// Existing property values overwrite same-key values in the new user object, so locally
		// held properties survive the update.
		user.getProperties().putAll(u.getProperties());
		myself = user;
	}

	/**
	 * 响应房间内所有的MediaStream
	 */
	private void ackGetStreamList(Object[] objects) {
		StreamInfo stream;
		JSONArray streamList;
		Integer ret = (Integer) objects[0];
		if (ret == 0) {
			streamList = ((JSONObject) objects[1]).optJSONArray("streams");
		} else {
			XLog.i((String) objects[1], "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			streamList = null;
		}

		// Streams are processed only when the local role is 2 and the request succeeded.
		if (myself.getRole() != 2 || streamList == null) {
			return;
		}

		for (int i = 0; i < streamList.length(); i++) {
			JSONObject jsonObject = streamList.optJSONObject(i);
			stream = JsonUtils.jsonToInstance(jsonObject.toString(), StreamInfo.class);
			// Mute flags are the inverse of auto-subscribe, so streams that are not
			// auto-subscribed start muted.
			stream.setEnableMuteAudio(!getEnableAutoSubscribeAv());
			stream.setEnableMuteVideo(!getEnableAutoSubscribeAv());
			// The stream is recorded before subscribing or notifying, so later mute calls such as
			// enableOtherAudio can find it by extension id.
			mStreamIdToConnectionId.put(stream.getExtensionId(), stream);
			if (getEnableAutoSubscribeAv())
				subscribeFromPeer(jsonObject);
			else
				onUserPublishChange(stream.getExtensionId(), stream);
		}
	}

	/**
	 * 响应房间内所有的MSG
	 */
	private void ackGetMsgList(Object[] objects) {
		JSONObject jsonResult;
		Integer ret = (Integer) objects[0];
		if (ret == 0)
			jsonResult = (JSONObject) objects[1];
		else {
			XLog.i((String) objects[1], "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			return;
		}
		// The cache is detached and the flag set before replay. Messages cached earlier are merged
		// with the fetched ones and replayed together in seq order.
		List<String> msgCacheCopy = mMsgCache != null ? mMsgCache : new ArrayList<String>();
		mMsgCacheFlag = true;
		mMsgCache = null;

		List<Map<String, Object>> msgList = new ArrayList<>();
		for (int i = 0; i < msgCacheCopy.size(); i++) {
			try {
				JSONObject object = new JSONObject(msgCacheCopy.get(i));
				msgList.add(AppRtcUtils.jsonToMap(object));
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		}
		Iterator<String> iterator = jsonResult.keys();
		while (iterator.hasNext()) {
			try {
				String key = iterator.next();
				msgCacheCopy.add(jsonResult.toString());
				msgList.add(AppRtcUtils.jsonToMap(jsonResult.optJSONObject(key)));
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		}
		// 按 seq 升序排列
		Collections.sort(msgList, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return ((Long) optLong((Map<String, Object>) o1,
						"seq")).compareTo((Long) optLong((Map<String, Object>) o2, "seq"));
			}
		});
		for (int i = 0; i < msgList.size(); i++) {
			String msgJson = JsonUtils.mapToJson(msgList.get(i));
			RemoteMessageEntity sinkEntity = JsonUtils.jsonToInstance(msgJson, RemoteMessageEntity.class,
					new GsonExclusionStrategy(), new RemoteMessageEntity.Deserializer(), RemoteMessageEntity.class);
			try {
				// Each message is parsed a second time to a JSONObject for onRemoteMessage. One
				// bad entry is logged and skipped without stopping the rest.
				onRemoteMessage(true, true, sinkEntity, new JSONObject(msgJson));
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		}
	}
	
	/**
	 * 取消订阅回调
	 */
	private void ackUnSubscribe(Object[] objs, String peerId) {
		Integer ret = (Integer) objs[0];
		XLog.i("TheDownStreamState [Unsubscribe] <success>  stream-id: " + peerId + " errorCode = " + ret + "  unsubscribe_Ack",
				"TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// A failed ack is only logged; matching entries are still removed from mCompletedStream.
		if (ret != 0) {
			XLog.e("unsubscribe_Ack failed streamId " + peerId + " errorDes =" + (String) objs[1],
					"TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		}
		if (mCompletedStream.size() > 0) {
			for (String str : mCompletedStream.keySet()) {
				if (mRoomManagerObserver != null && mCompletedStream.get(str) != null
						&& peerId.equals(mCompletedStream.get(str).getStreamId())) {
					removeStreamByStreamId(mCompletedStream, peerId);
				}
			}
		}
	}

	/**
	 * 设置是否静音全部人（不包括自己）
	 */
	void enableOtherAudio(boolean isMute) {
		XLog.i("enableOtherAudio  isMute = " + isMute, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		for (String key : mStreamIdToConnectionId.keySet()) {
			JSONObject param = new JSONObject();
			JSONObject subSession = new JSONObject();
			JSONObject msg = new JSONObject();
			JSONObject config = new JSONObject();
			boolean noexclude = true;
			// The local camera stream and its ":screen" stream are left out, except during
			// playback, when every stream is included.
			if (!isRoomPlayBack && (key.equals(myself.getPeerId())
					|| key.equals(myself.getPeerId() + ":screen"))) {
				noexclude = false;
			}
			if(noexclude) {
				// A null entry ends the whole loop, so streams after it get no update.
				if (mStreamIdToConnectionId.get(key) == null) {
					XLog.i("enableOtherAudio completedStream.get(key) = null ", "TKRoomManagerImpl", 0);
					return;
				}

				// Only streams whose "type" attribute is "video" get an update; other types are
				// skipped.
				if (!"video".equals(mStreamIdToConnectionId.get(key).getAttrMap().get("type")))
					continue;
				boolean mVideoMute = true;
				// When no video mute state is known, video is sent as muted.
				if (mVideoMuteState.get(key) == null)
					mVideoMute = true;
				else
					mVideoMute = mVideoMuteState.get(key);
				try {
					param.put("streamId", mStreamIdToConnectionId.get(key).getStreamId());
					subSession.put("type", "updatestream");
					JSONObject muteStream = new JSONObject();
					muteStream.put("video", mVideoMute);
					muteStream.put("audio", isMute);
					config.put("muteStream", muteStream);
					subSession.put("config", config);
					param.put("msg", subSession);
					mStreamIdToConnectionId.get(key).setEnableMuteAudio(isMute);
					mAudioMuteState.put(key,isMute);
					XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + key + ", stream-id: " +
							mStreamIdToConnectionId.get(key).getStreamId() + ", enableOtherAudio==muteStream video=" + mVideoMute + "audio = " + isMute, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				} catch (JSONException e) {
					XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				}

			}else{
				continue;
			}

			// One "updatestream" message is sent per stream, carrying the stored video state and
			// the requested audio state.
			sendSignalMessage("signaling_message", null, param);
		}
	}

	/**
	* 去调用 startRecord 发布流场景
	*
	* @param peerid  用户id
	* @param convert 转换参数
	* @param streamRecordCallBack 结果回调
	*/
	void startRecordStream(String peerid, int convert, StreamRecordCallBack streamRecordCallBack) {
		XLog.i("startRecordStream peerid= " + peerid + " convert" + convert, "TKRoomManagerImpl", 0);
		if (streamRecordCallBack == null)
			return;
		if (mStatus != 6) {
			streamRecordCallBack.callback(2, null);
			return;
		}

		if (peerid == null || "".equals(peerid) || myself == null) {
			streamRecordCallBack.callback(2, null);
			return;
		}

		if (isRoomPlayBack || !peerid.equals(myself.getPeerId())
				|| !mCompletedStream.containsKey(peerid)) {

		} else {
			streamRecordCallBack.callback(2, null);
			return;
		}

		if (!mCompletedStream.containsKey(peerid)) {
			streamRecordCallBack.callback(2, null);
			return;
		}
		StreamInfo stream = mCompletedStream.get(peerid);
		if (stream != null) {
			JSONObject msg = new JSONObject();
			try {
				msg.put("streamId", stream.getStreamId());
				msg.put("convert", convert);
				XLog.i("startRecordStream = " + msg.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				sendSignalMessage("startRecordStream", streamRecordCallBack, msg);
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				return;
			}
		}
	}

	/**
	 * 去调用 startRecord 返回
	 */
	private void ackStartRecordStream(Object[] objects, StreamRecordCallBack streamRecordCallBack) {
		String tip;
		int code = (Integer) objects[0];
		if (code == 0) {
			tip = (String) objects[1];
		} else {
			tip = "";
		}
		// The callback never gets a null tip. On a nonzero code it gets "".
		streamRecordCallBack.callback(code, tip != null ? tip : "");
	}

	/**
	 * 停止调用 startRecord 音视频合成 发布流场景
	 *
	 * @param peerid 用户id
	 * @param streamRecordCallBack 结果回调
	 */
	void stopRecordStream(String peerid, StreamRecordCallBack streamRecordCallBack) {
		XLog.i("stopRecordStream peerid= " + peerid, "TKRoomManagerImpl", 0);
		if (streamRecordCallBack == null)
			return;
		if (mStatus != 6) {
			streamRecordCallBack.callback(2, "");
			return;
		}

		if (peerid == null || "".equals(peerid) || myself == null) {
			streamRecordCallBack.callback(2, "");
			return;
		}

		if (isRoomPlayBack || !peerid.equals(myself.getPeerId())
				|| !mCompletedStream.containsKey(peerid)) {

		} else {
			streamRecordCallBack.callback(2, "");
			return;
		}

		if (!mCompletedStream.containsKey(peerid)) {
			streamRecordCallBack.callback(2, "");
			return;
		}
		StreamInfo stream = mCompletedStream.get(peerid);
		if (stream != null) {
			JSONObject msg = new JSONObject();
			try {
				msg.put("streamId", stream.getStreamId());
				XLog.i("stopRecordStream = " + msg.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				sendSignalMessage("stopRecordStream", null, msg);
			} catch (JSONException e) {
				XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
				return;
			}
		}
	}

	/**
	 * 停止 startRecord 返回
	 */
	private void ackStopRecordStream(Object[] objects, StreamRecordCallBack streamRecordCallBack) {
		int code;
		String tip;
		code = (Integer) objects[0];
		if (code == 0) {
			tip = (String) objects[1];
		} else {
			tip = "";
		}
		XLog.i("ackStopRecordStream ret = " + code, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		streamRecordCallBack.callback(code, tip != null ? tip : "");
	}

	/**
	 * 仅仅是改接口状态
	 */
	void setServerRecordState(boolean recordStatus, String recordId) {
		// A "StartCloudRecording" id maps true to START and false to STOP. Any other id maps true
		// to PAUSE and false to START.
		if(TextUtils.equals("StartCloudRecording", recordId)) {
			this.serverRecordState = recordStatus ? SERVER_RECORD_STATE.START : SERVER_RECORD_STATE.STOP;
		} else {
			this.serverRecordState = recordStatus ? SERVER_RECORD_STATE.PAUSE : SERVER_RECORD_STATE.START;
		}
		XLog.i("setServerRecordState status=" + this.serverRecordState.name(),
				"TKRoomManagerImpl", 0);
	}

	SERVER_RECORD_STATE getServerRecordState() {
		return serverRecordState;
	}

	/**
	 * 开始服务器录制
	 *
	 * @param broadcastParam 录制参数
	 * @param expireAt       绝对过期时间，大于0时生效
	 * @param expires        过期时长，大于0时生效
	 * @return int型  就代表接口回调的了， 没有再次包一层的意思
	 */
	int startServerRecord(Map<String, Object> broadcastParam, long expireAt, long expires) {
		XLog.i("startServerRecord paramData=" + map2String(broadcastParam) +
				" expiresabs" + expireAt + " expires=" + expires, "TKRoomManagerImpl", 0);
		// startServerRecord only proceeds from STOP, and needs mStatus 6. broadcastParam must not
		// be null because it is copied with putAll.
		if (mStatus != 6){
			return 2;
		}
		if (getServerRecordState() != SERVER_RECORD_STATE.STOP) {
			return 2;
		}
		Map<String, Object> msgObj = new HashMap<>();
		msgObj.put("name", "StartCloudRecording");
		msgObj.put("id", "StartCloudRecording");
		msgObj.put("toID", "__all");
		Map<String, Object> dataObj = new HashMap<>();
		dataObj.putAll(broadcastParam);
		msgObj.put("data", dataObj);
		// The expiry fields are added only when positive, so 0 or a negative value leaves them
		// out.
		if(expireAt > 0)
			msgObj.put("expiresabs",expireAt);
		if(expires > 0)
			msgObj.put("expires",expires);
		JSONObject msgJson = new JSONObject(msgObj);
		XLog.i("startServerRecord=" + msgJson.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		sendSignalMessage("pubMsg", null, msgJson);

		// 0 means the message was sent, not that recording began. The state here changes only
		// through setServerRecordState.
		return 0;
	}

	/**
	 * 停止服务器录制
	 *
	 * @return 成功  失败
	 */
	int stopServerRecord() {
		XLog.i("stopServerRecord ", "TKRoomManagerImpl", 0);
		if (mStatus != 6){
			return 2;
		}
		Map<String, Object> msgObj = new HashMap<>();
		msgObj.put("name", "StartCloudRecording");
		msgObj.put("id", "StartCloudRecording");
		msgObj.put("toID", "__all");
		Map<String, Object> dataObj = new HashMap<>();
		msgObj.put("data", dataObj);
		JSONObject msgJson = new JSONObject(msgObj);
		XLog.i("stopServerRecord=" + msgJson.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// Stopping deletes the "StartCloudRecording" message and does not check the current
		// recording state.
		sendSignalMessage("delMsg", null, msgJson);

		return 0;
	}

	/**
	 * 暂停服务器录制
	 *
	 * @return 成功  失败
	 */
	int pauseServerRecord() {
		XLog.i("pauseServerRecord", "TKRoomManagerImpl", 0);
		if (mStatus != 6){
			return 2;
		}
		if (getServerRecordState() != SERVER_RECORD_STATE.START) {
			return 2;
		}
		Map<String, Object> msgObj = new HashMap<>();
		msgObj.put("name", "PauseCloudRecording");
		msgObj.put("id", "PauseCloudRecording");
		msgObj.put("toID", "__all");
		// Pausing needs START and publishes a pause message tied to the start message.
		msgObj.put("associatedMsgID", "StartCloudRecording");
		Map<String, Object> dataObj = new HashMap<>();
		msgObj.put("data", dataObj);
		JSONObject msgJson = new JSONObject(msgObj);
		XLog.i("pauseServerRecord" + msgJson.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		sendSignalMessage("pubMsg", null, msgJson);

		return 0;
	}

	/**
	 * 恢复暂停服务器录制
	 *
	 * @return 成功  失败
	 */
	int resumeServerRecord() {
		XLog.i("resumeServerRecord", "TKRoomManagerImpl", 0);
		if (mStatus != 6){
			return 2;
		}
		if (getServerRecordState() != SERVER_RECORD_STATE.PAUSE) {
			return 2;
		}
		Map<String, Object> msgObj = new HashMap<>();
		msgObj.put("name", "PauseCloudRecording");
		msgObj.put("id", "PauseCloudRecording");
		msgObj.put("toID", "__all");
		Map<String, Object> dataObj = new HashMap<>();
		msgObj.put("data", dataObj);
		JSONObject msgJson = new JSONObject(msgObj);
		XLog.i("resumeServerRecord" + msgJson.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		// Resuming needs PAUSE and deletes the pause message.
		sendSignalMessage("delMsg", null, msgJson);

		return 0;
	}

	/**
	 * 静音/接受自己语音
	 */
	void enableSendMyVoice(boolean mute) {
		// This passes the flag straight through, with the same meaning as enableLocalAudio.
		enableLocalAudio(mute);
	}

	/**
	 * 根据 videoProfile 设置编码分辨率
	 *
	 * @param quality_first 大于0时分辨率优先
	 * @param resolution    视频分辨率配置
	 * @param videoPresets  视频质量配置
	 * @param videoFps      视频帧率
	 */
	void dealWithVideoConfig(int quality_first, int resolution, int videoPresets, int videoFps) {
		// def starts at videoPresets + 1 but never above 3, so it falls in 1..3; it drops to
		// videoPresets itself only when quality_first > 0 and resolution >= 2. Example:
		// videoPresets 1, quality_first 1, resolution 2, getMaxVideo() 7 gives def 1.
		// VIDEO_DEFINES needs at least four rows, and videoPresets must not be negative.
		int config = Math.min(2, videoPresets);
		int def = config + 1;
		if (quality_first > 0) {
			if (resolution >= 2) {

				// With getMaxVideo() at 7 or less, row 0 is never chosen; otherwise rows 0..2 are
				// all allowed.
				if (this.mRoomEntity != null && this.mRoomEntity.getMaxVideo() <= 7) {
					def = config;
					def = Math.max(1, Math.min(2, def));
				} else {
					def = config;
					def = Math.max(0, Math.min(2, def));
				}

			}
		}

		int[] width = VIDEO_DEFINES[def];
		mRoomVideoW = width[0];
		mRoomVideoH = width[1];
		// The frame rate is clamped to 10..30, so 5 becomes 10 and 60 becomes 30; at 1920x1080 a
		// value of 30 is then lowered to 20.
		mRoomVideoFps = videoFps < 10 ? 10 : Math.min(videoFps, 30);
		// 1920x1080 时帧率最高 20
		mRoomVideoFps = mRoomVideoW * mRoomVideoH == 2073600 ? (mRoomVideoFps > 20 ? 20 : mRoomVideoFps) : mRoomVideoFps;
		mRoomVideoMaxBps = getMaxBps(mRoomVideoW * mRoomVideoH, mRoomVideoFps);
	}

	/**
	 * 根据分辨率设置编码分辨率
	 *
	 * @param w  分辨率的宽
	 * @param h  分辨率的高
	 * @param fps 视频帧率
	 */
	void dealWithVideoConfig(int w, int h, int fps) {

		this.mRoomVideoW = w;
		this.mRoomVideoH = h;
		// Same clamping as the preset version, but w and h are taken as given, with no check
		// against VIDEO_DEFINES.
		this.mRoomVideoFps = fps < 10 ? 10 : Math.min(fps, 30);

		// 1920x1080 时帧率最高 20
		this.mRoomVideoFps = (mRoomVideoW * mRoomVideoH == 2073600
				? (mRoomVideoFps > 20 ? 20 : mRoomVideoFps) : mRoomVideoFps);

		this.mRoomVideoMaxBps = getMaxBps(w * h, mRoomVideoFps);
	}

	/**
	 * 分享屏幕 设置 最大发送码率
	 */
	void dealWithScreenConfig() {
		DisplayMetrics dm = mApplicationContext.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		// The shorter side is scaled down to 720 and the aspect ratio is kept. Example: 1920x1080
		// becomes 1280x720, and 1080x2340 becomes 720x1560. Smaller screens keep their size.
		if (mScreenWidth > mScreenHeight) {
			if (mScreenHeight > 720) {
				mScreenWidth = (int) ((double) (dm.widthPixels) * ((double) 720 / dm.heightPixels));
				mScreenHeight = 720;
			}
		} else {
			if (mScreenWidth > 720) {
				mScreenHeight = (int) ((double) (dm.heightPixels) * ((double) 720 / dm.widthPixels));
				mScreenWidth = 720;
			}
		}
		// The screen-share bitrate is always computed for 10 fps, whatever mRoomVideoFps is.
		mRoomScreenMaxBps = getMaxBps(mScreenWidth * mScreenHeight, 10);
	}

	/**
	 * SDP修改码率用的
	 *
	 * @param sdp 原始 SDP
	 * @param bps 码率
	 * @return 修改后的 SDP
	 */
	String updateBandwidthRestriction(String sdp, int bps) {
		XLog.i("updated bandwidth=" + bps, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
		String modifier = "b=AS:";
		int index = sdp.indexOf(modifier);
		String result = sdp;
		// The first "b=AS:" line is replaced whole, up to and including its "\n". Example:
		// "b=AS:500\n" with bps 800 becomes "b=AS:800\n".
		if (index != -1) {
			int start = index;
			int end = sdp.indexOf("\n", start);
			result = sdp.substring(0, start) + modifier + bps + "\n" + sdp.substring(end + 1);
		} else {
			// With no "b=AS:" line present, a new one goes right after the first "m=video" line.
			// If there is no video section, the SDP is returned unchanged.
			int mVideo = sdp.indexOf("m=video");
			if (mVideo != -1) {
				int end = sdp.indexOf("\n", mVideo) + 1;
				result = sdp.substring(0, end) + "b=AS:" + bps + "\n" + sdp.substring(end);
			}
		}
		return result;
	}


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
                final HashMap<String, Object> params = new HashMap<>();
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

    /**
     * A missing key gives 0. A value whose text is not a whole number makes Long.parseLong throw.
     */
    private long optLong(Map<String, Object> map, String key) {
        if (map.containsKey(key)) {
            return Long.parseLong(map.get(key).toString());
        }
        return 0L;
    }

    /**
     * A missing key gives an empty string instead of null.
     */
    private String optString(Map<String, Object> map, String key) {
        if (map.containsKey(key)) {
            return map.get(key).toString();
        }
        return "";
    }

    @Override
    public void onInitialize() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XLog.i("onInitialize", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                // Media setup is done only while mStatus is below 5, and only if an engine is
                // present.
                if (mStatus < 5) {
                    setMediaStatus(2);
                    if (mMediaEngine != null) {
                        boolean audioAuth = RoomMediaUtils.checkAudioPermission(mApplicationContext);
                        boolean videoAuth = RoomMediaUtils.checkVideoPermission(mApplicationContext);
                        //音频开启条件是，是否有音频权限
                        myself.setHasAudio(audioAuth && mMediaEngine.audioAuthorized());
                        //视频开始的条件，是否有视频权限和是否有相机
                        myself.setHasVideo(videoAuth && mMediaEngine.videoAuthorized()
                                && mMediaEngine.getDeviceNames().length > 0);
                        enableLocalAudio(myself.isHasAudio());
                        enableLocalVideo(myself.isHasVideo());
                        // Local capture starts only when no record file path is set, auto-close
                        // camera is off, and audio or video is usable.
                        if (TextUtils.isEmpty(mRecordFilePath) && !mTkAutoCloseCamera
                                && (myself.isHasVideo() || myself.isHasAudio())) {
                            mMediaEngine.startLocalMedia();
                        }
                        checkCurrentStatus();
                        XLog.i("onInitialize myself.hasAudio=" + myself.isHasAudio() + " myself.hasVideo=" + myself.isHasVideo(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }
            }
        });
    }

    @Override
    public void onClose() {
        XLog.i( "onClose", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status goes to 0 and is checked before the engine reference is dropped.
                setMediaStatus(0);
                checkCurrentStatus();
                // Once this is null, later onInitialize runs skip all media setup.
                mMediaEngine = null;
            }
        });
    }

    @Override
    public void onLocalSdpOfferGenerated(String sdp, String connectionId) {
        XLog.i("onLocalSdpOfferGenerated connectionId = " + connectionId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Offers are forwarded only while mStatus is 6; in any other state they are dropped.
        if (mStatus == 6) {
            String streamId = null;
            // A connection id that starts with our peer id and does not end in ":media" is one of
            // our own publish connections. Any other id is looked up as a key of
            // mStreamIdToConnectionId. An id found in neither map yields no stream id, and nothing
            // is sent.
            if (!isRoomPlayBack && connectionId.startsWith(myself.getPeerId()) && !connectionId.endsWith(":media")) {
                streamId = mPublishStreamConnectionToStreamId.get(connectionId);
            } else if (mStreamIdToConnectionId.containsKey(connectionId)) {
                streamId = mStreamIdToConnectionId.get(connectionId).getStreamId();
            } else if (mStreamIdToConnectionId.containsKey(connectionId)) {
                streamId = mStreamIdToConnectionId.get(connectionId).getStreamId();
            }

            if (streamId != null) {
                XLog.i("onLocalSdpOfferGenerated connectionId: " + connectionId + ", streamId: " + streamId,
                        "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                String newSdp = sdp.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0");
                //去除定义:urn:3gpp:video-orientation
                newSdp = newSdp.replaceAll("a=extmap:\\d+ urn:3gpp:video-orientation\r\n", "");
                Map<String,Object> json = new HashMap<>();
                json.put("type", "offer");
                json.put("sdp", newSdp);
                JSONObject offer = new JSONObject();
                JSONObject msg = new JSONObject();
                try {
                    msg.put("streamId", streamId);
                    offer.put("type", "offer");
                    offer.put("sdp", newSdp);
                    msg.put("msg", offer);
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(),
                            "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                sendSignalMessage("signaling_message", null, msg, null);
            }
        }
    }

    @Override
    public void onLocalSdpAnswerGenerated(String sdp, String connectionId) {
        XLog.i("onLocalSdpAnswerGenerated " + connectionId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @Override
    public void onIceCandidate(TKIceCandidate tkIceCandidate, String connectionId) {
        XLog.i("onIceCandidate " + connectionId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Same gate and connection-to-stream routing as for offers; unmatched candidates are
        // dropped.
        if (mStatus == 6) {
            String streamId = null;
            if (!isRoomPlayBack && connectionId.startsWith(myself.getPeerId())
                    && !connectionId.endsWith(":media")) {
                streamId = mPublishStreamConnectionToStreamId.get(connectionId);
            } else if (mStreamIdToConnectionId.containsKey(connectionId)) {
                streamId = mStreamIdToConnectionId.get(connectionId).getStreamId();
            } else if (mStreamIdToConnectionId.containsKey(connectionId)) {
                streamId = mStreamIdToConnectionId.get(connectionId).getStreamId();
            }

            if (streamId != null) {
                String newSdp = tkIceCandidate.sdp.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("streamId", streamId);
                    JSONObject msg = new JSONObject();
                    msg.put("type", "candidate");
                    JSONObject candidate = new JSONObject();
                    // sdpMLineIndex goes out as a string, and the candidate line gets an "a="
                    // prefix.
                    candidate.put("sdpMLineIndex", Integer.toString(tkIceCandidate.sdpLineIndex));
                    candidate.put("sdpMid", tkIceCandidate.sdpMid);
                    candidate.put("candidate", "a=" + newSdp);
                    msg.put("candidate", candidate);
                    jsonObject.put("msg", msg);
                    XLog.i("signaling_message send local candidate message " + jsonObject.toString(), "TKRoomManagerImpl", 0);
                    sendSignalMessage("signaling_message", null, jsonObject);
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发布或订阅流,服务器要求重发流时触发
     */
    public void streamReconnect(String streamId) {
        // A null stream id is ignored.
        if (streamId != null) {
            XLog.i("streamReconnect" + streamId, "TKRoomManagerImpl", 0);
            // Branch order matters: exact peer id, then the ":screen" id, then the ":tksmall" id,
            // then remote streams. Playback rooms never republish their own streams.
            if (!isRoomPlayBack && streamId.equals(myself.getPeerId())) {
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                service.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // The old publish is always torn down, but it is republished only while
                        // the publish state is above 0.
                        unpublishStream(myself.getPeerId(), "video");
                        if (myself.getPublishState() > 0) {
                            publishStream(myself.getPeerId(), "video");
                            checkDevice(myself.getPublishState());
                        }
                        // Backoff grows after each retry: starting from 1, the delays run 1, 2 and
                        // 4 seconds and then stay at 4.
                        if (mPublishTime < 4) {
                            mPublishTime = mPublishTime * 2;
                        }
                    }
                }, mPublishTime * 1000L, TimeUnit.MILLISECONDS);
            } else if (!isRoomPlayBack && streamId.equals(myself.getPeerId() + ":screen")) {
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                service.schedule(new Runnable() {
                    @Override
                    public void run() {
                        unpublishStream(myself.getPeerId() + ":screen", "screen");
                        if (myself.getTkScreenState() > 0) {
                            publishStream(myself.getPeerId() + ":screen", "screen");
                        }
                        if (mScreenPublishTime < 4) {
                            mScreenPublishTime = mScreenPublishTime * 2;
                        }
                    }
                }, mScreenPublishTime * 1000L, TimeUnit.MILLISECONDS);
            } else if (streamId.endsWith(":tksmall") && streamId.startsWith(myself.getPeerId()) && !isRoomPlayBack) {
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                service.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // With dual streams off, nothing is republished, but the delay still
                        // grows.
                        if (mEnableDual) {
                            unpublishStream(myself.getPeerId() + ":tksmall", "video");
                            if (myself.getPublishState() > 0) {
                                publishStream(myself.getPeerId() + ":tksmall", "video");
                            }
                        }
                        if (mSmallPublishTime < 4) {
                            mSmallPublishTime = mSmallPublishTime * 2;
                        }
                    }
                }, mSmallPublishTime * 1000L, TimeUnit.MILLISECONDS);
            } else if (mStreamIdToConnectionId.containsKey(streamId)
                    && !TextUtils.equals(streamId, myself.getPeerId())) {
                final StreamInfo stream = mStreamIdToConnectionId.get(streamId);
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                // The remote stream is dropped at once and only resubscribed after its own
                // per-stream delay.
                unsubscribe(stream);
                service.schedule(new Runnable() {
                    @Override
                    public void run() {
                        subscribe(stream);
                        if (stream.getSubTime() < 4) {
                            stream.setSubTime(stream.getSubTime() << 1);
                        }
                    }
                }, stream.getSubTime() * 1000L, TimeUnit.MILLISECONDS);
            }
        }
    }




    @Override
    public void onIceStatusChanged(IceState iceConnectionState, final String streamId) {


        // ICE changes are handled only while mStatus is 6; in every other state the callback
        // returns before any logging or retry.
        if (mStatus != 6)
            return;

        // The engine reports a connection id, not a stream id. Connections this client publishes
        // start with its own peer id and resolve through mPublishStreamConnectionToStreamId.
        // Playback, other users' connections and ids ending in ":media" resolve through
        // mStreamIdToConnectionId. realStreamId stays null when no map has the id.
        String realStreamId;

        //多对多 存在一个人 两个连接的情况，需要判断 当前上报通知的 是什么类型的流
        if (isRoomPlayBack || !streamId.startsWith(myself.getPeerId()) || streamId.endsWith(":media")) {
            if (mStreamIdToConnectionId.containsKey(streamId)) {
                realStreamId = mStreamIdToConnectionId.get(streamId).getStreamId();
            } else if (mStreamIdToConnectionId.containsKey(streamId)) {
                realStreamId = mStreamIdToConnectionId.get(streamId).getStreamId();
            } else {
                realStreamId = null;
            }
        } else {
            realStreamId = mPublishStreamConnectionToStreamId.get(streamId);
        }


        XLog.i("onIceStatusChanged connectionId:" + streamId + ",IceState: " + iceConnectionState + ", streamId: " + realStreamId + ", isSwitchMediaServer:" + isSwitchMediaServer, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());


        if (iceConnectionState == IceState.COMPLETED) {
            isSwitchMediaServer = false;
            try {
                // await has no timeout, so this callback thread stays blocked until the latch for
                // this connection reaches zero. If it is interrupted, the interruption is logged
                // and processing continues.
                CountDownLatch countDownLatch = mVideoStreamLatchMap.get(streamId);
                if (countDownLatch != null) {
                    countDownLatch.await();
                }
            } catch (InterruptedException e) {
                XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                e.printStackTrace();
            }
            StreamInfo completedStream = mStreamIdToConnectionId.get(streamId);
            XLog.i("onIceStatusChanged COMPLETED completedStream.streamid= " + (completedStream == null ? "null" : completedStream.getStreamId()) + ", connectionid= " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (completedStream != null) {
                // Only connections recorded here get volume and stats callbacks forwarded in
                // onAudioVolume and onComplete.
                mCompletedStream.put(streamId, completedStream);
            }
            // The main publish connection of this user has completed, so the device occupancy flag
            // is cleared and devices are checked again against the current publish state.
            if (!isRoomPlayBack && streamId.equals(myself.getPeerId())) {
                audioDeviceOccupancy = false;
                checkDevice(myself.getPublishState());
            }
            //去上报当前视频流和音频流的暂停 播放 状态
            if (!getEnableAutoSubscribeAv()) {
                JSONObject content = new JSONObject();
                JSONObject content2 = new JSONObject();
                JSONObject config = new JSONObject();
                JSONObject muteStream = new JSONObject();
                // With no resolved stream id there is nothing to address, so no updatestream
                // message is sent.
                if (realStreamId == null) return;
                if (isRoomPlayBack || !streamId.equals(myself.getPeerId())) {
                    // This excludes the user's own ":screen" and ":tksmall" connections, which the
                    // previous check lets through.
                    if (isRoomPlayBack || !streamId.startsWith(myself.getPeerId())) {
                        try {
                            content.put("streamId", realStreamId);
                            content2.put("type", "updatestream");

                            boolean isMuteVideo = false;
                            // No recorded video state counts as muted.
                            if (mVideoMuteState.get(streamId) == null) {
                                isMuteVideo = true;
                            } else {
                                isMuteVideo = mVideoMuteState.get(streamId);
                            }

                            boolean isMuteAudio = false;
                            // No recorded audio state counts as muted.
                            if (mAudioMuteState.get(streamId) == null) {
                                isMuteAudio = true;
                            } else {
                                isMuteAudio = mAudioMuteState.get(streamId);
                            }

                            // If playAudio was already requested for this user's extension id,
                            // audio is reported unmuted whatever mAudioMuteState holds.
                            Boolean playAudio = mPlayAudioMap.get(completedStream.getExtensionId());
                            if (playAudio != null && playAudio) {
                                isMuteAudio = false;
                                XLog.i("onIceStatusChanged COMPLETED, playAudio has already been called. so AudioMuteState is false ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            }

                            muteStream.put("video", isMuteVideo);
                            muteStream.put("audio", isMuteAudio);

                            config.put("muteStream", muteStream);
                            content2.put("config", config);
                            content.put("msg", content2);
                            completedStream.setEnableMuteAudio(isMuteAudio);
                            completedStream.setEnableMuteVideo(isMuteVideo);
                            XLog.i("TheDownStreamState [Subscribe] [UpdateStream] extension-id: " + streamId + ", stream-id: " + realStreamId + ", onIceStatusChanged == muteStream connectionId " + streamId + " video =" + isMuteVideo + " audio =" + isMuteAudio, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

                        } catch (JSONException e) {
                            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            e.printStackTrace();
                        }
                        sendSignalMessage("signaling_message", null, content);
                    }
                }
            }
        }
        if (iceConnectionState == IceState.FAILED || iceConnectionState == IceState.DISCONNECTED) {
            if (streamId != null) {
                // Starts as "failed" and changes only for DISCONNECTED; the value is used only in
                // the log text.
                String iceState = "failed";
                if (iceConnectionState == IceState.FAILED) {
                    iceState = "failed";
                } else if (iceConnectionState == IceState.DISCONNECTED) {
                    iceState = "disconnected";
                }


                if (streamId.startsWith(myself.getPeerId()) && !isRoomPlayBack) {
                    XLog.i("TheUpStreamState [Publish] <" + iceState + "> extension-id: " + streamId + ", stream-id: " + realStreamId + ", msg: ice_" + iceState, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                } else {
                    XLog.i("TheDownStreamState [Subscribe] <" + iceState + "> extension-id: " + streamId + ", stream-id: " + realStreamId + ", nickname: " + getUserNickname(streamId) + ", role: " + getUserRole(streamId) + ", msg: ice_" + iceState, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                // Failures while the media server is being switched are not counted.
                if (!isSwitchMediaServer) {

                    //将上从流 下从流的报错 存入到failMap中
                    if (!isRoomPlayBack && streamId.equals(myself.getPeerId())) {
                        // The user's own failures are keyed by peer id. A first entry is created
                        // only when mStreamIdToConnectionId also holds the peer id.
                        if (mFailCountMap.containsKey(myself.getPeerId())) {
                            FailCountStruct failCountStruct = mFailCountMap.get(myself.getPeerId());
                            failCountStruct.failCount += 1;
                        } else {
                            if (mStreamIdToConnectionId.containsKey(myself.getPeerId())) {
                                FailCountStruct failCountStruct = new FailCountStruct();
                                failCountStruct.peerId = myself.getPeerId();
                                failCountStruct.streamId = mStreamIdToConnectionId.get(myself.getPeerId()).getStreamId();
                                failCountStruct.failCount = 1;
                                mFailCountMap.put(myself.getPeerId(), failCountStruct);
                            }
                        }
                    } else {
                        // Remote failures are keyed by extension id, so all connections of one
                        // user add to a single counter. The struct's streamId holds the connection
                        // id here, not the stream id.
                        StreamInfo streamInfo = mStreamIdToConnectionId.get(streamId);
                        if (streamInfo != null) {
                            if (mFailCountMap.containsKey(streamInfo.getExtensionId())) {
                                FailCountStruct failCountStruct = mFailCountMap.get(streamInfo.getExtensionId());
                                failCountStruct.failCount += 1;
                            } else {
                                FailCountStruct failCountStruct = new FailCountStruct();
                                failCountStruct.peerId = streamInfo.getExtensionId();
                                failCountStruct.streamId = streamId;
                                failCountStruct.failCount = 1;
                                mFailCountMap.put(streamInfo.getExtensionId(), failCountStruct);
                            }
                        }
                    }
                }

                // A final copy is needed so the retry task can read the state in its log line.
                final IceState finalIceConnectionState = iceConnectionState;
                if (!isRoomPlayBack && streamId.equals(myself.getPeerId())) {
                    // Retry with backoff. The stream is unpublished now and republished after
                    // mPublishTime seconds. Each run doubles the delay while it is below 8, so
                    // from 1 the delays are 1, 2, 4, 8, 8 s. checkProxy runs on the failure whose
                    // delay is 4.
                    unpublishStream(myself.getPeerId(), "video");

                    if (mPublishTime == 4) {
                        checkProxy();
                    }

                    // Each failure creates its own single-thread scheduler for one delayed task.
                    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                    service.schedule(new Runnable() { // 上从流
                        @Override
                        public void run() {
                            // The publish state is read when the task fires, so a user who stopped
                            // publishing in the meantime is not republished. The delay still
                            // doubles.
                            if (myself.getPublishState() > 0) {

                                XLog.i("republishStream isSwitchMediaServer:" + isSwitchMediaServer + "  iceConnectionState IceState:" + finalIceConnectionState, "TKRoomManagerImpl", 0);

                                publishStream(myself.getPeerId(), "video");
                                checkDevice(myself.getPublishState());
                            }
                            if (mPublishTime < 8) {
                                mPublishTime *= 2;

                            }
                        }
                    }, mPublishTime * 1000L, TimeUnit.MILLISECONDS);
                    // mPublishCount is not changed here, so this only logs when the current count
                    // is a multiple of 3.
                    if (mPublishCount % 3 == 0) {
                        XLog.i("roomManagerObserver.onError publishTimeOut  ret=32", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());

                    }
                } else if (!isRoomPlayBack && streamId.equals(myself.getPeerId() + ":screen")) {
                    // Same backoff as the main stream, using mScreenPublishTime. The republish
                    // happens only if screen sharing is still active when the task fires.
                    unpublishStream(myself.getPeerId() + ":screen", "screen");
                    if (mScreenPublishTime == 4) {
                        checkProxy();
                    }
                    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                    service.schedule(new Runnable() { // 上从流
                        @Override
                        public void run() {
                            if (myself.getTkScreenState() > 0) {
                                publishStream(myself.getPeerId() + ":screen", "screen");
                                XLog.i("roomManagerObserver.onError isSwitchMediaServer =" + isSwitchMediaServer + " +  publishScreenFailed  ret=31", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            }
                            if (mScreenPublishTime < 8) {
                                mScreenPublishTime *= 2;

                            }
                        }
                    }, mScreenPublishTime * 1000L, TimeUnit.MILLISECONDS);
                } else if (streamId.endsWith(":tksmall") && streamId.startsWith(myself.getPeerId()) && !isRoomPlayBack) {
                    // Unlike the main and screen streams, the small stream is unpublished inside
                    // the delayed task, and only while dual streams are enabled.
                    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                    service.schedule(new Runnable() { // 上从流
                        @Override
                        public void run() {
                            if (mEnableDual) {
                                unpublishStream(myself.getPeerId() + ":tksmall", "video");
                                if (myself.getPublishState() > 0) {
                                    publishStream(myself.getPeerId() + ":tksmall", "video");
                                    if (mSmallPublishTime == 4) {
                                        checkProxy();
                                    }
                                }
                            }
                            if (mSmallPublishTime < 8) {
                                mSmallPublishTime *= 2;
                            }
                        }
                    }, mSmallPublishTime * 1000L, TimeUnit.MILLISECONDS);
                } else if (mStreamIdToConnectionId.containsKey(streamId) && !TextUtils.equals(streamId, myself.getPeerId())) {
                    // The backoff delay belongs to each StreamInfo (subTime), so every remote
                    // stream backs off on its own. The shift doubles it up to 8.
                    StreamInfo stream = mStreamIdToConnectionId.get(streamId);
                    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                    // Unsubscribes immediately and resubscribes after subTime seconds, whatever
                    // the connection state is by then.
                    unsubscribe(stream);
                    if (stream.getSubTime() == 4) {
                        checkProxy();
                    }
                    service.schedule(new Runnable() {
                        @Override
                        public void run() {
                            subscribe(stream);
                            if (stream.getSubTime() < 8) {
                                stream.setSubTime(stream.getSubTime() << 1);
                            }
                        }
                    }, stream.getSubTime() * 1000L, TimeUnit.MILLISECONDS);
                    XLog.i("roomManagerObserver.onError subscribe isSwitchMediaServer =" + isSwitchMediaServer + " + ret=41   connectId= " + streamId, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }
        }
    }


    @Override
    public void onPeerConnectionError(String msg) {
        XLog.i("onPeerConnectionError msg = " + msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    @Override
    public void onAudioVolume(final String connectionId, final int volume) {

        final StreamInfo finalStream;
        // Volume is reported only for completed connections and is keyed by extension id. Other
        // connection ids produce no callback.
        if (mCompletedStream.containsKey(connectionId)) {
            finalStream = mCompletedStream.get(connectionId);
        } else {
            finalStream = null;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null && finalStream != null) {
                    mRoomManagerObserver.onAudioVolume(finalStream.getExtensionId(), volume);
                }
            }
        });

    }



    @Override
    public void onUdpConnectionChange(final HashMap<String, Object> outData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Missing keys leave "", and the line is logged only when a remote IP is present.
                // Values are cast to String, so a non-String value throws ClassCastException.
                String remoteIp = "";
                String remotePort = "";
                String Direction = "";
                String ConnectionID = "";

                if (outData.containsKey("remoteUDPIp")) {
                    remoteIp = (String) outData.get("remoteUDPIp");
                }
                if (outData.containsKey("remoteUDPPort")) {
                    remotePort = (String) outData.get("remoteUDPPort");
                }
                if (outData.containsKey("Direction")) {
                    Direction = (String) outData.get("Direction");
                }
                if (outData.containsKey("ConnectionID")) {
                    ConnectionID = (String) outData.get("ConnectionID");
                }

                if (!(android.text.TextUtils.isEmpty(remoteIp))) {

                    XLog.i("ActiveUDPConnection = " + findServerName(remoteIp) + " " + remoteIp + " " + remotePort + ", Direction:" + Direction + " , ConnectionID: " + ConnectionID, "TKRoomManagerImpl", 0);
                }


            }
        });


    }

    /**
     * Unknown IPs fall back to the entry stored under "empty". The result is null if that key is
     * absent.
     */
    private String findServerName(String keyName) {
        if (mServerListMap.containsKey(keyName)) {
            return mServerListMap.get(keyName);
        } else {
            return mServerListMap.get("empty");
        }
    }

    @Override
    public void onComplete(ArrayList<TKBaseStatsReport> tkBaseStatsReports, final String connectionId, HashMap<String, Object> audioMap) {

        TkAudioStatsReport finalAudioStatsReport = new TkAudioStatsReport();
        TkVideoStatsReport finalVideoStatsReport = new TkVideoStatsReport();
        TKWBStatsReport WBStatsReport = new TKWBStatsReport();

        // Every report that is not audio is cast to video. If a list holds several of one kind,
        // the last one is the one kept for the combined report.
        for (int i = 0; i < tkBaseStatsReports.size(); i++) {
            TKBaseStatsReport TKBaseStatsReport = tkBaseStatsReports.get(i);
            if (TKBaseStatsReport instanceof TkAudioStatsReport) {
                final TkAudioStatsReport finalAudioStatsReport2 = (TkAudioStatsReport) TKBaseStatsReport;
                finalAudioStatsReport = finalAudioStatsReport2;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onAudioStatsReport(connectionId, finalAudioStatsReport2);
                        }
                    }
                });


            } else {
                final TkVideoStatsReport finalVideoStatsReport2 = (TkVideoStatsReport) TKBaseStatsReport;

                StreamInfo streamInfo = mCompletedStream.get(connectionId);
                // A frame rate below 3 on a completed stream with video not muted adds a timestamp
                // to that connection's list. The list is cleared in onSendNetState every 60 ticks.
                if ((finalVideoStatsReport2.frameRate < 3) && streamInfo != null && !streamInfo.isEnableMuteVideo()) {
                    JSONArray array = null;
                    if (frameRateBadCountMap.get(connectionId) == null) {
                        array = new JSONArray();
                        long ts = getTs();
                        array.put(ts);
                    } else {
                        array = frameRateBadCountMap.get(connectionId);
                        long ts = getTs();
                        array.put(ts);
                    }
                    frameRateBadCountMap.put(connectionId, array);
                }

                finalVideoStatsReport = finalVideoStatsReport2;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRoomManagerObserver != null) {
                            mRoomManagerObserver.onVideoStatsReport(connectionId, finalVideoStatsReport2);
                        }
                    }
                });

            }
        }
        int aqiv = finalAudioStatsReport.netquality;
        int vqiv = finalVideoStatsReport.netquality;
        // A netquality of 4 or more on audio or video sets the hurry flag that onSendNetState
        // handles.
        if (aqiv >= 4 || vqiv >= 4) {
            isHurrySend = true;
        }

        StreamInfo streamInfo = mCompletedStream.get(connectionId);
        if (streamInfo != null) {
            WBStatsReport.streamId = streamInfo.getStreamId();
        } else {
            // Connections that have not completed get an empty stream id.
            WBStatsReport.streamId = "";
        }
        WBStatsReport.peerId = getPeerIdBygetExtensionId(connectionId);

        WBStatsReport.audioStatsReport = finalAudioStatsReport;
        WBStatsReport.videoStatsReport = finalVideoStatsReport;
        if (audioMap.containsKey("audioTimestamp")) {
            WBStatsReport.audiotimestamp = (Double) audioMap.get("audioTimestamp");
        }
        if (audioMap.containsKey("videoTimestamp")) {
            WBStatsReport.videotimestamp = (Double) audioMap.get("videoTimestamp");
        }

        // For the user's own connection, each delay keeps the larger of the new value and the
        // stored one. statsMap therefore holds the peak delay since it was last cleared.
        if (TextUtils.equals(connectionId, myself.getPeerId()) && statsMap.containsKey(myself.getPeerId())) {
            TKWBStatsReport tkwbStatsReport = statsMap.get(myself.getPeerId());
            if (tkwbStatsReport != null) {
                long audioCurrentDelay = tkwbStatsReport.audioStatsReport.currentDelay;
                long videoCurrentDelay = tkwbStatsReport.videoStatsReport.currentDelay;

                if (WBStatsReport.audioStatsReport.currentDelay < audioCurrentDelay) {
                    WBStatsReport.audioStatsReport.currentDelay = audioCurrentDelay;
                }
                if (WBStatsReport.videoStatsReport.currentDelay < videoCurrentDelay) {
                    WBStatsReport.videoStatsReport.currentDelay = videoCurrentDelay;
                }

            }
        }
        statsMap.put(connectionId, WBStatsReport);
    }

    /**
     * Formatting to whole seconds and parsing back in the same zone drops the milliseconds. For
     * example, 12:00:05.780 becomes the epoch time of 12:00:05.000. Returns 0 if parsing fails.
     */
    private long getTs() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String format = simpleDateFormat.format(new Date());
        try {
            return simpleDateFormat.parse(format).getTime();
        } catch (ParseException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onSendNetState(final RtcStats finalRtcStats) {
        if (mRoomEntity == null) return;
        // Only the first report after mDuration is set carries a duration; afterwards mDuration is
        // -1.
        if (mDuration != -1) {
            finalRtcStats.duration = System.currentTimeMillis() - mDuration;
        }
        mDuration = -1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onRtcStatsReport(finalRtcStats);
                }
            }
        });
        // Counters are compared before they are incremented, so after a reset the check is true
        // again every 5th call (every 60th for the two below).
        if (emitCounter == 5) {
            emitCounter = 0;
            emitStreamStatus();
        }

        if (counter == 60) {
            counter = 0;
            hurrySendCounter = 0;
            isHurrySend = false;
            mRoomEntity.getCompanyId();
            statsMap.clear();
        }

        // hurrySendCounter is reset only in the 60-call block, so an urgent flush happens at most
        // once per window.
        if (hurrySendCounter == 0 && isHurrySend) {
            hurrySendCounter++;
            mRoomEntity.getCompanyId();
            statsMap.clear();
        }
        if (frameBadCounter == 60) {
            frameBadCounter = 0;
            // mFailCountMap is not cleared here, so failure counts carry into later reports.
            if (frameRateBadCountMap.size() > 0 || mFailCountMap.size() > 0) {
                sendFrameBadCount();
                frameRateBadCountMap.clear();
            }
        }
        counter++;
        emitCounter++;
        frameBadCounter++;
    }



    @Override
    public void onVideoDeviceStateChanged(final String deviceId, final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onVideoDeviceStateChanged(deviceId, state);
                }
            }
        });
    }


    /**
     * Media callback
     */
    @Override
    public void onVideoStateChange(String peerId, TK_VIDEO_STATE state) {
        // Strips the size suffix, then splits "peer:camera". For example, "u1:cam2:tksmall" gives
        // peer "u1" and camera "cam2". A peerId with no colon is reported with an empty camera id.
        String finalPeer1 = peerId.replace(":tksmall", "");//防止出现视频帧 流名称包含:tksmall,成功建立渲染后再次去掉
        if (finalPeer1.contains(":")) {
            String[] ss = finalPeer1.split(":");
            String finalPeer = ss[0];
            String finalCameraId = ss[1];
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The observer is checked when the runnable runs, not when it is posted,
                    // because it may be cleared in between.
                    if (mRoomManagerObserver != null)
                        mRoomManagerObserver.onVideoStateChange(finalPeer, finalCameraId, state);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null)
                        mRoomManagerObserver.onVideoStateChange(finalPeer1, "", state);
                }
            });
        }
    }

    @Override
    public void onAudioStateChange(String peerId, TK_AUDIO_STATE state) {
        // Same stripping as for video, but the camera id is not passed to the observer. Audio
        // state is keyed by peer only.
        String finalPeer1 = peerId.replace(":tksmall", "");//防止出现视频帧 流名称包含:tksmall,成功建立渲染后再次去掉
        if (finalPeer1.contains(":")) {
            String[] ss = finalPeer1.split(":");
            String finalPeer = ss[0];
            String cameraId = ss[1];
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null)
                        mRoomManagerObserver.onAudioStateChange(finalPeer, state);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null)
                        mRoomManagerObserver.onAudioStateChange(finalPeer1, state);
                }
            });
        }

    }




    /**
     * 流质量状态信息抛出
     */
    private void emitStreamStatus() {
        try {
            // Reports only this user's own stream. Nothing is sent if there are no stats for our
            // peerId.
            if (statsMap.containsKey(myself.getPeerId())) {
                TKWBStatsReport stats = statsMap.get(myself.getPeerId());
                if (stats != null) {
                    //信息封装包括视频帧宽 高 和 音频流视频流 延时
                    //视频
                    long currentDelay = stats.videoStatsReport.currentDelay;
                    long farmeWidth = stats.videoStatsReport.farmeWidth;
                    long farmeHeight = stats.videoStatsReport.farmeHeight;
                    //音频
                    long currentDelay1 = stats.audioStatsReport.currentDelay;

                    JSONObject streamStats = new JSONObject();
                    JSONObject videoStats = new JSONObject();
                    JSONObject audioStats = new JSONObject();

                    JSONObject msg = new JSONObject();

                    videoStats.put("videoWidth", farmeWidth);
                    videoStats.put("videoHeight", farmeHeight);
                    videoStats.put("currentDelay", currentDelay);

                    //audio
                    audioStats.put("currentDelay", currentDelay1);

                    //总对象
                    streamStats.put("cpuOccupancy", 0);
                    streamStats.put("appCpuOccupancy", DeviceUtils.getAppCpuUsage());
                    //当前进程所占内存
                    streamStats.put("appMemoryUsage", DeviceUtils.getMemoryUsage(mApplicationContext));
                    streamStats.put("video", videoStats);
                    streamStats.put("audio", audioStats);
                    // Sends an empty streamId when this user has no completed stream.
                    msg.put("streamId", mCompletedStream.get(myself.getPeerId()) != null ? mCompletedStream.get(myself.getPeerId()).getStreamId() : "");
                    msg.put("peerId", myself.getPeerId());
                    msg.put("stats", streamStats);
                    sendSignalMessage("setStreamStats", null, msg);

                }
            }
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
    }

    void getStreamStatus(String[] peerIds) {
        JSONObject msg = new JSONObject();
        try {
            // A null or empty array sends an empty "streams" list. Otherwise there is one entry
            // per peer, in the same order, with "" for peers without a completed stream. For
            // example, ["a","b"] where only a has "s1" gives ["s1",""].
            if (null == peerIds || peerIds.length == 0) {
                msg.put("streams", new JSONArray());
            } else {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < peerIds.length; i++) {
                    StreamInfo streamInfo = mCompletedStream.get(peerIds[i]);
                    list.add(streamInfo == null ? "" : streamInfo.getStreamId());
                }
                JSONArray jsonArray = new JSONArray(list);
                msg.put("streams", jsonArray);
            }
            sendSignalMessage("getStreamStats", null, msg);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
    }

    private void sendFrameBadCount() {
        String apiurl = getHttpOrHttps() + mHost + ":" + mPort;
        JSONObject actionMap = new JSONObject();
        JSONArray statistics = new JSONArray();
        JSONArray streamstat = new JSONArray();
        try {
            for (String peerid : frameRateBadCountMap.keySet()) {
                JSONObject action = new JSONObject();
                action.put("peerid", peerid);
                action.put("time_ms", frameRateBadCountMap.get(peerid));
                statistics.put(action);
            }
            for (String peerid : mFailCountMap.keySet()) {
                JSONObject action = new JSONObject();
                action.put("peerID", mFailCountMap.get(peerid).peerId);
                action.put("streamID", mFailCountMap.get(peerid).streamId);
                action.put("failCount", mFailCountMap.get(peerid).failCount);
                streamstat.put(action);
            }

            actionMap.put("serial", mRoomId);
            actionMap.put("peerid", myself.getPeerId());
            actionMap.put("type", 1);

            // companyid is included only once the room entity is set.
            if (mRoomEntity != null) {
                actionMap.put("companyid", mRoomEntity.getCompanyId());
            }

            // statistics and streamstat are added only when non-empty, so the server can see
            // either key missing.
            if (frameRateBadCountMap.size() > 0) {
                actionMap.put("statistics", statistics);
            }
            if (mFailCountMap.size() > 0) {
                actionMap.put("streamstat", streamstat);
            }
            sendSignalMessage("renderFreezeStats", null, actionMap);

            String url = actionMap.toString();
        } catch (Exception e) {
            XLog.e("send renderFreezeStats catch error = " + e.toString(), "TKRoomManagerImpl", 0);
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    @Override
    public void onFirstAudioFrame(String peerId) {
        XLog.i("onFirstAudioFrame connectionId "+peerId, "TKRoomManagerImpl", 0);

        StreamInfo stream = mCompletedStream.get(peerId);
        // No-op when the peer has no completed stream.
        if (null == stream) {
            return;
        }
        // The extension id suffix selects the media type sent to the observer. Any other suffix
        // keeps 12.
        int mediatype = 12;
        if (stream.getExtensionId().endsWith(":media")) {
            mediatype = 103;
        } else if (stream.getExtensionId().endsWith(":screen")) {
            mediatype = 102;
        } else if (stream.getExtensionId().endsWith(":file")) {
            mediatype = 101;
        }

        int finalMediatype = mediatype;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null)
                    mRoomManagerObserver.onFirstAudioFrame(stream.getExtensionId(), finalMediatype);
            }
        });
    }

    @Override
    public boolean onRenderAudioFrame(TKAudioFrame audioFrame, String uid, int mediatype) {
        if (mMediaFrameObserver != null) {
            // Logs on the first frame and then once every 12000 frames, but only while an observer
            // is set. printIndex is static, so the count is shared by all instances.
            if (printIndex % 12000 == 0) {
                XLog.i("onRenderAudioFrame uid = " + uid, "TKRoomManagerImpl", 0);
                printIndex = 0;
            }
            printIndex++;
            return mMediaFrameObserver.onRenderAudioFrame(audioFrame, uid, mediatype);
        }
        return false;
    }

    @Override
    public boolean onCaptureAudioFrame(TKAudioFrame audioFrame, String uid, int mediatype) {
        if (mMediaFrameObserver != null) {
            return mMediaFrameObserver.onCaptureAudioFrame(audioFrame, uid, mediatype);
        } else return false;
    }

    @Override
    public void onResampledAudioFrame(TKAudioFrame threthold) {
        pushAudioChunk(threthold);
    }

    @Override
    public void onFirstVideoFrame(String peerId, int mediaType, final int width, final int height) {
        XLog.i("onFirstVideoFrame peerId= " + peerId, "TKRoomManagerImpl", 0);
        //防止出现视频帧 流名称包含:tksmall ,:media ,:file ,:screen, 成功建立渲染后再次去掉
        String cpeer = peerId.replace(":tksmall", "");
        if (cpeer.contains(":media")) {
            cpeer = cpeer.replace(":media", "");
        }
        if (cpeer.contains(":file")) {
            cpeer = cpeer.replace(":file", "");
        }
        if (cpeer.contains(":screen")) {
            cpeer = cpeer.replace(":screen", "");
        }
        String finalCpeer = cpeer;
        // A colon left after removing the suffixes means a camera id is present.
        if (finalCpeer.contains(":")) {
            String[] ss = peerId.split(":");
            String finalPeer = ss[0];
            String finalCameraId = ss[1];
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null)
                        mRoomManagerObserver.onFirstVideoFrame(finalPeer, mediaType, width, height, finalCameraId);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onFirstVideoFrame(finalCpeer, mediaType, width, height);

                        if (mTkHasWhiteboard) {
                            // Posted only when a whiteboard is present. It carries the unstripped
                            // peerId.
                            TKNotificationCenter.getInstance().postNotificationName(1020, peerId, mediaType, width, height);
                        }

                    }
                }
            });
        }
        String otherPeerId = null;
        RoomUser peer = null;
        boolean isSmall = false;
        // A peerId ending in ":tksmall" is the small variant, and otherPeerId is its full-size
        // counterpart. Otherwise ":tksmall" is appended to get the counterpart.
        if (peerId.endsWith(":tksmall")) {
            otherPeerId = peerId.replace(":tksmall", "");
            String finalPeerId3 = otherPeerId;
            peer = getUser(finalPeerId3.contains(":") ? finalPeerId3.split(":")[0] : finalPeerId3);
            isSmall = true;
        } else {
            otherPeerId = peerId + ":tksmall";
            String finalPeerId3 = peerId;
            peer = getUser(finalPeerId3.contains(":") ? finalPeerId3.split(":")[0] : finalPeerId3);
        }
        // Runs only when the user's current small-stream choice matches the variant that just
        // rendered. The other variant is then muted and its renderer removed, so only one of the
        // two streams for a camera stays live. For example, a first frame on "u1:cam2:tksmall"
        // targets "u1:cam2", with the user looked up as "u1".
        if (peer != null && ((isSmall && peer.isSmall(peerId.replace(":tksmall", ""))) ||
                (!isSmall && !peer.isSmall(peerId.replace(":tksmall", ""))))) {
            StreamInfo stream = mCompletedStream.get(otherPeerId);
            if (null != stream) {
                muteStream(stream, true, true);
                if (null != mMediaEngine) {
                    mMediaEngine.removeRender(otherPeerId);
                }
            }
        }
    }

    //uid: xxx:xxx:tksmall  先判断peerId后截取即可，x:tksmall
    @Override
    public boolean onRenderVideoFrame(VideoFrame videoFrame, String uid, int mediatype) {

        //每个uid每900帧打印一次日志
        if (printVideoFrame.containsKey(uid)) {
            // The first frame for a uid logs and sets the count to 1. The next log comes when the
            // stored count is already 900, and the count goes back to 1. Entries are never removed
            // here.
            int value = printVideoFrame.get(uid);
            if (value >= 900) {
                XLog.i("onRenderVideoFrame uid: " + uid, "TKRoomManagerImpl", 0);
                printVideoFrame.put(uid, 1);
            } else {
                printVideoFrame.put(uid, value + 1);
            }
        } else {
            XLog.i("onRenderVideoFrame uid: " + uid, "TKRoomManagerImpl", 0);
            printVideoFrame.put(uid, 1);
        }

        if (mMediaFrameObserver != null) {
            // The size and type suffixes are stripped before splitting. For example,
            // "u1:cam2:media:tksmall" becomes "u1:cam2", giving peer "u1" and camera "cam2". With
            // no colon left, the raw uid is passed on unchanged.
            String cpeer = uid.replace(":tksmall", "");//防止出现视频帧 流名称包含:tksmall ,:media ,:file ,:screen, 成功建立渲染后再次去掉
            if (cpeer.contains(":media")) {
                cpeer = cpeer.replace(":media", "");
            }
            if (cpeer.contains(":file")) {
                cpeer = cpeer.replace(":file", "");
            }
            if (cpeer.contains(":screen")) {
                cpeer = cpeer.replace(":screen", "");
            }
            if (cpeer.contains(":")) {
                String[] ss = cpeer.split(":");
                String finalPeer = ss[0];
                String finalCameraId = ss[1];
                return mMediaFrameObserver.onRenderVideoFrame(videoFrame, finalPeer, mediatype, finalCameraId);
            } else {
                return mMediaFrameObserver.onRenderVideoFrame(videoFrame, uid, mediatype);
            }
        } else {
            return false;
        }
    }

    private int getProcessCpuRate() {
        StringBuilder tv = new StringBuilder();
        int rate;
        try {
            String Result;
            Process p;
            // Uses the first non-blank line of `top -n 1`, which must look like "User N%, System
            // M%". Returns N + M, or 0 on IOException or empty output.
            p = Runtime.getRuntime().exec("top -n 1");

            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            while ((Result = br.readLine()) != null) {
                if (Result.trim().length() < 1) {
                    continue;
                } else {
                    String[] CPUusr = Result.split("%");
                    tv.append("USER:" + CPUusr[0] + "\n");
                    String[] CPUusage = CPUusr[0].split("User");
                    String[] SYSusage = CPUusr[1].split("System");
                    tv.append("CPU:").append(CPUusage[1].trim()).append(" length:").append(CPUusage[1].trim().length()).append("\n");
                    tv.append("SYS:").append(SYSusage[1].trim()).append(" length:").append(SYSusage[1].trim().length()).append("\n");

                    rate = Integer.parseInt(CPUusage[1].trim()) + Integer.parseInt(SYSusage[1].trim());
                    return rate;
                }
            }
        } catch (IOException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        return 0;
    }

    Map<String, String> getMap() {
        String[] strArr = null;
        try {
            // Only the first line of /proc/stat is read, which is the aggregate "cpu" line. Its
            // label is followed by two spaces, so split(" ") leaves an empty string at index 1 and
            // the user time lands at index 2. Returns null when the read fails or fewer than 9
            // fields come back.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")));
            String cpuTimes = bufferedReader.readLine();
            bufferedReader.close();
            strArr = cpuTimes.split(" ");

        } catch (IOException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        if (strArr == null || strArr.length < 9) {
            return null;
        }
        //user,nice,system,idle,iowait,irq,softirq
        map.put("user", strArr[2]);
        map.put("nice", strArr[3]);
        map.put("system", strArr[4]);
        map.put("idle", strArr[5]);
        map.put("iowait", strArr[6]);
        map.put("irq", strArr[7]);
        map.put("softirq", strArr[8]);
        return map;
    }


    /**
     * 获取线路名称
     */
    private String getRouteName(String url) {

        try {
            if (!TextUtils.isEmpty(url)) {
                URL mURL = new URL(url);
                String host = mURL.getHost();
                // The route name is the first label of the host, so "a.b.c" gives "a". An empty
                // url returns "".
                String name = host.substring(0, host.indexOf('.'));
                return name;
            }
        } catch (IOException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        return "";
    }


    /**
     * 获取媒体服务列表
     */
    void getMediaList(String courseName, final RequestCallback requestCallback) {
        XLog.i("getMediaList courseName:" + courseName, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        String apiUrl = getHttpOrHttps() + mHost + ":" + mPort;
        // Computed once because both the body and the Tk-Sign header use it.
        long time = new Date().getTime();
        JSONObject body = new JSONObject();
        try {
            body.put("serial", mRoomId);
            body.put("companyId", mRoomEntity.getCompanyId());
            body.put("userId", myself.getPeerId());
            body.put("ts", time);
            body.put("courseName", courseName);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The signature covers the same time value sent as "ts" in the body, so both must come
        // from the one variable. Otherwise the server-side check would not match.
        headers.put("Tk-Sign", DigitalEncryptionUtils.md5("<SIGN_SALT>" + mRoomId + myself.getPeerId() + time));
        mNet.request(RoomNetService.class)
                .getMediaList(apiUrl, body.toString(), headers, new NetService.Respose<RoomConfig>() {
                    @Override
                    public void onSuccess(int code, String msg, String response, RoomConfig Entry) {
                        XLog.i("TheActiveState [Join] [getMediaList] <success> response = " + response, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        if (Entry.getMediaServerList() != null && Entry.getMediaServerList().size() > 0) {
                            // On a non-empty list, the first server's ip becomes mRoomMediaIp and
                            // the ip list is rebuilt from mMediaServerList.
                            mRoomMediaIp = null;
                            mMediaServerIpList.clear();
                            mMediaServerList.addAll(Entry.getMediaServerList());

                            for (int i = 0; i < mMediaServerList.size(); i++) {
                                RoomConfig.MediaServerInfo mediaServerInfo = mMediaServerList.get(i);
                                if (mRoomMediaIp == null) {
                                    mRoomMediaIp = mediaServerInfo.getIp();
                                }
                                mMediaServerIpList.add(mediaServerInfo.getIp());
                                // Maps each media server ip to its name.
                                mServerListMap.put(mediaServerInfo.getIp(), mediaServerInfo.getName());
                            }
                            // The callback gets 0 on success, 1 when the list is null or empty,
                            // and the HTTP error code on failure.
                            requestCallback.onComplete(0, "success");

                        } else {
                            XLog.i("TheActiveState [Join] [getMediaList] <success> error = vaule is null", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                            requestCallback.onComplete(1, "failed: vaule is null");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        XLog.i("TheActiveState [Join] [getMediaList] <failed> reason http error = " + msg, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        requestCallback.onComplete(code, "failed: " + msg);
                    }
                });
    }

    void checkServerByIp(final String clusterNum, final String ServerPort, final RequestCallback onComplete) {
        XLog.i("TheActiveState  [checkServerByIp] <requested> ", "TKRoomManagerImpl",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
        String urlPath = getHttpOrHttps() + mHost + ":" + mPort;
        long ts = new Date().getTime();

        JSONObject json = new JSONObject();
        try {
            json.put("serial", mRoomId);
            json.put("companyId", mRoomEntity.getCompanyId());
            json.put("userId", myself.getPeerId());
            json.put("ts", ts);
            json.put("roleId", myself.getRole());
            json.put("selfIp", mSelfIp);
            json.put("clusterNum", clusterNum);
            json.put("serverPort", ServerPort);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        String sign = "tk-paas" + mRoomId + myself.getPeerId() + ts;
        sign = DigitalEncryptionUtils.md5(sign);
        headers.put("Tk-Sign", sign);
        mNet.request(RoomNetService.class).checkServerByIp(urlPath, json.toString(), headers, new NetService.Respose<RoomConfig>() {
            @Override
            public void onSuccess(int respnseCode, String errormsg, String respnse, RoomConfig roomConfig) {
                int retCode = 0;
                if (roomConfig == null) {
                    retCode = 1519;
                    if (onComplete != null) {
                        onComplete.onComplete(retCode, "checkServerByIp roomConfig == null");
                        XLog.i("TheActiveState  [checkServerByIp] <failed> reason result error = " + errormsg,
                                "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                    return;
                }

                List<RoomConfig.SignalServerInfo> signalServers = roomConfig.getSignalServerList();
                if (signalServers == null) {
                    onComplete.onComplete(0, null);
                    return;
                }

                if (mRoomEntity != null) {
                    mRoomEntity.setIpType(roomConfig.getIpType());
                }

                mMediaServerList.clear();
                signalServerList.clear();

                mSelfIp = roomConfig.getSelfIp();
                cluster = roomConfig.getCluster();
                RoomConfig.IpInfo ipInfo = roomConfig.getIpInfo();

                if (ipInfo != null) {
                    mCountry = ipInfo.getCountry();
                    mCity = ipInfo.getArea();
                    mRegion = ipInfo.getCity();
                    mIsp = ipInfo.getPerators();
                    mPerators = ipInfo.getPerators();
                    myself.setTkArea(mCountry + "." + mRegion + "." + mCity);
                    myself.setTkCarrier(mPerators);
                }

                //连接信令服务器
                RoomConfig.SignalServerInfo bestSignalServer = null;
                if (roomConfig.getSignalServerList() != null) {
                    signalServerList.addAll(roomConfig.getSignalServerList());
                    if (signalServerList != null && signalServerList.size() > 0) {
                        for (int i = 0; i < signalServerList.size(); i++) {
                            RoomConfig.SignalServerInfo signalServerInfo = signalServerList.get(i);
                            if (bestSignalServer == null) {
                                bestSignalServer = signalServerInfo;
                            }
                        }
                    }
                }
                // 获取媒体服务器列表
                mRoomMediaIp = null;
                if (roomConfig.getMediaServerList() != null && roomConfig.getMediaServerList().size() > 0) {
                    mMediaServerIpList.clear();
                    mMediaServerList.addAll(roomConfig.getMediaServerList());

                    for (int i = 0; i < mMediaServerList.size(); i++) {
                        RoomConfig.MediaServerInfo ms = mMediaServerList.get(i);
                        if (mRoomMediaIp == null) {
                            mRoomMediaIp = ms.getIp();
                        }
                        mMediaServerIpList.add(ms.getIp());
                        mServerListMap.put(ms.getIp(), ms.getName());
                    }
                }
                dealWithConfig(bestSignalServer, onComplete);
            }

            @Override
            public void onError(int retCode, String errMsg) {
                XLog.i("TheActiveState  [checkServerByIp] <failed> reason http error = " + errMsg, "TKRoomManagerImpl",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (mStatus == 8 || mStatus == 7 || isLeaveRoom) {
                    onComplete.onComplete(1519, "mStatus == STATUS_DISCONNECTING || mStatus == STATUS_DISCONNECTED || isLeaveRoom");
                    return;
                }

                if (mGetConfigDelay < mTkMaxReconnectCount || mTkMaxReconnectCount == -1) {
                    mGetConfigDelay++;
                    synchronized (mHostLock) {
                        mHost = StringUtils.getBakHost(mHost);
                    }
                    mGetConfigHandler.postDelayed(mGetConfigRunnable = new Runnable() {
                        @Override
                        public void run() {
                            checkServerByIp(clusterNum, ServerPort, onComplete);
                        }
                    }, mGetConfigDelay * 1000L);
                } else {
                    if (onComplete != null) {
                        onComplete.onComplete(1519, "request: " + errMsg);
                    }
                    mGetConfigHandler.removeCallbacks(mGetConfigRunnable);
                    mGetConfigDelay = 0;
                }
            }
        });
    }

    void getServiceList(final TKRoomManagerObserver.OnGetServerListener listener) {
        XLog.i("getServiceList ", "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (mServices.size() > 0) {
            listener.onResult(mServices);
            return;
        }
        String urlPath = getHttpOrHttps() + mHost + ":" + mPort;
        long ts = new Date().getTime();

        JSONObject json = new JSONObject();
        try {
            json.put("serial", mRoomId);
            json.put("companyId", mRoomEntity.getCompanyId());
            json.put("userId", myself.getPeerId());
            json.put("ts", ts);
            json.put("selfIp", mSelfIp);
        } catch (JSONException e) {
            XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }

        mServices.clear();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        String sign = "tk-paas" + mRoomId + myself.getPeerId() + ts;
        sign = DigitalEncryptionUtils.md5(sign);
        headers.put("Tk-Sign", sign);
        mNet.request(RoomNetService.class).getServiceAreaList(urlPath, json.toString(), headers, new NetService.Respose<String>() {

            @Override
            public void onSuccess(int respnseCode, String errormsg, String respnse, String result) {
                XLog.i("getServiceList success respnse = " + respnse, "TKRoomManagerImpl",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                try {
                    JSONArray jsonArray = new JSONArray(respnse);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject job = jsonArray.getJSONObject(i);
                        ServerAreaEntity serverAreaEntity = JsonUtils.jsonToInstance(job.toString(), ServerAreaEntity.class);
                        ServiceInfo serviceInfo = new ServiceInfo(serverAreaEntity);
                        mServices.add(serviceInfo);
                    }
                    if (!TextUtils.isEmpty(mDefaultServerName)) {
                        changeDefaultServer(mDefaultServerName);
                    }
                    if (listener != null) {
                        listener.onResult(mServices);
                    }
                } catch (JSONException e) {
                    XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    XLog.i("getServiceList JSONException = " + e.toString(), "TKRoomManagerImpl",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (listener != null) {
                        listener.onResult(mServices);
                    }
                }
            }

            @Override
            public void onError(int retCode, String errMsg) {
                XLog.i("getServiceList errormsg = " + errMsg, "TKRoomManagerImpl",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        });
    }

    void changeDefaultServer(String serverName) {
        XLog.i("changeDefaultServer serverName" + serverName, "TKRoomManagerImpl", 0);
        this.mDefaultServerName = serverName;
        for (int i = 0; i < mServices.size(); i++) {
            mServices.get(i).setDefault(mServices.get(i).getServiceName().equals(serverName));
        }
    }

    String getDefaultServerName() {
        return mDefaultServerName;
    }

    void switchOnlyAudioRoom(boolean audioOnly) {
        XLog.i("switchOnlyAudioRoom isSwitch" + audioOnly, "TKRoomManagerImpl", 0);
        // 1: 纯音频房间开启, 2: 关闭
        mAudioOnlyRoomType = audioOnly ? 1 : 2;
        if (mAudioOnlyRoomType == 1) {
            pubMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all",
                    new HashMap<String, Object>(), true, null, null);
        } else {
            delMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new HashMap<String, Object>());
        }
    }

    private String getPeerIdBygetExtensionId(String clientPeerId) {
        int paasIndex = clientPeerId.lastIndexOf(":");
        if (paasIndex > 0) {
            return clientPeerId.substring(0, paasIndex);
        } else {
            return clientPeerId;
        }

    }

    void getPlayBackRoomJson(String playbacklink) {

        HashMap<String, String> headers = new HashMap<>();

        mNet.request(RoomNetService.class).getPlayBackRoomJson(playbacklink, null, headers, new NetService.Respose<String>() {
            @Override
            public void onSuccess(final int respnseCode, String errormsg, String respnse, final String jsonResult) {
                mCheckRoomEntity = JsonUtils.jsonToInstance(jsonResult, CheckRoomEntity.class);
                checkRoomJson = respnse;
                RoomEntity roomEntity = mCheckRoomEntity.getRoom();
                if (respnseCode == 0 && roomEntity != null) {
                    mRoomEntity = roomEntity;
                    mRoomName = mRoomEntity.getRoomName();
                    mRoomType = mRoomEntity.getRoomType();

                    mRoomId = mRoomEntity.getRoomId() + "_" + myself.getPeerId() + "_" + getPlaybackRoomIdRandomStr() + ":playback";

                    String subtitlefilename = mCheckRoomEntity.getSubtitleFileName();
                    if (subtitlefilename != null && !subtitlefilename.isEmpty()) {
                        mCheckRoomEntity.setSubtitleFileName(mRecordFilePath + subtitlefilename);
                    }
                    String roomEventsFileName = mCheckRoomEntity.getRoomEventsFileName();
                    if (roomEventsFileName != null && !roomEventsFileName.isEmpty()) {
                        mCheckRoomEntity.setRoomEventsFileName(mRecordFilePath + roomEventsFileName);
                    }


                    RemotePrinter.getInstance().setValue(mApplicationContext, myself.getPeerId(), mRoomId, mThirdRoomId, mHost);

                    if (mRoomEntity.getVideoWidth() != 0 &&
                            mRoomEntity.getVideoHeight() != 0 &&
                            mRoomEntity.getVideoFrameRate() != 0) {
                        dealWithVideoConfig(mRoomEntity.getVideoWidth(),
                                mRoomEntity.getVideoHeight(),
                                mRoomEntity.getVideoFrameRate());
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                                ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackRoomJson(respnseCode, jsonResult);
                                if (mTkHasWhiteboard) {
                                    TKNotificationCenter.getInstance().postNotificationName(1001, respnseCode, jsonResult);
                                }
                            }
                        }
                    });

                    step2GetConfig(mHost, mPort, 0, new RequestCallback() {
                        @Override
                        public void onComplete(final int ret, Object data) {
                            XLog.i("step2GetConfig ret=" + ret, "TKRoomManagerImpl",
                                    Thread.currentThread().getStackTrace()[2].getLineNumber());
                            if (ret == 0 && mStatus == 2) {
                                step3Connect();
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mRoomManagerObserver != null) {
                                            mRoomManagerObserver.onError(ret, "getconfig");
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                                ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackRoomJson(1, "{}");
                                if (mTkHasWhiteboard) {
                                    TKNotificationCenter.getInstance().postNotificationName(1001, 1, "{}");
                                }
                            }
                        }
                    });
                    XLog.i("getPlayBackRoomJson errorMsg = " + jsonResult, "TKRoomManagerImpl",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }


            @Override
            public void onError(final int retCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        XLog.e("getPlayBackRoomJson code = " + retCode + " errormsg = " + errMsg, "TKRoomManagerImpl",
                                Thread.currentThread().getStackTrace()[2].getLineNumber());
                        if (mRoomManagerObserver != null && mRoomManagerObserver instanceof TKPlayBackManagerObserver) {
                            ((TKPlayBackManagerObserver) mRoomManagerObserver).onPlayBackRoomJson(1, errMsg);
                            if (mTkHasWhiteboard) {
                                TKNotificationCenter.getInstance().postNotificationName(1001, 1, errMsg);
                            }
                        }
                    }
                });
            }
        });
    }

	/**
	 * 请求--获取服务器房间人数接口
	 *
	 * @param roleIds 需要筛选的用户角色
	 * @param filter  人数统计过滤条件
	 */
	void getRoomUserNumService(int[] roleIds, String filter) {
		String mURl = getHttpOrHttps() + this.mHost + ":" + this.mPort;
		long time = new Date().getTime();
		JSONObject paramjson = new JSONObject();

		try {
			if (mRoomEntity != null){
				paramjson.put("companyId", mRoomEntity.getCompanyId());
			}
			paramjson.put("serial", this.mRoomId);
			paramjson.put("userId", myself.getPeerId());
			paramjson.put("ts", time);
			if (!TextUtils.isEmpty(filter)){
				paramjson.put("search", filter);
			}
			JSONArray roleIdsJson = new JSONArray();
			for (int i = 0; i < roleIds.length; i ++){
				roleIdsJson.put(roleIds[i]);
			}
			paramjson.put("roleIds",roleIdsJson);
		} catch (JSONException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			this.onGetRoomUserCountBack(-1, 0);
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());

		}

		Map<String, String> mMap = new HashMap();
		mMap.put("Content-Type", "application/json");
		String token = "tk-paas" + this.mRoomId + myself.getPeerId() + time;
		mMap.put("Tk-Sign", DigitalEncryptionUtils.md5(token));
		this.mNet.request(RoomNetService.class).getRoomUserNum(mURl, paramjson.toString(), mMap, new NetService.Respose<String>() {
			public void onSuccess(int errorcode, String msg, String cookie, String info) {
				int num = 0;
				try {
					JSONObject result = new JSONObject(info);
					num = result.optInt("num");
				} catch (JSONException e) {
					XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
					e.printStackTrace();
				}

				onGetRoomUserCountBack(0, num);
			}

			public void onError(int errorcode, String msg) {
				onGetRoomUserCountBack(-1, 0);
				XLog.i("getRoomUserNum errormsg = " + msg, "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		});
	}

	private void onGetRoomUserCountBack(final int code, int num) {
		if (code == 0){
			onlineMemberCount = num;
		}
		this.runOnUiThread(new Runnable() {
			public void run() {
				if (mRoomManagerObserver != null) {
					mRoomManagerObserver.onGetRoomUserNumBack(code, onlineMemberCount);
				}

			}
		});
	}

	void getRoomUserNum(int[] roleIds, String filter) {
		XLog.i("getRoomUserNum ", "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (TK_ROOM_TYPE.isSmallClass(this.mRoomType) && !this.mBoolBigRoom) {
			this.onGetRoomUserCountBack(0, this.mRoomUsers != null ? this.mRoomUsers.size() : 0);
		} else if (System.currentTimeMillis() - requestUserNumTime < 60 * 1000){
			//其他情况 60s 只能请求一次服务端数据
			this.onGetRoomUserCountBack(0, onlineMemberCount);
		} else if (TK_ROOM_TYPE.isIMClass(this.mRoomType)) {
			if (this.signIM == null) {
				return;
			}

			this.signIM.getGroupOnlineMemberCount(new SignalConnection.OnlineMemberCountCallback() {
				public void callback(int count) {
					onGetRoomUserCountBack(0, count);
				}
			});
		} else {
			getRoomUserNumService(roleIds, filter);
			requestUserNumTime = System.currentTimeMillis();
		}


	}

	Map<String, RoomUser> getUserListSync(final RequestUserListParams requestUserListParams) {
		if (requestUserListParams == null) {
			return getUsers();
		}
		if (TK_ROOM_TYPE.isSmallClass(this.mRoomType) && !this.mBoolBigRoom) {

			if (requestUserListParams.roles == null || requestUserListParams.roles.size() == 0) {
				return getUsers();
			}
			Map<String, RoomUser> result = new HashMap<>();
			for (Map.Entry<String, RoomUser> stringRoomUserEntry : getUsers().entrySet()) {
				RoomUser roomUser = stringRoomUserEntry.getValue();
				if (requestUserListParams.roles.contains(roomUser.getRole())){
					result.put(stringRoomUserEntry.getKey(), roomUser);
				}
			}
			return result;
		}
		return null;
	}

	void getUserListAsync(final RequestUserListParams requestUserListParams, final OnGetUserListListener listener) {
		if (TK_ROOM_TYPE.isSmallClass(this.mRoomType) || mRoomType == 4 || TK_ROOM_TYPE.isIMClass(this.mRoomType)) {
			int[] ints = new int[requestUserListParams.roles != null && requestUserListParams.roles.size() > 0 ?
					requestUserListParams.roles.size() : 0];
			if (requestUserListParams.roles != null && requestUserListParams.roles.size() > 0) {
				for (int i = 0; i < requestUserListParams.roles.size(); i++) {
					ints[i] = requestUserListParams.roles.get(i);
				}
			}
			getRoomUsers(ints, requestUserListParams.start, requestUserListParams.max, requestUserListParams.nickNameScan, null, listener);
		}
	}


	/**
	 * 请求--获取服务器房间用户列表接口
	 *
	 * @param roleIds      需要筛选的用户角色
	 * @param start        获取列表的起始位置
	 * @param max          获取列表的最大数量
	 * @param nickNameScan 搜索条件，为空时不过滤
	 * @param orders       排序条件，为空时按 ts 升序
	 */
	void getRoomUsers(final int[] roleIds, final int start, final int max, String nickNameScan, HashMap<String, Object> orders) {
		getRoomUsers(roleIds, start, max, nickNameScan, orders, null);
	}

	void getRoomUsers(final int[] roleIds, final int start, final int max, String nickNameScan, HashMap<String, Object> orders, final OnGetUserListListener OnGetUserListListener) {
		XLog.i("getRoomUsers ", "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
		String mURl = getHttpOrHttps() + this.mHost + ":" + this.mPort;
		long time = new Date().getTime();
		final JSONObject paramjson = new JSONObject();
		if (mRoomEntity == null){
			return;
		}
		String companyId = mRoomEntity.getCompanyId();
		try {
			paramjson.put("companyId", companyId);
			paramjson.put("serial", this.mRoomId);
			paramjson.put("userId", myself.getPeerId());
			paramjson.put("ts", time);
			paramjson.put("start", start);
			paramjson.put("max", max);
			paramjson.put("search", TextUtils.isEmpty(nickNameScan) ? "" : nickNameScan);

			JSONArray roleIdsJson = new JSONArray();
			for (int i = 0; i < roleIds.length; i ++){
				roleIdsJson.put(roleIds[i]);
			}
			paramjson.put("roleIds",roleIdsJson);
			JSONArray userOrder = new JSONArray();
			if (orders != null && orders.size() > 0) {
				for (String key : orders.keySet()) {
					JSONObject item = new JSONObject();
					item.put(key, orders.get(key));
					userOrder.put(item);
				}
			} else {
				JSONObject item = new JSONObject();
				item.put("ts", "asc");
				userOrder.put(item);
			}
			paramjson.put("order", userOrder);

		} catch (JSONException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			e.printStackTrace();
		}

		Map<String, String> mMap = new HashMap();
		mMap.put("Content-Type", "application/json");
		String token = "tk-paas" + this.mRoomId + myself.getPeerId() + time;
		mMap.put("Tk-Sign", DigitalEncryptionUtils.md5(token));
		this.mNet.request(RoomNetService.class).getRoomUserList(mURl, paramjson.toString(), mMap, new NetService.Respose<String>() {
			public void onSuccess(int errorcode, String msg, String cookie, String info) {

				if (!TextUtils.isEmpty(info)) {
					try {
						JSONObject result = new JSONObject(info);
						int mResult = result.optInt("result");
						JSONArray mUserListArray = null;
						if (result.optJSONObject("data") != null) {
							mUserListArray = result.optJSONObject("data").optJSONArray("userlist");
						}
						if (mUserListArray != null) {
							final List<UserEntity> userList = JsonUtils.jsonToList(mUserListArray.toString(), UserEntity[].class,
									new RoomUser.Deserializer(), RoomUser.class);
							if (mResult != 0 || userList == null) {
								if (OnGetUserListListener != null) {
									OnGetUserListListener.onResult(null,null);
								}
								XLog.i("getRoomUsers errormsg response " + info, "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
							} else {
								final int finalMResult = mResult;
								runOnUiThread(new Runnable() {
									public void run() {
										if (mRoomManagerObserver != null) {
											ArrayList<RoomUser> arrayList = new ArrayList();
											for (int i = 0; i < userList.size(); ++i) {
												arrayList.add(userList.get(i).getRoomUser());
											}
											if (OnGetUserListListener != null) {
												OnGetUserListListener.onResult(arrayList,null);
											} else {
												mRoomManagerObserver.onGetRoomUsersBack(finalMResult, arrayList);
											}
										}

									}
								});
							}
						} else {
							if (OnGetUserListListener != null) {
								OnGetUserListListener.onResult(null,null);
							}
						}
					} catch (JSONException e) {
						XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
						if (OnGetUserListListener != null) {
							OnGetUserListListener.onResult(null,null);
						}
					}
				}

			}

			public void onError(int errorcode, String msg) {
				if (OnGetUserListListener != null) {
					OnGetUserListListener.onResult(null,null);
				}
				XLog.i("getRoomUsers errormsg = " + msg, "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		});
	}

	/**
	 * 发送 getHistory 信令
	 */
	void requestGetHistory() {
		XLog.i("getHistory", "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());

		sendSignalMessage("getHistory", null, new JSONObject());
	}

	void getMsgList(HashMap<String, Object> params) {
		JSONObject jsonObj = new JSONObject();
		try {
			if (params != null && params.get("groups") != null) {
				jsonObj.put("groups", params.get("groups"));
			}
			sendSignalMessage("getMsgList", null, jsonObj);
		} catch (JSONException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			e.printStackTrace();
		}


	}


	private void clear() {
		XLog.i("TKRoomManagerlpml clear", "TKRoomManagerImpl" , 0);
		this.mSelfPeerId = "";
		this.mTkInited = false;
		this.mPrinterInited = false;
		if (this.mCastDisplayMonitor != null) {
			this.mCastDisplayMonitor.stop();
			this.mCastDisplayMonitor = null;
		}
		if (mMediaEngine != null) {
			setMediaStatus(3);
			mMediaEngine.stopLocalAudioTrack();
			mMediaEngine.stopLocalMedia();
			mMediaEngine.close(false);
		}


	}


	void destroy() {
		XLog.i("TKRoomManagerlpml destroy", "TKRoomManagerImpl" , 0);
		if (instance != null) {
			synchronized(TKRoomManagerImpl.class) {
				if (instance != null) {
					instance.clear();
					instance.unregisterForegroundBackgroundListener();
					instance = null;
				}
			}
		}

	}


	private boolean getChairmanConfigure(int iscirmanControl) {
		if (mRoomEntity != null) {
			String chairmanControl = mRoomEntity.getChairmanControl();
			if (TextUtils.isEmpty(chairmanControl)) {
				return false;
			} else {
				return chairmanControl.length() > iscirmanControl && chairmanControl.charAt(iscirmanControl) == '1';
			}
		} else {
			return false;
		}
	}


	private String getIp(Context context) {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			XLog.e("JavaException " + ex.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			ex.printStackTrace();
		}
		return null;
	}




	int startPlayAudioFile(String filePath, final boolean isLoop, final Progress progress){
		XLog.i("startPlayAudioFile url " + filePath + "isLoop" + isLoop, "TKRoomManagerImpl" , 0);
		final MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.setLooping(isLoop);
			final Timer timer = new Timer();
			mAudioId ++;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (progress != null) {
						progress.onProgress(mAudioId, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
					}
				}
			}, 0, 200);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.prepareAsync();
			mMediaPlayers.put(mAudioId, mediaPlayer);
			mPlayerTimers.put(mAudioId, timer);
		} catch (IOException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}
		return mAudioId;
	}

	int startPlayAudioFile(AssetFileDescriptor assetFileDescriptor, final boolean isLoop, final Progress progress){
		XLog.i("startPlayAudioFile isLoop" + isLoop, "TKRoomManagerImpl" , 0);
		final MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetFileDescriptor);
			mediaPlayer.setLooping(isLoop);
			final Timer timer = new Timer();
			mAudioId ++;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					progress.onProgress(mAudioId,mediaPlayer.getCurrentPosition(),mediaPlayer.getDuration());
				}
			}, 0,200);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.prepareAsync();
			mMediaPlayers.put(mAudioId,mediaPlayer);
			mPlayerTimers.put(mAudioId,timer);
		} catch (IOException e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}
		return mAudioId;
	}

	int startPlayAudioFile(int rawId, final boolean isLoop, final Progress progress){
		XLog.i("startPlayAudioFile raw" + rawId + " isLoop" + isLoop, "TKRoomManagerImpl" , 0);
		final MediaPlayer mediaPlayer = MediaPlayer.create(mApplicationContext, rawId);
		try {
			mediaPlayer.setLooping(isLoop);
			final Timer timer = new Timer();
			mAudioId ++;
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					progress.onProgress(mAudioId,mediaPlayer.getCurrentPosition(),mediaPlayer.getDuration());
				}
			}, 0,200);
			// create() has already prepared the player, so it starts here.
			mediaPlayer.start();
			mMediaPlayers.put(mAudioId,mediaPlayer);
			mPlayerTimers.put(mAudioId,timer);
		} catch (Exception e) {
			XLog.e("JavaException " + e.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}
		return mAudioId;
	}

	int stopPlayAudioFile(int audioID) {
		XLog.i("stopPlayAudioFile audioid" + audioID, "TKRoomManagerImpl" , 0);
		try {
			if (audioID == -1) {
				for (Integer key : this.mPlayerTimers.keySet()) {
					this.mPlayerTimers.get(key).cancel();
				}
				this.mPlayerTimers.clear();
				for (Integer key : this.mMediaPlayers.keySet()) {
					this.mMediaPlayers.get(key).stop();
				}
				this.mMediaPlayers.clear();
			} else if (this.mMediaPlayers.containsKey(audioID)
					&& this.mPlayerTimers.containsKey(audioID)){
				this.mPlayerTimers.get(audioID).cancel();
				this.mMediaPlayers.get(audioID).stop();
				this.mMediaPlayers.get(audioID).release();
				this.mPlayerTimers.remove(audioID);
				this.mMediaPlayers.remove(audioID);
			} else {
				return -1;
			}
		}catch (NullPointerException ex){//防止取到的播放器或计时器为空的情况
			XLog.e("JavaException " + ex.toString(), "TKRoomManagerImpl" , Thread.currentThread().getStackTrace()[2].getLineNumber());
			return -1;
		}

		return 0;
	}

	int pauseAudioFile(int audioID){
		XLog.i("pauseAudioFile audioid" + audioID, "TKRoomManagerImpl" , 0);
		if (this.mMediaPlayers.containsKey(audioID)
				&& this.mPlayerTimers.containsKey(audioID)){
			if (this.mMediaPlayers.get(audioID).isPlaying()) {
				this.mMediaPlayers.get(audioID).pause();
			}
		} else {
			return -1;
		}
		return 0;
	}

	int resumeAudioFile(int audioID){
		XLog.i("resumeAudioFile audioid" + audioID, "TKRoomManagerImpl" , 0);
		if (this.mMediaPlayers.containsKey(audioID)
				&& this.mPlayerTimers.containsKey(audioID)){
			if (!this.mMediaPlayers.get(audioID).isPlaying()) {
				this.mMediaPlayers.get(audioID).start();
			}
		} else {
			return -1;
		}
		return 0;
	}

	int setAudioFileVolume(int audioID,float volume){
		XLog.i("setAudioFileVolume audioid" + audioID + " volume " + volume, "TKRoomManagerImpl" , 0);
		float vNum = volume / 100;
		if (this.mMediaPlayers.containsKey(audioID)
				&& this.mPlayerTimers.containsKey(audioID)){
			if (this.mMediaPlayers.get(audioID).isPlaying()) {
				this.mMediaPlayers.get(audioID).setVolume(vNum,vNum);
			}
		} else {
			return -1;
		}
		return 0;
	}

	String[] getDeviceNames(){
		if (mMediaEngine != null) {
			return mMediaEngine.getDeviceNames();
		}
		return new String[0];
	}

	void setSocketPath(int dataserver) {
		if (TextUtils.isEmpty(this.cluster)) {
			this.socketPath = "/socket.io";
		} else {
			this.socketPath = "/socket.io/" + this.cluster + "/" + dataserver;
		}

	}

	void switchCameraByName(String name){
		if (mMediaEngine != null) {
			mMediaEngine.switchCameraByName(name);
		}
	}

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
}
