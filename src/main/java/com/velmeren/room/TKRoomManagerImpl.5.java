package com.velmeren.room;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TKAppScene;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.UserParams;
import com.velmeren.room.entity.VideoProfile;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.utils.DeviceUtils;
import com.velmeren.utils.VPNCheck;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import solvevia.elvishew.xlog.XLog;
import solvevia.elvishew.xlog.printer.RemotePrinter;

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {

    static String VERSION_2 = TKRoomManager.VERSION;

    static String SDKVERSION = TKRoomManager.SDKVERSION;

    private Handler mApplicationHandler;

    private final Object mApplicationHandlerLock;

    private boolean isRoomPlayBack = false;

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
    private String mTestIp;
    private int mTestPort;

    private String mHost;
    private int mPort;

    private volatile int mStatus;
    private volatile int mMediaStatus;
    private long mLastAttemptTime;

    private volatile String mRoomId;
    private String mThirdRoomId;
    private int mRoomType;
    private int onlineMemberCount;
    private String mRoomName;
    private String mRoomUri;
    private String mConfigRoomUri;
    private TKMediaEngine mMediaEngine;
    private Context mApplicationContext;
    private RoomUser myself;
    private RoomParams mRoomParams;
    private UserParams mUserParams;
    private SignalConnection signalNormal;
    private RoomEntity mRoomEntity;
    private TKRoomManagerObserver mRoomManagerObserver;
    private TKMediaFrameObserver mMediaFrameObserver;
    private int mConnectTime;
    private int mRoomVideoW;
    private int mRoomVideoH;
    private int mResultW;
    private int mResultH;
    private int mResultFps;
    private int mRoomVideoFps;
    private int mRoomVideoMaxBps;
    private int mOldPublishWidth;
    private int mOldPublishFps;

    private final Map<String, StreamInfo> mCompletedStream;

    private TKAppScene mAppScene;

    private String mSelfPeerId;

    private String mDefaultServerName;

    private boolean mBoolNeedReconnect;

    private boolean mMuteAllAudio;

    private String mLocalAppId;

    private boolean isRoomConnectionError;

    private boolean mFirstConfig;

    private int tkVersion;

    /**
     * 当前摄像头对象是否占用
     */
    private boolean isUsedCamera;

    private String mTkHost;
    private int mTkPort;
    private boolean mTkCheckroomInterrupt;
    private String mTkUiVersion;
    private volatile boolean isLeaveRoom;

    Boolean isSwitchSocketServer;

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


}
