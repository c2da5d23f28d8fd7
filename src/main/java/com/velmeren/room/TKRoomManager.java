/*
 * Gives the room SDK one shared entry point: most instance methods call
 * TKRoomManagerImpl.getInstance() and pass their arguments and result straight through. The room,
 * media, messaging, recording and device state therefore lives in the implementation, not in this
 * wrapper. Start-up options are collected in the nested Builder, and init hands its parameter
 * object to the implementation. Only a few methods add logic of their own: they guard init and
 * stopVideoTest, fill in a default target for the no-argument publish calls, choose between a
 * synchronous and an asynchronous user list request, and reset the cached wrapper on destroy.
 */
package com.velmeren.room;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.location.Address;

import com.velmeren.room.entity.AIConversationConfig;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.RequestUserListParams;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.SERVER_RECORD_STATE;
import com.velmeren.room.entity.SpeechTranslationConfig;
import com.velmeren.room.entity.TKAppScene;
import com.velmeren.room.entity.TKVideoMirrorMode;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.room.entity.TkRoomParams;
import com.velmeren.room.entity.UserParams;
import com.velmeren.room.entity.VideoProfile;
import com.velmeren.room.listener.OnGetUserListListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;



public class TKRoomManager {
    /**
     * These six strings are copied from TKRoomManagerImpl's static fields once, when this class is
     * initialized. Reassigning the implementation's fields later does not update them, and writing
     * to these fields does not reach the implementation.
     */
    public static String AudioSource = TKRoomManagerImpl.audioSource;
    public static String useSecureSocket = TKRoomManagerImpl.useSecureSocket;
    public static String tkHost = TKRoomManagerImpl.tkHost;
    public static String tkPort = TKRoomManagerImpl.tkPort;
    public static String hasWhiteboard = TKRoomManagerImpl.hasWhiteboard;
    public static String tkCheckroomInterrupt = TKRoomManagerImpl.tkCheckroomInterrupt;
    /**
     * Fixed identifiers held in this class; getVersion below asks the implementation instead of
     * reading these fields.
     */
    public static String VERSION = "20261130";
    public static String SDKVERSION = "5.2.0.261123001";
    public static int version = 13;

    public static int tk_sdk_uniform_version = 15;
    /**
     * Sets mirroring for the local video inside the implementation; mirroring of the encoded video
     * is a separate switch in setVideoEncoderMirror.
     */
    public void setLocalVideoMirrorMode(TKVideoMirrorMode mode) {
        TKRoomManagerImpl.getInstance().setLocalVideoMirrorMode(mode);
    }

    /**
     * The background flag is held by the implementation, and this wrapper keeps no copy of it;
     * setInBackGround below writes the same flag.
     */
    public boolean isInBackGround(){
        return TKRoomManagerImpl.getInstance().isInBackGround();
    }

    public void setInBackGround(boolean backGround){
        TKRoomManagerImpl.getInstance().setInBackGround(backGround);
    }

    public void setDeviceType(String deviceType){
        TKRoomManagerImpl.getInstance().setDeviceType(deviceType);
    }

    public boolean isAudioOnlyRoom(){
        return TKRoomManagerImpl.getInstance().isAudioOnlyRoom();
    }

    /**
     * Getter and setter for a mute-all flag kept in the implementation; muteAllRemoteAudio further
     * down is a separate call with its own argument.
     */
    public boolean isMuteAllStream() {
        return TKRoomManagerImpl.getInstance().isMuteAllStream();
    }

    public void setMuteAllStream(boolean muteAllStream) {
        TKRoomManagerImpl.getInstance().setMuteAllStream(muteAllStream);
    }

    /**
     * Throws IllegalArgumentException on a null builder before the implementation is touched.
     * Otherwise it passes the Builder's own TkRoomParams reference, so appId and context travel
     * separately from the collected options.
     */
    public void init(Context context, String appId, TKRoomManager.Builder builder){
        if (builder == null) throw new IllegalArgumentException("builder is null");

        TKRoomManagerImpl.getInstance().init(context,appId,builder.mParams);
    }

    /**
     * Fluent collector for start-up options. Each setter writes one field of the same TkRoomParams
     * and returns this, so calls can chain in any order. A setter called twice keeps only its last
     * value, and a field that is never set keeps the default TkRoomParams gives it.
     */
    public static class Builder{

        /**
         * Created once per Builder, so reusing a Builder for a second init carries over every
         * value set before.
         */
        private TkRoomParams mParams = new TkRoomParams();

        /**
         * The audio source is stored as an int here, while the static AudioSource field above is a
         * String copied from the implementation; nothing links the two.
         */
        public TKRoomManager.Builder setAudioSource(int audioSource) {
            mParams.audioSource = audioSource;

            return this;
        }

        public TKRoomManager.Builder setUseSecureSocket(boolean useSecureSocket) {
            mParams.useSecureSocket = useSecureSocket;

            return this;
        }

        public TKRoomManager.Builder setTkHost(String tkHost) {
            mParams.tkHost = tkHost;

            return this;
        }

        /**
         * The port is stored as an int; getPort later reads the port back from the implementation,
         * not from this Builder.
         */
        public TKRoomManager.Builder setTkPort(int tkPort) {
            mParams.tkPort = tkPort;

            return this;
        }

        public TKRoomManager.Builder setHasWhiteboard(boolean hasWhiteboard) {
            mParams.hasWhiteboard = hasWhiteboard;
            return this;
        }

        public TKRoomManager.Builder setTkCheckroomInterrupt(boolean tkCheckroomInterrupt) {
            mParams.tkCheckroomInterrupt = tkCheckroomInterrupt;
            return this;
        }

        public TKRoomManager.Builder setAutoPlayAudio(boolean autoPlayAudio) {
            mParams.autoPlayAudio = autoPlayAudio;
            return this;
        }

        public TKRoomManager.Builder setCompanyDomain(String companyDomain) {
            mParams.companyDomain = companyDomain;
            return this;
        }

        public TKRoomManager.Builder setTkMaintainResolution(boolean tkMaintainResolution) {
            mParams.tkMaintainResolution = tkMaintainResolution;
            return this;
        }
    }

    /**
     * Level and path are forwarded unchecked, so any range or path validation happens only in the
     * implementation.
     */
    public void setLoggerInfo(int level,String logFilePath){
        TKRoomManagerImpl.getInstance().setLoggerInfo(level,logFilePath);
    }

    /**
     * Returns the implementation's int status unchanged; every int-returning forward in this class
     * does the same, and none of them interprets the code.
     */
    public int setVideoProfile(VideoProfile videoProfile) {
        return TKRoomManagerImpl.getInstance().setVideoProfile(videoProfile);
    }

    /**
     * Declared volatile so that the double-checked lock in getInstance never lets another thread
     * see a reference to a partly built object.
     */
    private static volatile TKRoomManager Instance;

    /**
     * Uses double-checked locking. The first null test avoids locking once the instance exists.
     * The second test, made under the class lock, stops two threads that both saw null from each
     * creating a wrapper. After destroy clears the field, the next call builds a new one.
     */
    public static TKRoomManager getInstance() {
        if (Instance == null) {
            synchronized (TKRoomManager.class) {
                if (Instance == null) {
                    Instance = new TKRoomManager();
                }
            }
        }

        return Instance;
    }

    /**
     * Host and port are forwarded as given, with no format or range check here.
     */
    public void setTestServer(String host,int port){
        TKRoomManagerImpl.getInstance().setTestServer(host,port);
    }

    /**
     * The constructor is private, so only getInstance creates an instance while the field is null.
     * Any other construction made while an instance is stored throws a RuntimeException. The check
     * passes again once destroy has cleared the field.
     */
    private TKRoomManager() {
        if (TKRoomManager.Instance != null) {
            throw new RuntimeException("instance is exist!f");
        }
    }

    /**
     * The observer is handed directly to the implementation; this wrapper keeps no list of
     * observers.
     */
    public void registerRoomObserver(TKRoomManagerObserver observer) {
        TKRoomManagerImpl.getInstance().registerRoomObserver(observer);
    }

    public void registerMediaFrameObserver(TKMediaFrameObserver mediaFrameObserver) {
        TKRoomManagerImpl.getInstance().registerMediaFrameObserver(mediaFrameObserver);
    }

    /**
     * joinRoom and joinRoomEx take the same two parameter types and differ only in which
     * implementation method they reach.
     */
    public int joinRoom(RoomParams roomEntity, UserParams interfaToken) {
        return TKRoomManagerImpl.getInstance().joinRoom(roomEntity, interfaToken);
    }

    public int joinRoomEx(RoomParams roomEntity, UserParams interfaToken) {
        return TKRoomManagerImpl.getInstance().joinRoomEx(roomEntity, interfaToken);
    }

    public void switchService(String serviceName) {
        TKRoomManagerImpl.getInstance().switchService(serviceName);
    }

    /**
     * This public form always passes false. Both routes end in outerUseLeaveRoom, and the boolean
     * is the only thing that separates them.
     */
    public int leaveRoom() {
        return leaveRoom(false);
    }

    private int leaveRoom(boolean innerUse) {
        return TKRoomManagerImpl.getInstance().outerUseLeaveRoom(innerUse);
    }

    /**
     * Marked deprecated; getRoomEntity and getCheckRoomEntity below return typed objects from the
     * same implementation.
     */
    @Deprecated
    public final JSONObject getRoomProperties() {
        return TKRoomManagerImpl.getInstance().getRoomProperties();
    }

    public final RoomEntity getRoomEntity() {
        return TKRoomManagerImpl.getInstance().getRoomEntity();
    }

    public final CheckRoomEntity getCheckRoomEntity() {
        return TKRoomManagerImpl.getInstance().getCheckRoomEntity();
    }

    public String getCheckRoomJson() {
        return TKRoomManagerImpl.getInstance().getCheckRoomJson();
    }
    public final String getFormVersion() {
        return TKRoomManagerImpl.getInstance().getFormVersion();
    }

    public final RoomUser getMySelf() {
        return TKRoomManagerImpl.getInstance().getMySelf();
    }

    public final RoomUser getUser(String userid) {
        return TKRoomManagerImpl.getInstance().getUser(userid);
    }

    /**
     * Returns whatever map the implementation hands back, without copying or wrapping it here.
     */
    public final Map<String, RoomUser> getUsers() {
        return TKRoomManagerImpl.getInstance().getUsers();
    }

    /**
     * parent is typed as Object, so which view types are accepted is decided by the
     * implementation; scaleType is RendererCommon's fit mode.
     */
    public int playCameraPreview(Context context, Object parent, RendererCommon.ScalingType scaleType) {
        return TKRoomManagerImpl.getInstance().playCameraPreview(context, parent, scaleType);
    }

    public int playVideo(String id, Object parent, RendererCommon.ScalingType scaleType) {
        return TKRoomManagerImpl.getInstance().playVideo(id, parent, scaleType);
    }

    /**
     * This overload adds useType; the two-argument unPlayVideo overload is its counterpart that
     * also carries useType.
     */
    public int playVideo(String id, Object parent, RendererCommon.ScalingType scaleType, String useType) {
        return TKRoomManagerImpl.getInstance().playVideo(id, parent, scaleType, useType);
    }

    /**
     * Same arguments as playVideo but reaches rePlayVideo in the implementation.
     */
    public int rePlayVideo(String id, Object parent, RendererCommon.ScalingType scaleType) {
        return TKRoomManagerImpl.getInstance().rePlayVideo(id, parent, scaleType);
    }

    public int unPlayVideo(String id) {
        return TKRoomManagerImpl.getInstance().unPlayVideo(id);
    }

    public int unPlayCameraPreview() {
        return TKRoomManagerImpl.getInstance().unPlayCameraPreview();
    }

    public int unPlayVideo(String id, String useType) {
        return TKRoomManagerImpl.getInstance().unPlayVideo(id, useType);
    }

    public int playMedia(String id, Object parent) {
        return TKRoomManagerImpl.getInstance().playMedia(id, parent);
    }

    /**
     * The second playScreen overload adds a scaling type, which this one leaves for the
     * implementation to choose.
     */
    public int playScreen(String id, Object parent) {
        return TKRoomManagerImpl.getInstance().playScreen(id, parent);
    }

    public int playScreen(String id, Object parent, RendererCommon.ScalingType type) {
        return TKRoomManagerImpl.getInstance().playScreen(id, parent, type);
    }

    public int playFile(String id, Object parent) {
        return TKRoomManagerImpl.getInstance().playFile(id, parent);
    }

    public int unPlayScreen(String id) {
        return TKRoomManagerImpl.getInstance().unPlayScreen(id);
    }

    public int unPlayFile(String id) {
        return TKRoomManagerImpl.getInstance().unPlayFile(id);
    }

    public int unPlayMedia(String id) {
        return TKRoomManagerImpl.getInstance().unPlayMedia(id);
    }

    public int playAudio(String id) {
        return TKRoomManagerImpl.getInstance().playAudio(id);
    }

    public int unPlayAudio(String id) {
        return TKRoomManagerImpl.getInstance().unPlayAudio(id);
    }

    /**
     * These per-stream overloads forward the caller's id; the no-argument forms further down
     * substitute a fixed id instead.
     */
    public int publishVideo(String id) {
        return TKRoomManagerImpl.getInstance().publishVideo(id);
    }

    public int publishAudio(String id) {
        return TKRoomManagerImpl.getInstance().publishAudio(id);
    }

    public int publishMedia(String id) {
        return TKRoomManagerImpl.getInstance().publishMedia(id);
    }

    public int unPublishVideo(String id) {
        return TKRoomManagerImpl.getInstance().unPublishVideo(id);
    }

    public int unPublishAudio(String id) {
        return TKRoomManagerImpl.getInstance().unPublishAudio(id);
    }

    public int unPublishMedia(String id) {
        return TKRoomManagerImpl.getInstance().unPublishMedia(id);
    }

    /**
     * Passes the literal id "__all" rather than a stream id, so how it is resolved depends
     * entirely on the implementation; the three other no-argument publish and unpublish calls use
     * the same literal.
     */
    public int publishVideo() {
        return TKRoomManagerImpl.getInstance().publishVideo("__all");
    }

    public int publishAudio() {
        return TKRoomManagerImpl.getInstance().publishAudio("__all");
    }

    public int unPublishVideo() {
        return TKRoomManagerImpl.getInstance().unPublishVideo("__all");
    }

    public int unPublishAudio() {
        return TKRoomManagerImpl.getInstance().unPublishAudio("__all");
    }

    /**
     * role carries several role codes in one call; the overload that follows adds a second map of
     * extension fields, forwarded beside properties.
     */
    public int changeUserPropertyByRole(int[] role, String tellwhom, HashMap<String, Object> properties){
        return TKRoomManagerImpl.getInstance().changeUserPropertyByRole(role,tellwhom,properties);
    }

    public int changeUserPropertyByRole(int[] role, String tellwhom, HashMap<String, Object> properties, HashMap<String, Object> extensionfields){
        return TKRoomManagerImpl.getInstance().changeUserPropertyByRole(role,tellwhom,properties,extensionfields);
    }

    /**
     * Applies one property map to every id in userIds through a single implementation call, rather
     * than a loop of changeUserProperty calls.
     */
    public int batchChangeUserProperty(String[] userIds, String tellwhom, HashMap<String, Object> properties) {
        return TKRoomManagerImpl.getInstance().batchChangeUserProperty(userIds, tellwhom, properties);
    }

    public int batchChangeUserProperty(String[] userIds, String tellwhom, HashMap<String, Object> properties, HashMap<String, Object> extensionfields) {
        return TKRoomManagerImpl.getInstance().batchChangeUserProperty(userIds, tellwhom, properties, extensionfields);
    }

    /**
     * This single key and value form sits beside the map forms below, which carry several
     * properties in one call.
     */
    public int changeUserProperty(String userId, String tellwhom, String key, Object value) {
        return TKRoomManagerImpl.getInstance().changeUserProperty(userId, tellwhom, key, value);
    }

    public int changeUserProperty(String userId, String tellwhom, String key, Object value, HashMap<String, Object> extensionFields) {
        return TKRoomManagerImpl.getInstance().changeUserProperty(userId, tellwhom, key, value, extensionFields);
    }

    public int changeUserProperty(String userId, String tellwhom, HashMap<String, Object> properties) {
        return TKRoomManagerImpl.getInstance().changeUserProperty(userId, tellwhom, properties);
    }

    public int changeUserProperty(String userId, String tellwhom, HashMap<String, Object> properties, HashMap<String, Object> extensionfields) {
        return TKRoomManagerImpl.getInstance().changeUserProperty(userId, tellwhom, properties, extensionfields);
    }

    /**
     * The video and audio device switches both take one boolean and return the implementation's
     * status code.
     */
    public int disableVideoDevice(boolean disable) {
        return TKRoomManagerImpl.getInstance().disableVideoDevice(disable);
    }

    public int disableAudioDevice(boolean mute) {
        return TKRoomManagerImpl.getInstance().disableAudioDevice(mute);
    }

    public int sendMessage(String data, String toid, Map<String, Object> name) {
        return TKRoomManagerImpl.getInstance().sendMessage(data, toid, name);
    }

    /**
     * The four pubMsg overloads differ in how sender and recipient are given: a String fromid plus
     * toid, optionally with extension fields, or a long fromid, optionally with a long expires.
     * All four forward save.
     */
    public int pubMsg(String id, String name, String ext, Object data, boolean save, String fromid, String toid) {
        return TKRoomManagerImpl.getInstance().pubMsg(id, name, ext, data, save, fromid, toid);
    }

    public int pubMsg(String id, String name, String ext, Object data, boolean save, String fromid, String toid, HashMap<String, Object> extensionFields) {
        return TKRoomManagerImpl.getInstance().pubMsg(id, name, ext, data, save, fromid, toid, extensionFields);
    }

    public int pubMsg(String id, String name, String ext, Object data, boolean save, long fromid) {
        return TKRoomManagerImpl.getInstance().pubMsg(id, name, ext, data, save, fromid);
    }

    public int pubMsg(String id, String name, String ext, Object data, boolean save, long fromid, long expires) {
        return TKRoomManagerImpl.getInstance().pubMsg(id, name, ext, data, save, fromid, expires);
    }

    /**
     * Takes the same id, name, ext and data arguments as pubMsg, without the save flag or sender
     * and recipient.
     */
    public int delMsg(String id, String name, String ext, Object data) {
        return TKRoomManagerImpl.getInstance().delMsg(id, name, ext, data);
    }

    public int evictUser(String id) {
        return TKRoomManagerImpl.getInstance().evictUser(id);
    }

    /**
     * Adds an int reason to the one-argument evictUser; the value is forwarded without
     * interpretation.
     */
    public int evictUser(String id, int Reason) {
        return TKRoomManagerImpl.getInstance().evictUser(id,Reason);
    }

    public int selectCameraPosition(boolean front) {
        return TKRoomManagerImpl.getInstance().selectCameraPosition(front);
    }

    public boolean isLocalVideoEnabled() {
        return TKRoomManagerImpl.getInstance().isLocalVideoEnabled();
    }

    public int enableLocalVideo(boolean enable) {
        return TKRoomManagerImpl.getInstance().enableLocalVideo(enable);
    }

    public boolean isLocalAudioEnabled() {
        return TKRoomManagerImpl.getInstance().isLocalAudioEnabled();
    }

    public int enableLocalAudio(boolean enable) {
        return TKRoomManagerImpl.getInstance().enableLocalAudio(enable);
    }

    /**
     * ratio and streamType are forwarded without bounds checks, so their valid ranges are set by
     * the implementation.
     */
    public int setRemoteAudioVolume(double ratio, String userid, int streamType) {
        return TKRoomManagerImpl.getInstance().setRemoteAudioVolume(ratio, userid, streamType);
    }

    public int useLoudSpeaker(boolean enable) {
        return TKRoomManagerImpl.getInstance().useLoudSpeaker(enable);
    }

    public String getVersion() {
        return TKRoomManagerImpl.getInstance().getVersion();
    }

    /**
     * pauseLocalCamera and resumeLocalCamera return nothing, so any failure is not reported
     * through this call.
     */
    public void pauseLocalCamera() {
        TKRoomManagerImpl.getInstance().pauseLocalCamera();
    }

    public void resumeLocalCamera() {
        TKRoomManagerImpl.getInstance().resumeLocalCamera();
    }

    /**
     * Starting a shared media returns nothing, while stopShareMedia below returns the
     * implementation's boolean.
     */
    public void startShareMedia(String url, boolean repeate, String type, Map<String, Object> extensionFields) {
        TKRoomManagerImpl.getInstance().startShareMedia(url, repeate, type, extensionFields);
    }

    public boolean stopShareMedia() {
        return TKRoomManagerImpl.getInstance().stopShareMedia();
    }

    public void seekMedia(long time) {
        TKRoomManagerImpl.getInstance().seekMedia(time);
    }

    /**
     * Unlike the two-argument playMedia, this one does no rendering; it forwards a single boolean
     * status.
     */
    public void playMedia(boolean status) {
        TKRoomManagerImpl.getInstance().playMedia(status);
    }

    public void enableOtherAudio(boolean mixWithOthers) {
        TKRoomManagerImpl.getInstance().enableOtherAudio(mixWithOthers);
    }

    /**
     * Recording results go to the supplied StreamRecordCallBack, since neither the start nor the
     * stop method returns a value.
     */
    public void startRecordStream(String streamid, int type, StreamRecordCallBack recordCallBack) {
        TKRoomManagerImpl.getInstance().startRecordStream(streamid, type, recordCallBack);
    }

    public void stopRecordStream(String streamid, StreamRecordCallBack recordCallBack) {
        TKRoomManagerImpl.getInstance().stopRecordStream(streamid, recordCallBack);
    }

    /**
     * Reads the server recording state from the implementation. The start, stop, pause and resume
     * calls below return int codes, and start also forwards a params map plus begin and end times.
     */
    public SERVER_RECORD_STATE getServerRecordState(){
        return TKRoomManagerImpl.getInstance().getServerRecordState();
    }
    public int startServerRecord(Map<String, Object> params, long beginTime, long endTime) {
        return TKRoomManagerImpl.getInstance().startServerRecord(params, beginTime, endTime);
    }
    public int stopServerRecord() {
        return TKRoomManagerImpl.getInstance().stopServerRecord();
    }

    public int pauseServerRecord() { return TKRoomManagerImpl.getInstance().pauseServerRecord(); }

    public int resumeServerRecord(){ return TKRoomManagerImpl.getInstance().resumeServerRecord(); }

    public void enableSendMyVoice(boolean send) {
        TKRoomManagerImpl.getInstance().enableSendMyVoice(send);
    }

    public void changeDefaultServer(String server) {
        TKRoomManagerImpl.getInstance().changeDefaultServer(server);
    }

    public String getDefaultServerName() {
        return TKRoomManagerImpl.getInstance().getDefaultServerName();
    }

    public void switchOnlyAudioRoom(boolean change) {
        TKRoomManagerImpl.getInstance().switchOnlyAudioRoom(change);
    }

    /**
     * callback is a String rather than a listener object, and the method returns nothing, so the
     * count is not delivered through this call.
     */
    public void getRoomUserNum(int[] roles, String callback) {
        TKRoomManagerImpl.getInstance().getRoomUserNum(roles, callback);
    }

    /**
     * nextSeq and pageSize page through the users with the given roles; order is an optional sort
     * map forwarded as is.
     */
    public void getRoomUsers(int[] roles, int nextSeq, int pageSize, String callback, HashMap<String, Object> order) {
        TKRoomManagerImpl.getInstance().getRoomUsers(roles, nextSeq, pageSize, callback, order);
    }

    public void requestGetHistory() {
        TKRoomManagerImpl.getInstance().requestGetHistory();
    }

    public String getRoomName() {
        return TKRoomManagerImpl.getInstance().getRoomName();
    }

    public void getStreamStatus(String[] streamIds) {
        TKRoomManagerImpl.getInstance().getStreamStatus(streamIds);
    }

    /**
     * Tears down the implementation first, then clears the cached wrapper so that the next
     * getInstance call builds a new one. A reference a caller kept still works, because each
     * method looks up TKRoomManagerImpl.getInstance() at call time.
     */
    public void destroy() {
        TKRoomManagerImpl.getInstance().destroy();
        TKRoomManager.Instance = null;
    }

    /**
     * The three overloads accept a file name, an asset descriptor or an int resource, each with a
     * loop flag and a progress callback. The stop, pause, resume and volume calls below take an
     * int file id.
     */
    public int startPlayAudioFile(String name, boolean loop, Progress playprogress) {
        return TKRoomManagerImpl.getInstance().startPlayAudioFile(name, loop, playprogress);
    }

    public int startPlayAudioFile(AssetFileDescriptor descriptor, boolean loop, Progress progress) {
        return TKRoomManagerImpl.getInstance().startPlayAudioFile(descriptor, loop, progress);
    }

    public int startPlayAudioFile(int resName, boolean loop, Progress playerProgress) {
        return TKRoomManagerImpl.getInstance().startPlayAudioFile(resName, loop, playerProgress);
    }

    public int stopPlayAudioFile(int fileid) {
        return TKRoomManagerImpl.getInstance().stopPlayAudioFile(fileid);
    }


    public int pauseAudioFile(int fileID) { return TKRoomManagerImpl.getInstance().pauseAudioFile(fileID); }

    public int resumeAudioFile(int fileID) { return TKRoomManagerImpl.getInstance().resumeAudioFile(fileID); }

    public int setAudioFileVolume(int fileID, float volume) { return TKRoomManagerImpl.getInstance().setAudioFileVolume(fileID, volume); }

    public String getHost() {
        return TKRoomManagerImpl.getInstance().getHost();
    }

    public int getPort() {
        return TKRoomManagerImpl.getInstance().getPort();
    }

    /**
     * The names returned here are the values switchCameraByName below expects.
     */
    public String[] getDeviceNames() {
        return TKRoomManagerImpl.getInstance().getDeviceNames();
    }

    public void switchCameraByName(String cameraName) {
        TKRoomManagerImpl.getInstance().switchCameraByName(cameraName);
    }

    public boolean isUsedCamera() {
        return TKRoomManagerImpl.getInstance().isUsedCamera();
    }
    /**
     * The Intent is forwarded untouched; stopShareScreen ends the share through the
     * implementation.
     */
    public void startShareScreen(Intent data) {
        TKRoomManagerImpl.getInstance().startShareScreen(data);
    }

    public void stopShareScreen() {
        TKRoomManagerImpl.getInstance().stopShareScreen();
    }

    /**
     * The two booleans choose whether played audio and remote streams are mixed into the file at
     * the given path.
     */
    public int startAudioRecording(String audioRecordFilePath, boolean joinPlayAudio, boolean joinRemoteStreamIds) {
        return TKRoomManagerImpl.getInstance().startAudioRecording(audioRecordFilePath, joinPlayAudio, joinRemoteStreamIds);
    }

    public int stopAudioRecording() {
        return TKRoomManagerImpl.getInstance().stopAudioRecording();
    }

    public int pauseAudioRecording(boolean toPause) {
        return TKRoomManagerImpl.getInstance().pauseAudioRecording(toPause);
    }

    /**
     * Turns dual stream on or off; setSmallStreamParameter sets the profile that the second stream
     * uses.
     */
    public int enableDualStream(boolean open) {
        return TKRoomManagerImpl.getInstance().enableDualStream(open);
    }

    public int setSmallStreamParameter(VideoProfile videoProfile) { return TKRoomManagerImpl.getInstance().setSmallStreamParameter(videoProfile); }

    public int setRemoteDefaultVideoStreamType(TK_VIDEO_STREAM_TYPE type) {
        return TKRoomManagerImpl.getInstance().setRemoteDefaultVideoStreamType(type);
    }

    /**
     * Per-user and per-stream counterpart of setRemoteDefaultVideoStreamType, naming both the user
     * id and the stream id.
     */
    public int setRemoteVideoStreamType( TK_VIDEO_STREAM_TYPE type, String strUserId, String strStreamId) {
        return TKRoomManagerImpl.getInstance().setRemoteVideoStreamType(type, strUserId, strStreamId);
    }

    public int setPlayOutMute(boolean muteAudio) {
        return TKRoomManagerImpl.getInstance().setPlayOutMute(muteAudio);
    }

    public void uploadLogWithLevel(int type, String msg) {
        TKRoomManagerImpl.getInstance().uploadLogWithLevel(type,msg);
    }

    public void onResume() {
        TKRoomManagerImpl.getInstance().onResume();
    }

    /**
     * The outcome of joining or leaving a group reaches the listener passed in, next to the int
     * status returned here.
     */
    public int joinGroup(String joinGroupId,TKRoomManagerObserver.GroupJoinListener listener) {
        return TKRoomManagerImpl.getInstance().joinGroup(joinGroupId,listener);
    }

    public int exitGroup(TKRoomManagerObserver.GroupExitListener listener) {
        return TKRoomManagerImpl.getInstance().exitGroup(listener);
    }

    public List<Address> getAddressList() {
        return TKRoomManagerImpl.getInstance().getAddressList();
    }

    public void onRecordSignInfo() {
        TKRoomManagerImpl.getInstance().onRecordSignInfo();
    }

    public void getServiceList(TKRoomManagerObserver.OnGetServerListener onGetServerListener) {
        TKRoomManagerImpl.getInstance().getServiceList(onGetServerListener);
    }

    /**
     * With isSync true, this returns the implementation's map and never uses listener. With isSync
     * false, it starts the request, always returns null, and the result reaches listener instead.
     * Callers must therefore not treat null as an empty room when the call is asynchronous.
     */
    public Map<String, RoomUser> getUserList(RequestUserListParams requestUserListParams,
                                              boolean isSync, OnGetUserListListener listener){
        if(isSync){
            return  TKRoomManagerImpl.getInstance().getUserListSync(requestUserListParams);
        } else {
            TKRoomManagerImpl.getInstance().getUserListAsync(requestUserListParams, listener);
            return null;
        }
    }

    public void startVideoTest(boolean mirror, SurfaceViewRenderer surfaceViewRenderer){
        // Dereferences the implementation and its device manager without a check, unlike
        // stopVideoTest below.
        TKRoomManagerImpl.getInstance().getTkDeviceManager().startVideoTest(mirror,surfaceViewRenderer);
    }

    /**
     * Returns quietly when the implementation or its device manager is null, so calling it then
     * has no effect instead of throwing.
     */
    public void stopVideoTest(){
        if(TKRoomManagerImpl.getInstance() == null ||
                TKRoomManagerImpl.getInstance().getTkDeviceManager() == null) return;
        TKRoomManagerImpl.getInstance().getTkDeviceManager().stopVideoTest();
    }

    public void enableCastAudioOutput(boolean enable){
        TKRoomManagerImpl.getInstance().enableCastAudioOutput(enable);
    }

    /**
     * The rotation type is nested in TKRoomManagerImpl, so callers of this wrapper depend on that
     * class directly.
     */
    public void setCameraOrientation(TKRoomManagerImpl.TKVideoRotation tkVideoRotation){
        TKRoomManagerImpl.getInstance().setCameraOrientation(tkVideoRotation);
    }

    /**
     * Zoom support, maximum factor and setting the factor are three separate forwards. This
     * wrapper does not clamp factor against getCameraMaxZoomFactor; setCameraZoomFactor returns
     * the implementation's boolean.
     */
    public boolean isCameraZoomSupported(){
        return TKRoomManagerImpl.getInstance().isCameraZoomSupported();
    }

    public float getCameraMaxZoomFactor(){
        return TKRoomManagerImpl.getInstance().getCameraMaxZoomFactor();
    }

    public boolean setCameraZoomFactor(float factor){
        return TKRoomManagerImpl.getInstance().setCameraZoomFactor(factor);
    }

    public void setRoomScene(TKAppScene scene){
        TKRoomManagerImpl.getInstance().setRoomScene(scene);
    }

    public void muteAllRemoteAudio(boolean mute){
        TKRoomManagerImpl.getInstance().muteAllRemoteAudio(mute);
    }

    /**
     * Mirrors the encoded video, separate from setLocalVideoMirrorMode, which takes a
     * TKVideoMirrorMode.
     */
    public void  setVideoEncoderMirror(boolean mirror){
        TKRoomManagerImpl.getInstance().setVideoEncoderMirror(mirror);
    }

    /**
     * object is typed as Object and forwarded as given, so what counts as a view is up to the
     * implementation.
     */
    public void cleanViewFromTrack(Object object){
        TKRoomManagerImpl.getInstance().cleanViewFromTrack(object);
    }

    public List<RoomConfig.MediaServerInfo> getMediaServerList() { return TKRoomManagerImpl.getInstance().getMediaServerList();}

    /**
     * Starting translation takes a config object, setTranslationLanguages forwards a list of
     * language strings, and stopSpeechTranslation takes none; all three return int codes.
     */
    public int startSpeechTranslation(SpeechTranslationConfig config) {
        return TKRoomManagerImpl.getInstance().startSpeechTranslation(config);
    }

    public int setTranslationLanguages(List<String> languages) {
        return TKRoomManagerImpl.getInstance().setTranslationLanguages(languages);
    }

    public int stopSpeechTranslation() {
        return TKRoomManagerImpl.getInstance().stopSpeechTranslation();
    }

    /**
     * Start and stop mirror the translation pair above: one takes a config, the other no
     * arguments.
     */
    public int startAIConversation(AIConversationConfig config) {
        return TKRoomManagerImpl.getInstance().startAIConversation(config);
    }

    public int stopAIConversation() {
        return TKRoomManagerImpl.getInstance().stopAIConversation();
    }

    /**
     * Returns nothing, so whether the refresh succeeded is not reported through this call.
     */
    public void refreshRoom() {
        TKRoomManagerImpl.getInstance().refreshRoom();
    }

}
