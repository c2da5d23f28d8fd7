/*
 * Wraps one WebRTC peer connection for one connection id and relays the native library's callbacks
 * (ICE state, local candidates, added and removed streams and tracks, SDP results, remote audio
 * frames) to every registered Observer. It drives offer/answer negotiation and rewrites SDP on the
 * way: it moves a preferred codec to the front of an m= line, strips two G711 rtpmap lines from
 * local SDP and adds start-bitrate fmtp parameters to remote SDP. Remote ICE candidates are queued
 * until both descriptions are set, then drained into the PeerConnection. Legacy stats reports are
 * buffered by onComplete and turned by avStatePackaged into per-track reports, an aggregate
 * RtcStats and UDP path changes, using cumulative counters kept in fields between rounds. An ICE
 * DISCONNECTED state is reported as FAILED only if it lasts three seconds, timed on a
 * single-thread scheduler whose stale tasks a generation counter discards.
 */
package com.velmeren.media;

import android.text.TextUtils;
import android.util.Log;

import com.velmeren.media.entity.IceState;
import com.velmeren.media.entity.RtcStats;
import com.velmeren.media.entity.TKIceCandidate;
import com.velmeren.media.entity.TK_AUDIO_STATE;
import com.velmeren.room.entity.TKAppScene;
import com.velmeren.room.entity.TKBaseStatsReport;
import com.velmeren.room.entity.TkAudioStatsReport;
import com.velmeren.room.entity.TkVideoStatsReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.tkwebrtc.AudioTrack;
import org.tkwebrtc.DataChannel;
import org.tkwebrtc.IceCandidate;
import org.tkwebrtc.MediaConstraints;
import org.tkwebrtc.MediaStream;
import org.tkwebrtc.PeerConnection;
import org.tkwebrtc.RTCStatsCollectorCallback;
import org.tkwebrtc.RTCStatsReport;
import org.tkwebrtc.RtpReceiver;
import org.tkwebrtc.SdpObserver;
import org.tkwebrtc.SessionDescription;
import org.tkwebrtc.StatsObserver;
import org.tkwebrtc.StatsReport;
import org.tkwebrtc.VideoSink;

import solvevia.elvishew.xlog.XLog;

/**
 * The same instance is handed to the PeerConnection as its observer, to SDP create/set calls, to a
 * remote audio track as its sink, and to both stats APIs, so all of those callbacks land on this
 * object.
 */
public class TKPeerConnection implements PeerConnection.Observer, SdpObserver, AudioTrack.AudioSink, StatsObserver, RTCStatsCollectorCallback {

    private static final String TAG = "TKPeerConnection";
    private final static String AUDIO_CODEC_PARAM_BITRATE = "maxaveragebitrate";
    private final static String VIDEO_CODEC_PARAM_START_BITRATE = "x-google-start-bitrate";


    /**
     * The constructor reads its loopback flag, and setRemoteDescriptionSync reads its start
     * bitrates, so it must not be null when passed in.
     */
    TKMediaEngine.NBMPeerConnectionParameters              peerConnectionParameters = null;                  //媒体配置参数
    /**
     * Set from outside through setPc; most methods return early or do nothing while it is null,
     * and close disposes it and sets it back to null.
     */
    private PeerConnection                                 pc                       = null;                  //唯一的PeerConnection
    private MediaStream                                    mediaStream              = null;
    /**
     * Built in onCreateSuccess after the codec rewrite; onSetSuccess hands its description to
     * observers, so the local create must succeed before the set-success branch that reads it
     * runs.
     */
    private SessionDescription                             localSdp                 = null;                  //本地SDP(ANSWER)
    MediaConstraints                                       sdpMediaConstraints      = null;

    /**
     * Compared with localId throughout: a connectionId equal to localId (or, in several places,
     * localId + ":screen") is treated as the sending side, anything else as a receiving side.
     */
    private String                                         connectionId             = "";
    private String                                         localId                  = "";

    /**
     * Observers are called in the order they were added through addObserver; this class never
     * removes one.
     */
    Vector<TKPeerConnection.Observer>                                   observers = null;              //观察者列表
    private VideoSink                                      sink                     = null;

    //判断是呼叫还是被呼叫
    private boolean                                        isInitiator              = false;

    //保存收到的StatsReport
    private ArrayList<StatsReport[]> statsReportsList = new ArrayList<>();


    //标识音视频的开关
    private boolean preferIsac                           = false;
    /**
     * Gates both the H264 preference and the video start-bitrate rewrite; audio rewrites do not
     * depend on it.
     */
    private boolean videoCallEnabled                     = false;
    private boolean preferH264                           = false;

    //缓存收到的候选者队列
    private LinkedList<IceCandidate>                       queuedRemoteCandidates   = null;               //缓存远端的候选者

    //统计输出的附加数据（时间戳）
    HashMap<String, Object> outData;
    //用于同步frameTs
    private final String                                   Lock                     = "lock";

    /**
     * Last cumulative byte counters seen. packageStatsReport computes its bitrates against these,
     * and they are overwritten with each matching report.
     */
    long                                                   audioLastSent            = 0;              //音频发送累计
    long                                                   videoLastSent            = 0;              //视频发送累计
    long                                                   audioLastRece            = 0;              //音频接收累计
    long                                                   videoLastRece            = 0;              //视频接收累计
    // Values the four counters above held before packageStatsReport last overwrote them;
    // packageRtcStats computes its bitrates against these.
    long audioPrevSent = 0, videoPrevSent = 0, audioPrevRece = 0, videoPrevRece = 0;
    /**
     * Packet totals and losses seen in the previous stats round, per direction and media.
     * packageRtcStats computes loss rates against them and then raises each to the larger of old
     * and new value, so they never decrease; the video send lossRate in packageStatsReport reads
     * the Out pair too, before packageRtcStats updates it.
     */
    long                                                   lastAudioPacketsTotalOut = 0,lastAudioPacketsLostOut  = 0;               //上次统计的包总数与丢包数
    long                                                   lastAudioPacketsTotalIn  = 0,lastAudioPacketsLostIn  = 0;
    long                                                   lastVideoPacketsTotalOut = 0,lastVideoPacketsLostOut  = 0;
    long                                                   lastVideoPacketsTotalIn  = 0,lastVideoPacketsLostIn  = 0;
    /**
     * Read by getNetLevel as its baseline; nothing in this class assigns them, so while they stay
     * 0 getNetLevel works on cumulative totals instead of per-round deltas.
     */
    long                                                   lastPacketsTotal         = 0,lastPacketsLost          = 0;
    /**
     * Holds the cumulative received packet count from the last video receive report handled by
     * packageRtcStats.
     */
    long                                                   packetsReceived          = 0;


    //标识是否为环回测试或者回播,环回测试主要不需要交互SDP
    private boolean needListenOnAddTrack = false,isLoopback = false,isRoomPlayBack = false;
    //第一次收集StatueReport会无效
    private boolean isFirstGetStatus                 = true;
    /**
     * Counts warm-up calls of avStatePackaged: the first four calls after construction or reSet
     * only increment it, and onComplete stores reports only once it exceeds 3.
     */
    private int count = 0;
    //缓存DataChannel
    private       Map<String, ObservedDataChannel>     observedDataChannels;

    /**
     * Set by checkAudioState when no audio frame arrived in time, and cleared by the next
     * onAudioData call, which then reports RESUME.
     */
    private boolean audioFrozen = false;
    /**
     * Ensures onFirstAudioFrame fires once per instance, on the first remote audio frame.
     */
    private boolean isFirstAudioFrame = true;
    /**
     * Wall-clock time of the last audio frame, written on the audio callback thread and read by
     * checkAudioState; both accesses hold Lock. It starts at 0.
     */
    private long frameTs;

    //当前活动连接的远端UDP地址
    private String remoteUdpIp = "",remoteUdpPort = "";

    // ICE断开持续一段时间后才上报FAILED
    private static final long ICE_DISCONNECT_TO_FAILED_DELAY_MS = 3000;
    /**
     * True while a DISCONNECTED-to-FAILED timer is pending; used only to decide whether a
     * cancellation is worth logging.
     */
    private boolean hasDisconnect = false;
    /**
     * True once FAILED has been reported to observers, either by the timer or by a native FAILED;
     * the next native FAILED is then swallowed once.
     */
    private boolean hasFailed = false;
    /**
     * Guards the timer fields, both flags and the generation; the timer task also takes it before
     * touching them.
     */
    private final Object iceStateLock = new Object();
    private ScheduledExecutorService iceDisconnectExecutor = null;
    private ScheduledFuture<?> iceDisconnectFuture = null;
    /**
     * Incremented on every schedule, cancel and release; a timer task fires only if the value it
     * captured is still current.
     */
    private long iceDisconnectGeneration = 0;

    /**
     * isLoopback starts from the parameters' loopback flag and can later be changed through
     * setLoopback. The candidate queue starts non-null, so remote candidates are buffered until
     * drainCandidates runs.
     */
    public TKPeerConnection(String connectionId, boolean preferIsac, boolean videoCallEnabled, boolean preferH264, TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters, String localId,boolean isRoomPlayBack) {
        this.connectionId = connectionId;
        this.observers = new Vector<TKPeerConnection.Observer>();
        this.preferIsac = preferIsac;
        this.videoCallEnabled = videoCallEnabled;
        this.preferH264 = preferH264;
        this.isInitiator = false;
        this.peerConnectionParameters = peerConnectionParameters;
        this.queuedRemoteCandidates = new LinkedList<>();
        this.observedDataChannels = new HashMap<>();              //初始化存放data channel的map值
        this.localId = localId;
        this.isRoomPlayBack = isRoomPlayBack;
        outData = new HashMap<String, Object>();
        isLoopback = this.peerConnectionParameters.loopback;
    }

    /**
     * Cancels any earlier timer, bumps the generation and captures it, creates the executor if
     * there is none or it was shut down, and schedules the FAILED report three seconds out.
     * cancel(false) does not stop a task that has already begun, so the task re-checks the
     * generation under the same lock: for DISCONNECTED at 0 ms (generation 1) and CONNECTED at
     * 1000 ms (generation 2), a task already started would see 1 != 2 and return without
     * notifying.
     */
    private void scheduleDisconnectToFailedTimer() {
        final long generation;
        synchronized (iceStateLock) {
            if (iceDisconnectFuture != null) {
                iceDisconnectFuture.cancel(false);
                iceDisconnectFuture = null;
            }
            hasDisconnect = true;
            iceDisconnectGeneration++;
            generation = iceDisconnectGeneration;
            if (iceDisconnectExecutor == null || iceDisconnectExecutor.isShutdown()) {
                iceDisconnectExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            iceDisconnectFuture = iceDisconnectExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    synchronized (iceStateLock) {
                        if (generation != iceDisconnectGeneration) {
                            return;
                        }
                        // Clearing hasDisconnect and setting hasFailed here makes a native FAILED
                        // that follows the timer be skipped once in onIceConnectionChange.
                        // Observers are called on the executor thread while iceStateLock is held.
                        hasDisconnect = false;
                        hasFailed = true;
                        XLog.i("ice disconnected for " + ICE_DISCONNECT_TO_FAILED_DELAY_MS
                                + "ms, notify FAILED. connectionId: " + connectionId, TAG, 0);
                        for (Observer ob : observers) {
                            ob.onIceStatusChanged(IceState.FAILED, connectionId);
                        }
                    }
                }
            }, ICE_DISCONNECT_TO_FAILED_DELAY_MS, TimeUnit.MILLISECONDS);
            XLog.i("ice disconnected, start " + ICE_DISCONNECT_TO_FAILED_DELAY_MS
                    + "ms timer. connectionId: " + connectionId, TAG, 0);
        }
    }

    /**
     * Called for every ICE state other than DISCONNECTED; bumping the generation makes any task
     * already started ignore itself, and the log line appears only if a timer was actually
     * pending.
     */
    private void cancelDisconnectToFailedTimer() {
        synchronized (iceStateLock) {
            iceDisconnectGeneration++;
            if (iceDisconnectFuture != null) {
                iceDisconnectFuture.cancel(false);
                iceDisconnectFuture = null;
            }
            if (hasDisconnect) {
                hasDisconnect = false;
                XLog.i("ice state recovered during disconnect delay, cancel FAILED notify. connectionId: "
                        + connectionId, TAG, 0);
            }
        }
    }

    /**
     * Used by close: invalidates and cancels any pending task, stops the executor thread, and
     * resets both flags. Because the executor is set to null, a later DISCONNECTED creates a fresh
     * one.
     */
    private void releaseDisconnectToFailedTimer() {
        synchronized (iceStateLock) {
            iceDisconnectGeneration++;
            if (iceDisconnectFuture != null) {
                iceDisconnectFuture.cancel(false);
                iceDisconnectFuture = null;
            }
            if (iceDisconnectExecutor != null) {
                iceDisconnectExecutor.shutdownNow();
                iceDisconnectExecutor = null;
            }
            hasDisconnect = false;
            hasFailed = false;
        }
    }

    /**
     * Restarts the stats warm-up, so the next four avStatePackaged calls are skipped again and
     * onComplete drops reports until then; onIceConnectionChange calls it on COMPLETED.
     */
    public void reSet() {
        count = 0;
    }

    public void setMediaStream(MediaStream mediaStream) {
        this.mediaStream = mediaStream;
    }
    public MediaStream getMediaStream() {
        return mediaStream;
    }

    //设置sink值
    public void setView(VideoSink video) {
        sink = video;
    }


    /*用大数据收集和PeerConnection相关的统计
     *注：不同的端返回的UID是不一样，可以根据UID是否包含“send”或者“recv”区分不同的载荷
     * @param reports
     */
    @Override
    public void onComplete(StatsReport[] reports) {
        // Reports arriving during warm-up (count 0..3) are discarded; later ones are kept until
        // the next avStatePackaged call consumes and clears them.
        if(count > 3)
            statsReportsList.add(reports);
    }

    @Override
    public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
        Log.d(TAG,"StatsReport ----------------------------------------------- ");
        // Only logs each entry of the newer stats format; nothing from it reaches observers.
        rtcStatsReport.getStatsMap().forEach((key,value)->{
            Log.d(TAG,"StatsReport = key " + key + " , value = " + value.toString());
        });
    }

    /**
     * Meant to be called once per stats round. Traced from count 0, calls one to four raise count
     * to 4 and return; from the fifth call on, every buffered report array is processed, observers
     * receive one onComplete with the collected list, and the buffer is emptied.
     */
    public void avStatePackaged() {

        if (count <= 3) {
            count++;
            return;
        }

        //statsReportsList为空时直接返回
        if (statsReportsList.size() ==  0)
            return;

        // Both are fresh for each round; rtcStats accumulates over every ssrc report of every
        // buffered array in this round.
        ArrayList<TKBaseStatsReport> list = new ArrayList<>();
        RtcStats rtcStats = new RtcStats();

        for (int j = 0;j< statsReportsList.size();j++){
            StatsReport[] reports = statsReportsList.get(j);
            if (reports == null ||reports.length == 0)
                continue;
            for (int i = 0; i < reports.length; i++) {
                if ("ssrc".equals(reports[i].type)) {
                    // Flattens the report's name/value pairs; a repeated name keeps its last
                    // value.
                    HashMap<String, String> messagePropety = new HashMap<>();
                    for (int k = 0; k < reports[i].values.length; k++){
                        messagePropety.put(reports[i].values[k].name,reports[i].values[k].value);
                    }
                    //本地发送端跳过接收载荷，其余跳过发送载荷
                    if (!isRoomPlayBack && getConnectionId().equals(localId) || getConnectionId().equals(localId + ":screen")) {
                        if (reports[i].id.contains("recv")){
                            continue;
                        }
                    }else {
                        if (reports[i].id.contains("send")){
                            continue;
                        }
                    }

                    // packageStatsReport must run before packageRtcStats: it copies the stored
                    // byte counter into its Prev field before overwriting it, and packageRtcStats
                    // measures against Prev. With a stored audio send counter of 1000 and a report
                    // of 1500, both compute 8 × 500 = 4000; swapped, packageRtcStats would measure
                    // against an older Prev.
                    TKBaseStatsReport tkRep = packageStatsReport(reports, getConnectionId(), i,messagePropety);
                    // The legacy timestamp is a double; it is rounded to a long for the report.
                    tkRep.timestamp = Math.round(reports[i].timestamp);
                    packageRtcStats(reports, getConnectionId(), i,messagePropety, rtcStats);
                    // outData is one map reused across rounds, so the timestamp of the last audio
                    // and of the last video report processed in a round is what observers see.
                    if (tkRep instanceof TkAudioStatsReport) {
                        outData.put("audioTimestamp", reports[i].timestamp);
                    } else {
                        outData.put("videoTimestamp", reports[i].timestamp);//修改时间戳
                    }
                    list.add(tkRep);
                }



                // Looks for the active candidate pair so the remote end of the media path can be
                // reported when it changes.
                if ("googCandidatePair".equals(reports[i].type))
                {
                    String remoteUDPIp = "";
                    int connectionActive = 0;
                    String remoteUDPPort = "";
                    for (int k = 0;k < reports[i].values.length;k++)
                    {
                        if ("googActiveConnection".equals(reports[i].values[k].name)) {
                           if ("true".equals(reports[i].values[k].value)) {
                               connectionActive = 1;
                           }
                        }
                        if ("googRemoteAddress".equals(reports[i].values[k].name)) {
                            String remoteAddress = reports[i].values[k].value;
                            int portSep = remoteAddress.lastIndexOf(':');
                            remoteUDPIp = remoteAddress.substring(0, portSep).replace("[", "").replace("]", "").trim();
                            remoteUDPPort = remoteAddress.substring(portSep + 1).trim();
                        }
                    }

                    // Only the active pair counts. Direction is "up" only when not in playback and
                    // connectionId equals localId; the screen connection and all others report
                    // "down".
                    if (connectionActive != 0) {
                        String direction = "down";
                        if (isRoomPlayBack || !localId.equals(this.connectionId)) { //非回放自己不能唯一设置
                            //localId != connectionID   说明接收对端数据
                            direction = "down";
                        }else if(localId.equals(this.connectionId)) {
                            direction = "up";
                        }

                        // Observers hear of the path only when ip or port differs from the last
                        // one remembered, so the same active pair in later rounds raises no new
                        // event.
                        if (!this.remoteUdpIp.equals(remoteUDPIp) || !this.remoteUdpPort.equals(remoteUDPPort)) {
                            this.remoteUdpIp = remoteUDPIp;
                            this.remoteUdpPort = remoteUDPPort;
                            HashMap<String,Object> udpConnect = new HashMap<>();
                            udpConnect.put("remoteUDPIp",this.remoteUdpIp);
                            udpConnect.put("remoteUDPPort",this.remoteUdpPort);
                            udpConnect.put("Direction",direction);
                            udpConnect.put("ConnectionID",connectionId);

                            for (Observer ob : observers) {
                                ob.onUdpConnectionChange(udpConnect);
                            }
                        }
                    }

                }
            }
        }

        // Observers are notified even when the list is empty, for example when every ssrc report
        // was filtered out by direction.
        for (Observer ob : observers) {
            ob.onComplete(list,getConnectionId(),outData,rtcStats);
        }

        // Clearing here makes each buffered array count in exactly one round.
        statsReportsList.clear();
    }

    /**
     * Builds one TkAudioStatsReport or TkVideoStatsReport from the flattened values. A video
     * report returns at once, audio returns at the end, and any other or missing mediaType yields
     * null. Bitrate is 8 × the byte delta since the previous report of the same kind, with no
     * division by elapsed time, so it is bits per stats interval. Long.valueOf throws
     * NumberFormatException for a value that is not an integer.
     */
    private TKBaseStatsReport packageStatsReport(StatsReport[] reports, String connectionId, int i,HashMap<String,String> messageProperty) {
        TkAudioStatsReport tkAudioStatsReport = null;
        //判断是本地还是对端
        if (!isRoomPlayBack && connectionId.equals(localId) || connectionId.equals(localId+":screen"))
        {
            //发送端交互条件，需要对 Audio和Video进行统计
            if (!TextUtils.isEmpty(messageProperty.get("mediaType")) && "audio".equals(messageProperty.get("mediaType")) )
            {
                long bitsPerSecond = 0,rtt = 0,packetsLost = 0,totalPackets = 0,jitter = 0;

                long audioSend = TextUtils.isEmpty(messageProperty.get("bytesSent")) ? 0:Long.valueOf(messageProperty.get("bytesSent"));
                // A byte count of 0 gives bitrate 0 rather than a negative delta; otherwise a
                // stored counter of 1500 and a new 1700 give 8 × 200 = 1600.
                if(audioSend == 0)
                     bitsPerSecond = 0;
                else
                    bitsPerSecond = 8 * (audioSend - audioLastSent);
                // Keeps the previous counter for packageRtcStats before it is replaced.
                audioPrevSent = audioLastSent;
                audioLastSent = audioSend;
                //rtt取一半作为延迟
                rtt = TextUtils.isEmpty(messageProperty.get("googRtt")) ? 0:Long.valueOf(messageProperty.get("googRtt"))/2;
                //获取丢包总数 以及总发送量
                packetsLost = TextUtils.isEmpty(messageProperty.get("packetsLost")) ? 0:Long.valueOf(messageProperty.get("packetsLost"));
                totalPackets = TextUtils.isEmpty(messageProperty.get("packetsSent")) ? 0:Long.valueOf(messageProperty.get("packetsSent"));
                jitter = TextUtils.isEmpty(messageProperty.get("googJitterReceived")) ? 0:Long.valueOf(messageProperty.get("googJitterReceived"));

                tkAudioStatsReport = new TkAudioStatsReport();
                tkAudioStatsReport.bitsPerSecond = bitsPerSecond;
                tkAudioStatsReport.currentDelay = rtt;
                tkAudioStatsReport.packetsLost = packetsLost;
                tkAudioStatsReport.totalPackets = totalPackets;
                tkAudioStatsReport.jitter = jitter;
                // The net level is the worse of a loss level and a delay level; see getNetLevel.
                tkAudioStatsReport.audioNetLevel = getNetLevel(packetsLost,totalPackets,rtt);
            }


            if (!TextUtils.isEmpty(messageProperty.get("mediaType")) && "video".equals(messageProperty.get("mediaType"))) {
                {
                    long bitsPerSecond = 0,rtt = 0,packetsLost = 0,totalPackets = 0;
                    long frameRate = 0,farmeWidth = 0,farmeHeight = 0;
                    long googFirsCount = 0,googPlisCount = 0;

                    long videoSend = TextUtils.isEmpty(messageProperty.get("bytesSent")) ? 0:Long.valueOf(messageProperty.get("bytesSent"));
                    // The previous value is saved before the bitrate is computed; the result is
                    // the same as the audio ordering because videoLastSent is only changed
                    // afterwards.
                    videoPrevSent = videoLastSent;
                    if (videoSend == 0)
                        bitsPerSecond = 0;
                    else
                        bitsPerSecond = 8*(videoSend - videoLastSent);
                    videoLastSent = videoSend;

                    rtt = TextUtils.isEmpty(messageProperty.get("googRtt")) ? 0:Long.valueOf(messageProperty.get("googRtt"))/2;
                    packetsLost = TextUtils.isEmpty(messageProperty.get("packetsLost")) ? 0:Long.valueOf(messageProperty.get("packetsLost"));
                    totalPackets = TextUtils.isEmpty(messageProperty.get("packetsSent")) ? 0:Long.valueOf(messageProperty.get("packetsSent"));
                    frameRate = TextUtils.isEmpty(messageProperty.get("googFrameRateSent")) ? 0:Long.valueOf(messageProperty.get("googFrameRateSent"));
                    farmeWidth = TextUtils.isEmpty(messageProperty.get("googFrameWidthSent")) ? 0:Long.valueOf(messageProperty.get("googFrameWidthSent"));
                    farmeHeight = TextUtils.isEmpty(messageProperty.get("googFrameHeightSent")) ? 0:Long.valueOf(messageProperty.get("googFrameHeightSent"));
                    googFirsCount = TextUtils.isEmpty(messageProperty.get("googFirsReceived")) ? 0:Long.valueOf(messageProperty.get("googFirsReceived"));
                    googPlisCount = TextUtils.isEmpty(messageProperty.get("googPlisReceived")) ? 0:Long.valueOf(messageProperty.get("googPlisReceived"));

                    TkVideoStatsReport videoStatsReportAV = new TkVideoStatsReport();
                    videoStatsReportAV.bitsPerSecond = bitsPerSecond;
                    videoStatsReportAV.currentDelay = rtt;
                    videoStatsReportAV.packetsLost = packetsLost;
                    videoStatsReportAV.totalPackets = totalPackets;
                    // Loss since the previous round, as a whole percentage. With stored totals
                    // 1000 sent and 10 lost and a report of 1200 and 16, the rate is 6 / 200 × 100
                    // = 3. A total of 0, or no new packets, gives 0 instead of dividing by zero.
                    videoStatsReportAV.lossRate = totalPackets == 0?0:((totalPackets - lastVideoPacketsTotalOut) == 0)?0:(int)(((float)(packetsLost-lastVideoPacketsLostOut)/(totalPackets-lastVideoPacketsTotalOut)) * 100);

                    // Missing ssrc becomes an empty string.
                    videoStatsReportAV.sourceSsrc = TextUtils.isEmpty(messageProperty.get("ssrc")) ? "":messageProperty.get("ssrc");
                    videoStatsReportAV.totalBytes = videoSend;
                    videoStatsReportAV.frameRate = frameRate;
                    videoStatsReportAV.farmeWidth = farmeWidth;
                    videoStatsReportAV.farmeHeight = farmeHeight;
                    videoStatsReportAV.googFirsCount = googFirsCount;
                    videoStatsReportAV.googPlisCount = googPlisCount;
                    videoStatsReportAV.videoNetLevel = getNetLevel(packetsLost,totalPackets,rtt);
                    return videoStatsReportAV;
                }
            }

        }else {
                //本地接收条件，需要对 Audio和Video进行统计
            if (!TextUtils.isEmpty(messageProperty.get("mediaType")) && "audio".equals(messageProperty.get("mediaType"))) {
                long bitsPerSecond = 0,rtt = 0,packetsLost = 0,totalPackets = 0,jitter = 0;

                // Receiving side: same delta rule as sending, but on bytesReceived.
                long audioRece = TextUtils.isEmpty(messageProperty.get("bytesReceived")) ? 0:Long.valueOf(messageProperty.get("bytesReceived"));
                audioPrevRece = audioLastRece;
                if(audioRece == 0)
                    bitsPerSecond = 0;
                else
                    bitsPerSecond = (audioRece - audioLastRece)*8;
                audioLastRece = audioRece;
                //接收端使用当前延迟
                rtt = TextUtils.isEmpty(messageProperty.get("googCurrentDelayMs")) ? 0:Long.valueOf(messageProperty.get("googCurrentDelayMs"));
                packetsLost = TextUtils.isEmpty(messageProperty.get("packetsLost")) ? 0:Long.valueOf(messageProperty.get("packetsLost"));
                totalPackets = TextUtils.isEmpty(messageProperty.get("packetsReceived")) ? 0:Long.valueOf(messageProperty.get("packetsReceived"));
                jitter = TextUtils.isEmpty(messageProperty.get("googJitterReceived")) ? 0:Long.valueOf(messageProperty.get("googJitterReceived"));

                tkAudioStatsReport = new TkAudioStatsReport();
                tkAudioStatsReport.bitsPerSecond = bitsPerSecond;
                tkAudioStatsReport.currentDelay = rtt;
                tkAudioStatsReport.packetsLost = packetsLost;
                tkAudioStatsReport.totalPackets = totalPackets;
                tkAudioStatsReport.jitter = jitter;

                tkAudioStatsReport.audioNetLevel = getNetLevel(packetsLost,totalPackets,rtt);
            }
                /*视频的接收条件，要同时满足类型
                 */
            if (!TextUtils.isEmpty(messageProperty.get("mediaType")) && "video".equals(messageProperty.get("mediaType"))) {
                {
                    long bitsPerSecond = 0,rtt = 0,packetsLost = 0,totalPackets = 0;
                    long frameRate = 0,farmeWidth = 0,farmeHeight = 0;
                    long googFirsCount = 0,googPlisCount = 0;

                    // Receiving video keeps its own counter, saved to videoPrevRece first for
                    // packageRtcStats.
                    long videoRecive = TextUtils.isEmpty(messageProperty.get("bytesReceived")) ? 0:Long.valueOf(messageProperty.get("bytesReceived"));
                    videoPrevRece = videoLastRece;
                    if (videoRecive == 0)
                        bitsPerSecond = 0;
                    else
                        bitsPerSecond = 8*(videoRecive - videoLastRece);
                    videoLastRece = videoRecive;

                    rtt = TextUtils.isEmpty(messageProperty.get("googCurrentDelayMs")) ? 0:Long.valueOf(messageProperty.get("googCurrentDelayMs"));
                    packetsLost = TextUtils.isEmpty(messageProperty.get("packetsLost")) ? 0:Long.valueOf(messageProperty.get("packetsLost"));
                    totalPackets = TextUtils.isEmpty(messageProperty.get("packetsReceived")) ? 0:Long.valueOf(messageProperty.get("packetsReceived"));
                    // Frame rate, size and the FIR/PLI counts come from the receive-side names;
                    // the sending branch uses the Sent names for the same fields.
                    frameRate = TextUtils.isEmpty(messageProperty.get("googFrameRateReceived")) ? 0:Long.valueOf(messageProperty.get("googFrameRateReceived"));
                    farmeWidth = TextUtils.isEmpty(messageProperty.get("googFrameWidthReceived")) ? 0:Long.valueOf(messageProperty.get("googFrameWidthReceived"));
                    farmeHeight = TextUtils.isEmpty(messageProperty.get("googFrameHeightReceived")) ? 0:Long.valueOf(messageProperty.get("googFrameHeightReceived"));
                    googFirsCount = TextUtils.isEmpty(messageProperty.get("googFirsSent")) ? 0:Long.valueOf(messageProperty.get("googFirsSent"));
                    googPlisCount = TextUtils.isEmpty(messageProperty.get("googPlisSent")) ? 0:Long.valueOf(messageProperty.get("googPlisSent"));

                    TkVideoStatsReport videoStatsReportAV = new TkVideoStatsReport();
                    videoStatsReportAV.bitsPerSecond = bitsPerSecond;
                    videoStatsReportAV.currentDelay = rtt;
                    videoStatsReportAV.packetsLost = packetsLost;
                    videoStatsReportAV.totalPackets = totalPackets;

                    videoStatsReportAV.frameRate = frameRate;
                    videoStatsReportAV.farmeWidth = farmeWidth;
                    videoStatsReportAV.farmeHeight = farmeHeight;
                    videoStatsReportAV.googFirsCount = googFirsCount;
                    videoStatsReportAV.googPlisCount = googPlisCount;
                    videoStatsReportAV.videoNetLevel = getNetLevel(packetsLost,totalPackets,rtt);
                    return videoStatsReportAV;
                }
            }
        }
        // Reached for audio reports, or with null when mediaType is neither audio nor video.
        return tkAudioStatsReport;
    }

    /**
     * 按照要求计算出网络流量以及质量
     */
    private void packageRtcStats(StatsReport[] reports, String connectionId, int i , HashMap<String,String> messageProperty,RtcStats rtcStats) {
        //判断是本地还是对端
        if (!isRoomPlayBack && connectionId.equals(localId)) {
            //发送端交互条件，需要对 Audio和Video进行统计
            if (!TextUtils.isEmpty(messageProperty.get("mediaType")) && "audio".equals(messageProperty.get("mediaType"))) {
                // Sending audio in the aggregate stats. Unlike packageStatsReport, the send branch
                // here requires connectionId to equal localId exactly, so the ":screen" connection
                // goes to the receive branch. Byte and packet fields are summed over audio and
                // video; bitrate, delay and loss fields are overwritten by the last report of
                // their kind in the round.
                long bitsPerSecond = 0, rtt = 0, packetsLost = 0, totalPackets = 0;
                long audioSend = TextUtils.isEmpty(messageProperty.get("bytesSent"))?0:Long.valueOf(messageProperty.get("bytesSent"));
                if (audioSend == 0)
                    bitsPerSecond = 0;
                else
                    bitsPerSecond = 8 * (audioSend - audioPrevSent);
                // Writes back the same value packageStatsReport just stored.
                audioLastSent = audioSend;
                rtt = TextUtils.isEmpty(messageProperty.get("googRtt")) ? 0 : Long.valueOf(messageProperty.get("googRtt"))/2;
                totalPackets = TextUtils.isEmpty(messageProperty.get("packetsSent")) ? 0 : Long.valueOf(messageProperty.get("packetsSent"));
                packetsLost = TextUtils.isEmpty(messageProperty.get("packetsLost")) ? 0 : Long.valueOf(messageProperty.get("packetsLost"));
                // Cumulative byte and packet counts are added, not per-round deltas.
                rtcStats.outBytes += audioSend;
                rtcStats.outAudioBitRate = bitsPerSecond;
                rtcStats.outPackets += totalPackets;
                rtcStats.audioDelay = rtt;
                // Same loss formula as the video lossRate: stored totals 500 sent and 5 lost, new
                // 600 and 8, give 3 / 100 × 100 = 3.
                rtcStats.outAudioPacketLostRate = totalPackets == 0 ? 0 : ((totalPackets - lastAudioPacketsTotalOut) == 0) ? 0
                        : (int)(((float) (packetsLost - lastAudioPacketsLostOut) / (totalPackets - lastAudioPacketsTotalOut)) * 100);
                // outNetQuality is shared by audio and video, so whichever send report comes later
                // in the round decides it.
                rtcStats.outNetQuality = getNetQuality(packetsLost,lastAudioPacketsLostOut,totalPackets,lastAudioPacketsTotalOut);
                // Taking the larger value keeps the baseline from moving backwards if a counter
                // comes back lower.
                lastAudioPacketsTotalOut = totalPackets > lastAudioPacketsTotalOut ?totalPackets:lastAudioPacketsTotalOut;
                lastAudioPacketsLostOut = packetsLost > lastAudioPacketsLostOut?packetsLost:lastAudioPacketsLostOut;


            }


            if (!TextUtils.isEmpty(messageProperty.get("mediaType")) && "video".equals(messageProperty.get("mediaType"))) {
                {
                    long bitsPerSecond = 0,rtt = 0,packetsLost = 0,totalPackets = 0;
                    long videoSend = TextUtils.isEmpty(messageProperty.get("bytesSent")) ? 0:Long.valueOf(messageProperty.get("bytesSent"));
                    if (videoSend == 0)
                        bitsPerSecond = 0;
                    else
                        bitsPerSecond = 8*(videoSend - videoPrevSent);

                    videoLastSent = videoSend;

                    rtt = TextUtils.isEmpty(messageProperty.get("googRtt")) ? 0:Long.valueOf(messageProperty.get("googRtt"))/2;
                    packetsLost = TextUtils.isEmpty(messageProperty.get("packetsLost")) ? 0:Long.valueOf(messageProperty.get("packetsLost"));
                    totalPackets = TextUtils.isEmpty(messageProperty.get("packetsSent")) ? 0:Long.valueOf(messageProperty.get("packetsSent"));

                    rtcStats.outBytes += videoSend;
                    rtcStats.outVideoBitRate = bitsPerSecond;
                    rtcStats.outPackets += totalPackets;
                    rtcStats.videoDelay = rtt;
                    // Integer cast truncates: 1 lost out of 150 new packets is 0.66 % and gives 0.
                    rtcStats.outVideoPacketLostRate = totalPackets == 0 ? 0:((totalPackets - lastVideoPacketsTotalOut) == 0) ? 0:(int)(((float) (packetsLost - lastVideoPacketsLostOut)/(totalPackets-lastVideoPacketsTotalOut)) * 100);
                    rtcStats.outNetQuality = getNetQuality(packetsLost,lastVideoPacketsLostOut,totalPackets,lastVideoPacketsTotalOut);
                    // Same non-decreasing update as the audio baseline, written with Math.max.
                    lastVideoPacketsTotalOut = Math.max(totalPackets,lastVideoPacketsTotalOut);
                    lastVideoPacketsLostOut = Math.max(packetsLost,lastVideoPacketsLostOut);

                }
            }
        }else {
            //本地接收条件，需要对 Audio和Video进行统计
            if (!TextUtils.isEmpty(messageProperty.get("mediaType")) && "audio".equals(messageProperty.get("mediaType"))) {
                long bitsPerSecond = 0,rtt = 0,packetsLost = 0,totalPackets = 0;

                // Receiving audio, measured against audioPrevRece saved by packageStatsReport.
                long audioRece = TextUtils.isEmpty(messageProperty.get("bytesReceived")) ? 0:Long.valueOf(messageProperty.get("bytesReceived"));
                if(audioRece == 0)
                    bitsPerSecond = 0;
                else
                    bitsPerSecond = (audioRece - audioPrevRece)*8;
                audioLastRece = audioRece;
                //接收端使用当前延迟
                rtt = TextUtils.isEmpty(messageProperty.get("googCurrentDelayMs")) ? 0:Long.valueOf(messageProperty.get("googCurrentDelayMs"));
                totalPackets = TextUtils.isEmpty(messageProperty.get("packetsReceived")) ? 0:Long.valueOf(messageProperty.get("packetsReceived"));
                packetsLost = TextUtils.isEmpty(messageProperty.get("packetsLost")) ? 0:Long.valueOf(messageProperty.get("packetsLost"));

                rtcStats.inBytes += audioRece;
                rtcStats.inAudioBitRate = bitsPerSecond;
                rtcStats.inPackets += totalPackets;
                rtcStats.audioDelay = rtt;
                // Receive loss rate against the In baselines, which are raised just below.
                rtcStats.inAudioPacketLostRate = totalPackets == 0 ? 0:((totalPackets - lastAudioPacketsTotalIn) == 0) ? 0:(int)(((float)(packetsLost - lastAudioPacketsLostIn) / (totalPackets - lastAudioPacketsTotalIn)) * 100);
                rtcStats.inNetQuality = getNetQuality(packetsLost,lastAudioPacketsLostIn,totalPackets,lastAudioPacketsTotalIn);
                lastAudioPacketsTotalIn = totalPackets > lastAudioPacketsTotalIn ?totalPackets:lastAudioPacketsTotalIn;
                lastAudioPacketsLostIn = packetsLost > lastAudioPacketsLostIn?packetsLost:lastAudioPacketsLostIn;

            }
                /*视频的接收条件，要同时满足类型
                 */
            if (!TextUtils.isEmpty(messageProperty.get("mediaType")) && "video".equals(messageProperty.get("mediaType"))) {
                {
                    long bitsPerSecond = 0,rtt = 0,packetsLost = 0,totalPackets = 0;

                    long videoRecive = TextUtils.isEmpty(messageProperty.get("bytesReceived")) ? 0:Long.valueOf(messageProperty.get("bytesReceived"));
                    if (videoRecive == 0)
                        bitsPerSecond = 0;
                    else
                        bitsPerSecond = 8*(videoRecive - videoPrevRece);
                    videoLastRece = videoRecive;

                    rtt = TextUtils.isEmpty(messageProperty.get("googCurrentDelayMs")) ? 0:Long.valueOf(messageProperty.get("googCurrentDelayMs"));
                    packetsLost = TextUtils.isEmpty(messageProperty.get("packetsLost")) ? 0:Long.valueOf(messageProperty.get("packetsLost"));
                    totalPackets = TextUtils.isEmpty(messageProperty.get("packetsReceived")) ? 0:Long.valueOf(messageProperty.get("packetsReceived"));

                    // Records the latest cumulative video packets received for readers of this
                    // field.
                    packetsReceived = totalPackets;

                    rtcStats.inBytes += videoRecive;
                    rtcStats.inVideoBitRate = bitsPerSecond;
                    rtcStats.inPackets += totalPackets;
                    rtcStats.videoDelay = rtt;
                    rtcStats.inVideoPacketLostRate = totalPackets == 0 ? 0:((totalPackets - lastVideoPacketsTotalIn) == 0) ? 0:(int)(((float) (packetsLost - lastVideoPacketsLostIn)/ (totalPackets - lastVideoPacketsTotalIn)) * 100);
                    // inNetQuality is likewise shared by audio and video receive reports.
                    rtcStats.inNetQuality = getNetQuality(packetsLost,lastVideoPacketsLostIn,totalPackets,lastVideoPacketsTotalIn);
                    lastVideoPacketsTotalIn = totalPackets > lastVideoPacketsTotalIn ?totalPackets:lastVideoPacketsTotalIn;
                    lastVideoPacketsLostIn = packetsLost > lastVideoPacketsLostIn ?packetsLost:lastVideoPacketsLostIn;


                }
            }
        }

    }

    //综合已有等级与延迟等级，取较差者
    int getNetQuality(int netQuality,long rtt) {
        // Clamps the given level to at least 1 and returns the worse of it and an RTT level: below
        // 80 gives 1, below 500 gives 2, below 800 gives 3, below 1000 gives 4, otherwise 5. For
        // level 2 and rtt 600 it returns 3.
        if (netQuality < 1)
            netQuality = 1;

        int netStatue;
        if (rtt < 80)
            netStatue = 1;
        else if (rtt < 500)
            netStatue = 2;
        else if (rtt < 800)
            netStatue = 3;
        else if (rtt < 1000)
            netStatue = 4;
        else netStatue = 5;

        netQuality = Math.max(netQuality,netStatue);
        return netQuality;
    }

    //根据两次统计间的丢包率计算网络质量等级
    int getNetQuality(long packetLost, long lastPacketsLost,long packetNum, long lastPacketsTotal) {
        // Loss percentage since the previous totals, truncated to int, then bucketed: below 1 is
        // level 1, below 5 is 2, below 10 is 3, below 20 is 4, otherwise 5. Losses 10 to 16 over
        // totals 1000 to 1200 give 3 %, level 2. No packets, or no new packets, give level 1.
        int netStatue = 0;

        if (packetNum == 0||((packetNum - lastPacketsTotal) == 0))
            netStatue = 0;
        else
            netStatue = (int)((float)(packetLost - lastPacketsLost)/(packetNum - lastPacketsTotal) * 100);

        if (netStatue < 1) {
            return 1;
        }else if (netStatue < 5) {
            return 2;
        }else if (netStatue < 10) {
            return 3;
        }else if (netStatue < 20) {
            return 4;
        }else {
            return 5;
        }


    }
    /**
     * Combines a loss level and a delay level with the same thresholds as the two getNetQuality
     * methods and returns the worse. With baselines at 0, packetLost 30, packetNum 400 and rtt
     * 600, loss is 7 % (level 3), delay is level 3, so the result is 3.
     */
    int getNetLevel(long packetLost, long packetNum, long rtt){
        int packetLostRate = 0;
        if ( (packetNum - lastPacketsTotal) == 0)
            packetLostRate  = 0;
        else
            packetLostRate = (int)((float)(packetLost - lastPacketsLost)/(packetNum - lastPacketsTotal)*100);
        if (packetLostRate < 1) {
            packetLostRate = 1;
        }else if (packetLostRate < 5) {
            packetLostRate = 2;
        }else if (packetLostRate < 10) {
            packetLostRate = 3;
        }else if (packetLostRate < 20) {
            packetLostRate = 4;
        }else
            packetLostRate = 5;

        int delayLevel = 0;
        if (rtt < 80)
            delayLevel = 1;
        else if (rtt < 500)
            delayLevel = 2;
        else if (rtt < 800)
            delayLevel = 3;
        else if (rtt < 1000)
            delayLevel = 4;
        else delayLevel = 5;
        return Math.max(packetLostRate,delayLevel);
    }

    /**
     * Changes how ICE states, local candidates, added streams and SDP results are handled from now
     * on; in loopback most of them are not passed to observers.
     */
    public void setLoopback(boolean loopback) {
        this.isLoopback = loopback;
    }

    /**
     * 在PC之后创建Data channel
     */
    public DataChannel createDataChannel(String id, DataChannel.Init init) {
        // Needs pc set, because ObservedDataChannel creates the channel on it. Reusing an id
        // replaces the earlier map entry, and the returned channel is null if the native create
        // failed.
        ObservedDataChannel c = new ObservedDataChannel(id, init);
        observedDataChannels.put(id, c);
        return c.getChannel();

    }

    public HashMap<String,DataChannel> getDataChannels(){
        // Returns a new map on each call, so changing it does not touch observedDataChannels;
        // values may be null for channels whose creation failed.
        HashMap<String,DataChannel> dataChannels = new HashMap<>();
        Iterator iter = this.observedDataChannels.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, ObservedDataChannel> item = (Map.Entry) iter.next();
            dataChannels.put(item.getKey(),item.getValue().getChannel());
        }
        return dataChannels;
    }


    public String getConnectionId() {
        return connectionId;
    }

    /**
     * Returns null both for an unknown id and for a channel whose creation failed.
     */
    public DataChannel getDataChannel(String channelId) {
        ObservedDataChannel odc = observedDataChannels.get(channelId);
        if(odc == null) {
            return null;
        }
        return odc.getChannel();
    }

    public void setPc(PeerConnection pc) {
        this.pc = pc;
    }

    public PeerConnection getPc() {
        return pc;
    }

    public void addObserver(TKPeerConnection.Observer ob) {
        observers.add(ob);
    }

    @Override
    public void onAudioVolume(int vol) {
        // Volume from the remote audio track sink, forwarded with this connection id.
        for (TKPeerConnection.Observer ob : observers) {
            ob.onAudioVolume(getConnectionId(), vol);
        }
    }

    @Override
    public boolean onAudioData(byte[] byteBuffer, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames) {
        // Called for each remote audio frame once onAddStream attached this sink. The return
        // inside the loop hands the frame to the first registered observer and returns its answer;
        // with no observers it returns false without touching the first-frame flag, the frozen
        // flag or frameTs.
        for (TKPeerConnection.Observer ob : observers) {
            if(this.isFirstAudioFrame){
                ob.onFirstAudioFrame(getConnectionId());
                this.isFirstAudioFrame = false;
            }
            // Reports RESUME only after checkAudioState had reported FROZEN, then clears the flag
            // so it is reported once.
            if(this.audioFrozen){
                ob.onAudioStateChange(getConnectionId(), TK_AUDIO_STATE.TK_AUDIO_STATE_RESUME);
                this.audioFrozen = false;
            }

            // frameTs is shared with checkAudioState on another thread, hence the lock.
            synchronized(Lock) {
                this.frameTs = System.currentTimeMillis();
            }
            return ob.onAudioData(getConnectionId(), byteBuffer, bitsPerSample, sampleRate, numberOfChannels, numberOfFrames);
        }
        return false;
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        Log.i(TAG, "[datachannel] Peer opened data channel");
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
        XLog.i("peerConnection onSignalingChange", TAG, 0);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        XLog.i("peerConnection onIceConnectionChange IceConnectionState: " + newState, TAG, 0);
        // In loopback, ICE state changes reach neither the timer nor the observers.
        if (!isLoopback) {
            XLog.i("onIceConnectionChange " + newState + ", connectionId: " + this.connectionId, TAG, 0);
            // DISCONNECTED is held back: observers learn of it only as FAILED if no other state
            // arrives within the delay.
            if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                scheduleDisconnectToFailedTimer();
                return;
            }
            // Any other state means recovery or a final state, so a pending FAILED report is
            // dropped.
            cancelDisconnectToFailedTimer();
            // If FAILED was already reported, by the timer or an earlier native FAILED, this one
            // is skipped and the flag cleared, so a third FAILED would be reported again.
            // DISCONNECTED at 0 ms, timer FAILED at 3000 ms, native FAILED at 5000 ms gives
            // observers one FAILED.
            if (newState == PeerConnection.IceConnectionState.FAILED) {
                synchronized (iceStateLock) {
                    if (hasFailed) {
                        hasFailed = false;
                        XLog.i("skip duplicate FAILED ice state, connectionId: " + connectionId, TAG, 0);
                        return;
                    }
                    hasFailed = true;
                }
            } else {
                synchronized (iceStateLock) {
                    hasFailed = false;
                }
            }
            // COMPLETED restarts the stats warm-up. IceState.valueOf needs a constant with the
            // same name as the native state and throws IllegalArgumentException otherwise.
            for (TKPeerConnection.Observer ob : observers) {
                if (newState == PeerConnection.IceConnectionState.COMPLETED) {
                    reSet();
                }
                ob.onIceStatusChanged(IceState.valueOf(newState.toString()), this.connectionId);
            }
        }
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        Log.d(TAG, "IceConnectionReceiving changed to " + receiving);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        Log.d(TAG, "IceGatheringState: " + newState);
    }

    //自己的候选者的处理
    //判断是否为环回测试 -- 需要将candidate 添加
    @Override
    public void onIceCandidate(IceCandidate candidate) {
        // In loopback the connection feeds its own candidates back in; otherwise they are
        // converted and given to observers to send to the remote side.
        if (isLoopback) {
            pc.addIceCandidate(candidate);
        }else {
            TKIceCandidate candidate1 = new TKIceCandidate(
                    candidate.sdp, candidate.sdpMid, candidate.sdpMLineIndex);
            for (TKPeerConnection.Observer ob : observers) {
                ob.onIceCandidate(candidate1, this.connectionId);
            }
        }
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
    }

    @Override
    public void onAddStream(MediaStream stream) {
        // Ignored after close, before setPc, and in loopback.
        if (pc == null || isLoopback) {
            return;
        }

        XLog.i("peerConnection onAddStream", TAG, 0);

        // Only playback or remote streams get this object as audio sink; the local id and its
        // ":tksmall" connection are left alone. A stream without an audio track gets no sink.
        if (isRoomPlayBack || !getConnectionId().equals(localId) && !getConnectionId().equals(localId+":tksmall")) {

            mediaStream = stream;
            if (!stream.audioTracks.isEmpty()) {
                stream.audioTracks.get(0).addSink(this);
            }
        }

        // A stream with more than one audio or video track is reported as an error and not
        // announced; the audio sink above may already have been attached to it.
        if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1) {
            for (TKPeerConnection.Observer ob : observers) {
                ob.onPeerConnectionError("Weird-looking stream: " + stream);
            }
            return;
        }
        //针对清晰流判断处理
        if(stream.videoTracks.isEmpty()){
            // An audio-only stream is still announced now, and onAddTrack will also announce a
            // stream that later carries video.
            needListenOnAddTrack = true;
        }
        for (TKPeerConnection.Observer ob : observers) {
            ob.onRemoteStreamAdded(stream, this);
        }
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
        // Ignored when there is no PeerConnection, for example after close.
        if (pc == null) {
            return;
        }

        XLog.i("peerConnection onRemoveStream", TAG, 0);

        // The stored stream is cleared before the track-count check, so an error return still
        // leaves mediaStream null.
        mediaStream = null;
        if (stream.audioTracks.size() > 1 || stream.videoTracks.size() > 1) {
            for (TKPeerConnection.Observer ob : observers) {
                ob.onPeerConnectionError("Weird-looking stream: " + stream);
            }
            return;
        }
        for (TKPeerConnection.Observer ob : observers) {
            ob.onRemoteStreamRemoved(stream, this);
        }
        // Stops onAddTrack from announcing further video tracks for the removed stream.
        needListenOnAddTrack = false;
    }

    @Override
    public void onRenegotiationNeeded() {
        Log.d(TAG, "[datachannel] OnRenegotiationNeeded called.");
    }

    /**
     * 针对于Unified plan监听add track
     */
    @Override
    public void onAddTrack(RtpReceiver rtpReceiver,MediaStream[] mediaStreams){
        XLog.i("peerConnection onAddTrack" + " connectionId : " + this.connectionId, TAG, 0);
        // Only active after an audio-only stream was added. The flag stays set, so every later
        // track event whose stream has video announces that stream again until onRemoveStream or
        // close clears it.
        if (needListenOnAddTrack) {
            for (MediaStream ms : mediaStreams) {
                if (!ms.videoTracks.isEmpty()) {
                    for (TKPeerConnection.Observer ob : observers) {
                        XLog.i("peerConnection onAddTrack invoke onRemoteStreamAdded" + " connectionId : " + this.connectionId, TAG, 0);
                        ob.onRemoteStreamAdded(ms, this);
                    }
                }
            }
        }

    }

    // SdpObserver 设置本地SDP
    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        // Runs after createOffer or createAnswer succeeds. The preferred codecs are moved first,
        // then the rtpmap lines for payloads 0 and 8 are removed by exact text match including
        // CRLF; the m= line payload lists are left as they are.
        XLog.i("peerConnection onCreateSuccess", TAG, 0);

        String sdpDescription = sdp.description;

        if (preferIsac) {
            sdpDescription = preferCodec(sdpDescription, TKMediaConfiguration.NBMAudioCodec.ISAC.toString(), true);
        }
        if (videoCallEnabled && preferH264) {
            sdpDescription = preferCodec(sdpDescription, TKMediaConfiguration.NBMVideoCodec.H264.toString(), false);
        }

        // 去掉PCMU/PCMA(G711)的rtpmap行
        sdpDescription = sdpDescription.replace("a=rtpmap:0 PCMU/8000\r\n", "");
        sdpDescription = sdpDescription.replace("a=rtpmap:8 PCMA/8000\r\n", "");

        // Stored so onSetSuccess can hand the rewritten description to observers.
        localSdp = new SessionDescription(sdp.type, sdpDescription);

        if(pc != null) {
            XLog.i("onCreateSuccess SetLocalDescription type= " + localSdp.type + " connectionId " + this.connectionId, TAG, 0);
            //设置本地的SDP
            pc.setLocalDescription(TKPeerConnection.this, localSdp);

            //回环测试自己给自己制造SDP
            if (isLoopback) {
                // The loopback answer is built from the unmodified description, with each
                // "actpass" turned into "active", and set as the remote ANSWER.
                String answerSdp = sdp.description.replaceAll("actpass","active");
                SessionDescription answerSDP = new SessionDescription(SessionDescription.Type.ANSWER,answerSdp);
                pc.setRemoteDescription(TKPeerConnection.this,answerSDP);
            }
        }
    }

    @Override
    public void onSetSuccess() {
        // Fires after both setLocalDescription and setRemoteDescription; which descriptions
        // already exist tells the two apart. The offerer sends its offer after the local set and
        // drains candidates after the remote answer is set; the answerer does nothing after the
        // remote set and, after its local set, sends the answer and drains candidates.
        if (pc == null || isLoopback) {
            return;
        }
        if (isInitiator) {
            // For offering peer connection we first create offer and set
            // local SDP, then after receiving answer set remote SDP.

            if (pc.getRemoteDescription() != null) {
                Log.d(TAG, "Remote SDP set succesfully");
                drainCandidates();
            }else {
                Log.d(TAG, "Local SDP set succesfully");
                for (TKPeerConnection.Observer ob : observers) {
                    ob.onLocalSdpOfferGenerated(localSdp.description, this.connectionId);
                }
            }
        }else {
            // For answering peer connection we set remote SDP and then
            // create answer and set local SDP.
            if (pc.getLocalDescription() != null) {
                Log.d(TAG, "Local SDP set succesfully");
                for (TKPeerConnection.Observer ob : observers) {
                    ob.onLocalSdpAnswerGenerated(localSdp.description, this.connectionId);
                }
                drainCandidates();
            }else {
                // 收到对端SDP处理，缓存候选者
                Log.d(TAG, "Remote SDP set succesfully");
            }
        }
    }

    // SdpObserver
    @Override
    public void onCreateFailure(String error) {
        // Creation failures and set failures both reach observers as a plain error string.
        for (TKPeerConnection.Observer ob : observers) {
            ob.onPeerConnectionError(error);
        }
    }

    @Override
    public void onSetFailure(String error) {
        for (TKPeerConnection.Observer ob : observers) {
            ob.onPeerConnectionError(error);
        }
    }

    /**
     * Adds every queued remote candidate, then sets the queue to null so addRemoteIceCandidate
     * passes later candidates straight to pc. The queue is not recreated, so after the first drain
     * candidates are never buffered again.
     */
    private void drainCandidates() {
        if (queuedRemoteCandidates != null) {
            Log.d(TAG, "Add " + queuedRemoteCandidates.size() + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                pc.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Does nothing, not even marking this side as offerer, while pc is null.
     */
    public void createOffer(MediaConstraints mediaConstraints) {
        sdpMediaConstraints = mediaConstraints;
        if (pc != null) {
            isInitiator = true;
            pc.createOffer(this, mediaConstraints);
        }
    }

    /**
     * Marks this side as answerer so onSetSuccess follows the remote-first path; does nothing
     * while pc is null.
     */
    public void createAnswer(MediaConstraints mediaConstraints) {
        if (pc != null) {
            XLog.i("createAnswer", TAG, 0);

            isInitiator = false;
            pc.createAnswer(this, mediaConstraints);
        }
    }

    /**
     * Rewrites the remote SDP before applying it: codec preference, an x-google-start-bitrate on
     * VP8, VP9 and H264 when the video start bitrate is positive, and a maxaveragebitrate on Opus
     * when the audio start bitrate is positive. Each rewrite leaves the text unchanged if the
     * codec has no rtpmap.
     */
    protected void setRemoteDescriptionSync(SessionDescription sdp) {
        XLog.i("setRemoteDescriptionSync" + " type " + sdp.type, TAG, 0);
        if (pc == null) {
            return;
        }

        XLog.i("peerConnection setRemoteDescriptionSync", TAG, 0);
        String sdpDescription = sdp.description;


        //RTC用这些方式使表现出更好的情况
        if (preferIsac) {
            sdpDescription = preferCodec(sdpDescription, TKMediaConfiguration.NBMAudioCodec.ISAC.toString(), true);
        }
        if (videoCallEnabled && preferH264) {
            sdpDescription = preferCodec(sdpDescription, TKMediaConfiguration.NBMVideoCodec.H264.toString(), false);
        }
        if (videoCallEnabled && peerConnectionParameters.videoStartBitrate > 0) {
            sdpDescription = setStartBitrate(TKMediaConfiguration.NBMVideoCodec.VP8.toString(), true, sdpDescription, peerConnectionParameters.videoStartBitrate);
            sdpDescription = setStartBitrate(TKMediaConfiguration.NBMVideoCodec.VP9.toString(), true, sdpDescription, peerConnectionParameters.videoStartBitrate);
            sdpDescription = setStartBitrate(TKMediaConfiguration.NBMVideoCodec.H264.toString(), true, sdpDescription, peerConnectionParameters.videoStartBitrate);
        }

        if (peerConnectionParameters.audioStartBitrate > 0) {
            // The audio start bitrate is given in kbps and written in bps: 32 becomes
            // maxaveragebitrate=32000.
            sdpDescription = setStartBitrate(TKMediaConfiguration.NBMAudioCodec.OPUS.toString(), false, sdpDescription, peerConnectionParameters.audioStartBitrate);
        }

        //获取对端的SDP
        SessionDescription sdpRemote = new SessionDescription(sdp.type, sdpDescription);
        pc.setRemoteDescription(TKPeerConnection.this, sdpRemote);
    }

    protected void setRemoteDescription(SessionDescription sdp) {
        // Delegates unchanged; the result still arrives asynchronously through onSetSuccess or
        // onSetFailure.
        setRemoteDescriptionSync(sdp);
    }

    /**
     * Dropped while pc is null; buffered until drainCandidates runs, added directly afterwards.
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        XLog.i("addRemoteIceCandidate ", TAG, 0);
        if (pc != null) {
            if (queuedRemoteCandidates != null) {
                queuedRemoteCandidates.add(candidate);
            } else {
                pc.addIceCandidate(candidate);
            }
        }
    }

    /**
     * Releases the ICE timer first, so no FAILED report can follow disposal. Removes the stored
     * stream, disposes pc and sets it to null so later guarded callbacks return early. Exceptions
     * are printed and swallowed.
     */
    public void close() {
        Log.d(TAG, "Closing peer connection.");
        needListenOnAddTrack = false;
        releaseDisconnectToFailedTimer();
        try{
            if (pc != null) {
                if (mediaStream != null) {
                    pc.removeStream(mediaStream);
                    mediaStream = null;
                }
                pc.dispose();
                pc = null;
            }
            Log.d(TAG, "Closing peer connection done.");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     *    <a=rtpmap:96 VP8/90000><a=rtpmap:97 rtx/90000><a=rtcp-fb:96 ccm fir><a=fmtp:96 x-google-start-bitrate=300>
     */
    private static String setStartBitrate(String codec, boolean isVideoCodec, String sdpDescription, int bitrateKbps) {
        // Finds the first rtpmap for the codec, then the first fmtp line for that payload whose
        // first parameter is name=number. If found, the parameter is appended after "; ";
        // otherwise a new fmtp line is inserted right after the rtpmap line. With Opus on payload
        // 111, "a=fmtp:111 minptime=10;useinbandfec=1" and 32 kbps, the line gains ";
        // maxaveragebitrate=32000". Every output line ends in CRLF, including the last.
        String[] lines = sdpDescription.split("\r\n");
        //a=rtpmap:96 VP8/90000
        Pattern p = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");
        String codecRtpMap = null;

        int codecLineIndex = -1;
        for (int i = 0; i < lines.length; ++i) {
            Matcher m = p.matcher(lines[i]);
            if (m.matches()) {
                codecRtpMap = m.group(1);
                codecLineIndex = i;
                break;
            }
        }
        if (codecRtpMap == null) {
            Log.w(TAG, "No rtpmap for " + codec + " codec");
            return sdpDescription;
        }
        Log.d(TAG, "Found " + codec + " rtpmap " + codecRtpMap + " at " + lines[codecLineIndex]);

        //a=fmtp:96 x-google-start-bitrate=100
        String mediaDescription = "a=fmtp:" + codecRtpMap + " \\w+=\\d+.*[\r]?$";
        p = Pattern.compile(mediaDescription);

        int fmtpIndex = -1;
        for (int i = 0; i < lines.length; ++i) {
            Matcher m = p.matcher(lines[i]);
            if (m.matches()) {
                fmtpIndex = i;
                break;
            }
        }

        // Only the first matching fmtp line is changed.
        if (fmtpIndex != -1) {
            Log.d(TAG, "Found " + codec + " " + lines[fmtpIndex]);
            if (isVideoCodec) {
                lines[fmtpIndex] += "; " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
            } else {
                lines[fmtpIndex] += "; " + AUDIO_CODEC_PARAM_BITRATE + "=" + (bitrateKbps * 1000);
            }

            Log.d(TAG, "Update remote SDP line: " + lines[fmtpIndex]);
        }

        StringBuilder newSdpDescription = new StringBuilder();
        for (int i = 0; i < lines.length; ++i) {
            newSdpDescription.append(lines[i]).append("\r\n");
            // Inserted only when no fmtp line matched, directly after the codec's rtpmap line.
            if (fmtpIndex == -1 && i == codecLineIndex) {
                String newFmtpLine = "a=fmtp:" + codecRtpMap + " " + VIDEO_CODEC_PARAM_START_BITRATE + "=" + bitrateKbps;
                if (!isVideoCodec) {
                    newFmtpLine = "a=fmtp:" + codecRtpMap + " " + AUDIO_CODEC_PARAM_BITRATE + "=" + (bitrateKbps * 1000);
                }
                Log.d(TAG, "Add remote SDP line: " + newFmtpLine);
                newSdpDescription.append(newFmtpLine).append("\r\n");
            }
        }
        return newSdpDescription.toString();
    }


    /**
     * 选取编码格式，视频格式是H264还是VP8，音频格式是ISAC还是OPUS
     */
    private static String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        // Moves the codec's payload type to the front of the format list of the first m=audio or
        // m=video line and keeps the others in order. For "m=audio 9 UDP/TLS/RTP/SAVPF 111 103
        // 104" and a codec on payload 103 the line becomes "m=audio 9 UDP/TLS/RTP/SAVPF 103 111
        // 104". The rtpmap used is the first one for that codec anywhere in the SDP.
        String[] lines = sdpDescription.split("\r\n");
        Pattern p = Pattern.compile("^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$");

        //m=audio 9 SAVPF 107 0
        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }

        String mediaLineTemp = null;
        int mediaLineIndex = -1;
        String codecTemp = null;
        // The scan stops as soon as both the m= line and the rtpmap are found.
        for (int i = 0; (i < lines.length) && (mediaLineTemp == null || codecTemp == null); ++i) {
            if (lines[i].startsWith(mediaDescription)) {
                //找到m=audio/video行的索引
                mediaLineTemp = lines[i];
                mediaLineIndex = i;
            } else {
                Matcher m = p.matcher(lines[i]);
                if (m.matches()) {
                    //a=rtpmap下面的数字107
                    codecTemp = m.group(1);
                }
            }
        }
        if (mediaLineTemp == null) {
            Log.w(TAG, "No " + mediaDescription + " line, so can't prefer " + codec);
            return sdpDescription;
        }
        if (codecTemp == null) {
            Log.w(TAG, "No rtpmap for " + codec);
            return sdpDescription;
        }
        Log.d(TAG, "Found " + codec + " rtpmap " + codecTemp + ", prefer at " + mediaLineTemp);
        String[] origLineParts = mediaLineTemp.split(" ");
        String newMLine;
        // The first three fields are media, port and protocol; payloads start at index 3. A
        // shorter line is logged and left as is, but the SDP is still rejoined with CRLF after
        // every line.
        if (origLineParts.length > 3) {
            StringBuilder tempSDP = new StringBuilder();
            tempSDP.append(origLineParts[0]).append(" ");
            tempSDP.append(origLineParts[1]).append(" ");
            tempSDP.append(origLineParts[2]).append(" ");
            tempSDP.append(codecTemp);
            for (int i = 3; i < origLineParts.length; ++i) {
                if (!origLineParts[i].equals(codecTemp)) {
                    tempSDP.append(" ").append(origLineParts[i]);
                }
            }
            newMLine = tempSDP.toString();
            lines[mediaLineIndex] = newMLine;
            Log.d(TAG, "Change media description: " + newMLine);
        } else {
            Log.e(TAG, "Wrong SDP media description format: " + mediaLineTemp);
        }
        StringBuilder newSdpDescription = new StringBuilder();
        for (String line : lines) {
            newSdpDescription.append(line).append("\r\n");
        }
        return newSdpDescription.toString();
    }

    // 检测是否在规定时间没有音频数据回调
    public void checkAudioState(long interval) {
        // Reports FROZEN once when the last audio frame is at least interval ms old; onAudioData
        // reports RESUME on the next frame. With interval 2000 and the last frame 2500 ms ago,
        // FROZEN is sent. frameTs starts at 0, so a check before any frame arrives reports FROZEN.
        long tempMs;
        synchronized (Lock) {
            tempMs = this.frameTs;
        }
        if(System.currentTimeMillis() - tempMs >= interval) {
            if(!this.audioFrozen) {
                for (TKPeerConnection.Observer ob : observers) {
                    ob.onAudioStateChange(getConnectionId(), TK_AUDIO_STATE.TK_AUDIO_STATE_FROZEN);
                    this.audioFrozen = true;
                }
            }
        }

    }

    public void setVideoBitrate(int bitrate, TKAppScene scene) {
        try{
            // The second argument is true for every scene except the call scene. Any exception,
            // including one from a null pc, is logged instead of thrown.
            pc.setVideoBitrate(bitrate, scene != TKAppScene.TK_APP_SCENE_CALL);
        }catch(Exception e) {
            XLog.e("JavaException " + e.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    public void SetDegradationPreference(int prefer) {
        try{
            // Same catch-and-log handling as setVideoBitrate.
            pc.SetDegradationPreference(prefer);
        }catch (Exception e){
            XLog.e("JavaException " + e.toString(),TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }
    //PeerConnection事件观察者
    public  interface  Observer{
        /**
         * Callbacks through which this class reports negotiation, ICE, stream, stats and audio
         * events to its owner.
         */
        void onLocalSdpOfferGenerated(final String sdp,final String connectionId);
        void onLocalSdpAnswerGenerated(final String sdp,final String connectionId);
        void onIceCandidate(final TKIceCandidate candidate,final String connectionId);
        void onIceStatusChanged(final IceState newState,final String connectionId);
        void onPeerConnectionError(final String s);
        void onRemoteStreamAdded(final MediaStream stream, TKPeerConnection peerC);
        void onRemoteStreamRemoved(final MediaStream stream, TKPeerConnection peerC);
        void onUdpConnectionChange(final HashMap<String,Object> info);

        /**
         * outData is the same map instance every round; rtcStats and the list are new for each
         * round.
         */
        void onComplete(ArrayList<TKBaseStatsReport> stats,String ConnectionId, HashMap<String, Object> outData,RtcStats rtcStats);
        void onFirstAudioFrame(String connectionId);
        void onAudioStateChange(String connectionId, TK_AUDIO_STATE state);
        /**
         * The answer is returned to the native audio sink from onAudioData.
         */
        boolean onAudioData(String connectionId, byte[] byteBuffer, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames);
        void onAudioVolume(String connectionId, int vol);
        void onDataChannel(final DataChannel dataChannel, TKPeerConnection peerConnection);
        void onBufferedAmountChange(long previousAmount, TKPeerConnection peerConnection, DataChannel dataChannel);
        void onStateChange(TKPeerConnection peerConnection, DataChannel dataChannel);
        void onMessage(DataChannel.Buffer buffer, TKPeerConnection peerConnection, DataChannel dataChannel);

    }



    /**
     * Creates a data channel on the outer pc and registers itself as that channel's observer; its
     * callbacks only log.
     */
    private class ObservedDataChannel  implements DataChannel.Observer{
        private DataChannel channel;


        public ObservedDataChannel(String id, DataChannel.Init init) {
            super();
            // The outer pc must be set before construction; a null channel from the native create
            // is logged and kept.
            this.channel = pc.createDataChannel(id, init);
            if(this.channel != null) {
                this.channel.registerObserver(this);
                Log.i(TAG, "Created data channel with Id: " + id);
            }else {
                Log.e(TAG, "Failed to create data channel with Id: " + id);
            }
        }

        public DataChannel getChannel() {
            return this.channel;
        }

        // DataChannel
        @Override
        public void onBufferedAmountChange(long previousAmount) {
            Log.i(TAG, "[ObservedDataChannel] TKPeerConnection onBufferedAmountChange");
        }

        @Override
        public void onStateChange() {
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {

            Log.i(TAG, "[ObservedDataChannel] TKPeerConnection onMessage");
        }
    }

}
