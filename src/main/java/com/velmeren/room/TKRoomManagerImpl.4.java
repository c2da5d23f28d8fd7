package com.velmeren.room;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import com.velmeren.base.net.Net;
import com.velmeren.base.net.NetService;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.LogInfo;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.TkRoomParams;
import com.velmeren.room.entity.UserParams;
import com.velmeren.room.net.RoomNetService;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.signaling.entity.SendMessageEntity;
import com.velmeren.utils.DigitalEncryptionUtils;
import com.velmeren.utils.JsonUtils;
import com.velmeren.utils.VolumeChangeObserver;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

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

public class TKRoomManagerImpl implements  TKMediaEngine.Observer,RoomListener, TKNotificationCenter.NotificationCenterDelegate {


    private SignalConnection signalNormal;

    static String tkHost = "tk_host";
    static String tkPort = "tk_port";
    private String mHost;
    private int mPort;

    private Map<String, SignalConnection> mSignalMap;
    static String audioSource = "AudioSource";
    static String hasWhiteboard = "hasWhiteboard";
    static String useSecureSocket = "tk_use_secure_socket";
    static String tkCheckroomInterrupt = "tk_checkroom_interrupt";


    VolumeChangeObserver volumeObserver;
    private String socketPath;
    private final Object mApplicationHandlerLock;
    private Handler mApplicationHandler;
    private Context mApplicationContext;
    private TKMediaEngine mMediaEngine;
    private UserParams mUserParams;
    private TKCastDisplayMonitor mCastDisplayMonitor;
    private TKRoomManagerObserver mRoomManagerObserver;

    private String cluster;

    private RoomUser myself;
    private String mConfigRoomUri;
    private int mConnectTime;
    private volatile String mRoomId;
    private RoomEntity mRoomEntity;
    private int mRoomType;
    private String mRecordFilePath;
    private RoomParams mRoomParams;

    private final Map<String, RoomUser> mRoomUsers;
    private boolean mBoolMuteAllStream;
    private boolean mEnableAutoSubscribeAv;
    private boolean mEnableAutoPlayAudio;
    private String mLocalAppId;
    private boolean isRoomConnectionError;
    private boolean isRoomPlayBack;
    private String playbackRandomStr;
    private int mRoomReconnectCount;
    private String mRoutename;
    private int mTkMaxReconnectCount;

    private boolean mTkUserSecureSocket;
    private String mTkHost;
    private int mTkPort;

    private boolean mTkHasWhiteboard;
    private boolean mTkCheckroomInterrupt;
    private boolean mTkInited;
    private String mSelfPeerId;
    private volatile boolean isLeaveRoom;

    private boolean isConnectVelmeRen;
    private boolean signIMJoinroomAck;

    private boolean signNormalJoinroomAck;

    private final List<RoomConfig.SignalServerInfo> signalServerList;
    boolean isRoomDisconnected;
    Boolean isSwitchSocketServer;

    private final Net mNet;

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

}
