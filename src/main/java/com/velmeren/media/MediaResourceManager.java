/*
 * Creates and owns the local camera, microphone and screen-share media for a call, built on a peer
 * connection factory, and reports capture events through FrameCallback. The constructor picks a
 * camera enumerator. createMediaConstraints must then run before the stream methods so the audio
 * constraints exist; the createLocalMediaStream overloads open a camera through canOpenCamera,
 * wrap it in a source and track via createCapturerVideoTrack, and add one audio track. Start,
 * stop, enable and switch requests post their work to the LooperExecutor. Camera errors feed a
 * retry loop that waits on a main-looper Handler and reopens the camera on the executor. close
 * sets the volatile closed flag, after which restarts, track creation and retries do nothing.
 */
package com.velmeren.media;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AutomaticGainControl;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.OrientationEventListener;

import com.velmeren.utils.DeviceUtils;
import com.velmeren.utils.LooperExecutor;
import com.velmeren.utils.RoomMediaUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.tkwebrtc.AudioSource;
import org.tkwebrtc.AudioTrack;
import org.tkwebrtc.Camera1Enumerator;
import org.tkwebrtc.Camera2Enumerator;
import org.tkwebrtc.CameraEnumerator;
import org.tkwebrtc.CameraVideoCapturer;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.MediaConstraints;
import org.tkwebrtc.PeerConnectionFactory;
import org.tkwebrtc.ScreenCapturerAndroid;
import org.tkwebrtc.SurfaceTextureHelper;
import org.tkwebrtc.VideoCapturer;
import org.tkwebrtc.VideoSource;
import org.tkwebrtc.VideoTrack;

import solvevia.elvishew.xlog.XLog;

/**
 * Most state is read and written both directly by callers and inside runnables on the executor or
 * the main looper; only closed is volatile, so other flags are consistent only when their writes
 * and reads happen on the same thread.
 */
final class MediaResourceManager {

    private static final String TAG = "MediaResourceManager";

    /* ===== inner classes ===== */

    enum NBMCameraPosition {
        /**
         * Selection loops only test FRONT and BACK: with ANY,
         * createLocalMediaStream(EglBase.Context) falls back to the first listed device,
         * getDefaultCameraName returns an empty string and hasCameraPosition returns false.
         */
        ANY, BACK, FRONT
    }

    /* ===== constants ===== */

    private static final int MAX_VIDEO_WIDTH = 1280;
    private static final int MAX_VIDEO_HEIGHT = 1280;
    /**
     * Frame rate written into peerConnectionParameters whenever checkDevice matches the model
     * list, both at first capture and on restart, so it persists for every later startCapture.
     */
    private static final int MAX_VIDEO_FPS = 30;
    private static final int HD_VIDEO_WIDTH = 1280;
    private static final int HD_VIDEO_HEIGHT = 720;

    /**
     * IDs handed to the factory when creating the camera and audio tracks; the screen track uses
     * the literal "screenshare" instead.
     */
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String VIDEO_SMALL_TRACK_ID = "ARDAMSv0small";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String AUDIO_SMALL_TRACK_ID = "ARDAMSa0small";
    /**
     * Keys for videoConstraints; createMediaConstraints sets only the two max-size keys.
     */
    private static final String MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth";
    private static final String MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth";
    private static final String MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight";
    private static final String MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight";
    private static final String MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate";
    private static final String MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate";

    /**
     * Audio processing keys; all four are added as mandatory "false" when noAudioProcessing is
     * set.
     */
    protected static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    protected static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    protected static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    protected static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    /**
     * Set to "false" in pcConstraints only for loopback; sdpMediaConstraints always carries
     * "true".
     */
    protected static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";

    /**
     * Up to three reopen attempts per failure run.
     */
    private static final int MAX_CAMERA_RETRY_COUNT = 3;
    /**
     * The wait before attempt n (counting from zero) is this array at index min(n, 2), so the
     * waits are 1 s, 3 s, then 5 s.
     */
    private static final long[] CAMERA_RETRY_INTERVALS_MS = {1000, 3000, 5000};

    /* ===== injected deps ===== */

    private TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters;
    /**
     * Runs the bodies of the posted mutators and every camera reopen, so camera objects change on
     * this thread after construction.
     */
    private LooperExecutor executor;
    /**
     * Creates every source and track; createLocalMediaStream, createCapturerVideoTrack and the
     * retry path check it for null, while createLocalAudioTrack, createLocalSmallStream and
     * createCapturerScreenTrack need it non-null on entry.
     */
    private PeerConnectionFactory factory;
    private Context context;
    /**
     * EGL context for the camera's SurfaceTextureHelper; the screen helper uses the context passed
     * to createScreenStream instead.
     */
    private EglBase.Context eglBaseContext;
    /**
     * Receives capturer lifecycle events, camera errors and local audio volume and samples; every
     * use is null-checked, so it may be null.
     */
    private FrameCallback frameCallback;

    /* ===== media objects ===== */

    private VideoTrack localVideoTrack;
    private AudioTrack localAudioTrack;
    private VideoTrack localVideoTrackEx;
    private AudioTrack localSmallAudioTrack;
    private VideoTrack screenVideoTrack;

    /**
     * Set only by canOpenCamera; its null state is what the stream, switch, zoom and retry methods
     * test to decide whether a camera is open.
     */
    private VideoCapturer videoCapturer;
    private ScreenCapturerAndroid screenCapturer;
    /**
     * Camera1 or Camera2 enumerator chosen in the constructor; supplies device names and facing
     * checks for all camera selection.
     */
    private CameraEnumerator enumerator;
    /**
     * Camera-only helper; retryOpenCameraLocked disposes and recreates it without touching
     * screenSurfaceTextureHelper.
     */
    private SurfaceTextureHelper surfaceTextureHelper;
    private SurfaceTextureHelper screenSurfaceTextureHelper;

    /**
     * Source feeding the camera track; adaptOutputFormat on it caps the delivered size and rate,
     * and a retry reuses it when the track still exists.
     */
    private VideoSource videoSource;
    private AudioSource audioSource;
    private AudioSource smallAudioSource;
    private VideoSource screenVideoSource;

    /**
     * These four stay null until createMediaConstraints builds them.
     */
    private MediaConstraints audioConstraints;
    private MediaConstraints videoConstraints;
    private MediaConstraints sdpMediaConstraints;
    private MediaConstraints pcConstraints;

    /* ===== camera state ===== */

    private int numberOfCameras;
    /**
     * Taken from the parameters and only ever turned off, by createMediaConstraints when no camera
     * exists.
     */
    private boolean videoCallEnabled;
    private boolean enableLocalVideo;
    private boolean enableLocalAudio;
    /**
     * True from the constructor; applied when createCapturerVideoTrack creates the camera track,
     * before the stream methods override it with enableLocalVideo.
     */
    private boolean renderVideo;
    /**
     * Guards start and stop so stopCapture and the restart run only on a real state change; track
     * creation and a successful retry clear it.
     */
    private boolean videoSourceStopped;
    /**
     * Set through setLocalMediaIsStart; while false, retryOpenCameraInternal skips and resets the
     * count, and close clears it.
     */
    boolean isLocalMediaStarted;
    /**
     * Set by the error and disconnect callbacks, cleared on open, first frame and successful
     * reopen; read by the retry guard and enableInsertVideoFrame.
     */
    private boolean cameraOpenFailed = false;
    private boolean tkMaintainResolution = false;
    /**
     * When true, each camera error or disconnect calls startInsertFrame on the capturer.
     */
    private boolean insertVideoFrame = false;

    /**
     * Last chosen device; a retry reopens this name and falls back to getDefaultCameraName when it
     * is empty.
     */
    private String currentCameraName;
    /**
     * FRONT by default, so the first stream prefers a front-facing camera.
     */
    private NBMCameraPosition currentCameraPosition = NBMCameraPosition.FRONT;

    /**
     * Attempts made in the current failure run; reset by a first frame, by close and by every skip
     * in retryOpenCameraInternal.
     */
    private int cameraRetryCount = 0;
    /**
     * True from scheduling until the delayed runnable reaches retryOpenCameraInternal or an early
     * exit, so only one retry is ever pending.
     */
    private boolean isCameraRetrying = false;
    /**
     * The wait runs on the main looper and only the reopen itself is handed to the executor.
     */
    private final Handler cameraRetryHandler = new Handler(Looper.getMainLooper());

    /**
     * Written by close on the caller's thread and read inside runnables on the executor and main
     * looper, hence volatile; once true it blocks restarts, camera track creation and retries.
     */
    private volatile boolean closed = false;

    /**
     * Only onCameraOpening touches it here, resetting it to zero each time a camera opens.
     */
    int counter = 0;

    /* ===== small / screen config ===== */

    private int smallWidth = 320;
    private int smallHeight = 240;
    private int smallFps = 10;

    /**
     * Requested screen rate; adaptOutputFormat gets the lower of this and the resolution tier,
     * while startCapture gets this value unchanged.
     */
    private int screenShareFps = 10;
    /**
     * Exact Build.MODEL values for which checkDevice forces MAX_VIDEO_FPS.
     */
    private final Set<String> maxFpsModels = new HashSet<>(Arrays.asList("TC01-E"));
    private final int screenHLocker = 720;

    private HashMap<String, VideoSource> mtVideoSource = new HashMap<>();
    private HashMap<String, VideoCapturer> mtVideoCapturer = new HashMap<>();
    private HashMap<String, VideoTrack> mtVideoTrack = new HashMap<>();

    /**
     * Nothing here assigns it; close disables it if it has been set.
     */
    OrientationEventListener mOrientationListener;

    /**
     * Field initializers run before the constructor body, so the constructor always sees true here
     * and starts with the Camera1 enumerator.
     */
    boolean mobilenameOnList = true;

    /* ===== lifecycle ===== */

    MediaResourceManager(TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters,
                         LooperExecutor executor, PeerConnectionFactory factory, Context context,
                         EglBase.Context eglBaseContext, boolean tkMaintainResolution,
                         FrameCallback frameCallback) {

        this.peerConnectionParameters = peerConnectionParameters;
        this.executor = executor;
        this.factory = factory;
        this.context = context;
        this.eglBaseContext = eglBaseContext;
        // Both start true, so the first camera track and the first audio track are created
        // enabled.
        this.renderVideo = true;
        this.videoCallEnabled = peerConnectionParameters.videoCallEnabled;
        this.enableLocalAudio = true;
        this.frameCallback = frameCallback;
        this.tkMaintainResolution = tkMaintainResolution;

        // Camera1 is tried first; only if it lists no device is it replaced by Camera2 when the
        // context supports it, otherwise by a fresh Camera1, and the devices are counted again.
        if (mobilenameOnList) {
            this.enumerator = new Camera1Enumerator(false);
        } else {
            XLog.i("Camera2Enumerator.isSupported(this.context)：" + Camera2Enumerator.isSupported(this.context), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            this.enumerator = new Camera2Enumerator(this.context);
        }
        // A null name list counts as zero cameras.
        numberOfCameras = (this.enumerator.getDeviceNames() != null) ? this.enumerator.getDeviceNames().length : 0;
        if (numberOfCameras == 0) {
            XLog.e("MediaResourceManager camera1 enumerator.getDeviceNames() is 0 ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            this.enumerator = Camera2Enumerator.isSupported(this.context) ? new Camera2Enumerator(this.context) : new Camera1Enumerator(false);
            numberOfCameras = (this.enumerator.getDeviceNames() != null) ? this.enumerator.getDeviceNames().length : 0;
            XLog.i("MediaResourceManager camera2  isSupported " + Camera2Enumerator.isSupported(this.context) + " enumerator.getDeviceNames(): " + numberOfCameras, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /* ===== simple accessors ===== */

    String getCurrentCameraName() {
        return currentCameraName;
    }

    boolean isLocalMediaStart() {
        return isLocalMediaStarted;
    }

    /**
     * Returns the value just stored; the retry path reopens a camera only while this flag is true.
     */
    boolean setLocalMediaIsStart(boolean isStart) {
        return isLocalMediaStarted = isStart;
    }

    VideoTrack getLocalVideoTrack() {
        return localVideoTrack;
    }

    VideoTrack getLocalVideoTrackEx() {
        return localVideoTrackEx;
    }

    VideoTrack getScreenVideoTrack() {
        return screenVideoTrack;
    }

    AudioTrack getLocalAudioTrack() {
        return localAudioTrack;
    }

    AudioTrack getLocalSmallAudioTrack() {
        return localSmallAudioTrack;
    }

    /**
     * Returns a copy so callers cannot alter the enumerator's array; without an enumerator the
     * result is an empty array.
     */
    String[] getDeviceNames() {
        if (enumerator != null)
            return enumerator.getDeviceNames().clone();
        return new String[0];
    }

    /**
     * Returns the first device facing currentCameraPosition, or an empty string when none matches
     * or the position is ANY; retryOpenCameraLocked treats that empty result as no camera.
     */
    public String getDefaultCameraName() {
        String[] deviceNames = getDeviceNames();
        for (String name : deviceNames) {
            if ((currentCameraPosition == NBMCameraPosition.FRONT && enumerator.isFrontFacing(name))
                    || (currentCameraPosition == NBMCameraPosition.BACK && enumerator.isBackFacing(name)))
                return name;
        }
        return "";
    }

    /* ===== media constraints ===== */

    void createMediaConstraints() {
        // Must run before the stream methods: it builds the constraints passed to
        // createAudioSource, and it turns video off when the constructor found no camera, which
        // makes createLocalMediaStream skip its camera branch.
        pcConstraints = new MediaConstraints();

        if (peerConnectionParameters.loopback) {
            pcConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "false"));
        } else {
            pcConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
        }

        if (numberOfCameras == 0) {
            XLog.i("No camera on device. Switch to audio only call.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            videoCallEnabled = false;
        }

        audioConstraints = new MediaConstraints();
        videoConstraints = new MediaConstraints();

        // With noAudioProcessing, all four processing options are forced off as mandatory
        // constraints.
        if (peerConnectionParameters.noAudioProcessing) {
            XLog.i("Disabling audio processing", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
        }

        // Software gain control is requested only when the platform reports no hardware AGC.
        if (AutomaticGainControl.isAvailable()) {
            XLog.i("Hardware agc isopen", TAG, 0);
        } else {
            XLog.i("Hardware agc no support, open software agc", TAG, 0);
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"));
        }

        // The capture size itself comes from peerConnectionParameters through startCapture and
        // adaptOutputFormat.
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(MAX_VIDEO_WIDTH_CONSTRAINT, "80"));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(MAX_VIDEO_HEIGHT_CONSTRAINT, "60"));

        // Offer constraints that ask to receive both audio and video, with DTLS-SRTP on whatever
        // the loopback setting.
        sdpMediaConstraints = new MediaConstraints();
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        sdpMediaConstraints.optional.add(new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
    }

    MediaConstraints getPcConstraints() {
        return pcConstraints;
    }

    MediaConstraints getSdpMediaConstraints() {
        return sdpMediaConstraints;
    }

    /* ===== audio stop / reset ===== */

    void stopLocalAudioTrack() {
        // Runs on the executor; disabling before nulling makes the volume sink report 0, and a
        // later createLocalMediaStream finds the field null and builds a fresh audio track.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(false);
                    localAudioTrack = null;
                    XLog.i("localAudioTrack setEnable stopLocalAudioTrack enable= " + false, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }
        });
    }

    /**
     * The null check makes repeated calls harmless; the small track exists only after
     * createLocalSmallStream.
     */
    void stopLocalSmallAudioTrack() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localSmallAudioTrack != null) {
                    localSmallAudioTrack.setEnabled(false);
                    localSmallAudioTrack = null;
                }
            }
        });
    }

    /**
     * Stores the size for the next startCapture, then posts the stop and the start one after the
     * other; the restart reuses the same capturer at the new size and keeps the stored fps.
     */
    void resetVideoSource(int width, int height) {
        peerConnectionParameters.videoWidth = width;
        peerConnectionParameters.videoHeight = height;
        stopVideoSource();
        startVideoSource();
    }

    /**
     * Restart with unchanged parameters; the start does work only when videoSourceStopped is true
     * at that point, which the stop guarantees whenever a capturer exists.
     */
    void refreshVideoSource() {
        stopVideoSource();
        startVideoSource();
    }

    /* ===== device detection ===== */

    public boolean checkDevice() {
        // Case-sensitive exact match against maxFpsModels; a null model is compared as an empty
        // string.
        String model = (Build.MODEL != null) ? Build.MODEL : "";
        XLog.i("DeviceChecker ,当前设备型号: " + model, TAG, 0);
        if (maxFpsModels.contains(model)) {
            XLog.i("DeviceChecker ,匹配到特殊型号: " + model, TAG, 0);
            return true;
        }
        return false;
    }

    /* ===== video source start / stop ===== */

    void startVideoSource() {
        // Restarts only a capturer that stopVideoSource put to rest, and only before close; on
        // matching models the stored fps is raised to MAX_VIDEO_FPS first.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && videoSourceStopped && !closed) {
                    XLog.i("Restart video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        cameraOpenFailed = false;
                        if (checkDevice()) {
                            peerConnectionParameters.videoFps = MAX_VIDEO_FPS;
                        }
                        videoCapturer.startCapture(peerConnectionParameters.videoWidth,
                                peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
                    } catch (Exception e) {
                        // createCapturerVideoTrack returns the existing track untouched while
                        // localVideoTrack is set, so this builds a new source and track only when
                        // none exists.
                        createCapturerVideoTrack(videoCapturer);
                        if (localVideoTrack != null)
                            localVideoTrack.setEnabled(enableLocalVideo);
                        XLog.i("localVideoTrack setEnable startVideoSource exception enable= " + enableLocalVideo, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                    // Cleared even after a failed start, so the next stopVideoSource calls
                    // stopCapture again.
                    videoSourceStopped = false;
                }
            }
        });
    }

    void stopVideoSource() {
        // An interrupted stopCapture is only logged; the source still counts as stopped, so a
        // later start restarts it.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && !videoSourceStopped) {
                    XLog.i("Stop video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        XLog.i("Stop video source exception", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                    videoSourceStopped = true;
                }
            }
        });
    }

    void stopVideoSourceEx() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Tears down the screen-share chain on the executor in order: stop capture, dispose capturer,
     * helper and source, then drop the references so getScreenVideoTrack returns null.
     */
    void stopScreenVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (screenCapturer != null) {
                    XLog.i("Stop screen video source.", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // stopCapture is skipped when no helper exists, since then the capturer was
                    // never initialized.
                    if (screenSurfaceTextureHelper != null) {
                        screenCapturer.stopCapture();
                    }
                    screenCapturer.dispose();
                    if (screenSurfaceTextureHelper != null) {
                        screenSurfaceTextureHelper.dispose();
                        screenSurfaceTextureHelper = null;
                    }
                    screenVideoSource.dispose();
                    screenCapturer = null;
                    screenVideoSource = null;
                    screenVideoTrack = null;
                }
            }
        });
    }

    /* ===== capturer video track ===== */

    private VideoTrack createCapturerVideoTrack(VideoCapturer capturer) {
        // Returns null after close, without a factory, or when the source cannot be created;
        // otherwise builds helper, source, capture and track in that order and returns the track.
        if (localVideoTrack != null)
            return localVideoTrack;

        if (closed || factory == null) {
            XLog.e("createCapturerVideoTrack skipped, factory disposed", TAG, 0);
            return null;
        }

        // The camera gets its own helper bound to the shared EGL context.
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBaseContext);

        try {
            // false marks a camera source; the screen path passes true.
            videoSource = factory.createVideoSource(false);
        } catch (Exception e) {
            XLog.e("createCapturerVideoTrack createVideoSource exception: " + e.getMessage(), TAG, 0);
            e.printStackTrace();
            videoSource = null;
            return null;
        }

        // Output is capped at the tier for the requested pixel count: 640x480 with videoFps 30
        // gives maxFps 20, so adaptOutputFormat receives 20 while startCapture below asks the
        // camera for 30.
        int maxFps = getMaxFpsByResolution(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight);
        videoSource.adaptOutputFormat(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight,
                (peerConnectionParameters.videoFps <= maxFps) ? peerConnectionParameters.videoFps : maxFps);

        XLog.i("createCapturerVideoTrack videoWidth " + peerConnectionParameters.videoWidth + " ,videoHeight " + peerConnectionParameters.videoHeight
                + " ,videoFps" + peerConnectionParameters.videoFps, TAG, 0);

        // A failed initialize or startCapture is only logged; the track is still created, so the
        // caller may get a track with no frames until a restart or reopen succeeds.
        try {
            capturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
            // This runs after adaptOutputFormat, so on matching models the camera is asked for 30
            // fps while the source keeps the cap chosen above.
            if (checkDevice())
                peerConnectionParameters.videoFps = MAX_VIDEO_FPS;
            capturer.startCapture(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight,
                    peerConnectionParameters.videoFps);
        } catch (Exception e) {
            XLog.i("createCapturerVideoTrack capturer.startCapture exception,可能导致黑屏 ", TAG, 0);
            e.printStackTrace();
        }
        // Marked running so a following stopVideoSource will stop it.
        videoSourceStopped = false;

        localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        localVideoTrack.setEnabled(renderVideo);
        XLog.i("localVideoTrack setEnable createCapturerVideoTrack  enable= " + renderVideo, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        return localVideoTrack;
    }

    private VideoTrack createCapturerVideoTrackEx() {
        return localVideoTrackEx;
    }

    private VideoTrack createCapturerScreenTrack(EglBase.Context renderEGLContext, VideoCapturer capturer) {
        // The screen has its own surface helper, so a camera retry leaves it running.
        screenSurfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", renderEGLContext);
        // true marks a screencast source.
        screenVideoSource = factory.createVideoSource(true);
        capturer.initialize(screenSurfaceTextureHelper, context, screenVideoSource.getCapturerObserver());

        // 屏幕共享适配, 获取当前分辨率作为共享屏幕大小
        int[] screenSize = DeviceUtils.getShareScreenSize(context);
        // Index 0 holds the width and index 1 the height.
        int newWidth = screenSize[0];
        int newHeight = screenSize[1];
        XLog.i("screenShare screenWidth= " + newWidth + "  screenHeight= " + newHeight, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        // 分别档位最大帧率限制
        int maxFps = MediaResourceManager.this.getMaxFpsByResolution(newWidth, newHeight);
        XLog.i("screenShare newWidth= " + newWidth + "  newHeight= " + newHeight + "  screenShareFps= " + screenShareFps + "  maxFps= " + maxFps, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // With screenShareFps 10 at 1920x1080 the tier is 30, so fps stays 10; the source cap and
        // the requested capture rate differ only when screenShareFps exceeds its tier.
        int fps = (screenShareFps <= maxFps) ? screenShareFps : maxFps;
        screenVideoSource.adaptOutputFormat(newWidth, newHeight, fps);
        try {
            // A capture failure is only printed; the track below is still created and enabled.
            capturer.startCapture(newWidth, newHeight, screenShareFps);
        } catch (Exception e) {
            e.printStackTrace();
        }
        screenVideoTrack = factory.createVideoTrack("screenshare", screenVideoSource);
        screenVideoTrack.setEnabled(true);
        return screenVideoTrack;
    }

    /* ===== video profile ===== */

    void setVideoProfile(int width, int height, int fps) {
        // Stores the profile for the next startCapture and caps a live source at once: 320x240 at
        // 30 fps is 76800 pixels, within the 172800 tier, so the source is capped to 15 while the
        // capturer keeps running at its old settings until restarted.
        peerConnectionParameters.videoWidth = width;
        peerConnectionParameters.videoHeight = height;
        peerConnectionParameters.videoFps = fps;
        if (videoSource != null) {
            // 分别档位最大帧率限制
            int maxFps = getMaxFpsByResolution(width, height);
            int f = (fps > maxFps) ? maxFps : fps;
            videoSource.adaptOutputFormat(width, height, f);
        }
    }

    void setSmallVideoProfile(int width, int height, int fps) {
    }

    /* ===== local media stream ===== */

    void createLocalMediaStream(EglBase.Context renderEGLContext) {
        // Without a factory nothing is created, not even the audio track.
        if (factory == null) {
            XLog.i("Peerconnection factory is not created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }

        try {
            if (videoCallEnabled && numberOfCameras > 0) {
                String cameraDeviceName = null;
                String[] deviceNames = enumerator.getDeviceNames();

                // Picks the first device facing currentCameraPosition; otherwise the first listed
                // device, whose facing then updates currentCameraPosition, with anything not
                // front-facing recorded as BACK.
                if (deviceNames != null && deviceNames.length > 0) {
                    for (String name : deviceNames) {
                        if (currentCameraPosition == NBMCameraPosition.FRONT && enumerator.isFrontFacing(name)) {
                            currentCameraName = name;
                            cameraDeviceName = name;
                            break;
                        } else if (currentCameraPosition == NBMCameraPosition.BACK && enumerator.isBackFacing(name)) {
                            currentCameraName = name;
                            cameraDeviceName = name;
                            break;
                        }
                    }
                    if (cameraDeviceName == null) {
                        cameraDeviceName = deviceNames[0];
                        currentCameraName = cameraDeviceName;
                        currentCameraPosition = enumerator.isFrontFacing(cameraDeviceName)
                                ? NBMCameraPosition.FRONT : NBMCameraPosition.BACK;
                        XLog.i(" not find we pick , so Opening camera: " + cameraDeviceName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                }
                XLog.i("Opening camera: " + cameraDeviceName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                // An existing capturer is kept, so a repeated call reuses the open camera and
                // createCapturerVideoTrack returns the existing track.
                if (cameraDeviceName != null && videoCapturer == null) {
                    canOpenCamera(cameraDeviceName);
                }

                // A failed camera open still goes on to the audio track below.
                if (videoCapturer == null) {
                    XLog.i("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                } else {
                    createCapturerVideoTrack(videoCapturer);
                    localVideoTrack.setEnabled(enableLocalVideo);
                    XLog.i("localVideoTrack setEnable createLocalMediaStream1 enable= " + enableLocalVideo, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }

            // The audio track is created only once; later calls return here and skip the final log
            // line.
            if (localAudioTrack != null)
                return;

            createLocalAudioTrack(enableLocalAudio);

        } catch (Exception e) {
            // Any exception from camera or audio setup is logged here instead of reaching the
            // caller.
            e.printStackTrace();
            XLog.i("createLocalMediaStream " + e.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
        XLog.i("createLocalMediaStream Local media stream created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Opens the named device instead of choosing by facing, and records anything not front-facing
     * as BACK.
     */
    void createLocalMediaStream(String cameraName) {
        if (factory == null) {
            XLog.i("Peerconnection factory is not created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }

        if (videoCallEnabled && numberOfCameras > 0) {
            String cameraDeviceName = null;
            String[] deviceNames = enumerator.getDeviceNames();
            if (deviceNames != null && deviceNames.length > 0) {
                cameraDeviceName = cameraName;
                currentCameraName = cameraDeviceName;
                currentCameraPosition = enumerator.isFrontFacing(cameraDeviceName)
                        ? NBMCameraPosition.FRONT : NBMCameraPosition.BACK;
            }
            // When the enumerator lists nothing, this clears currentCameraName and no camera is
            // opened.
            currentCameraName = cameraDeviceName;

            XLog.i("Opening camera: " + cameraDeviceName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

            // The old capturer, source and track are disposed first so createCapturerVideoTrack
            // builds a new chain instead of returning the old track.
            if (videoCapturer != null) {
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (localVideoTrack != null) {
                localVideoTrack.dispose();
                localVideoTrack = null;
            }

            if (cameraDeviceName != null && videoCapturer == null) {
                canOpenCamera(cameraDeviceName);
            }

            if (videoCapturer == null) {
                XLog.i("Error while opening camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            } else {
                createCapturerVideoTrack(videoCapturer);
                localVideoTrack.setEnabled(enableLocalVideo);
                XLog.i("localVideoTrack setEnable createLocalMediaStream2  enable= " + enableLocalVideo, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        }

        // As in the other overload, an existing audio track is kept and the final log is skipped.
        if (localAudioTrack != null)
            return;

        createLocalAudioTrack(enableLocalAudio);
        XLog.i("createLocalMediaStream Local media stream created cameraName=" + cameraName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Replaces audioSource and localAudioTrack unconditionally; the stream methods call it only
     * when no audio track exists, and audioConstraints should already be built by
     * createMediaConstraints.
     */
    public void createLocalAudioTrack(boolean isEnable) {
        audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack(
                AUDIO_TRACK_ID,
                audioSource,
                new AudioTrack.AudioSink() {
                    @Override
                    public void onAudioVolume(int level) {
                        if (frameCallback == null)
                            return;
                        int v = 0;
                        // Volume reads as 0 while the track is missing or disabled, so a muted
                        // microphone reports silence although the sink still receives levels.
                        if (localAudioTrack == null || !localAudioTrack.enabled()) {
                            v = 0;
                        } else {
                            v = level;
                        }
                        frameCallback.onLocalAudioVolume(v);
                    }

                    @Override
                    public boolean onAudioData(byte[] data, int offsetInBytes, int lengthInBytes,
                                               int channelCount, int sampleRate) {
                        if (frameCallback == null)
                            return false;
                        // Samples are forwarded as received, with their offset, length, channel
                        // count and rate; the sink returns false with or without a callback.
                        frameCallback.onLocalAudioData(data, offsetInBytes, lengthInBytes,
                                channelCount, sampleRate);
                        return false;
                    }
                });
        localAudioTrack.setEnabled(isEnable);
        XLog.i("localAudioTrack setEnable createLocalAudioTrack  enable= " + isEnable, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /* ===== camera open ===== */

    private void canOpenCamera(String cameraDeviceName) {
        // Sets videoCapturer through the enumerator; on an exception it is left as it was, which
        // is null for every caller here, and callers detect failure by that null. The handler's
        // errors and disconnects mark cameraOpenFailed, may start frame insertion and schedule a
        // retry, while the first frame ends the retry run.
        XLog.i("TheDeviceState [OnSelect] [VideoInput] id: " + cameraDeviceName + ", label: " + cameraDeviceName + ";;; openCamera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        try {
            cameraOpenFailed = false;

            videoCapturer = enumerator.createCapturer(cameraDeviceName, new CameraVideoCapturer.CameraEventsHandler() {
                @Override
                public void onCameraError(String errorDescription) {
                    XLog.e("TheDeviceState [OnError] [VideoInput] id: " + cameraDeviceName + ", label: null, reason: " + errorDescription, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (frameCallback != null) {
                        frameCallback.cameraError(155, 1);
                    }
                    cameraOpenFailed = true;
                    if (insertVideoFrame) {
                        videoCapturer.startInsertFrame();
                    }
                    // scheduleCameraRetry ignores this call when a retry is already pending or the
                    // manager is closed.
                    scheduleCameraRetry();
                }

                @Override
                public void onCameraError(int cameraErrorCode) {
                    XLog.e("onCameraError errorCode: " + cameraErrorCode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // With no frameCallback this overload returns here, so the failure is neither
                    // recorded nor retried.
                    if (frameCallback == null)
                        return;
                    // Code 2 is reported through cameraError and any other code through
                    // cameraWarning; both then take the same failure path.
                    if (cameraErrorCode == 2) {
                        frameCallback.cameraError(153, cameraErrorCode);
                    } else {
                        XLog.e("TheDeviceState [OnError] [VideoInput] id: " + cameraDeviceName + ", label: null, reason: errorCode " + cameraErrorCode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                        frameCallback.cameraWarning(154, cameraErrorCode);
                    }
                    cameraOpenFailed = true;
                    if (insertVideoFrame) {
                        videoCapturer.startInsertFrame();
                    }
                    scheduleCameraRetry();
                }

                @Override
                public void onCameraDisconnected() {
                    if (frameCallback != null) {
                        frameCallback.cameraLost("onCameraDisconnected");
                    }
                    // A disconnect is treated like an error: it is marked failed and retried with
                    // the same backoff.
                    cameraOpenFailed = true;
                    if (insertVideoFrame) {
                        videoCapturer.startInsertFrame();
                    }
                    XLog.e("TheDeviceMediaState [videoInput] <failed> onCameraDisconnected ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    scheduleCameraRetry();
                }

                @Override
                public void onCameraFreezed(String s) {
                    // A freeze is only logged; it neither marks failure nor schedules a retry.
                    XLog.e("TheDeviceMediaState [videoInput] <failed> onCameraFreezed " + s, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                @Override
                public void onCameraOpening(String camera) {
                    XLog.i("onCameraOpening " + camera, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    counter = 0;
                    if (frameCallback != null) {
                        frameCallback.onCapturerStarted();
                    }
                }

                @Override
                public void onFirstFrameAvailable() {
                    // The first frame ends a failure run: the flag clears, and
                    // resetCameraRetryState zeroes the count and cancels any pending retry.
                    cameraOpenFailed = false;
                    XLog.i("onFirstFrameAvailable local camera ", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    resetCameraRetryState();
                }

                @Override
                public void onCameraClosed() {
                    if (frameCallback != null) {
                        frameCallback.onCapturerStopped();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e("canOpenCameraException " + e.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }

    /* ===== small / screen streams ===== */

    void createLocalSmallStream() {
        if (videoSource != null) {
            createCapturerVideoTrackEx();
        }
        // Without audio permission it returns before touching the factory; otherwise each call
        // creates a new small source and sink-less track, replacing the previous references.
        if (!RoomMediaUtils.checkAudioPermission(context))
            return;
        smallAudioSource = factory.createAudioSource(audioConstraints);
        localSmallAudioTrack = factory.createAudioTrack(AUDIO_SMALL_TRACK_ID, smallAudioSource, null);
        localSmallAudioTrack.setEnabled(true);
        XLog.i("createLocalSmallStream Local media stream created", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    void createScreenStream(EglBase.Context renderEGLContext, Intent data) {
        // data is the screen-capture permission Intent; the projection stop callback only calls
        // super, so teardown happens through stopScreenVideoSource or close, and this whole setup
        // runs on the caller's thread.
        screenCapturer = new ScreenCapturerAndroid(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
            }
        });
        createCapturerScreenTrack(renderEGLContext, screenCapturer);
    }

    /* ===== camera position / switch ===== */

    void selectCameraPosition(NBMCameraPosition position) {
        // Rejects unless video is on, a capturer exists and some device faces the requested way;
        // hasCameraPosition is called again inside the log message.
        if (!videoCallEnabled || videoCapturer == null || !hasCameraPosition(position)) {
            XLog.i("Failed to switch camera. Video: " + videoCallEnabled + " videoCapturer ==null"
                    + (videoCapturer == null) + " !hasCameraPosition(position)" + !hasCameraPosition(position)
                    + numberOfCameras, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        if (position != currentCameraPosition) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    XLog.i("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // Checked again on the executor because an earlier posted switch may already
                    // have changed the position.
                    if (position != currentCameraPosition) {
                        String[] names = getDeviceNames();
                        if (names.length >= 2) {
                            int currentIndex = Arrays.asList(names).indexOf(currentCameraName);
                            // The next name in list order is taken, not one chosen by facing: with
                            // names of length 2 and current at index 1, (1+1)%2 gives index 0; an
                            // unknown name has index -1 and also yields index 0.
                            currentCameraName = names[(currentIndex + 1) % names.length];
                            switchCameraInternal(currentCameraName);
                        }
                    }
                }
            });
        }
    }

    /**
     * Rejects without video or a capturer, then switches on the executor; the position flips
     * inside switchCameraInternal.
     */
    void switchCamera(String cameraName) {
        if (!videoCallEnabled || videoCapturer == null) {
            XLog.i("Failed to switch camera. Video: " + videoCallEnabled + ". . Number of cameras: " + numberOfCameras, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                XLog.i("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                switchCameraInternal(cameraName);
            }
        });
    }

    public boolean isCameraZoomSupported() {
        // The cast holds for capturers from the camera enumerators, which create
        // CameraVideoCapturer instances.
        if (videoCallEnabled && videoCapturer != null)
            return ((CameraVideoCapturer) videoCapturer).isCameraZoomSupported();

        XLog.i(" isCameraZoomSupported. videoCallEnabled = " + videoCallEnabled + " videoCapturer == null is  " + (videoCapturer == null), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        return false;
    }

    public float getCameraMaxZoomFactor() {
        if (videoCallEnabled && videoCapturer != null)
            return ((CameraVideoCapturer) videoCapturer).getCameraMaxZoomFactor();

        XLog.i(" isCameraZoomSupported. videoCallEnabled = " + videoCallEnabled + " videoCapturer == null is  " + (videoCapturer == null), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // -1.0f stands for no open camera, since there is no max zoom to report.
        return -1.0f;
    }

    public boolean setCameraZoomFactor(float zoomFactor) {
        if (videoCallEnabled && videoCapturer != null)
            return ((CameraVideoCapturer) videoCapturer).setCameraZoomFactor(zoomFactor);

        XLog.i(" isCameraZoomSupported. videoCallEnabled = " + videoCallEnabled + " videoCapturer == null is  " + (videoCapturer == null), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        return false;
    }

    /* ===== local video / audio enable ===== */

    boolean getLocalVideoEnabled() {
        return enableLocalVideo;
    }

    boolean getLocalAudioEnabled() {
        return enableLocalAudio;
    }

    void setLocalAudioEnabled(final boolean enabled) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stored even when no track exists, so a later createLocalMediaStream builds the
                // audio track with this value.
                enableLocalAudio = enabled;
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(enableLocalAudio);
                    XLog.i("localAudioTrack setEnable setLocalAudioEnabled  enable= " + enableLocalAudio, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }
        });
    }

    void setLocalSmallAudioTrack(final boolean enabled) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Not remembered: with no small track yet the value is dropped, and
                // createLocalSmallStream enables its new track anyway.
                if (localSmallAudioTrack != null) {
                    localSmallAudioTrack.setEnabled(enabled);
                }
            }
        });
    }

    boolean getVideoEnabled() {
        return renderVideo;
    }

    /* ===== helpers ===== */

    boolean hasCameraPosition(NBMCameraPosition position) {
        // True when any listed device faces the requested way; ANY and an empty or null list give
        // false.
        String[] deviceNames = enumerator.getDeviceNames();
        if (deviceNames != null && deviceNames.length != 0) {
            for (String device : deviceNames) {
                if (position == NBMCameraPosition.FRONT && enumerator.isFrontFacing(device))
                    return true;
                if (position == NBMCameraPosition.BACK && enumerator.isBackFacing(device))
                    return true;
            }
        }
        return false;
    }

    /* ===== cleanup ===== */

    void close() {
        // closed is set first so runnables already posted see it and bail out, and resetting the
        // retry state cancels pending main-looper posts. It runs on the caller's thread, not the
        // executor.
        closed = true;
        isLocalMediaStarted = false;
        resetCameraRetryState();
        if (videoCapturer != null) {
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
        }
        if (smallAudioSource != null) {
            smallAudioSource.dispose();
        }
        if (localVideoTrackEx != null) {
            localVideoTrackEx.dispose();
        }
        if (videoSource != null) {
            videoSource.dispose();
        }
        if (localVideoTrack != null) {
            localVideoTrack.dispose();
        }
        if (localSmallAudioTrack != null) {
            localSmallAudioTrack.dispose();
        }
        if (localAudioTrack != null) {
            localAudioTrack.dispose();
        }

        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        if (screenCapturer != null) {
            screenCapturer.stopCapture();
            screenCapturer.dispose();
        }
        if (screenVideoSource != null) {
            screenVideoSource.dispose();
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }
        if (screenSurfaceTextureHelper != null) {
            screenSurfaceTextureHelper.dispose();
        }
        // References are nulled so getters return null; new camera tracks and restarts stay
        // refused because closed stays true.
        videoCapturer = null;
        localVideoTrackEx = null;
        localVideoTrack = null;
        localAudioTrack = null;
        localSmallAudioTrack = null;
        videoSource = null;
        audioSource = null;
        smallAudioSource = null;
        mOrientationListener = null;
        screenCapturer = null;
        screenVideoSource = null;
        screenVideoTrack = null;
        surfaceTextureHelper = null;
        screenSurfaceTextureHelper = null;
    }

    /* ===== private helpers ===== */

    private void switchCameraInternal(String cameraName) {
        // The instanceof test already rejects a null capturer, so the next check only adds the
        // videoCallEnabled condition.
        if (!(videoCapturer instanceof CameraVideoCapturer)) {
            XLog.i("Will not switch camera, video caputurer is not a camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        if (!videoCallEnabled || videoCapturer == null) {
            XLog.i("Failed to switch camera. Video: " + videoCallEnabled, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }

        XLog.i("Switch camera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) videoCapturer;

        // The request carries no device name; onCameraSwitchDone leaves it empty and a switch
        // error is only logged.
        cameraVideoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                XLog.i("onCameraSwitchError: " + errorDescription, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });

        // The position flips as soon as the request is issued, not on completion.
        if (currentCameraPosition == NBMCameraPosition.BACK) {
            currentCameraPosition = NBMCameraPosition.FRONT;
        } else {
            currentCameraPosition = NBMCameraPosition.BACK;
        }
    }

    /***
     * camera切换后，后置，前置
     */
    public NBMCameraPosition getCurrentCameraPosition() {
        return currentCameraPosition;
    }

    public void enableInsertVideoFrame(boolean enableInsertVideoFrame) {
        // If the camera has already failed, insertion starts at once; otherwise the failure
        // callbacks start it when a failure occurs.
        insertVideoFrame = enableInsertVideoFrame;
        if (cameraOpenFailed && enableInsertVideoFrame) {
            videoCapturer.startInsertFrame();
        }
    }

    int getMaxFpsByResolution(int width, int height) {
        // Tiers by pixel count: below 19200 (160x120) gives 10, up to 172800 (480x360) gives 15,
        // up to 307200 (640x480) gives 20, and above that 30, so 160x120 itself gives 15 and
        // 1280x720 (921600) gives 30. A product past Integer.MAX_VALUE wraps negative and lands in
        // the 10 tier.
        int requestedPixels = width * height;
        if (requestedPixels < 160 * 120) {
            return 10;
        } else if (requestedPixels <= 480 * 360) {
            return 15;
        } else if (requestedPixels <= 640 * 480) {
            return 20;
        } else {
            return 30;
        }
    }

    /* ===== camera retry ===== */

    private void scheduleCameraRetry() {
        // Called from the capturer callbacks and from failed reopens. At the limit it reports
        // cameraError(155, -1) without resetting the count, so each further failure reports again
        // until a first frame or close calls resetCameraRetryState.
        if (closed || isCameraRetrying)
            return;
        if (cameraRetryCount >= MAX_CAMERA_RETRY_COUNT) {
            XLog.e("scheduleCameraRetry reached max retry count " + MAX_CAMERA_RETRY_COUNT, TAG, 0);
            if (frameCallback != null) {
                frameCallback.cameraError(155, -1);
            }
            return;
        }
        isCameraRetrying = true;
        // Count 0 waits 1000 ms, 1 waits 3000 ms and 2 waits 5000 ms; the min keeps the index
        // inside the array.
        long delay = CAMERA_RETRY_INTERVALS_MS[Math.min(cameraRetryCount, CAMERA_RETRY_INTERVALS_MS.length - 1)];
        XLog.i("scheduleCameraRetry attempt " + (cameraRetryCount + 1) + "/" + MAX_CAMERA_RETRY_COUNT + " interval " + delay + "ms", TAG, 0);
        // closed is checked after the wait and again on the executor, and each early exit clears
        // isCameraRetrying so a later failure can schedule again.
        cameraRetryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    isCameraRetrying = false;
                    return;
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (closed) {
                            isCameraRetrying = false;
                            return;
                        }
                        retryOpenCameraInternal();
                    }
                });
            }
        }, delay);
    }

    private void retryOpenCameraInternal() {
        // Cleared first so a failure inside this reopen can schedule the next attempt.
        isCameraRetrying = false;
        if (closed || factory == null) {
            XLog.i("retryOpenCamera skipped, resource closed", TAG, 0);
            cameraRetryCount = 0;
            return;
        }
        if (!isLocalMediaStarted) {
            XLog.i("retryOpenCamera skipped, local media not started", TAG, 0);
            cameraRetryCount = 0;
            return;
        }
        // A capturer that is present and not marked failed means the camera recovered in the
        // meantime.
        if (videoCapturer != null && !cameraOpenFailed) {
            XLog.i("retryOpenCamera skipped, camera already working", TAG, 0);
            cameraRetryCount = 0;
            return;
        }
        if (cameraRetryCount >= MAX_CAMERA_RETRY_COUNT) {
            XLog.e("retryOpenCamera reached max retry count " + MAX_CAMERA_RETRY_COUNT, TAG, 0);
            cameraRetryCount = 0;
            if (frameCallback != null) {
                frameCallback.cameraError(155, -1);
            }
            return;
        }
        // Counted before the attempt: failed reopens run at counts 1, 2 and 3, and the failure
        // after count 3 is stopped in scheduleCameraRetry with the final error report.
        cameraRetryCount++;
        XLog.i("retryOpenCamera attempt " + cameraRetryCount + "/" + MAX_CAMERA_RETRY_COUNT, TAG, 0);
        try {
            retryOpenCameraLocked();
        } catch (Exception e) {
            XLog.e("retryOpenCamera exception: " + e.getMessage(), TAG, 0);
            e.printStackTrace();
        }
    }

    private void retryOpenCameraLocked() {
        // Each teardown step has its own try so one failing call does not stop the rest.
        if (videoCapturer != null) {
            try {
                videoCapturer.stopCapture();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                videoCapturer.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            videoCapturer = null;
        }
        if (surfaceTextureHelper != null) {
            try {
                surfaceTextureHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
            surfaceTextureHelper = null;
        }
        // Reopens the last used device, falling back to one facing currentCameraPosition.
        String cameraName = currentCameraName;
        if (TextUtils.isEmpty(cameraName)) {
            cameraName = getDefaultCameraName();
        }
        if (TextUtils.isEmpty(cameraName)) {
            XLog.e("retryOpenCamera no camera device found", TAG, 0);
            scheduleCameraRetry();
            return;
        }
        canOpenCamera(cameraName);
        if (videoCapturer == null) {
            XLog.e("retryOpenCamera canOpenCamera failed", TAG, 0);
            scheduleCameraRetry();
            return;
        }
        // With both the source and the track still present, the new capturer feeds the existing
        // source, so the same track object keeps carrying frames; otherwise
        // createCapturerVideoTrack builds a new pair.
        if (videoSource != null && localVideoTrack != null) {
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBaseContext);
            try {
                videoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
                // Cleared before startCapture; an error callback raised afterwards sets it again.
                cameraOpenFailed = false;
                videoCapturer.startCapture(peerConnectionParameters.videoWidth,
                        peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
                videoSourceStopped = false;
                XLog.i("retryOpenCamera success, camera reopened", TAG, 0);
            } catch (Exception e) {
                XLog.e("retryOpenCamera startCapture exception: " + e.getMessage(), TAG, 0);
                e.printStackTrace();
                scheduleCameraRetry();
            }
        } else {
            // Any leftover half of the pair is disposed, since createCapturerVideoTrack would
            // otherwise return the old track.
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (localVideoTrack != null) {
                localVideoTrack.dispose();
                localVideoTrack = null;
            }
            createCapturerVideoTrack(videoCapturer);
            if (localVideoTrack != null) {
                localVideoTrack.setEnabled(enableLocalVideo);
                cameraOpenFailed = false;
                videoSourceStopped = false;
                XLog.i("retryOpenCamera success with new track", TAG, 0);
            } else {
                XLog.e("retryOpenCamera createCapturerVideoTrack failed", TAG, 0);
                scheduleCameraRetry();
            }
        }
    }

    private void resetCameraRetryState() {
        // removeCallbacksAndMessages(null) drops every post on this handler, which only the retry
        // uses. A runnable already handed to the executor still runs, but it then sees either
        // closed or a working camera and stops without reopening.
        if (cameraRetryCount > 0 || isCameraRetrying) {
            XLog.i("resetCameraRetryState, camera recovered or closing", TAG, 0);
        }
        cameraRetryCount = 0;
        isCameraRetrying = false;
        cameraRetryHandler.removeCallbacksAndMessages(null);
    }
}
