package com.velmeren.room;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.velmeren.base.net.Net;
import com.velmeren.base.net.NetService;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TK_ROOM_TYPE;
import com.velmeren.room.entity.UserParams;
import com.velmeren.room.net.RoomNetService;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.utils.DigitalEncryptionUtils;
import com.velmeren.utils.StringUtils;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;
import solvevia.elvishew.xlog.printer.RemotePrinter;

/**
 * ROOM业务层实现
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {


    interface RequestCallback<T> {
        void onComplete(int code, T jsonStr);
    }

    private Runnable mCheckRoomRunnable; //checkroom请求定时runnable

    private final Handler mCheckRoomHandler; //checkroom请求定时Handler

    private final Object mHostLock;//会议地址同步
    private CheckRoomEntity mCheckRoomEntity;

    private Map<String, SignalConnection> mSignalMap;


    private String checkRoomJson;

    private String mSelfIp;


    private UserParams mUserParams;
    private Context mApplicationContext;
    private TKMediaEngine mMediaEngine;
    private TKRoomManagerObserver mRoomManagerObserver; //SDK回调接口

    private RoomUser myself;
    private RoomEntity mRoomEntity;
    private volatile String mRoomId;
    private String mThirdRoomId;
    private int mRoomType;
    private String mRoomName;
    private int mVideoCodecType;
    private String mRecordFilePath;
    private volatile int mStatus;
    private String mSelfPeerId;
    private String mHost;
    private int mPort;
    private int mAudioBitrate;

    private int sampleRate;
    private int stereo;
    private int bitrate;
    private long mServerTime;
    private long mRequestLocalTime; //向服务器请求checkroom时本地时间
    private long mReceiveLocalTime;  //请求返回到本地的时间

    private final Net mNet;

    private int mCheckRoomDelay; //checkroom请求超时重连count
    private int mTkMaxReconnectCount; //重连最大次数

    private boolean mTkHasWhiteboard; //是否有白板功能

    private boolean mTkUserSecureSocket; //是否使用 https or wss 模式

    private boolean mPrinterInited; //远程日志是否被初始化

    private List<String> mDocServerData; //文档域名地址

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
        XLog.i("TheActiveState [Join] [CheckRoom]  <requested> param = " + params, "TKRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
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

}
