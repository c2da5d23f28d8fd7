/*
 * Builds and runs the media side of a call on top of the WebRTC library. It creates the
 * peer-connection factory, the audio device module and one shared EGL context, opens peer
 * connections keyed by string ids, and attaches local and remote video tracks to render views.
 * SDP, ICE, audio, video, error and statistics events are relayed to a single Observer. Most
 * connection, stream and sink changes are posted to one LooperExecutor thread, while two
 * java.util.Timer threads poll statistics and frame freshness and a scheduled executor watches AI
 * playback. State shared between these threads lives in ConcurrentHashMaps keyed by peer id and in
 * fields guarded by lock. The expected order of calls is construct, initialize, create or answer
 * connections and attach renderers, and finally close.
 */
package com.velmeren.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioAttributes;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.velmeren.media.entity.IceState;
import com.velmeren.media.entity.RtcStats;
import com.velmeren.media.entity.TKAudioFrame;
import com.velmeren.media.entity.TKAudioInfo;
import com.velmeren.media.entity.TKIceCandidate;
import com.velmeren.media.entity.TKStreamState;
import com.velmeren.media.entity.TK_AUDIO_STATE;
import com.velmeren.media.entity.TK_VIDEO_STATE;
import com.velmeren.room.entity.TKAppScene;
import com.velmeren.room.entity.TKBaseStatsReport;
import com.velmeren.room.entity.TKVideoMirrorMode;
import com.velmeren.utils.LooperExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.tkwebrtc.AudioFrame;
import org.tkwebrtc.AudioSource;
import org.tkwebrtc.AudioTrack;
import org.tkwebrtc.DataChannel;
import org.tkwebrtc.DefaultVideoEncoderFactory;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.IceCandidate;
import org.tkwebrtc.Loggable;
import org.tkwebrtc.Logging;
import org.tkwebrtc.MediaConstraints;
import org.tkwebrtc.MediaStream;
import org.tkwebrtc.PeerConnectionFactory;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SessionDescription;
import org.tkwebrtc.SoftwareVideoDecoderFactory;
import org.tkwebrtc.TkVideoRenderView;
import org.tkwebrtc.VideoFrame;
import org.tkwebrtc.VideoSink;
import org.tkwebrtc.audio.AudioDeviceModule;
import org.tkwebrtc.audio.JavaAudioDeviceModule;

import solvevia.elvishew.xlog.XLog;

/**
 * Implements the connection observer, an audio sink and the capture frame callback, so connection,
 * capture and audio events are handled here and then relayed to the Observer or to the native
 * mixer. Connection ids follow fixed patterns. localId is the local publish id, and localId plus
 * ':tksmall' is the small stream. An id ending in 'screen' that contains localId is the local
 * screen share. Ids ending ':media', ':screen' or ':file' mark extra remote sources.
 */
@SuppressLint({"InvalidWakeLockTag", "LongLogTag"})
public class TKMediaEngine implements TKPeerConnection.Observer,
        AudioTrack.AudioSink, FrameCallback {

    // Error code handed to onMediaError when the screen capture stream cannot be created.
    public static final int SCREEN_CAPTURER_ERROR = -100;

    static {
        // Runs once when the class is initialised and loads the native library behind the mixer,
        // MP3 recorder and resampler native methods. If the library cannot be loaded, class
        // initialisation fails with UnsatisfiedLinkError before any instance exists.
        System.loadLibrary("audioMixer");
    }

    // Source names registered with the native mixer and used to tag each buffer passed to
    // mixerReceiveData. Microphone audio goes in under MIC_SOURCE and played-out audio under
    // REMOTE_SOURCE.
    public static String MIC_SOURCE = "MIC_SOURCE";
    public static String REMOTE_SOURCE = "REMOTE_SOURCE";
    // Sample formats as integer codes passed to the native mixer and recorder, with getValue
    // giving the code. This class only uses TK_SAMPLE_FMT_S16, whose code is 1.
    enum TK_SAMPLEFMT {
        TK_SAMPLE_FMT_NONE(-1),
        TK_SAMPLE_FMT_U8(0),
        TK_SAMPLE_FMT_S16(1),
        TK_SAMPLE_FMT_S32(2),
        TK_SAMPLE_FMT_FLT(3),
        TK_SAMPLE_FMT_DBL(4),
        TK_SAMPLE_FMT_U8P(5),
        TK_SAMPLE_FMT_S16P(6),
        TK_SAMPLE_FMT_S32P(7),
        TK_SAMPLE_FMT_FLTP(8),
        TK_SAMPLE_FMT_DBLP(9),
        TK_SAMPLE_FMT_S64(10),
        TK_SAMPLE_FMT_S64P(11),
        TK_AV_SAMPLE_FMT_NB(12);

        private final int value;
        private TK_SAMPLEFMT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    private static final String TAG = "TKMediaEngine";

    private static final String VIDEO_CODEC_H264_HIGH = "H264 High";
    // Field-trial strings in the library's 'Name/Group/' form; getFieldTrials concatenates them
    // into one string.
    private static final String FIELD_TRIAL_AUTOMATIC_RESIZE = "WebRTC-MediaCodecVideoEncoder-AutomaticResize/Enabled/";
    private static final String FIELD_TRIAL_VP9 = "WebRTC-SupportVP9/Enabled/";
    // Native library name handed to PeerConnectionFactory initialisation, so the factory loads its
    // peer-connection code from this library.
    private final String libraryName = "tk_jingle_peerconnection_so";
    // Worker thread for connection, stream, sink and initialisation work. It is started in the
    // constructor and asked to stop at the end of close.
    private final LooperExecutor executor;

    // Guards lazy creation of rootEglBase, and guards the mixer handle in mixerReceiveData and
    // mixerDestroy, so an audio callback cannot pass a handle while it is being released.
    private final Object lock = new Object();

    // Copied into the factory options when they are first created, and by disableEncryption();
    // close sets it back to true. Being static, it is shared by every engine instance in the
    // process.
    public static boolean disableEncryption = true;

    // Native handles for the mixer and for the MP3 recorder built on it. Zero means not created,
    // and each destroy path resets the handle to zero.
    private long mixer;
    private long mp3recorder;

    private Context context;
    private Observer observer;
    private EglBase rootEglBase;
    private PeerConnectionResourceManager pcrManager;
    private MediaStream localstream;
    private MediaStream localsmallstream;
    private MediaStream screenStream;
    private MediaResourceManager mediaResourceManager;
    // Local preview view recorded by attachRendererToPeer, so that mirror changes from
    // setLocalVideoMirrorMode and selectCameraPosition can be applied to it later.
    private TkVideoRenderView mySuferView;
    private TKMediaConfiguration config;
    // Timers for the one-second statistics poll and the six-second frozen-video check. Both are
    // scheduled in initialize and cancelled in close.
    private Timer statsTimer;
    private Timer streamStateTimer;
    // Static stream type read by createJavaAudioDevice. setAudioSource must run before initialize
    // builds the audio device module for the value to be used.
    private static int streamType;

    // Set in initialize. The connection-creation paths require it to be non-null, so they build
    // nothing before initialize has run on the executor.
    private TKMediaEngine.SignalingParameters signalingParameters = null;
    // Set true on the executor only after the factory and both managers exist; cleared in close.
    private boolean initialized = false;
    private NBMPeerConnectionParameters peerConnectionParameters;
    private PeerConnectionFactory peerConnectionFactory;
    // Created on the first factory build and kept afterwards, including across close.
    private PeerConnectionFactory.Options options;
    private AudioDeviceModule adm;
    // Single-thread scheduler that polls the AI playback buffer after setState(5). It is shut down
    // in close, and after that setState schedules nothing.
    private ScheduledExecutorService AIPlayScheduler;
    // Native handle returned when the AI player is added as an audio file source; 0 means no
    // source is registered.
    private long AIPlayerNative;
    // Static call counter, shared by all instances, that lets onLocalAudioData log once every 9000
    // callbacks.
    static int localAudioDataTestLog = 0;
    private MixerSourcePlayer AIMixerSourcePlayer;
    private ScheduledFuture<?> AIPlayCheckFuture;
    // Creates a new native mixer and registers the requested inputs. isLeft adds the microphone
    // source and also opens the 'loopback' connection whose audio track feeds onLocalAudioData.
    // isRight adds the played-out source. With both false, the mixer exists but has no sources.
    private void mixerCreate(boolean isLeft, boolean isRight){
        mixer = nativeMixerCreate();
        if(isLeft || isRight){
            if(isLeft){
                createLoopbackConnection("loopback");
                nativeMixerAddSource(mixer,MIC_SOURCE);
            }
            if(isRight){
                nativeMixerAddSource(mixer,REMOTE_SOURCE);
            }
        }
    }

    // Posts to the executor the creation of a local-only peer connection under the given id. Its
    // fresh microphone source has a sink that routes volume to onLocalAudioVolume and samples to
    // onLocalAudioData, where they reach the mixer as MIC_SOURCE. Nothing is built if a connection
    // with this id already exists or initialize has not set signalingParameters. An offer is
    // created at the end so the connection starts negotiating.
    public void createLoopbackConnection(String connectionId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Both the connection constraints and the SDP constraints are built here rather
                // than taken from the media resource manager. The SDP constraints ask to receive
                // both audio and video.
                MediaConstraints pcConstraints = new MediaConstraints();
                MediaConstraints sdpMediaConstraints;
                pcConstraints.optional.add(
                        new MediaConstraints.KeyValuePair(
                                "DtlsSrtpKeyAgreement", "false"));
                pcConstraints.mandatory.add(
                        new MediaConstraints.KeyValuePair("googCpuOveruseDetection", "true"));
                sdpMediaConstraints = new MediaConstraints();
                sdpMediaConstraints.mandatory
                        .add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                sdpMediaConstraints.mandatory
                        .add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                sdpMediaConstraints.optional.add(
                        new MediaConstraints.KeyValuePair(
                                "DtlsSrtpKeyAgreement", "true"));

                TKPeerConnection connection = pcrManager != null ? pcrManager.getConnection(connectionId) : null;
                if(connection == null && signalingParameters != null) {
                    connection = pcrManager.createPeerConnection(signalingParameters, pcConstraints,
                            connectionId, videoCodec == 2, true);
                    // The connection is marked as loopback and this engine is registered as its
                    // observer, so its events go through the forwarding methods of this class.
                    connection.setLoopback(true);
                    connection.addObserver(TKMediaEngine.this);
                    MediaStream loopbackStream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
                    // Automatic gain control is off and echo cancellation is on for the loopback
                    // microphone source.
                    MediaConstraints audioConstraints = new MediaConstraints();
                    audioConstraints.mandatory.add(
                            new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
                    audioConstraints.mandatory.add(
                            new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
                    AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
                    // The track is kept in recordAudioTrack so destroyLoopbackConnection can take
                    // it out of the stream before the connection closes.
                    recordAudioTrack = peerConnectionFactory.createAudioTrack(
                            "ARDAMSa0", audioSource, new AudioTrack.AudioSink() {
                                @Override
                                public void onAudioVolume(int volume) {
                                    TKMediaEngine.this.onLocalAudioVolume(volume);
                                }

                                @Override
                                public boolean onAudioData(byte[] data, int bytes_per_sample, int sample_rate, int number_of_channels, int number_of_frames) {
                                    TKMediaEngine.this.onLocalAudioData(data, bytes_per_sample, sample_rate, number_of_channels, number_of_frames);
                                    return false;
                                }
                            });
                    recordAudioTrack.setEnabled(false);
                    loopbackStream.addTrack(recordAudioTrack);
                    connection.setMediaStream(loopbackStream);
                    connection.getPc().addStream(loopbackStream);
                    connection.createOffer(sdpMediaConstraints);
                }
            }
        });
    }

    // Runs on the executor and does nothing when no connection with this id exists. Otherwise it
    // removes the recorded microphone track from the loopback stream and then closes the
    // connection.
    public void destroyLoopbackConnection(String connectionId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(pcrManager == null || pcrManager.getConnection(connectionId) == null) {
                    return;
                }
                MediaStream loopbackStream = pcrManager.getConnection(connectionId).getMediaStream();
                if (loopbackStream != null) {
                    if (recordAudioTrack != null) {
                        loopbackStream.removeTrack(recordAudioTrack);
                    }
                }
                pcrManager.closeConnection(connectionId);
            }
        });
    }
    // Releases the native mixer under lock and zeroes the handle, so any mixerReceiveData call
    // that comes afterwards finds zero and drops its data.
    private void mixerDestroy(){
        synchronized (lock) {
            if(mixer!=0){
                nativeMixerDestroy(mixer);
                mixer=0;
            }
        }
    }

    // Hands one PCM buffer to the native mixer under the named source, or discards it when no
    // mixer exists. Because lock is held, an audio callback waits while another thread is feeding
    // or destroying the mixer.
    public void mixerReceiveData(String sourceName, byte[] data, TKAudioInfo audioInfo) {
        synchronized (lock) {
            if (mixer != 0) {
                nativeMixerReceiveData(mixer, sourceName, data, audioInfo);
            }
        }
    }

    // Builds the recorder on top of the current mixer; if no mixer exists, the handle stays zero.
    private void mp3RecorderCreate(){
        if(mixer != 0) {
            mp3recorder = nativeMP3RecorderCreate(mixer);
        }
    }

    private void mp3RecorderDestroy(){
        if(mp3recorder!=0){
            nativeMP3RecorderDestroy(mp3recorder);
            mp3recorder=0;
        }
    }

    // Passes the sample rate, channel count and sample-format code to the recorder; ignored when
    // no recorder exists.
    private void mp3RecorderSetAudioParam(int sample, int channel, int format){
        if(mp3recorder!=0){
            nativeMP3RecorderSetAudioParam(mp3recorder, sample, channel, format);
        }
    }

    // Starts recording to filePath only when no recorder is active, so a second call while
    // recording does nothing, even with a different path. isLeft and isRight pick the mixed
    // sources as in mixerCreate. The steps run in order: mixer, recorder, audio parameters, then
    // start, with 16000 Hz, one channel and S16 code 1.
    public void mp3RecorderStartRecord(String filePath, boolean isLeft, boolean isRight) {
        if((mp3recorder == 0)) {
            mixerCreate(isLeft, isRight);
            mp3RecorderCreate();
            mp3RecorderSetAudioParam(GENERAL_AUDIO_SAMPLE, GENERAL_AUDIO_CHANNEL, generalAudioFormat.getValue());
            nativeMP3RecorderStartRecord(mp3recorder, filePath);
        }
    }

    // Acts only while a recorder exists. The loopback connection is queued for closing on the
    // executor, the recorder is stopped, and then the mixer and the recorder are released in that
    // order.
    public void mp3RecorderStopRecord() {
        if (mp3recorder != 0) {
            destroyLoopbackConnection("loopback");
            nativeMP3RecorderStopRecord(mp3recorder);
            mixerDestroy();
            mp3RecorderDestroy();
        }
    }

    public void mp3RecorderPause(boolean pause) {
        if (mp3recorder != 0) {
            nativeMP3RecorderPause(mp3recorder, pause);
        }
    }

    // Native resampler handle, created lazily by audioResamplerCreate and used by package-level
    // callers; 0 means none.
    private long audioResampler;

    // Returns the existing handle, or creates one on the first call; repeated calls reuse the same
    // native object.
    long audioResamplerCreate() {
        if (audioResampler == 0) {
            audioResampler = nativeAudioResamplerCreate();
        }
        return audioResampler;
    }

    // Releases the native resampler if one exists and leaves the handle at zero in every case.
    void audioResamplerDestroy() {
        if (audioResampler != 0) {
            nativeAudioResamplerDestroy(audioResampler);
        }
        audioResampler = 0;
    }

    // Resamples inFrame into outFrame in native code and returns its result, or -1 when no
    // resampler has been created.
    int audioResamplerResample(AudioFrame inFrame, AudioFrame outFrame) {
        if (audioResampler != 0) {
            return nativeAudioResamplerResample(audioResampler, inFrame, outFrame);
        }
        return -1;
    }

    // Native entry points in the audioMixer library. Each operation takes the handle returned by
    // its matching create call.
    private native long nativeMixerCreate();

    private native int nativeMixerAddSource(long mixer, String sourceId);

    private native int nativeMixerReceiveData(long mixer, String sourceId, byte[] data, TKAudioInfo audioInfo);

    private native int nativeMixerRemoveSource(long mixer, String sourceId);

    private native void nativeMixerDestroy(long mixer);

    private native long nativeMP3RecorderCreate(long mixer);

    private native void nativeMP3RecorderSetAudioParam(long mp3recorder, int samplerate, int channel, int depth);

    private native void nativeMP3RecorderStartRecord(long mp3recorder, String filePath);

    private native void nativeMP3RecorderStopRecord(long mp3recorder);

    private native void nativeMP3RecorderPause(long mp3recorder, boolean pause);

    private native void nativeMP3RecorderDestroy(long mp3recoder);

    private native long nativeAudioResamplerCreate();

    private native void nativeAudioResamplerDestroy(long audioResampler);

    private native int nativeAudioResamplerResample(long audioResampler, AudioFrame inFrame, AudioFrame outFrame);

    // Microphone track of the loopback connection, set on the executor by
    // createLoopbackConnection.
    private AudioTrack recordAudioTrack;

    // Relays the locally generated offer SDP, with its connection id, to the Observer; the answer
    // method below works the same way.
    @Override
    public void onLocalSdpOfferGenerated(String connectionId, String sdp) {
        if (observer != null) {
            observer.onLocalSdpOfferGenerated(connectionId, sdp);
        }
    }

    @Override
    public void onLocalSdpAnswerGenerated(String connectionId, String sdp) {
        if (observer != null) {
            observer.onLocalSdpAnswerGenerated(connectionId, sdp);
        }
    }

    // ICE candidates and ICE state changes are passed through unchanged, together with their
    // connection id.
    @Override
    public void onIceCandidate(TKIceCandidate candidate, String connectionId) {
        if (observer != null) {
            observer.onIceCandidate(candidate, connectionId);
        }
    }

    @Override
    public void onIceStatusChanged(IceState state, String connectionId) {
        if (observer != null) {
            observer.onIceStatusChanged(state, connectionId);
        }
    }

    // Completes renderer attachment for streams that arrive after attachRendererToPeer. The sink
    // recorded in playerRenders for this connection id is added to the first video track, which is
    // enabled. Audio is re-enabled only for ids that playAudio stored in audioRenders, so audio
    // requested before the stream arrived starts now. Without a recorded sink, only a log line is
    // written.
    @Override
    public void onRemoteStreamAdded(MediaStream stream, TKPeerConnection connection) {
        VideoSink playSink = playerRenders.get(connection.getConnectionId());
        if (playSink != null) {
            if (!stream.videoTracks.isEmpty()) {
                stream.videoTracks.get(0).setEnabled(true);
                stream.videoTracks.get(0).addSink(playSink);
                // Frame 2 of the current stack trace supplies a caller line number for the log
                // entry.
                XLog.i("onRemoteStreamAdded addSink connectionid=" + connection.getConnectionId()
                        + " , RendererSink add1: " + connection.getConnectionId() + "--hash:" + playSink.hashCode(),
                        TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        } else {
            XLog.i("onRemoteStreamAdded playerRenders  not has videoSink connectionId =" + connection.getConnectionId(), TAG, 0);
        }
        if (audioRenders.containsKey(connection.getConnectionId())) {
            pcrManager.setEnableRemoteStreamAudio(connection.getConnectionId(), true);
            XLog.i("onRemoteStreamAdded re-enable audio connectionid=" + connection.getConnectionId(), TAG,
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        XLog.i("onRemoteStreamAdded onAddStream connectionid=" + connection.getConnectionId(), TAG, 0);
    }

    // Undoes onRemoteStreamAdded. The recorded player sink is removed from the first video track
    // and that track is disabled, and the first audio track is disabled with its sink removed. The
    // entries in playerRenders and audioRenders stay, so the same id added again is reattached by
    // onRemoteStreamAdded.
    @Override
    public void onRemoteStreamRemoved(MediaStream stream, TKPeerConnection connection) {
        VideoSink playSink = playerRenders.get(connection.getConnectionId());
        if (playSink != null && !stream.videoTracks.isEmpty()) {
            stream.videoTracks.get(0).setEnabled(false);
            stream.videoTracks.get(0).removeSink(playSink);
            XLog.i("RendererSink remove6: " + connection.getConnectionId() + "--hash:" + playSink.hashCode(), TAG, 0);
            XLog.i("onRemoteStreamRemoved video setEnable  enable= false connectionId = " + connection.getConnectionId(),
                    TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        if (stream != null && stream.audioTracks != null && stream.audioTracks.size() >= 1) {
            stream.audioTracks.get(0).setEnabled(false);
            stream.audioTracks.get(0).removeSink();
            XLog.i("onRemoteStreamRemoved audio setEnable  enable= false  connectionId = " + connection.getConnectionId(),
                    TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    // Maps a peer id, local or remote, to the sink drawing that peer into a view. Attach, detach,
    // switch and remove update it together with the tracks that the sinks are added to.
    private ConcurrentHashMap<String, ProxyVideoSink> videoSinks = new ConcurrentHashMap<>();
    // Peers whose remote audio playAudio enabled. It is read by onRemoteStreamAdded and by the
    // stream-state timer, which calls checkAudioState on each entry.
    private ConcurrentHashMap<String, TKPeerConnection> audioRenders = new ConcurrentHashMap<>();
    // Last frame time and frozen flag per peer id. It is written from ProxyVideoSink.onFrame and
    // read on the stream-state timer thread.
    private ConcurrentHashMap<String, TKStreamState> videoStates = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, TKStreamState> audioStates = new ConcurrentHashMap<>();
    // Maps a remote peer id to its view sink, so onRemoteStreamAdded can attach the sink when the
    // stream arrives after attachRendererToPeer.
    private ConcurrentHashMap<String, VideoSink> playerRenders = new ConcurrentHashMap<>();

    //cache cursuer localId
    private String localId = "";
    // Also pushes the id into the connection manager when it already exists. initialize passes the
    // value held at that moment to the manager's constructor.
    public void setLocalId(String localId) {
        this.localId = localId;
        if (pcrManager != null) {
            pcrManager.setLocalId(localId);
        }
    }
    // When true, getFieldTrials appends 'WebRTC-UseAGC/Disabled/'.
    private boolean isDisableAgc = false;
    // In playback mode the local id is not handled as the local publisher. Screen streams are not
    // built, closeConnection and detachRendererFromPeer skip their local-track steps, and
    // ProxyVideoSink reports frames for ids containing localId as remote.
    private boolean isRoomPlayBack = false;
    // Only compared with 2. When it equals 2, every createPeerConnection call in this class passes
    // true for that flag.
    private int videoCodec = 0;
    public void setVideoCodec(int code) {
        videoCodec = code;
    }

    public void setRoomIsPlayBack(boolean isPlayBack) {
        isRoomPlayBack = isPlayBack;
        XLog.i("TKMediaEngine isRoomPlayBack: " + isPlayBack, TAG, 0);
    }

    // isFirstVideo is set when a local preview is attached and cleared on detach and close.
    // isFirstAudio starts true and is reset to true on close and closeAllConnection. This class
    // only writes these flags; the accessors expose them.
    private boolean isFirstVideo = false;
    private boolean isFirstAudio = true;
    public void setFirstVideo(boolean isFirstVideo) {
        this.isFirstVideo = isFirstVideo;
    }
    public void setFirstAudio(boolean isFirstAudio) {
        this.isFirstAudio = isFirstAudio;
    }
    public boolean isFirstVideo() {
        return isFirstVideo;
    }
    public boolean isFirstAudio() {
        return isFirstAudio;
    }
    // Static, so it applies to whichever engine next builds its audio device module.
    public static void setAudioSource(int type) {
        streamType = type;
    }
    // Whether the front camera is selected; it decides the preview mirror in Auto mode.
    private boolean isFront = true;
    public void setFront(boolean isFront) {
        this.isFront = isFront;
    }
    private TKVideoMirrorMode mirrorMode = TKVideoMirrorMode.TKVideoMirrorModeAuto;

    /**
     * 设置本地预览画面的镜像模式
     *
     * @param mirrorMode 镜像模式
     */
    public void setLocalVideoMirrorMode(TKVideoMirrorMode mirrorMode) {
        // The mode is stored for later previews and applied at once to the current one. In Auto
        // the preview mirrors only while the front camera is selected; for example, Auto with
        // isFront false gives no mirror.
        this.mirrorMode = mirrorMode;
        if(mySuferView!=null) {
            switch (this.mirrorMode) {
                case TKVideoMirrorModeAuto:
                    mySuferView.setMirror(isFront);
                    break;
                case TKVideoMirrorModeEnable:
                    mySuferView.setMirror(true);
                    break;
                case TKVideoMirrorModeDisabled:
                    mySuferView.setMirror(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPeerConnectionError(String error) {
        if (observer != null) {
            observer.onPeerConnectionError(error);
        }
    }

    @Override
    public void onAudioVolume(String id, int volume) {
        if (observer != null) {
            observer.onAudioVolume(id, volume);
        }
    }

    // Volume reports without a peer id are dropped.
    @Override
    public void onAudioVolume(int volume) {

    }

    // Running sum of RtcStats for one statistics round. getStats resets it before requesting
    // stats, and onComplete adds each connection's figures to it.
    private RtcStats totalRtcStats = new RtcStats();
    @Override
    public void onComplete(ArrayList<TKBaseStatsReport> reports, String connectionId, HashMap<String, Object> data, RtcStats rtcStats) {
        if (observer != null) {
            observer.onComplete(reports, connectionId, data);
        }
        totalRtcStats.add(rtcStats);
    }

    @Override
    public void onUdpConnectionChange(HashMap<String, Object> data) {
        if (observer != null) {
            observer.onUdpConnectionChange(data);
        }
    }

    @Override
    public void onFirstAudioFrame(String peerId) {
        if(observer != null) {
            observer.onFirstAudioFrame(peerId);
        }
    }

    @Override
    public void onBufferedAmountChange(long amount, TKPeerConnection connection, DataChannel dataChannel) {

    }

    @Override
    public void onStateChange(TKPeerConnection connection, DataChannel dataChannel) {

    }

    @Override
    public void onDataChannel(DataChannel dataChannel, TKPeerConnection connection) {

    }

    @Override
    public void onMessage(DataChannel.Buffer buffer, TKPeerConnection connection, DataChannel dataChannel) {

    }

    // Reports audio as authorized unconditionally; no permission is checked here.
    public boolean audioAuthorized() {
        return true;
    }

    public int getMediaType (String id) {
        return 0;
    }
    // Returns the text before the first colon, or the whole id when there is no colon. For
    // example, 'u2:screen' gives 'u2' and 'a:b:c' gives 'a'.
    public String getId (String id) {
        if (id.contains(":")){
            String[] split = id.split(":");
            return split[0];
        } else {
            return id;
        }
    }
    // Handles one buffer of played-out audio for an id. The id suffix picks the media type code
    // for onRenderAudioFrame (':media' 103, ':screen' 102, ':file' 101, otherwise 12), and the
    // peer id is the part before the colon. For example, 'u2:screen' reports peer 'u2' with 102.
    // The buffer is then fed to the mixer as REMOTE_SOURCE with the S16 format code.
    @Override
    public boolean onAudioData(String id, byte[] audioData, int bytes_per_sample, int sample_rate, int number_of_channels, int number_of_frames) {

        String peerId = getId(id);
        int mediaType;
        if (id.endsWith(":media")) {
            mediaType = 103;
        } else if (id.endsWith(":screen")) {
            mediaType = 102;
        } else if (id.endsWith(":file")){
            mediaType = 101;
        } else {
            mediaType = 12;
        }

        if (observer != null) {
            TKAudioFrame audioFrame = new TKAudioFrame(audioData, number_of_frames, bytes_per_sample, number_of_channels, sample_rate, 1);
            observer.onRenderAudioFrame(audioFrame,peerId,mediaType);
        }

        TKAudioInfo audioInfo = new TKAudioInfo();
        audioInfo.bytes_per_sample = bytes_per_sample;
        audioInfo.fromat = TK_SAMPLEFMT.TK_SAMPLE_FMT_S16.getValue();
        audioInfo.number_of_channels = number_of_channels;
        audioInfo.number_of_frames = number_of_frames;
        audioInfo.sample_rate = sample_rate;
        if(audioData != null) {
            mixerReceiveData(REMOTE_SOURCE, audioData, audioInfo);
        }
        return false;
    }

    // Audio without a peer id is only fed to the mixer as REMOTE_SOURCE; the Observer is not told
    // about it.
    @Override
    public boolean onAudioData(byte[] audioData, int bytes_per_sample, int sample_rate, int number_of_channels, int number_of_frames) {
        TKAudioInfo audioInfo = new TKAudioInfo();
        audioInfo.bytes_per_sample = bytes_per_sample;
        audioInfo.fromat = TK_SAMPLEFMT.TK_SAMPLE_FMT_S16.getValue();
        audioInfo.number_of_channels = number_of_channels;
        audioInfo.number_of_frames = number_of_frames;
        audioInfo.sample_rate = sample_rate;
        if(audioData != null) {
            mixerReceiveData(REMOTE_SOURCE, audioData, audioInfo);
        }
        return false;
    }

    // State changes for the local id are not forwarded, so the Observer hears only about other
    // peers' audio.
    @Override
    public void onAudioStateChange(String id, TK_AUDIO_STATE state) {
        if(!TextUtils.equals(id, localId)) {
            if (observer != null) {
                observer.onAudioStateChange(id, state);
            }
        }
    }

    @Override
    public void cameraLost(String camera) {
        if (observer != null) {
            observer.cameraLost(camera);
        }
    }

    // Integer camera error and warning codes are converted to strings for the Observer.
    @Override
    public void cameraError(int id, int code) {
        if (observer != null) {
            observer.cameraError(id, "" + code);
        }
    }

    @Override
    public void cameraWarning(int id, int code) {
        if (observer != null) {
            observer.cameraWarning(id, "" + code);
        }
    }

    @Override
    public void onCapturerStarted() {
        if (observer != null) {
            observer.onCapturerStarted();
        }
    }

    @Override
    public void onCapturerStopped() {
        if (observer != null) {
            observer.onCapturerStopped();
        }
    }

    // Returns the Observer's answer, or false when no Observer is set. ProxyVideoSink also calls
    // this method for local preview frames.
    @Override
    public boolean onCaptureVideoFrame(VideoFrame i420Frame) {
        if (observer != null) {
            return observer.onCaptureVideoFrame(i420Frame);
        }
        return false;
    }

    @Override
    public void onLocalAudioVolume(int volume) {
        if (observer != null) {
            observer.onLocalAudioVolume(volume);
        }
    }


    // Created on the first startLocalAudioResampler call and kept afterwards.
    private LocalAudioResampler localAudioResampler;

    // Handles each captured microphone buffer in four steps. It feeds the mixer as MIC_SOURCE and
    // copies the buffer into the local resampler while that runs. It logs on every 9000th call.
    // Finally it hands a TKAudioFrame to onCaptureAudioFrame with localId and media type code 11,
    // returning the Observer's answer, or false when no Observer is set.
    @Override
    public boolean onLocalAudioData(byte[] audioData, int bytes_per_sample, int sample_rate, int number_of_channels, int number_of_frames) {

        TKAudioFrame audioFrame = new TKAudioFrame(audioData, number_of_frames, bytes_per_sample, number_of_channels, sample_rate, 1);

        TKAudioInfo audioInfo = new TKAudioInfo();
        audioInfo.bytes_per_sample = bytes_per_sample;
        audioInfo.fromat = TK_SAMPLEFMT.TK_SAMPLE_FMT_S16.getValue();
        audioInfo.number_of_channels = number_of_channels;
        audioInfo.number_of_frames = number_of_frames;
        audioInfo.sample_rate = sample_rate;
        if(audioData != null) {
            mixerReceiveData(MIC_SOURCE, audioData, audioInfo);
        }

        if (localAudioResampler != null && localAudioResampler.isRunning()) {
            localAudioResampler.putAudioData(audioData, bytes_per_sample, sample_rate, number_of_channels, number_of_frames);
        }

        // The counter starts at 0, so the first call logs. It is then reset to 0 and incremented
        // to 1, so the next log comes 9000 calls later.
        if(localAudioDataTestLog % 9000 == 0) {
            XLog.i("onLocalAudioData  peerid= " + localId, TAG, 0);
            localAudioDataTestLog = 0;
        }
        localAudioDataTestLog = localAudioDataTestLog + 1;

        if (observer != null) {
            return observer.onCaptureAudioFrame(audioFrame,localId,11);
        }
        return false;
    }

    // The listener is replaced on every start and relays each resampled frame to
    // onResampledAudioFrame. onLocalAudioData feeds the resampler only while isRunning reports
    // true.
    public void startLocalAudioResampler() {
        if (localAudioResampler == null) {
            localAudioResampler = new LocalAudioResampler(this);
        }
        localAudioResampler.setListener(new LocalAudioResampler.OnResampledAudioListener() {
            @Override
            public void onResampledAudioFrame(TKAudioFrame audioFrame) {
                if (observer != null) {
                    observer.onResampledAudioFrame(audioFrame);
                }
            }
        });
        localAudioResampler.start();
    }

    // Stops the resampler but keeps the instance, so a later start reuses it.
    public void stopLocalAudioResampler() {
        if (localAudioResampler != null) {
            localAudioResampler.stop();
        }
    }


    // Remote audio for the peer is enabled through the connection manager even when no connection
    // exists yet. The peer is added to audioRenders only when its connection exists, and that
    // entry lets onRemoteStreamAdded re-enable audio and the timer check it. Calls for the local
    // id are ignored.
    public void playAudio(String peerId) {
        if (TextUtils.equals(localId, peerId)) {
            return;
        }
        TKPeerConnection connection =
                pcrManager != null ? pcrManager.getConnection(peerId) : null;

        if (pcrManager != null) {
            pcrManager.setEnableRemoteStreamAudio(peerId, true);
        }
        if(connection == null) {
            XLog.i("mediaengine playaudio connection == null", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        audioRenders.put(peerId, connection);
    }

    // Mirror of playAudio: audio is disabled through the manager, and the audioRenders entry is
    // dropped only when a connection exists.
    public void unPlayAudio(String peerId) {
        if (TextUtils.equals(localId, peerId)) {
            XLog.i("mediaEngine unplayAudio failed,can not un-play your own audio ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        TKPeerConnection connection =
                pcrManager != null ? pcrManager.getConnection(peerId) : null;
        if (pcrManager != null) {
            pcrManager.setEnableRemoteStreamAudio(peerId, false);
        }
        if (connection == null) {
            return;
        }
        audioRenders.remove(peerId);
    }

    // Prepares only Java-side objects: the scheduler, both timers, the started executor and the
    // connection parameters taken from config. The WebRTC factory, EGL context and managers come
    // later from initialize. The receiver frame rate is cast to int, which drops any fractional
    // part.
    public TKMediaEngine (TKMediaConfiguration config, Context context,
                          Observer observer, int videoCodec,
                          boolean isDisableAgc) {
        AIPlayScheduler = Executors.newSingleThreadScheduledExecutor();
        this.context = context;
        this.observer = observer;
        this.config = config;
        this.isDisableAgc = isDisableAgc;
        this.videoCodec = videoCodec;
        statsTimer = new Timer();
        streamStateTimer = new Timer();
        executor = new LooperExecutor();
        executor.requestStart();
        // Positional arguments, in order: video enabled, no loopback, receiver width, height and
        // frame rate, video bandwidth as start bitrate, video codec name, hardware acceleration
        // on, audio bandwidth as start bitrate, audio codec name, audio processing kept, and CPU
        // overuse detection on.
        peerConnectionParameters =
                new NBMPeerConnectionParameters(
                        true,
                        false,
                        config.getReceiverVideoFormat().width,
                        config.getReceiverVideoFormat().heigth,
                        (int) config.getReceiverVideoFormat().frameRate,
                        config.getVideoBandwidth(),
                        config.getVideoCodec().toString(),
                        true,
                        config.getAudioBandwidth(),
                        config.getAudioCodec().toString(),
                        false,
                        true);
    }

    // Runs on the executor, and the order of steps matters. The EGL context must exist before
    // MediaResourceManager takes its base context, and the factory must exist before both managers
    // are built from it. Only then is initialized set, the statistics poll (every 1000 ms) and
    // frozen-video check (every 6000 ms) started, and onInitialize sent. Any exception on the way
    // goes to onInitMediaEngineError, leaving initialized false.
    public void initialize() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                XLog.i("mediaEngine initialize", TAG, 0);
                try {
                    synchronized (lock) {
                        if (rootEglBase == null) {
                            rootEglBase = EglBase.create();
                        }
                    }
                    // Initiator true, an empty client id, and no offer or candidates; this same
                    // object is passed to every connection created afterwards.
                    signalingParameters =
                            new SignalingParameters(true, "", null,
                                    null);
                    createPeerConnectionFactoryInternal(context);
                    pcrManager =
                            new PeerConnectionResourceManager(peerConnectionFactory,
                                    peerConnectionParameters, executor, localId, isRoomPlayBack);
                    mediaResourceManager =
                            new MediaResourceManager(peerConnectionParameters, executor, peerConnectionFactory,
                                    context, rootEglBase.getEglBaseContext(), config.isTkMaintainResolution(), TKMediaEngine.this);
                    initialized = true;
                    enableStatsEvents(true, 1000);
                    enableVideoStateEvents(true, 6000);
                    observer.onInitialize();
                } catch (Exception e) {
                    observer.onInitMediaEngineError();
                    XLog.i("mediaEngine error: " + e.toString(), TAG, 0);
                }
            }
        });
    }

    // Initialises a view with the shared EGL context, creating it under lock if initialize has not
    // done so yet. Both branches use the same rootEglBase, so views and the media manager share
    // one context. Exceptions are printed and not rethrown.
    public void initRenderer(TkVideoRenderView sursurView) {
        try{
            if(rootEglBase != null) {
                sursurView.init(rootEglBase.getEglBaseContext(), null);
            } else {
                synchronized (lock) {
                    if (rootEglBase == null) {
                        rootEglBase = EglBase.create();
                    }
                }
                sursurView.init(rootEglBase.getEglBaseContext(), null);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    // Builds a connection on the calling thread rather than the executor, with the same stream
    // rules as generateOffer but no offer. An existing connection with this id is left untouched,
    // and nothing is built before initialize creates the managers. A send-only id ending
    // ':tksmall' gets the 'small' stream, and other send-only ids get the 'ARDAMS' stream. An id
    // ending 'screen' that contains localId gets the 'screen' stream outside playback. Missing
    // tracks are skipped, so a stream can be empty.
    public void createPeerConnection(String connectionId, boolean sendOnly, boolean hasTurn, boolean isSub) {
        if (mediaResourceManager != null) {
            mediaResourceManager.createMediaConstraints();
        }
        TKPeerConnection connection =
                pcrManager != null ? pcrManager.getConnection(connectionId) : null;
        if (connection == null && signalingParameters != null && mediaResourceManager != null && connectionId != null) {
            connection = pcrManager.createPeerConnection(signalingParameters,
                    mediaResourceManager.getPcConstraints(), connectionId, videoCodec == 2, sendOnly);
            connection.addObserver(TKMediaEngine.this);
            // With localId 'u1', a send-only 'u1' gets the main audio and video tracks, while a
            // send-only 'u1:tksmall' takes the next branch and gets the secondary video track and
            // the small audio track.
            if(sendOnly && !connectionId.endsWith(":tksmall")) {
                localstream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
                if (mediaResourceManager.getLocalAudioTrack() != null) {
                    localstream.addTrack(mediaResourceManager.getLocalAudioTrack());
                }
                if (mediaResourceManager.getLocalVideoTrack() != null) {
                    localstream.addTrack(mediaResourceManager.getLocalVideoTrack());
                }
                connection.setMediaStream(localstream);
                connection.getPc().addStream(localstream);
            }
            if(sendOnly && connectionId.endsWith(":tksmall")) {
                localsmallstream = peerConnectionFactory.createLocalMediaStream("small");
                if (mediaResourceManager.getLocalVideoTrackEx() != null) {
                    localsmallstream.addTrack(mediaResourceManager.getLocalVideoTrackEx());
                }
                if (mediaResourceManager.getLocalSmallAudioTrack() != null) {
                    localsmallstream.addTrack(mediaResourceManager.getLocalSmallAudioTrack());
                }
                connection.setMediaStream(localsmallstream);
                connection.getPc().addStream(localsmallstream);
            }

            // For example, a receive-only 'u1:screen' gets just the screen track when localId is
            // 'u1' and the room is not in playback.
            if(connectionId.endsWith("screen") && connectionId.contains(localId) && !isRoomPlayBack) {
                screenStream = peerConnectionFactory.createLocalMediaStream("screen");
                if(mediaResourceManager.getScreenVideoTrack() != null) {
                    screenStream.addTrack(mediaResourceManager.getScreenVideoTrack());
                }
                connection.setMediaStream(screenStream);
                connection.getPc().addStream(screenStream);
            }
        }
    }

    // Runs on the executor. It builds the connection if it is missing, using the rules described
    // at createPeerConnection, and then creates an offer on it whether it is new or existing.
    // Repeated calls on a live connection therefore create a new offer, with media constraints
    // rebuilt each time. The log marks the offer as upstream when the id equals localId and as
    // downstream otherwise.
    public void generateOffer(final String connectionId, final boolean sendOnly, final boolean hasTurn, final boolean isSub) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (mediaResourceManager != null) {
                    mediaResourceManager.createMediaConstraints();
                }
                TKPeerConnection connection =
                        pcrManager != null ? pcrManager.getConnection(connectionId) : null;
                if (connection == null && signalingParameters != null && mediaResourceManager != null && connectionId != null) {
                    connection = pcrManager.createPeerConnection(signalingParameters,
                            mediaResourceManager.getPcConstraints(), connectionId, videoCodec == 2, sendOnly);
                    connection.addObserver(TKMediaEngine.this);
                    if(sendOnly && !connectionId.endsWith(":tksmall")) {
                        localstream = peerConnectionFactory.createLocalMediaStream("ARDAMS");
                        if (mediaResourceManager.getLocalAudioTrack() != null) {
                            localstream.addTrack(mediaResourceManager.getLocalAudioTrack());
                        }
                        if (mediaResourceManager.getLocalVideoTrack() != null) {
                            localstream.addTrack(mediaResourceManager.getLocalVideoTrack());
                        }
                        connection.setMediaStream(localstream);
                        connection.getPc().addStream(localstream);
                    }
                    if(sendOnly && connectionId.endsWith(":tksmall")) {
                        localsmallstream = peerConnectionFactory.createLocalMediaStream("small");
                        if (mediaResourceManager.getLocalVideoTrackEx() != null) {
                            localsmallstream.addTrack(mediaResourceManager.getLocalVideoTrackEx());
                        }
                        if (mediaResourceManager.getLocalSmallAudioTrack() != null) {
                            localsmallstream.addTrack(mediaResourceManager.getLocalSmallAudioTrack());
                        }
                        connection.setMediaStream(localsmallstream);
                        connection.getPc().addStream(localsmallstream);
                    }

                    if(connectionId.endsWith("screen") && connectionId.contains(localId) && !isRoomPlayBack) {
                        screenStream = peerConnectionFactory.createLocalMediaStream("screen");
                        if(mediaResourceManager.getScreenVideoTrack() != null) {
                            screenStream.addTrack(mediaResourceManager.getScreenVideoTrack());
                        }
                        connection.setMediaStream(screenStream);
                        connection.getPc().addStream(screenStream);
                    }
                }
                if(connection == null ) {
                    XLog.e("generateOffer failed ,connection is null ", TAG, 0);
                    return;
                }
                connection.createOffer(mediaResourceManager.getSdpMediaConstraints());
                if(TextUtils.equals(connectionId, localId)) {
                    XLog.i("TheUpStreamState [Publish] [CreateOffer] <requested> extension-id: " + connectionId + " includeLocalMedia=" + sendOnly, TAG, 0);
                } else {
                    XLog.i("TheDownStreamState [Subscribe] [CreateOffer] <requested> extension-id: " + connectionId + " includeLocalMedia=" + sendOnly, TAG, 0);
                }
            }
        });
    }

    // Answers a remote offer on the executor by building a receive-side connection (sendOnly
    // false), applying the offer synchronously and only then creating the answer. An answer can
    // only be created once the remote description is in place. If a connection with this id
    // already exists, the offer is ignored.
    public void processOffer (SessionDescription offer, String connectionId) {
        if(TextUtils.equals(connectionId, localId)) {
            XLog.i("TheUpStreamState [Publish] [CreateOffer] <replied>  extension-id: " + connectionId, TAG, 0);
        } else {
            XLog.i("TheDownStreamState [Subscribe] [CreateOffer] <replied>  extension-id: " + connectionId, TAG, 0);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TKPeerConnection connection =
                        pcrManager != null ? pcrManager.getConnection(connectionId) : null;
                if( connection == null && signalingParameters != null) {
                    connection = pcrManager.createPeerConnection(signalingParameters, mediaResourceManager.getPcConstraints(), connectionId, videoCodec == 2,
                            false);
                    connection.addObserver(TKMediaEngine.this);
                    connection.setRemoteDescriptionSync(offer);
                    connection.createAnswer(mediaResourceManager.getSdpMediaConstraints());
                }
            }
        });
    }

    // Applies a remote answer on the executor to an existing connection; an unknown id is reported
    // through onPeerConnectionError.
    public void processAnswer(SessionDescription answer, String connectionId , String streamId) {
        if(TextUtils.equals(connectionId, localId)) {
            XLog.i("TheUpStreamState [Publish] [SetAnswer] extension-id: " + connectionId  + "  stream-id: " + streamId, TAG, 0);
        } else {
            XLog.i("TheDownStreamState [Subscribe] [SetAnswer] extension-id: " + connectionId + "  stream-id: " + streamId, TAG, 0);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
               TKPeerConnection connection =
                        pcrManager != null ? pcrManager.getConnection(connectionId) : null;
                if (connection != null) {
                    connection.setRemoteDescription(answer);
                } else {
                    observer.onPeerConnectionError(
                            "Connection for id " + connectionId + " cannot be found!");
                }
            }
        });
    }

    // Runs on the calling thread. It converts the candidate to the library's IceCandidate and adds
    // it to the connection, or reports an unknown id as a connection error.
    public void addRemoteIceCandidate(final TKIceCandidate candidate, String connectionId) {
        final IceCandidate iceCandidate = new IceCandidate(candidate.sdpMid, candidate.sdpLineIndex, candidate.sdp);
        TKPeerConnection connection =
                pcrManager != null ? pcrManager.getConnection(connectionId) : null;
                if (connection != null) {
                    connection.addRemoteIceCandidate(iceCandidate);
                } else {
                    observer.onPeerConnectionError(
                            "Connection for id " + connectionId + " cannot be found!");
                }
    }

    // Runs on the executor and ignores unknown ids. For the local publish id and its ':tksmall' id
    // outside playback, the manager-owned tracks are removed from the stream and the stream field
    // is cleared before the connection closes. The id is also dropped from audioRenders, so the
    // stream-state timer stops checking its audio.
    public void closeConnection(String connectionId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(pcrManager == null || pcrManager.getConnection(connectionId) == null) {
                    return;
                }
                if ((!isRoomPlayBack && connectionId.equals(localId)) && localstream != null) {
                    if (mediaResourceManager.getLocalVideoTrack() != null) {
                        localstream.removeTrack(mediaResourceManager.getLocalVideoTrack());
                    }
                    if (mediaResourceManager.getLocalAudioTrack() != null) {
                        localstream.removeTrack(mediaResourceManager.getLocalAudioTrack());
                    }
                    localstream = null;
                }
                if ((!isRoomPlayBack && connectionId.equals(localId + ":tksmall")) && localsmallstream != null) {
                    if (mediaResourceManager.getLocalVideoTrackEx() != null) {
                        localsmallstream.removeTrack(mediaResourceManager.getLocalVideoTrackEx());
                    }
                    if (mediaResourceManager.getLocalSmallAudioTrack() != null) {
                        localsmallstream.removeTrack(mediaResourceManager.getLocalSmallAudioTrack());
                    }
                    localsmallstream = null;
                    XLog.i("smallSteamRemoved",TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
                pcrManager.closeConnection(connectionId);
                audioRenders.remove(connectionId);
                XLog.i("closeConnection connectionId : " + connectionId, TAG, 0);
            }
        });
    }

    // Same as closeConnection.
    public void deleteConnection(String connectionId) {
        closeConnection(connectionId);
    }

    public TKPeerConnection getConnection(String connectionId) {
        if (pcrManager == null)  {
            return null;
        }
        return pcrManager.getConnection(connectionId);
    }

    public MediaStream getMediaStream(String connectionId) {
        if(pcrManager == null || pcrManager.getConnection(connectionId) == null) {
            return null;
        }
        return pcrManager.getConnection(connectionId).getMediaStream();
    }

    public DataChannel getDataChannel(String connectionId, String label) {
        return pcrManager.getConnection(connectionId).getDataChannel(label);
    }


    // Returns null and logs an error when no connection has this id.
    public DataChannel createDataChannel(String connectionId, String label, DataChannel.Init init) {
        TKPeerConnection connection =
                pcrManager != null ? pcrManager.getConnection(connectionId) : null;
        if(connection != null) {
            return connection.createDataChannel(label, init);
        }
        Log.e(TAG, "Cannot find connection by id: " + connectionId);
        return null;
    }


    // Tears the engine down on the executor or, when isSyncClose is true, on the calling thread's
    // Looper 100 ms later; that branch creates a Handler for the current thread, which needs a
    // Looper. Without pcrManager, only the timers, scheduler and executor stop and onClose is
    // sent. Otherwise the resampler and MP3 recording stop first, then connections, media
    // resources, the factory and the EGL context are released, maps and flags return to their
    // defaults, and onClose is sent before the executor stops.
    public void close(boolean isSyncClose) {
        XLog.i("MediaEngine close force "+isSyncClose, TAG, 0);
        Runnable closeTask =
                new Runnable() {
                    @Override
                    public void run() {
                        XLog.i("MediaEngine close thread", TAG, 0);
                        enableStatsEvents(false, 0);
                        enableVideoStateEvents(false, 0);
                        if (pcrManager == null) {
                            AIPlayScheduler.shutdown();
                            observer.onClose();
                            executor.requestStop();
                            return;
                        }
                        stopLocalAudioResampler();
                        mp3RecorderStopRecord();
                        pcrManager.closeAllConnections();
                        // Restores the static flag to its default value of true.
                        disableEncryption = true;
                        // Media resources are closed before the factory that created their sources
                        // and tracks is disposed.
                        mediaResourceManager.close();
                        peerConnectionFactory.dispose();
                        pcrManager = null;
                        mediaResourceManager = null;
                        peerConnectionFactory = null;
                        videoTestSink =null;
                        rootEglBase.release();
                        videoSinks.clear();
                        audioRenders.clear();
                        localId = "";
                        isFirstVideo = false;
                        isFirstAudio = true;
                        videoStates.clear();
                        isFront = true;
                        mirrorMode = TKVideoMirrorMode.TKVideoMirrorModeAuto;
                        initialized = false;
                        position = MediaResourceManager.NBMCameraPosition.FRONT;
                        AIPlayScheduler.shutdown();
                        observer.onClose();
                        executor.requestStop();
                    }
                };
        if (isSyncClose) {
            Handler handler = new Handler();
            handler.postDelayed(closeTask, 100);
        } else {
            executor.execute(closeTask);
        }
    }

    // Runs on the executor. The local preview sink is removed from the camera track unless the
    // close follows a network error, in which case only its map entry is dropped. Local tracks are
    // then removed from the main and small streams, and every remote sink in videoSinks is removed
    // from its first video track. Finally all connections close. The factory, managers and
    // playerRenders entries are kept.
    public void closeAllConnection(boolean isNetError) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(pcrManager == null ) {
                    return;
                }
                XLog.i("closeAllConnection", TAG, 0);
                ProxyVideoSink oldLocalViewSurface = videoSinks.get(localId);
                if(oldLocalViewSurface != null) {
                    if(!isNetError) {
                        if (mediaResourceManager != null && mediaResourceManager.getLocalVideoTrack() != null) {
                            mediaResourceManager.getLocalVideoTrack().removeSink(oldLocalViewSurface);
                        }
                    }
                    videoSinks.remove(localId);
                }
                if (localstream != null) {
                    if ( mediaResourceManager != null && mediaResourceManager.getLocalAudioTrack() != null) {
                        localstream.removeTrack(mediaResourceManager.getLocalAudioTrack());
                    }
                    if ( mediaResourceManager != null && mediaResourceManager.getLocalVideoTrack() != null) {
                        localstream.removeTrack(mediaResourceManager.getLocalVideoTrack());
                    }
                    localstream = null;
                }
                if (localsmallstream != null) {
                    if ( mediaResourceManager != null && mediaResourceManager.getLocalVideoTrackEx() != null) {
                        localsmallstream.removeTrack(mediaResourceManager.getLocalVideoTrackEx());
                    }
                    if ( mediaResourceManager != null && mediaResourceManager.getLocalSmallAudioTrack() != null) {
                        localsmallstream.removeTrack(mediaResourceManager.getLocalSmallAudioTrack());
                    }
                    localsmallstream = null;
                }

                // Only connections with a recorded view sink and a video track are touched; sinks
                // held only in playerRenders stay on their tracks until the connections close.
                for(TKPeerConnection connection : pcrManager.getConnections()) {
                    if (videoSinks.get(connection.getConnectionId()) != null) {
                        if(connection.getMediaStream()!= null && !connection.getMediaStream().videoTracks.isEmpty() && videoSinks.containsKey(connection.getConnectionId())) {
                            connection.getMediaStream().videoTracks.get(0).removeSink(videoSinks.get(connection.getConnectionId()));
                            XLog.i("RendererSink remove2: " + connection.getConnectionId() + "--hash:" + videoSinks.get(connection.getConnectionId()).hashCode(), TAG, 0);
                        }
                    }
                }
                pcrManager.closeAllConnections();
                videoSinks.clear();
                isFirstVideo = false;
                isFirstAudio = true;
                videoStates.clear();
            }
        });
    }
    // Runs on the executor from startLocalMedia. It creates the local camera and microphone stream
    // with the shared EGL context, starts capture, applies the stored camera position and then
    // tells the Observer the camera started. It returns false only when the media manager is
    // missing.
    private boolean startLocalMediaSync() {
        if (mediaResourceManager != null) {
            mediaResourceManager.createLocalMediaStream(rootEglBase.getEglBaseContext());
            mediaResourceManager.startVideoSource();
            mediaResourceManager.selectCameraPosition(position);
            if(observer != null){
                observer.onStartLocalCamera();
            }
            return true;
        }
        return false;
    }

    private boolean startLocalMediaSync(String peerId) {
        if (mediaResourceManager != null) {
            mediaResourceManager.createLocalMediaStream(peerId);
            mediaResourceManager.startVideoSource();
            return true;
        }
        return false;
    }
    /**
     * 开启屏幕共享
     */
    private boolean startScreenMediaSync(Intent intent) {
        // The screen capture intent is passed to the media manager. An exception while creating
        // the capturer is logged and reported as SCREEN_CAPTURER_ERROR, and false is returned
        // instead of rethrowing.
        try {
            if (mediaResourceManager != null) {
                mediaResourceManager.createScreenStream(rootEglBase.getEglBaseContext(), intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            XLog.i("createCapturerScreenTrack exception  "+ e.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            if(observer != null) {
                observer.onMediaError(SCREEN_CAPTURER_ERROR,  e.toString());
            }
            return false;
        }
    }

    private boolean startSmallMediaSync() {
        if (mediaResourceManager != null) {
            mediaResourceManager.createLocalSmallStream();
            return true;
        }
        return false;
    }

    // Camera side applied when local media starts. selectCameraPosition updates it, and close
    // resets it to FRONT.
    private MediaResourceManager.NBMCameraPosition position = MediaResourceManager.NBMCameraPosition.FRONT;
    // Fixed recorder input: 16000 Hz, one channel and the signed 16-bit format code.
    private final int GENERAL_AUDIO_SAMPLE = 16000;
    private final int GENERAL_AUDIO_CHANNEL = 1;
    private TK_SAMPLEFMT generalAudioFormat = TK_SAMPLEFMT.TK_SAMPLE_FMT_S16;
    // Returns true at once, while the work runs later on the executor. Capture is started only
    // when the manager exists and local media is not already started, so repeated calls do not
    // restart it. The camera names present at start are saved in oldCameraNames.
    public boolean startLocalMedia() {
        XLog.i("startLocalMedia mediaResourceManager == null  " + (mediaResourceManager == null), TAG, 0);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (mediaResourceManager != null && !mediaResourceManager.isLocalMediaStart()) {
                    mediaResourceManager.createMediaConstraints();
                    startLocalMediaSync();
                    mediaResourceManager.setLocalMediaIsStart(true);
                    oldCameraNames = mediaResourceManager.getDeviceNames();
                }
            }
        });
        return true;
    }

    // Returns false only when the manager is missing at call time. The executor task checks again
    // because close may have cleared the manager in between.
    public boolean startLocalSmallMedia() {
        Log.d(TAG, "startLocalSmallMedia");
        if(mediaResourceManager != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mediaResourceManager == null) {
                        return;
                    }
                    startSmallMediaSync();
                }
            });
            return true;
        }
        return false;
    }

    // Same pattern as startLocalSmallMedia, but media constraints are rebuilt first. Because true
    // has already been returned, a capture failure is reported only through onMediaError.
    public boolean startScreenMedia(Intent intent) {
        Log.d(TAG, "startScreenMedia");
        if(mediaResourceManager != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if(mediaResourceManager == null) {
                        return;
                    }
                    mediaResourceManager.createMediaConstraints();
                    startScreenMediaSync(intent);
                }
            });
            return true;
        }
        return false;
    }

    // Runs on the calling thread, unlike startLocalMedia. Clearing the started flag lets the next
    // startLocalMedia create the stream again.
    public void stopLocalMedia() {
        Log.d(TAG, "stopLocalMedia");
        if (mediaResourceManager != null) {
            if(mediaResourceManager.isLocalMediaStart()) {
                mediaResourceManager.stopVideoSource();
                mediaResourceManager.setLocalMediaIsStart(false);
            }
        }
    }


    public void stopLocalSmallMedia() {
        if (mediaResourceManager != null) {
            mediaResourceManager.stopVideoSourceEx();
        }
    }

    public void stopScreenMedia() {
        Log.d(TAG, "stopScreenMedia");
        if (mediaResourceManager != null) {
            mediaResourceManager.stopScreenVideoSource();
        }
    }

    public void stopLocalAudioTrack() {
        if (mediaResourceManager != null) {
            mediaResourceManager.stopLocalAudioTrack();
        }
    }

    // Sink for a camera test view, with an empty peer id and type 0.
    private ProxyVideoSink videoTestSink;
    // The sink is created once and reused, even when a different view is passed later. It is added
    // to the camera track, which is enabled. With localId 'u1' its empty peer id counts as remote
    // in ProxyVideoSink: the first frame raises onFirstVideoFrame with an empty id, and every
    // frame goes to onRenderVideoFrame.
    public void setVideoTestRenderer(TkVideoRenderView sursurView) {
        if (videoTestSink == null) {
            videoTestSink = new ProxyVideoSink(sursurView, "", 0);
        }
        if(mediaResourceManager.getLocalVideoTrack() != null) {
            mediaResourceManager.getLocalVideoTrack().setEnabled(true);
            mediaResourceManager.getLocalVideoTrack().addSink(videoTestSink);
        }
    }
    // The sink is removed and forgotten only while the camera track exists; otherwise it is kept.
    public void stopVideoTestRenderer() {
        if (videoTestSink != null && mediaResourceManager != null) {
            if(mediaResourceManager.getLocalVideoTrack() != null) {
                mediaResourceManager.getLocalVideoTrack().removeSink(videoTestSink);
                videoTestSink = null;
            }
        }
    }

    // Binds a view to one peer's video. The view must be a TkVideoRenderView; its scaling type is
    // set on the calling thread and the rest runs on the executor. If the same view already shows
    // this peer, the track is re-enabled and the sink re-added when missing. Otherwise the view
    // leaves any other peer, the peer's old sink is removed, and a new ProxyVideoSink goes on the
    // camera track or the peer's first remote video track. Remote sinks also enter playerRenders
    // for onRemoteStreamAdded.
    @SuppressLint("LongLogTag")
    public void attachRendererToPeer(final Object rendererView, final String peerId, final RendererCommon.ScalingType sacle, final int mediaType) {
        final TkVideoRenderView sufercurView = (TkVideoRenderView) rendererView;
        XLog.i("attachRendererToPeer rendererview = " + sufercurView.hashCode() + " peerid = " + peerId, TAG, 0);
        sufercurView.setScalingType(sacle);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (pcrManager == null ) {
                    return;
                }
                // The early return covers repeated calls with the same view and peer, which would
                // otherwise put a second sink for that pair on the track.
                ProxyVideoSink oldVideoSink = videoSinks.get(peerId);
                if (oldVideoSink != null && oldVideoSink.getsView() == sufercurView) {
                    //already done.
                    XLog.i("attachRendererToPeer has attach peerId= " + peerId, TAG, 0);
                    if(peerId.equals(localId) || TextUtils.isEmpty(peerId)) {
                        if(mediaResourceManager.getLocalVideoTrack() != null) {
                            mediaResourceManager.getLocalVideoTrack().setEnabled(true);
                        }
                    } else {
                        if (pcrManager.getConnection(peerId) != null &&
                                pcrManager.getConnection(peerId).getMediaStream() != null
                                && !pcrManager.getConnection(peerId).getMediaStream().videoTracks.isEmpty()) {
                            pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).setEnabled(true);
                            if(!pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).hasSink(oldVideoSink)) {
                                pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).addSink(oldVideoSink);
                                XLog.i("attachRendererToPeer has attach and addSink  peerId= " + peerId, TAG, 0);
                            }
                        }
                    }
                    return;
                }
                XLog.i("attachRendererToPeer peerid= "+ peerId, TAG, 0);

                // Detaches this view from whichever other peer it was showing. Removing entries
                // while iterating is allowed because the map is concurrent, and entries whose
                // connection has no video track stay in the map.
                Set<Map.Entry<String, ProxyVideoSink>> set = videoSinks.entrySet();
                for (Map.Entry<String, ProxyVideoSink> entry : set) {
                    String id = entry.getKey();
                    ProxyVideoSink sink = entry.getValue();
                    if(sink.getsView() == sufercurView) {
                        if (pcrManager.getConnection(id) != null &&
                                pcrManager.getConnection(id).getMediaStream() != null
                                && !pcrManager.getConnection(id).getMediaStream().videoTracks.isEmpty()) {
                            pcrManager.getConnection(id).getMediaStream().videoTracks.get(0).removeSink(sink);
                            XLog.i("RendererSink remove3: " + peerId + "--hash:" + sink.hashCode(), TAG, 0);
                            videoSinks.remove(id);
                        }
                    }
                }
                // The peer already had a sink on another view. For a remote peer it is removed
                // from this peer's track and also from the first video track of every other peer
                // still in videoSinks.
                if(oldVideoSink != null) {
                    XLog.i("attachRendererToPeer oldVideoSink not remove  peerid= " + peerId, TAG, 0);
                    if(peerId.equals(localId)) {
                        if(mediaResourceManager.getLocalVideoTrack() != null) {
                            mediaResourceManager.getLocalVideoTrack().removeSink(oldVideoSink);
                        }
                        videoSinks.remove(localId);
                    } else {
                        videoSinks.remove(peerId);
                        if (pcrManager.getConnection(peerId) != null &&
                                pcrManager.getConnection(peerId).getMediaStream() != null
                                && !pcrManager.getConnection(peerId).getMediaStream().videoTracks.isEmpty()) {
                            pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).removeSink(oldVideoSink);
                            XLog.i("RendererSink remove4-current: " + peerId + "--hash:" + oldVideoSink.hashCode(), TAG, 0);
                        }

                        Set<String> rendererSet = videoSinks.keySet();
                        for (String id : rendererSet){
                            if(pcrManager.getConnection(id) != null &&
                                    pcrManager.getConnection(id).getMediaStream() != null
                                    && !pcrManager.getConnection(id).getMediaStream().videoTracks.isEmpty()){
                                pcrManager.getConnection(id).getMediaStream().videoTracks.get(0).removeSink(oldVideoSink);
                                XLog.i("RendererSink remove4: " + peerId + "--hash:" + oldVideoSink.hashCode(), TAG, 0);
                            }
                        }
                    }
                }
                ProxyVideoSink videoSink = new ProxyVideoSink(sufercurView, peerId, mediaType);
                // An empty peer id is handled as local. The local sink is recorded even when no
                // camera track exists yet; it is then added to no track, and neither mySuferView
                // nor isFirstVideo is changed.
                if(peerId.equals(localId) || TextUtils.isEmpty(peerId)) {
                    if(mediaResourceManager.getLocalVideoTrack() != null) {
                        mySuferView = sufercurView;
                        isFirstVideo = true;
                        switch (mirrorMode) {
                            case TKVideoMirrorModeAuto:
                                sufercurView.setMirror(isFront);
                                break;
                            case TKVideoMirrorModeEnable:
                                sufercurView.setMirror(true);
                                break;
                            case TKVideoMirrorModeDisabled:
                                sufercurView.setMirror(false);
                                break;
                            default:
                                break;


                        }
                        videoSink.setLocal(true);
                        mediaResourceManager.getLocalVideoTrack().setEnabled(true);
                        mediaResourceManager.getLocalVideoTrack().addSink(videoSink);
                        XLog.i("local render Attached peerid= " + peerId, TAG, 0);
                    }
                    videoSinks.put(peerId, videoSink);
                } else {
                    // For a remote peer, the earlier player sink and the old sink are removed
                    // before the new one is added, so no earlier sink for this peer stays on its
                    // track. Both maps are updated even when the stream has not arrived yet.
                    if (pcrManager.getConnection(peerId) != null &&
                            pcrManager.getConnection(peerId).getMediaStream() != null
                            && !pcrManager.getConnection(peerId).getMediaStream().videoTracks.isEmpty()) {
                        if(playerRenders.containsKey(peerId)) {
                            pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).removeSink(playerRenders.get(peerId));
                            XLog.i("RendererSink remove7: " + peerId + "--hash:" + playerRenders.get(peerId).hashCode(), TAG, 0);
                        }
                        if (oldVideoSink != null && oldVideoSink != playerRenders.get(peerId)) {
                            pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).removeSink(oldVideoSink);
                            XLog.i("RendererSink remove8-old: " + peerId + "--hash:" + oldVideoSink.hashCode(), TAG, 0);
                        }
                        pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).setEnabled(true);
                        pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).addSink(videoSink);
                        XLog.i("RendererSink add2: " + peerId + "--hash:" + videoSink.hashCode(), TAG, 0);
                    }
                    videoSinks.put(peerId, videoSink);
                    playerRenders.put(peerId,videoSink);
                }
                if (pcrManager.getConnection(peerId) != null) {
                    pcrManager.getConnection(peerId).reSet();
                }
            }
        });
    }

    // Runs on the executor, and the peer's videoStates entry is removed first so the frozen check
    // stops reporting it. For the local id outside playback, or an empty id, the preview sink
    // leaves the camera track and isFirstVideo is cleared. For a peer with a connection, both its
    // view sink and player sink leave the first video track. Both map entries are then dropped.
    // For an unknown remote peer they are dropped only when a view sink was recorded.
    public void detachRendererFromPeer(String peerId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (pcrManager == null ) {
                    return;
                }
               videoStates.remove(peerId);
                XLog.i("detachRendererFromPeer peerid= " + peerId, TAG, 0);
                ProxyVideoSink oldVideoSink = videoSinks.get(peerId);
                VideoSink playSink = playerRenders.get(peerId);

                if ((TextUtils.isEmpty(peerId) || pcrManager.getConnection(peerId) != null ) ||
                        ((!isRoomPlayBack && peerId.equals(localId)))) {
                    if((!isRoomPlayBack && peerId.equals(localId)) || TextUtils.isEmpty(peerId)) {
                        if(mediaResourceManager.getLocalVideoTrack() != null && oldVideoSink != null) {
                            mediaResourceManager.getLocalVideoTrack().removeSink(oldVideoSink);
                            videoSinks.remove(localId);
                            XLog.i("detachRendererFromPeer local", TAG, 0);
                        }
                        isFirstVideo = false;
                    } else {
                        if(pcrManager.getConnection(peerId) != null && pcrManager.getConnection(peerId).getMediaStream() != null
                                && !pcrManager.getConnection(peerId).getMediaStream().videoTracks.isEmpty()) {
                            if(oldVideoSink != null) {
                                pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).removeSink(oldVideoSink);
                                XLog.i("RendererSink remove5: " + peerId + "--hash:" + oldVideoSink.hashCode(), TAG, 0);
                            }
                            if(playSink != null){
                                pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).removeSink(playSink);
                                XLog.i("RendererSink remove8: " + peerId + "--hash:" + playSink.hashCode(), TAG, 0);
                            }
                        }
                    }
                    videoSinks.remove(peerId);
                    playerRenders.remove(peerId);
                    if(pcrManager.getConnection(peerId)!= null ) {
                        pcrManager.getConnection(peerId).reSet();
                    }
                    return;
                }
                if(oldVideoSink != null){
                    videoSinks.remove(peerId);
                    playerRenders.remove(peerId);
                }
            }
        });
    }

    // Moves the sink showing peerId over to replacePeerId, keeping the same view. The sink's peer
    // id and local flag change, its map key moves, and it is added to the replacement's first
    // video track. Nothing changes unless the replacement has a connection with a video track. The
    // first-frame flag is not reset, so a sink that already passed frames raises no new
    // onFirstVideoFrame.
    public void switchRender (final String peerId, final String  replacePeerId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(pcrManager == null) {
                    return;
                }
                XLog.i("switchRender peerid= " + peerId + " ,replacePeerid"+ replacePeerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                if(videoSinks.containsKey(peerId)) {
                    ProxyVideoSink sink = videoSinks.get(peerId);
                        if (pcrManager.getConnection(replacePeerId) != null &&
                                pcrManager.getConnection(replacePeerId).getMediaStream() !=  null
                                && !pcrManager.getConnection(replacePeerId).getMediaStream().videoTracks.isEmpty()) {
                            sink.setPeerId(replacePeerId);
                            if(replacePeerId.equals(localId)){
                                sink.setLocal(true);
                            }else {
                                sink.setLocal(false);
                            }
                            videoSinks.remove(peerId);
                            videoSinks.put(replacePeerId,sink);
                            pcrManager.getConnection(replacePeerId).getMediaStream().videoTracks.get(0).addSink(sink);
                            XLog.i("RendererSink add3: " + replacePeerId + "--hash:" + sink.hashCode(), TAG, 0);
                        }
                }
            }
        });
    }

    // Removes a peer's view sink from its first video track; the map entry is kept when the peer
    // has no video track.
    public void removeRender (final String peerId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if(pcrManager == null) {
                    return;
                }
                XLog.i("removeRender peerid= " + peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                if(videoSinks.containsKey(peerId)) {
                    ProxyVideoSink sink = videoSinks.get(peerId);
                    if (pcrManager.getConnection(peerId) != null &&
                            pcrManager.getConnection(peerId).getMediaStream() !=  null
                            && !pcrManager.getConnection(peerId).getMediaStream().videoTracks.isEmpty()) {
                        pcrManager.getConnection(peerId).getMediaStream().videoTracks.get(0).removeSink(sink);
                        XLog.i("RendererSink remove1: " + peerId + "--hash:" + sink.hashCode(), TAG, 0);
                        videoSinks.remove(peerId);
                    }
                }
            }
        });
    }

    // Stores the side for later starts, updates the preview mirror for Auto mode and then switches
    // the camera. It runs on the calling thread and requires the media manager to exist.
    public void selectCameraPosition(final boolean isFront) {
        this.isFront = isFront;
        position =
                (isFront ? MediaResourceManager.NBMCameraPosition.FRONT
                        : MediaResourceManager.NBMCameraPosition.BACK);
        if(mySuferView != null) {
            switch (mirrorMode) {
                case TKVideoMirrorModeAuto:
                    mySuferView.setMirror(isFront);
                    break;
                case TKVideoMirrorModeEnable:
                    mySuferView.setMirror(true);
                    break;
                case TKVideoMirrorModeDisabled:
                    mySuferView.setMirror(false);
                    break;
                default:
                    break;


            }
        }
        mediaResourceManager.selectCameraPosition(position);
    }

    // Camera switching, zoom and position queries go straight to the media manager on the calling
    // thread, so they require initialize to have completed.
    public void switchCameraByName(String name) {
        mediaResourceManager.switchCamera(name);
    }

    public boolean isCameraZoomSupported() {
        return mediaResourceManager.isCameraZoomSupported();
    }

    public float getCameraMaxZoomFactor() {
        return mediaResourceManager.getCameraMaxZoomFactor();
    }

    public boolean setCameraZoomFactor(float factor) {
        return mediaResourceManager.setCameraZoomFactor(factor);
    }

    public boolean hasCameraPosition(MediaResourceManager.NBMCameraPosition position) {
        return mediaResourceManager.hasCameraPosition(position);
    }

    public boolean localVideoEnabled() {
        return mediaResourceManager.getLocalVideoEnabled();
    }

    // Only the camera track's enabled flag changes, and sinks stay attached. The change is queued
    // on the executor and skipped when no connection manager exists.
    public void enableLocalVideo(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (pcrManager == null ) {
                    return;
                }
                if(mediaResourceManager.getLocalVideoTrack() != null) {
                    XLog.i("enableLocalVideo enable= " + enable, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    mediaResourceManager.getLocalVideoTrack().setEnabled(enable);
                }
            }
        });
    }
    // Queued on the executor and skipped without a connection manager; it changes only the
    // secondary video track's enabled flag.
    public void enableLocalSmallVideo(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (pcrManager == null ) {
                    return;
                }
                String peerId = localId + ":tksmall";
                if (mediaResourceManager.getLocalVideoTrackEx() != null ) {
                    mediaResourceManager.getLocalVideoTrackEx().setEnabled(enable);
                }
            }
        });
    }

    public boolean localAudioEnabled() {
        return mediaResourceManager.getLocalAudioEnabled();
    }

    // Applied on the calling thread, and only while both managers exist.
    public void enableLocalAudio(final boolean enable) {
        if(mediaResourceManager != null && pcrManager!= null) {
            mediaResourceManager.setLocalAudioEnabled(enable);
        }
    }

    // Queued on the executor and applied only when the small audio track and both managers exist.
    public void enableLocalSmallAudio(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String peerId = localId + ":tksmall";
                if (mediaResourceManager != null && mediaResourceManager.getLocalSmallAudioTrack() != null && pcrManager!= null) {
                    mediaResourceManager.setLocalSmallAudioTrack(enable);
                }
            }
        });
    }
    // Gain for one peer's remote audio, applied through the connection manager and ignored before
    // initialize.
    public void setRemoteAudioVolume(final String peerId, final double gain) {
        if(pcrManager != null) {
            pcrManager.setRemoteStreamAudioVolume(peerId, gain);
        }
    }

    public void setEnableRemoteStreamAudio(final String peerId, final boolean enable) {
        if(pcrManager != null) {
            pcrManager.setEnableRemoteStreamAudio(peerId, enable);
        }
    }

    // Reports whether the device lists at least one camera; camera permission is not checked.
    public boolean videoAuthorized() {
        return Camera.getNumberOfCameras() > 0;
    }

    // Builds the field-trial string by concatenation, so the order follows the checks below. The
    // automatic-resize and custom QP thresholds trials appear in every result. For example, with
    // VP9, AGC disabled and the live scene, the resize trial is followed by
    // 'WebRTC-SupportVP9/Enabled/', 'WebRTC-UseAGC/Disabled/', the QP thresholds trial and
    // 'WebRTC-FrameDropper/Disabled/'.
    private String getFieldTrials(TKAppScene appScene) {
        String fieldTrials = FIELD_TRIAL_AUTOMATIC_RESIZE;
        if (peerConnectionParameters.videoCallEnabled
                && peerConnectionParameters.videoCodec != null
                && peerConnectionParameters.videoCodec.equals(
                TKMediaConfiguration.NBMVideoCodec.VP9.toString())) {
            fieldTrials += FIELD_TRIAL_VP9;
        }
        if(isDisableAgc) {
            fieldTrials += "WebRTC-UseAGC/Disabled/";
        }
        fieldTrials += "WebRTC-CustomQPThresholds/Enabled-28,39,28,39/";
        if(appScene == TKAppScene.TK_APP_SCENE_LIVE) {
            fieldTrials += "WebRTC-FrameDropper/Disabled/";
        }
        return fieldTrials;
    }

    // Passes the trials for the given scene to the factory's static field-trial setup; it works
    // whether or not this engine has been initialized.
    public void InitializeFieldTrials(TKAppScene appScene) {
        final String fieldTrials = getFieldTrials(appScene);
        PeerConnectionFactory.initializeFieldTrials(fieldTrials);
    }

    // Runs inside initialize on the executor. The library is initialised with call-scene trials,
    // the internal tracer and this class's logger at warning level. The encoder factory, the
    // software decoder factory and the audio device module are built next, and the factory is
    // created from them. This engine is then registered as the mixed-audio sink, and the stored
    // AGC and playout settings are applied to the new audio device module.
    private void createPeerConnectionFactoryInternal(Context context) {
        final String fieldTrials = getFieldTrials(TKAppScene.TK_APP_SCENE_CALL);

        XLog.i("Create peer connection peerConnectionFactory. Use video: "
                + peerConnectionParameters.videoCallEnabled, TAG, 0);

        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setFieldTrials(fieldTrials)
                        .setEnableInternalTracer(true)
                        .setNativeLibraryName(libraryName)
                        .setInjectableLogger(new webrtcLog(), Logging.Severity.LS_WARNING)
                        .createInitializationOptions());

        DefaultVideoEncoderFactory encoderFactory;
        SoftwareVideoDecoderFactory decoderFactory;
        encoderFactory = new DefaultVideoEncoderFactory(
                null,
                true,
                true);
        decoderFactory = new SoftwareVideoDecoderFactory();

        adm = createJavaAudioDevice();

        // Options are created once and keep the encryption flag read at that time.
        if(options == null) {
            options = new PeerConnectionFactory.Options();
            options.disableEncryption = disableEncryption;
        }
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .setAudioDeviceModule(adm)
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();
        peerConnectionFactory.registerMixedAudioSink(this);
        adm.setUseAGC(useAGC);
        // Runs after adm is assigned; before then applyPlayoutAudioAttributes returns without
        // doing anything.
        applyPlayoutAudioAttributes();
        XLog.i("Peer connection peerConnectionFactory created.", TAG, 0);
    }

    // Pushes the current static flag into the options and resets them on a live factory; it does
    // nothing before initialize.
    public void disableEncryption() {
        if(peerConnectionFactory != null) {
            if(this.options == null) {
                this.options = new PeerConnectionFactory.Options();
            }
            this.options.disableEncryption = disableEncryption;
            peerConnectionFactory.reSetOptions(options);
        }

    }

    // Read only when the factory is built, so a change takes effect at the next initialize.
    private boolean useAGC = true;
    public void setUseAGC(boolean useAGC) {
        this.useAGC = useAGC;
    }

    // Applied at once when the audio device module exists, otherwise when the factory is created.
    private boolean castAudioOutput = false;
    public void setCastAudioOutput(boolean castAudioOutput){
        this.castAudioOutput = castAudioOutput;
        applyPlayoutAudioAttributes();
    }

    // With cast output, playout uses media usage with speech content type; otherwise null is
    // passed to the audio device module.
    private void applyPlayoutAudioAttributes() {
        if (adm == null){
            return;
        }
        if (castAudioOutput) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            adm.setPlayoutAudioAttributes(attributes);
        } else {
            adm.setPlayoutAudioAttributes(null);
        }
    }

    // Builds the Java audio device module with hardware echo cancellation and noise suppression
    // requested. Recording failures reach onRecordError with 1516 for init errors, 1517 for start
    // errors and 104 for errors during recording. Playout failures are only logged. Low-volume
    // reports go to onPlayOutAudioLowVolume. The audio source is 7, and the stream type is the
    // static value from setAudioSource.
    AudioDeviceModule createJavaAudioDevice() {
        // Set audio record error callbacks.
        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback =
                new JavaAudioDeviceModule.AudioRecordErrorCallback() {
                    @Override
                    public void onWebRtcAudioRecordInitError(String errorMessage) {
                        XLog.e("onWebRtcAudioRecordInitError: " + errorMessage, TAG, 0);
                        if(observer != null) {
                            observer.onRecordError(1516, errorMessage);
                        }
                    }
                    @Override
                    public void onWebRtcAudioRecordStartError(
                            JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                        XLog.e("onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage, TAG, 0);
                        if(observer != null) {
                            observer.onRecordError(1517, errorCode + "---" + errorMessage);
                      }
                    }
                    @Override
                    public void onWebRtcAudioRecordError(String errorMessage) {
                        XLog.e("TheDeviceMediaState [OnError] [AudioInput] reason: session interrupt " + errorMessage, TAG, 0);
                        if(observer != null) {
                            observer.onRecordError(104, errorMessage);
                        }
                    }
                };

        // Set audio track error callbacks.
        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback =
                new JavaAudioDeviceModule.AudioTrackErrorCallback() {
                  @Override
                  public void onWebRtcAudioTrackInitError(String errorMessage) {
                      XLog.e("onWebRtcAudioTrackInitError: " + errorMessage, TAG, 0);
                  }

                  @Override
                  public void onWebRtcAudioTrackStartError(
                          JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                      XLog.e("onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage, TAG, 0);
                  }

                  @Override
                  public void onWebRtcAudioTrackError(String errorMessage) {
                      XLog.e("TheAudioRenderState [OnErrorCeased]  errtype: " + errorMessage, TAG, 0);
                  }
                };

        // Set audio record state callbacks.
        JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback =
                new JavaAudioDeviceModule.AudioRecordStateCallback() {
                    @Override
                    public void onWebRtcAudioRecordStart() {
                        XLog.i("Audio recording starts", TAG, 0);
                    }

                    @Override
                    public void onWebRtcAudioRecordStop() {
                        XLog.i("Audio recording stops", TAG, 0);
                    }
                };

        // Set audio track state callbacks.
        JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback =
                new JavaAudioDeviceModule.AudioTrackStateCallback() {
                    @Override
                    public void onWebRtcAudioTrackStart() {
                    }

                    @Override
                    public void onWebRtcAudioTrackStop() {
                    }
                };

        JavaAudioDeviceModule.AudioVolumeCallback audioVolumeCallback = (type,volume) -> {
            if(observer != null) {
                observer.onPlayOutAudioLowVolume(type);
            }
        };
        return JavaAudioDeviceModule.builder(context)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .setAudioRecordErrorCallback(audioRecordErrorCallback)
                .setAudioTrackErrorCallback(audioTrackErrorCallback)
                .setAudioRecordStateCallback(audioRecordStateCallback)
                .setAudioTrackStateCallback(audioTrackStateCallback)
                .setAudioVolumeCallback(audioVolumeCallback)
                .setAudioSource(7)
                .setStreamType(streamType)
                .createAudioDeviceModule();
    }

    // Runs on the statistics timer thread. It resets the shared total, calls avStatePackaged on
    // each connection and, where the connection has a media stream, calls getStats with the
    // connection itself as the first argument. The total is then sent to onSendNetState. The local
    // screen connection also needs a video track and passes the screen video track; other
    // connections need only a stream.
    private void getStats() {
        if (pcrManager == null || pcrManager.getConnections().size() ==0) {
            return;
        }

        totalRtcStats.reSet();
        for (TKPeerConnection connection : pcrManager.getConnections()){
            connection.avStatePackaged();

            if(connection.getConnectionId().equals(localId)) {
                if (connection.getMediaStream() != null) {
                    connection.getPc().getStats(connection, null);
                }
            } else if(connection.getConnectionId().equals(localId + ":screen")) {
                if(connection.getMediaStream() != null && connection.getMediaStream().videoTracks != null
                 && !connection.getMediaStream().videoTracks.isEmpty() ) {
                    connection.getPc().getStats(connection, mediaResourceManager.getScreenVideoTrack());
                }
            } else {
                if (pcrManager.getConnection(connection.getConnectionId()) != null
                        && connection.getMediaStream() != null) {
                    connection.getPc().getStats(connection, null);
                }
            }
        }
        if(observer != null) {
            observer.onSendNetState(totalRtcStats);
        }
    }

    // Schedules getStats on the timer with no initial delay and the given period; disabling
    // cancels the whole timer. Scheduling failures are logged, not thrown.
    private void enableStatsEvents(boolean enable, int periodMs) {
        if (enable) {
            try {

                statsTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getStats();
                    }
                }, 0, periodMs);
            } catch (Exception e) {
                Log.e(TAG, "Can not schedule statistics timer", e);
            }
        } else {
            statsTimer.cancel();
        }
    }


    // Each tick first asks every connection in audioRenders to check its audio against a 600 ms
    // threshold. It then compares each peer's last frame time with now. A peer 600 ms or more
    // behind is flagged and reported FROZEN on every tick while it stays behind, and a flagged
    // peer that is fresh again is reported RESUME once. For example, a last frame at 10000 ms and
    // a tick at 16000 ms gives 6000, so FROZEN.
    private void enableVideoStateEvents(boolean enable, int periodMs) {
        if (enable) {
            try {

                streamStateTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        Iterator<Map.Entry<String, TKPeerConnection>> iterator = audioRenders.entrySet().iterator();
                        while(iterator.hasNext()) {
                            Map.Entry<String, TKPeerConnection> entry = iterator.next();
                            TKPeerConnection connection = entry.getValue();
                            if (connection != null) {
                                connection.checkAudioState(600);
                            }
                        }
                        Set<String> id = videoStates.keySet();
                        Iterator<String> videoIterator = id.iterator();
                        while(videoIterator.hasNext()){
                            String key = videoIterator.next();
                            String peerId = key;
                            if (videoStates.get(peerId) != null &&
                                    (System.currentTimeMillis() - videoStates.get(peerId).ts) >= 600) {
                                videoStates.get(peerId).isBroken = true;
                                if(observer != null) {
                                    observer.onVideoStateChange(peerId, TK_VIDEO_STATE.TK_VIDEO_STATE_FROZEN);
                                }
                            } else if (videoStates.get(peerId) != null &&
                            (System.currentTimeMillis() - videoStates.get(peerId).ts) < 600 && videoStates.get(peerId).isBroken) {
                                videoStates.get(peerId).isBroken = false;
                                if(observer != null) {
                                    observer.onVideoStateChange(peerId,TK_VIDEO_STATE.TK_VIDEO_STATE_RESUME);
                                }
                            }
                        }
                    }
                }, 0, periodMs);
            } catch (Exception e) {
                Log.e(TAG, "Can not schedule videostate timer", e);
            }
        } else {
            streamStateTimer.cancel();
        }
    }

    // Returns an empty array when no media manager exists.
    public String[] getDeviceNames(){
        if(mediaResourceManager != null) {
            return mediaResourceManager.getDeviceNames();
        }
        return new String[0];
    }


    public void setVideoProfile(int width, int height, int frameRate){

        if (mediaResourceManager != null) {
            XLog.i("setVideoProfile width " + width + " height " + height + " maxFps "+ frameRate, TAG, 0);
            mediaResourceManager.setVideoProfile(width, height, frameRate);
        }
    }

    public void setSmallVideoProfile(int width, int height, int frameRate){
        if (mediaResourceManager != null) {
            mediaResourceManager.setSmallVideoProfile(width, height, frameRate);
        }
    }

    // Camera names captured when local media starts.
    private String[] oldCameraNames = new String[0];
    public String getCurrentCameraName() {
        if (mediaResourceManager != null) {
            return mediaResourceManager.getCurrentCameraName();
        }
        return "";
    }

    public String getDefaultCameraName() {
        if (mediaResourceManager != null) {
            return mediaResourceManager.getDefaultCameraName();
        }
        return "";
    }

    // Defaults to true when no media manager exists.
    public boolean isFrontCamera() {
        if (mediaResourceManager != null) {
            return mediaResourceManager.getCurrentCameraPosition() == MediaResourceManager.NBMCameraPosition.FRONT;
        }
        return true;
    }

    // Stops local capture for an id that no longer has a view sink. An id ending ':tksmall' stops
    // the small stream, and any other id stops the main camera. For example, after 'u1' is
    // detached, updateVideoTrack('u1') stops the main camera; for an id still in videoSinks
    // nothing happens.
    public void updateVideoTrack(String peerId) {
       if(!videoSinks.containsKey(peerId)) {
           if (peerId.endsWith(":tksmall")) {
               stopLocalSmallMedia();
           } else {
               stopLocalMedia();
           }
       }
    }
    public NBMPeerConnectionParameters getPeerConnectionParameters() {
        return peerConnectionParameters;
    }
    // Changes width and height in the shared parameters object and passes them to resetVideoSource
    // when the media manager exists.
    public void setPeerConnectionParameters(int width, int height) {
        peerConnectionParameters.videoWidth = width;
        peerConnectionParameters.videoHeight = height;
        if(mediaResourceManager != null) {
            mediaResourceManager.resetVideoSource(width, height);
        }
    }
    public int setPlayOutMute(boolean mute) {
        return peerConnectionFactory.setMixerMuteEnable(mute);
    }

    public void refreshVideoSource() {
            if (mediaResourceManager != null) {
                mediaResourceManager.refreshVideoSource();
            }
    }

    // Only forgets frame times, so no further frozen or resume events follow; sinks and map
    // entries stay in place. Nothing happens when no sinks are recorded.
    public void detachRendererAll() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                XLog.i("detachRendererAll clear", TAG, 0);
                if (pcrManager == null || videoSinks == null || videoSinks.size() == 0) {
                    return;
                }
                videoStates.clear();
                XLog.i("detachRendererAll clear size = " + videoSinks.size(), TAG, 0);
            }
        });
    }

    // Applied on the calling thread to the connection with this id; ignored when no such
    // connection exists.
    public void setLocalVideoBitrate(String sendPulishId, final int videoBitrate, TKAppScene appScene) {
        final String publisherId = sendPulishId;
        TKPeerConnection connection = getConnection(publisherId);
        if(connection != null) {
            connection.setVideoBitrate(videoBitrate, appScene);
        }
    }

    public void SetDegradationPreference(String sendPulishId, final int mode) {

        final String publisherId = sendPulishId;
        TKPeerConnection connection = getConnection(publisherId);
        if(connection != null) {
            connection.SetDegradationPreference(mode);
        }
    }

    // Both insert-frame toggles are forwarded unchanged and ignored while their target object is
    // missing.
    public void enableInsertVideoFrame(boolean enable) {
        if(mediaResourceManager != null) {
            XLog.i("enableInsertVideoFrame :" + enable, TAG, 0);
            mediaResourceManager.enableInsertVideoFrame(enable);
        }
    }
    public void enableInsertAudioFrame(boolean enable) {
        if(adm != null) {
            XLog.i("enableInsertAudioFrame :" +enable, TAG, 0);
            adm.enableInsertAudioFrame(enable);
        }
    }


    // Runs on the calling thread. Every sink drawing into renderView is removed from the first
    // video track of every connection, while videoSinks and playerRenders entries stay. A later
    // attach with the same view and peer takes the early-return path and adds the sink back.
    public void cleanViewFromTrack(Object renderView) {
        Set<Map.Entry<String, ProxyVideoSink>> set = videoSinks.entrySet();
        for (Map.Entry<String, ProxyVideoSink> entry : set) {
            ProxyVideoSink sink = entry.getValue();
            if(sink.getsView() == renderView) {
                Collection<TKPeerConnection> connections = pcrManager.getConnections();
                for(TKPeerConnection connection : connections) {
                    if(connection.getMediaStream() != null && !connection.getMediaStream().videoTracks.isEmpty()) {
                        connection.getMediaStream().videoTracks.get(0).removeSink(sink);
                        XLog.i("cleanViewFromTrack RendererSink : " + "--hash:" + sink.hashCode() + ", connectionId"+ connection.getConnectionId(), TAG, 0);
                    }
                }
            }
        }
    }
    // Starts the local resampler and then the factory's local recording, returning the factory's
    // result code; stopAIConversation reverses both steps in the same order.
    public int startAIConversation() {
        startLocalAudioResampler();
        return peerConnectionFactory.StartLocalAudioRecording();
    }
    public int stopAIConversation() {
        stopLocalAudioResampler();
        return peerConnectionFactory.StopLocalAudioRecording();
    }

    // Creates one AI playback source, registers it with the factory as an audio file source and
    // keeps its native handle. Further calls do nothing while a player exists.
    public void startAIPlayer() {
        if (AIMixerSourcePlayer == null) {
            XLog.i("AI startAIPlayer ", TAG, 0);
            AIMixerSourcePlayer = new MixerSourcePlayer();
            AIPlayerNative = peerConnectionFactory.addAudioFileSource(AIMixerSourcePlayer);
            peerConnectionFactory.startPlayAudioFile();
            XLog.i("AI startAIPlayer AIPlayerNative: " + AIPlayerNative, TAG, 0);

        }
    }

    // Removes the native source if one is registered, stops file playback, drops the player, sets
    // the state back to 1 and then cancels the buffer check without interrupting a run in
    // progress. Repeated calls find no player and only cancel the check again.
    public void stopAIPlayer() {
        XLog.i("AI stopAIPlayer ", TAG, 0);
        if (AIMixerSourcePlayer != null) {
            if (AIPlayerNative != 0L) {
                peerConnectionFactory.removeAudioFileSource(AIPlayerNative);
                AIPlayerNative = 0L;
            }
            peerConnectionFactory.stopPlayAudioFile();
            AIMixerSourcePlayer = null;
            AIPlayerState = 1;
        }
        if (AIPlayCheckFuture != null) {
            AIPlayCheckFuture.cancel(false);
        }
    }

    // Writes one frame's samples, channels and buffer into the native source; frames are dropped
    // while no player exists.
    public void AddAIConversationFrame(AudioFrame frame, int frameLen) {
        if (AIMixerSourcePlayer != null) {
            peerConnectionFactory.audioFileSourceWriteAudioData(AIPlayerNative, frame.samples, frame.channels, frame.buffer, frameLen);
        }
    }

    private int AIPlayerState = 1;
    // Stores the state. State 5 starts a check every 100 ms on the scheduler, and once the native
    // buffer size is 0 or less it posts stopAIPlayer to the main thread 100 ms later. Until that
    // stop cancels the check, each check that still sees an empty buffer posts another stop. After
    // close has shut the scheduler down, nothing is scheduled.
    public void setState(int state){
        AIPlayerState = state;
        if(state == 5 && !AIPlayScheduler.isShutdown()){
            AIPlayCheckFuture = AIPlayScheduler.scheduleWithFixedDelay(()->{
                if (AIPlayerNative != 0L && peerConnectionFactory.audioFileSourceGetBufferSize(AIPlayerNative) <= 0){
                    new Handler(Looper.getMainLooper()).postDelayed(this::stopAIPlayer, 100);
                }
            },0, 100, TimeUnit.MILLISECONDS);
        }
    }

    // Connection settings built once in the constructor. Width, height, frame rate and start
    // bitrate are mutable, so setPeerConnectionParameters can change the size in place; the other
    // fields are final.
    public static class NBMPeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public int videoWidth;
        public int videoHeight;
        public int videoFps;
        public int videoStartBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean cpuOveruseDetection;

        public NBMPeerConnectionParameters(boolean videoCallEnabled, boolean loopback, int videoWidth,
                                           int videoHeight, int videoFps, int videoStartBitrate, String videoCodec,
                                           boolean videoCodecHwAcceleration, int audioStartBitrate, String audioCodec,
                                           boolean noAudioProcessing, boolean cpuOveruseDetection) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoStartBitrate = videoStartBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.cpuOveruseDetection = cpuOveruseDetection;
        }
    }
    // Receives library log messages. Error-level ones go to XLog unless the class name starts with
    // 'h264_bitstream_parser', and every message is also written to Logcat at debug level under
    // the tag 'webrtcLibd'.
    public  static class webrtcLog implements Loggable {
        @Override
        public void onLogMessage(String s, Logging.Severity severity, String className) {
            if(severity == Logging.Severity.LS_ERROR){
                if(!className.startsWith("h264_bitstream_parser")) {
                    XLog.i("webrtcLib: className: " + className + "  log: " + s, TAG, 0);
                }
            }
            Log.d("webrtcLibd", "className: " + className + " , level: " + severity + "  log: " + s);

        }
    }

    // Immutable values set once by initialize and passed to every connection built afterwards.
    public static class SignalingParameters {
        public final boolean initiator;
        public final String clientId;
        public final SessionDescription offerSdp;
        public final List<IceCandidate> iceCandidates;

        public SignalingParameters(boolean initiator, String clientId,
                                   SessionDescription offerSdp, List<IceCandidate> iceCandidates) {
            this.initiator = initiator;
            this.clientId = clientId;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }
    }

    // Callbacks raised by the engine. Some arrive on the executor or timer threads rather than the
    // main thread, for example onInitialize, onSendNetState and onVideoStateChange.
    public interface Observer {
        void onInitialize();
        void onLocalSdpOfferGenerated(String connectionId, String sdp);
        void onLocalSdpAnswerGenerated(String connectionId, String sdp);
        void onIceCandidate(TKIceCandidate candidate, String connectionId);
        void onIceStatusChanged(IceState state, String connectionId);
        void onPeerConnectionError(String error);
        void onPlayOutAudioLowVolume(int type);
        void onFirstVideoFrame(String peerId, int mediaType, int width, int height);
        void onFirstAudioFrame(String peerId);
        void onAudioStateChange(String peerId, TK_AUDIO_STATE state);
        void onVideoStateChange(String peerId, TK_VIDEO_STATE state);
        void onSendNetState(RtcStats netState);
        void onUdpConnectionChange(HashMap<String, Object> data);
        void onComplete(ArrayList<TKBaseStatsReport> reports, String connectionId, HashMap<String, Object> data);
        void onAudioVolume(String peerId, int level);
        void onMediaError(int errorCode, String description);
        void onStartLocalCamera();
        void cameraLost(String deviceName);
        void cameraError(int code, String description);
        void cameraWarning(int code, String description);
        void onCapturerStarted();
        void onCapturerStopped();
        boolean onCaptureVideoFrame(VideoFrame frame);
        boolean onRenderVideoFrame(VideoFrame frame, String peerId, int mediaType);
        void onLocalAudioVolume(int volume);
        boolean onCaptureAudioFrame(TKAudioFrame audioFrame, String peerId, int mediaType);
        boolean onRenderAudioFrame(TKAudioFrame audioFrame, String peerId, int mediaType);
        void onResampledAudioFrame(TKAudioFrame audioFrame);
        void onRecordError(int code, String description);
        void onRecordWarning(int code, String description);
        void onVideoDeviceStateChanged(String deviceName, int state);
        void onInitMediaEngineError();
        void onClose();

    }
    // Wraps a view so each frame is tracked before it is drawn. It stamps the peer's last-frame
    // time for the frozen check, raises onFirstVideoFrame for peers that count as remote, routes
    // the frame to onCaptureVideoFrame or onRenderVideoFrame, and then passes it to the view.
    // switchRender can change the peer id and local flag while the view stays the same.
    public class ProxyVideoSink implements VideoSink {

        private VideoSink target;
        private String peerId;
        private int type = 0;
        /**
         * Cleared after the first frame whether or not a callback was raised, so each sink reports
         * at most one first frame.
         */
        boolean isFirst = true;
        boolean isLocal = false;
        public ProxyVideoSink(VideoSink target, String peerId, int type) {
            this.target = target;
            this.peerId= peerId;
            this.type = type;
        }

        public VideoSink getsView() {
            return target;
        }

        public void setPeerId(String peerId){
            this.peerId = peerId;
        }

        public void setLocal(boolean isLocal) {
            this.isLocal = isLocal;
        }

        @Override
        public void onFrame(VideoFrame frame) {
            if (target == null) {
                XLog.i("Dropping frame in proxy because target is null.", TAG, 0);
                return;
            }

            // The entry is created on the first frame, which is what brings the peer into the
            // frozen check.
            if(videoStates.containsKey(peerId) && videoStates.get(peerId) != null) {
                videoStates.get(peerId).ts = System.currentTimeMillis();
            } else {
                videoStates.put(peerId, new TKStreamState(System.currentTimeMillis()));
            }
            // Example with localId 'u1': 'u2' and 'u1:media' raise onFirstVideoFrame, while
            // 'u1:screen' does so only in playback. Sinks marked local never raise it.
            if(isFirst && observer != null && !isLocal && (!peerId.contains(localId) || peerId.equals(localId + ":media") || isRoomPlayBack)) {
                observer.onFirstVideoFrame(peerId, type, frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
            }
            // Local frames take the capture path through the engine's onCaptureVideoFrame. Remote
            // frames are reported only for ids not containing localId, or for any id in playback.
            // So with localId 'u1', frames of 'u1:media' are drawn but not reported.
            if(observer != null) {
                if(isLocal || TextUtils.equals(localId, peerId)) {
                    onCaptureVideoFrame(frame);
                } else if (!peerId.contains(localId) || isRoomPlayBack) {
                    observer.onRenderVideoFrame(frame, peerId, type);
                }
            }

            isFirst = false;

            // The view receives the frame only after the callbacks have run.
            target.onFrame(frame);
        }

        /**
         * Replaces the view; onFrame logs and drops frames while the target is null.
         */
        public synchronized void setTarget(VideoSink target) {
            this.target = target;
        }
    }
}
