// Stand-in for Tencent TRTC's TRTCCloud (the served SDK needs a phone's native libraries and the vendor's cloud):
// entering and leaving a room report to the listener on the main looper. Clouds in one room (the shared one and sub
// clouds, as a second user would use) hear each other enter and leave, receive each other's custom commands and
// learn when a user's microphone starts or stops publishing; other media calls do nothing.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static final Map<String, List<TRTCCloud>> rooms = new HashMap<>();
    private static TRTCCloud sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager mDeviceManager = new TXDeviceManager();
    private TRTCCloudListener mListener;
    private String mRoomId;
    private String mUserId;
    private boolean mAudioStarted;
    private boolean mAudioMuted;
    private boolean mAudioPublished;
    private int mSeq;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.leave();
        }
        sInstance = null;
    }

    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void destroySubCloud(TRTCCloud subCloud) {
        subCloud.leave();
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /**
     * Scene, sdkAppId, userSig and role are not checked, so entry always succeeds here, whereas
     * TRTC reports a negative error code in onEnterRoom when entry fails.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        final long start = SystemClock.elapsedRealtime();
        leave();
        mRoomId = param.strRoomId;
        mUserId = param.userId;
        List<TRTCCloud> room = rooms.computeIfAbsent(mRoomId, k -> new ArrayList<>());
        post(() -> mListener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
        for (TRTCCloud other : room) {
            other.post(() -> other.mListener.onRemoteUserEnterRoom(mUserId));
            post(() -> mListener.onRemoteUserEnterRoom(other.mUserId));
            if (other.mAudioPublished) {
                post(() -> mListener.onUserAudioAvailable(other.mUserId, true));
            }
        }
        room.add(this);
    }

    public void exitRoom() {
        leave();
        post(() -> mListener.onExitRoom(0));
    }

    private void leave() {
        List<TRTCCloud> room = mRoomId == null ? null : rooms.get(mRoomId);
        if (room != null && room.remove(this)) {
            String userId = mUserId;
            for (TRTCCloud other : room) {
                other.post(() -> other.mListener.onRemoteUserLeaveRoom(userId, 0));
            }
        }
        mRoomId = null;
        mAudioPublished = false;
    }

    /** The others in the room receive the command, numbered by this sender's sequence. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        // Reliable and ordered are ignored, and every command reaches every other cloud in the
        // room, whereas TRTC accepts a cmdID only from 1 to 10 and caps each message's size and
        // the send rate.
        List<TRTCCloud> room = mRoomId == null ? null : rooms.get(mRoomId);
        if (room == null) {
            return false;
        }
        int seq = ++mSeq;
        for (TRTCCloud other : room) {
            if (other != this) {
                other.post(() -> other.mListener.onRecvCustomCmdMsg(mUserId, cmdID, seq, data));
            }
        }
        return true;
    }

    private void post(Runnable callback) {
        mHandler.post(() -> {
            if (mListener != null) {
                callback.run();
            }
        });
    }

    /** Tells the others once the microphone's publishing has settled into a new state. */
    private void publishAudio() {
        mHandler.post(() -> {
            boolean published = mRoomId != null && mAudioStarted && !mAudioMuted;
            List<TRTCCloud> room = rooms.get(mRoomId);
            if (published == mAudioPublished || room == null) {
                return;
            }
            mAudioPublished = published;
            for (TRTCCloud other : room) {
                if (other != this) {
                    other.post(() -> other.mListener.onUserAudioAvailable(mUserId, published));
                }
            }
        });
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setGSensorMode(int mode) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void setRemoteAudioVolume(String userId, int volume) {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId, int streamType) {
    }

    public void stopAllRemoteView() {
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public TXDeviceManager getDeviceManager() {
        return mDeviceManager;
    }

    public void startLocalAudio(int quality) {
        mAudioStarted = true;
        publishAudio();
    }

    public void muteLocalAudio(boolean mute) {
        mAudioMuted = mute;
        publishAudio();
    }

    public void stopLocalAudio() {
        mAudioStarted = false;
        publishAudio();
    }

    public String callExperimentalAPI(String jsonStr) {
        return "";
    }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        return 0;
    }
}
