package com.velmeren.room;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import com.velmeren.base.net.Net;
import com.velmeren.base.net.NetService;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.PlayState;
import com.velmeren.room.entity.PlayType;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.UserEntity;
import com.velmeren.room.net.RoomNetService;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.signaling.SignalConnectionIMImp;
import com.velmeren.utils.AESUtil;
import com.velmeren.utils.DeviceUtils;
import com.velmeren.utils.DigitalEncryptionUtils;
import com.velmeren.utils.JsonUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

  public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {
    static String SDKVERSION = TKRoomManager.SDKVERSION;
    private SignalConnection signalNormal;
    private SignalConnection signIM;
    private CheckRoomEntity mCheckRoomEntity;
    private long mDifferenceTime;
  private Context mApplicationContext;
  private RoomEntity mRoomEntity;
  private RoomParams mRoomParams;
  private TKRoomManagerObserver mRoomManagerObserver;
  private TKMediaEngine mMediaEngine;
  private RoomUser myself;
  private volatile String mRoomId;
  private int mRoomType;
  private String mRecordFilePath;
  private volatile boolean mMsgCacheFlag;
  private List<String> mMsgCache;
  private final Map<String, RoomUser> mRoomUsers;
  private volatile int mStatus;
  private final Map<String, StreamInfo> mCompletedStream;
  private final Map<String, StreamInfo> mStreamIdToConnectionId;
  private final Map<String, StreamInfo> mNotSubscribedStream;
  private Map<String, PlayState> playStateMap;
  private final Net mNet;
  private String mHost;
  private int mPort;
  private String mSelfIp;
  private String mTkUiVersion;
  private JSONObject signIMJoinroomMsg;
  private boolean signIMJoinroomAck;
  private boolean signNormalJoinroomAck;
  boolean isRoomDisconnected;
  private boolean isRoomConnectionError;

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
}
