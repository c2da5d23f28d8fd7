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
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.ServerAreaEntity;
import com.velmeren.room.entity.ServiceInfo;
import com.velmeren.room.net.RoomNetService;
import com.velmeren.signaling.RoomListener;
import com.velmeren.utils.DigitalEncryptionUtils;
import com.velmeren.utils.JsonUtils;
import com.velmeren.utils.StringUtils;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;
import solvevia.elvishew.xlog.printer.RemotePrinter;

/**
 * 内部实现类
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener,
        TKNotificationCenter.NotificationCenterDelegate {
    private String checkRoomJson;
    private String cluster;

    //房间信息的JSON实体类
    private CheckRoomEntity mCheckRoomEntity;
    private int mGetConfigDelay;
    private Runnable mGetConfigRunnable;
    private String mHost;
    private int mPort;
    private RoomEntity mRoomEntity;
    private final Map<String, String> mServerListMap;
    private final List<String> mMediaServerIpList;
    private Context mApplicationContext;

    //回调处理类
    private TKRoomManagerObserver mRoomManagerObserver;
    private RoomUser myself;
    private final Object mHostLock;

    //房间相关
    private volatile String mRoomId;
    private String mThirdRoomId;
    private volatile String mRoomMediaIp;
    private int mRoomType;
    private String mRoomName;
    private String mRecordFilePath;
    private volatile int mStatus;
    private final List<ServiceInfo> mServices;
    private String mDefaultServerName;
    private String mSelfIp;
    private String mCountry;
    private String mRegion;
    private String mCity;
    private String mIsp;
    private String mPerators;
    // 音频房间
    private int mAudioOnlyRoomType;
    private final Handler mGetConfigHandler;
    private int mTkMaxReconnectCount;
    private boolean mTkHasWhiteboard;
    private volatile boolean isLeaveRoom;
    private final List<RoomConfig.MediaServerInfo> mMediaServerList;
    private final List<RoomConfig.SignalServerInfo> signalServerList;
    private final Net mNet;

    interface RequestCallback<T> {
        void onComplete(int ret, T data);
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
}
