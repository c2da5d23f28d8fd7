package com.velmeren.room;
import android.content.Context;
import android.location.Address;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import com.velmeren.base.net.Net;
import com.velmeren.base.net.NetService;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.media.entity.IceState;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.UserParams;
import com.velmeren.room.net.RoomNetService;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.utils.DigitalEncryptionUtils;
import com.velmeren.utils.OkHttpUtils;
import com.velmeren.utils.StringUtils;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.TkVideoRenderView;
import org.tkwebrtc.VideoSink;
import solvevia.elvishew.xlog.XLog;

/**
 * 房间
 */

public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {
    private RoomParams mRoomParams;
    private final Object mHostLock;
    private String mHost;
    private List<Address> mAddressList;
    private int mPort;
    private volatile int mStatus;
    private volatile boolean isLeaveRoom;
    private volatile String mRoomId;
    private String mSelfPeerId;
    private final AtomicInteger mGetPlatFormCount;
    private volatile String cacheChangeUserPropertyPublishStateToId;

    private String mConfigRoomUri;

    private RoomUser myself;
    private RoomEntity mRoomEntity;

    private int mRoomType;
    private String mRoomName;

    private String mRecordFilePath;
    private int mConnectTime;
    private String getPlatFormHost;
    private int getPlatFormPort;
    private String getPlatFormSerial;
    private String mSwitchServerName;
    private TKMediaEngine mMediaEngine;
    private final List<RoomConfig.MediaServerInfo> mMediaServerList;
    private final List<RoomConfig.SignalServerInfo> signalServerList;
    private Map<String, SignalConnection> mSignalMap;
    private final Net mNet;

    private int mCheckRoomDelay;
    private final Handler mCheckRoomHandler;
    private Runnable mCheckRoomRunnable;
    private int mGetConfigDelay;
    private final Handler mGetConfigHandler;
    private Runnable mGetConfigRunnable;

    boolean isOuterLeaveRoom;

    private CheckRoomEntity mCheckRoomEntity;

    private boolean mJoinedLive;
    private boolean mBoolBigRoom;
    private boolean isRoomPlayBack = false;

    private TKRoomManagerObserver mRoomManagerObserver;
    private Context mApplicationContext;
    private Handler mApplicationHandler;
    private final Map<String, RoomUser> mRoomUsers;

    private boolean mTkInited;
    private final Map<String, String> mPublishStream;
    private final Map<String, StreamInfo> mCompletedStream;
    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private final Map<String, Boolean> mPlayAudioMap;

    private String mRoutename;
    private String mPlatform;
    private String mTkHost;
    private int mTkPort;
    private String playbackRandomStr;
    private String mRecordTitle;
    boolean isSwitchMediaServer;
    private SignalConnection signalNormal;
    private String mRoomUri;
    private SignalConnection signIM;
    private TKDeviceManager tkDeviceManager;
    private final Map<String, String> mServerListMap;
    MicRecordingMonitor micMonitor;

    interface RequestCallback<T> {
        void onComplete(int error, T value);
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

}
