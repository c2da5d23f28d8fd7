package com.velmeren.room;
import android.text.TextUtils;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.media.entity.IceState;
import com.velmeren.media.entity.RtcStats;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.StreamInfo;
import com.velmeren.room.entity.TKBaseStatsReport;
import com.velmeren.room.entity.TKWBStatsReport;
import com.velmeren.room.entity.TkAudioStatsReport;
import com.velmeren.room.entity.TkVideoStatsReport;
import com.velmeren.signaling.RoomListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

/**
 * 教室的Impl实现
 */
public class TKRoomManagerImpl implements TKMediaEngine.Observer, RoomListener, TKNotificationCenter.NotificationCenterDelegate {
    private boolean isRoomPlayBack;
    private RoomEntity mRoomEntity;
    private final Map<String, String> mServerListMap;
    private TKRoomManagerObserver mRoomManagerObserver;
    private RoomUser myself;
    private volatile int mStatus;//课堂内部使用的状态

    private final Map<String, String> mPublishStreamConnectionToStreamId;
    private final Map<String, StreamInfo> mCompletedStream;//已经上从流的人
    private final Map<String, Boolean> mAudioMuteState;
    private final Map<String, Boolean> mVideoMuteState;

    private final Map<String, StreamInfo> mStreamIdToConnectionId;
    private final Map<String, Boolean> mPlayAudioMap;
    private int mPublishCount;
    private boolean mEnableDual;
    boolean audioDeviceOccupancy;
    private int mPublishTime;
    private int mScreenPublishTime;
    private int mSmallPublishTime;

    private final Map<String, CountDownLatch> mVideoStreamLatchMap;
    private final Map<String, FailCountStruct> mFailCountMap;
    private long mDuration;

    int counter;
    int emitCounter;
    int frameBadCounter;
    boolean isHurrySend;
    int hurrySendCounter; //用来做初次进来的时候
    Map<String, TKWBStatsReport> statsMap;
    Map<String, JSONArray> frameRateBadCountMap;
    boolean isSwitchMediaServer;

    static class FailCountStruct {
        int failCount;
        String peerId;
        String streamId;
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

}
