/*
 * Exposes a playback-room API as a process-wide singleton. Every method forwards to
 * TKRoomManagerImpl.getInstance(), so all room state lives in that object and this class holds
 * only its own instance reference. Each call fetches the impl singleton again rather than caching
 * it. getInstance() creates the wrapper lazily with double-checked locking. destroy() tears down
 * the shared room manager and then clears the reference, so the next getInstance() builds a fresh
 * wrapper.
 */
package com.velmeren.room;

import android.content.Context;

import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.UserParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

public class TKPlayBackManager {
    /**
     * volatile so that a thread reading a non-null value in the unlocked first check of
     * getInstance() sees a fully constructed object.
     */
    private volatile static TKPlayBackManager instance;
    /**
     * These three values are copied from TKRoomManagerImpl when this class initializes. Assigning
     * a new value to one of them here later does not change the field in TKRoomManagerImpl.
     */
    public static String AudioSource = TKRoomManagerImpl.audioSource;
    public static String max_reconnect_count = TKRoomManagerImpl.maxReconnectCount;
    public static String hasWhiteboard = TKRoomManagerImpl.hasWhiteboard;

    private TKPlayBackManager() {
        // Rejects a second construction, such as one made through reflection, once the singleton
        // exists.
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    /**
     * The background flag is read from and written to TKRoomManagerImpl, so it is shared with
     * every other user of that singleton.
     */
    public boolean isInBackGround() {
        return TKRoomManagerImpl.getInstance().isInBackGround();
    }

    public void setInBackGround(boolean inBackGround) {
        TKRoomManagerImpl.getInstance().setInBackGround(inBackGround);
    }

    public boolean isAudioOnlyRoom() {
        return TKRoomManagerImpl.getInstance().isAudioOnlyRoom();
    }

    public boolean isMuteAllStream() {
        return TKRoomManagerImpl.getInstance().isMuteAllStream();
    }

    public void init(Context context, String token, HashMap<String, Object> config) {
        TKRoomManagerImpl.getInstance().init(context, token, config);
    }

    public void setLoggerInfo(int level, String serialNumber) {
        TKRoomManagerImpl.getInstance().setLoggerInfo(level, serialNumber);
    }

    /**
     * 调用此方法，获取TKPlayBackManager实例。
     *
     * @return TKPlayBackManager实例。
     */
    public static TKPlayBackManager getInstance() {
        // The first check avoids taking the lock on every call. The second check, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (TKPlayBackManager.class) {
                if (instance == null) {
                    instance = new TKPlayBackManager();
                }
            }
        }
        return instance;
    }

    public void registerRoomObserver(TKPlayBackManagerObserver observer) {
        TKRoomManagerImpl.getInstance().registerRoomObserver(observer);
    }

    public void registerMediaFrameObserver(TKMediaFrameObserver observer) {
        TKRoomManagerImpl.getInstance().registerMediaFrameObserver(observer);
    }

    public void switchService(String serverAddr) {
        TKRoomManagerImpl.getInstance().switchService(serverAddr);
    }

    /**
     * Returns the int status from TKRoomManagerImpl unchanged; this wrapper adds no checks of its
     * own on roomParam or userParam.
     */
    public int joinPlayBackRoom(RoomParams roomParam, UserParams userParam) {
        return TKRoomManagerImpl.getInstance().joinPlayBackRoom(roomParam, userParam);
    }

    public int leaveRoom() {
        return leaveRoom(false);
    }

    private int leaveRoom(boolean routingChange) {
        return TKRoomManagerImpl.getInstance().leaveRoom();
    }

    @Deprecated
    public final JSONObject getRoomProperties() {
        return TKRoomManagerImpl.getInstance().getRoomProperties();
    }

    public final RoomUser getMySelf() {
        return TKRoomManagerImpl.getInstance().getMySelf();
    }

    public final RoomUser getUser(String peerId) {
        return TKRoomManagerImpl.getInstance().getUser(peerId);
    }

    public final Map<String, RoomUser> getUsers() {
        return TKRoomManagerImpl.getInstance().getUsers();
    }


    public int playVideo(String peerId, Object renderView, RendererCommon.ScalingType fillMode) {
        return TKRoomManagerImpl.getInstance().playVideo(peerId, renderView, fillMode);
    }

    public int playVideo(String peerId, Object renderView, RendererCommon.ScalingType fillMode, String streamId) {
        return TKRoomManagerImpl.getInstance().playVideo(peerId, renderView, fillMode, streamId);
    }

    public int unPlayVideo(String peerId) {
        return TKRoomManagerImpl.getInstance().unPlayVideo(peerId);
    }

    public int unPlayVideo(String peerId, String streamId) {
        return TKRoomManagerImpl.getInstance().unPlayVideo(peerId, streamId);
    }

    public int playMedia(String streamId, Object renderView) {
        return TKRoomManagerImpl.getInstance().playMedia(streamId, renderView);
    }

    public int playScreen(String streamId, Object renderView) {
        return TKRoomManagerImpl.getInstance().playScreen(streamId, renderView);
    }

    public int playFile(String streamId, Object renderView) {
        return TKRoomManagerImpl.getInstance().playFile(streamId, renderView);
    }

    public int unPlayScreen(String streamId) {
        return TKRoomManagerImpl.getInstance().unPlayScreen(streamId);
    }

    public int unPlayFile(String streamId) {
        return TKRoomManagerImpl.getInstance().unPlayFile(streamId);
    }

    public int unPlayMedia(String streamId) {
        return TKRoomManagerImpl.getInstance().unPlayMedia(streamId);
    }

    public int playAudio(String peerId) {
        return TKRoomManagerImpl.getInstance().playAudio(peerId);
    }

    public int unPlayAudio(String peerId) {
        return TKRoomManagerImpl.getInstance().unPlayAudio(peerId);
    }

    public int useLoudSpeaker(boolean enable) {
        return TKRoomManagerImpl.getInstance().useLoudSpeaker(enable);
    }

    public String getVersion() {
        return TKRoomManagerImpl.getInstance().getVersion();
    }

    /**
     * Unlike playMedia(String, Object), this overload takes only a flag and returns no status
     * code, so callers get no direct result from it.
     */
    public void playMedia(boolean playOrPause) {
        TKRoomManagerImpl.getInstance().playMedia(playOrPause);
    }

    public void seekPlayback(long position) {
        TKRoomManagerImpl.getInstance().seekPlayback(position);
    }

    public void setPlaybackRate(float rate) {
        TKRoomManagerImpl.getInstance().setPlaybackRate(rate);
    }

    public void pausePlayback() {
        TKRoomManagerImpl.getInstance().pausePlayback();
    }

    public void resumePlayBack() {
        TKRoomManagerImpl.getInstance().resumePlayBack();
    }

    public void getPlayBackRoomJson(String streamId) {
        TKRoomManagerImpl.getInstance().getPlayBackRoomJson(streamId);
    }

    public int removeUserProperty(String peerId, String tellWhom, String[] key) {
        return TKRoomManagerImpl.getInstance().removeUserProperty(peerId, tellWhom, key);
    }

    /**
     * The order matters: the shared room manager is destroyed first, then the reference is
     * cleared. A later getInstance() creates a new wrapper, which forwards to whatever
     * TKRoomManagerImpl.getInstance() returns at that point.
     */
    public void destroy() {
        TKRoomManagerImpl.getInstance().destroy();
        instance = null;
    }
}
