package com.velmeren.room;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.velmeren.base.net.Net;
import com.velmeren.base.net.NetService;
import com.velmeren.media.TKMediaConfiguration;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.net.RoomNetService;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.signaling.SignalConnectionSocketImp;
import com.velmeren.utils.DigitalEncryptionUtils;
import com.velmeren.utils.StringUtils;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class TKRoomManagerImpl implements
        TKMediaEngine.Observer,
        RoomListener,
        TKNotificationCenter.NotificationCenterDelegate {

    private String cluster;
    private boolean isRoomPlayBack;
    private String mCountryCode;
    private List<String> mDocServerData;
    private int mGetConfigDelay;
    private Runnable mGetConfigRunnable;
    private String mHost;
    private int mPort;
    private RoomEntity mRoomEntity;
    private Map<String, SignalConnection> mSignalMap;
    private SignalConnection signIM;
    private SignalConnection signalNormal;
    private String socketPath;
    private TKDeviceManager tkDeviceManager;
    private final Map<String, String> mServerListMap;
    private final List<String> mMediaServerIpList;
    private Context mApplicationContext;
    private TKMediaEngine mMediaEngine;
    private boolean mCastAudioOutput;
    private TKRoomManagerObserver mRoomManagerObserver;
    private RoomUser myself;
    private String mRoomUri;
    private String mConfigRoomUri;
    private final Object mHostLock;
    private volatile String mRoomId;
    private volatile String mRoomMediaIp;
    private int mRoomType;
    private int mRoomVideoFps;
    private int mOldPublishWidth;
    private int mOldPublishHeight;
    private int mOldPublishFps;
    private int mVideoCodecType;
    private String mRecordFilePath;
    private String mPlatform;
    private String mTestIp;
    private int mTestPort;
    private volatile int mStatus;
    private String mDefaultServerName;
    private String mSwitchServerName;
    private String mSelfIp;
    private String mCountry;
    private String mRegion;
    private String mCity;
    private String mIsp;
    private String mPerators;
    private boolean tkMaintainResolution;
    private boolean mFirstConfig;
    private int mRoomReconnectCount;
    private final Handler mGetConfigHandler;
    private final String[] mMethods;
    private int mTkMaxReconnectCount;
    private boolean mTkUserSecureSocket;
    private boolean mTkDisableAgc;
    private volatile boolean isLeaveRoom;
    private boolean isConnectVelmeRen;
    private boolean callConnectionSocket;
    private final List<RoomConfig.MediaServerInfo> mMediaServerList;
    private final List<RoomConfig.SignalServerInfo> signalServerList;
    Boolean isSwitchSocketServer;
    private final Net mNet;

    interface RequestCallback<T> {
        void onComplete(int ret, T value);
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


}
