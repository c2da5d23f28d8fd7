package com.velmeren.room;

import android.content.Context;
import android.text.TextUtils;
import com.velmeren.base.net.Net;
import com.velmeren.base.net.NetService;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.media.entity.TKAudioFrame;
import com.velmeren.media.entity.TK_AUDIO_STATE;
import com.velmeren.media.entity.TK_VIDEO_STATE;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TKWBStatsReport;
import com.velmeren.room.net.RoomNetService;
import com.velmeren.signaling.RoomListener;
import com.velmeren.utils.DeviceUtils;
import com.velmeren.utils.DigitalEncryptionUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.VideoFrame;
import solvevia.elvishew.xlog.XLog;

/**
 * Receives media engine and signaling callbacks and forwards them to the room observer on the UI
 * thread.
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {

    static long printIndex = 0;
    private String mHost;
    private int mPort;
    private RoomEntity mRoomEntity;


    private final Map<String, String> mServerListMap;
    private final List<String> mMediaServerIpList;
    private Context mApplicationContext;
    private TKMediaEngine mMediaEngine;
    private TKRoomManagerObserver mRoomManagerObserver;
    private TKMediaFrameObserver mMediaFrameObserver;
    private RoomUser myself;
    private volatile String mRoomId;
    private volatile String mRoomMediaIp;
    private final Map<String, StreamInfo> mCompletedStream;
    private boolean mTkHasWhiteboard;
    private final Map<String, FailCountStruct> mFailCountMap;
    Map<String, TKWBStatsReport> statsMap;
    Map<String, JSONArray> frameRateBadCountMap;
    private final List<RoomConfig.MediaServerInfo> mMediaServerList;
    Map<String, Integer> printVideoFrame;

    private final Net mNet;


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



    /**
     * Callers use the raw type. data is a status message string.
     */
    interface RequestCallback<T> {
        void onComplete(int errorCode, T data);
    }


}
