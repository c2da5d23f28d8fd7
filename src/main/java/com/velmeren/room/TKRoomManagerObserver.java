package com.velmeren.room;

import com.velmeren.media.entity.RtcStats;
import com.velmeren.media.entity.TK_AUDIO_STATE;
import com.velmeren.media.entity.TK_VIDEO_STATE;
import com.velmeren.room.entity.AIConversationState;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.ServiceInfo;
import com.velmeren.room.entity.SpeechTranslationState;
import com.velmeren.room.entity.TK_RECORD_STATE;
import com.velmeren.room.entity.TkAudioStatsReport;
import com.velmeren.room.entity.TkVideoStatsReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Room event callbacks. Abstract methods must be implemented by every observer. Default methods
 * are optional and do nothing unless overridden.
 */
public interface TKRoomManagerObserver {

    /**
     * Callback for a server list request.
     */
    interface OnGetServerListener {
        /**
         * Receives the available services as ServiceInfo entries.
         */
        void onResult(List<ServiceInfo> serviceInfo);
    }

    /**
     * Result of joining a group: either the member list on success, or an error code and message
     * on failure.
     */
    interface GroupJoinListener {
        /**
         * Receives the users of the group that was joined.
         */
        void onGroupJoin(List<RoomUser> userList);

        void onGroupJoinFailed(int errorCode, String errMsg);
    }

    /**
     * Result of leaving a group: either success with no data, or an error code and message on
     * failure.
     */
    interface GroupExitListener {
        void onGroupExit();

        void onGroupExitFailed(int errorCode, String errMsg);
    }

    /**
     * 进入房间回调。
     */
    void onRoomJoined();

    /**
     * 连接断开回调。
     */
    void onConnectionLost();

    /**
     * 警告回调。
     *
     * @param code <ul><li>-200，房间配置文件错误。</li><li>-204，服务器切换。</li></ul>
     */
    void onWarning(int code);

    /**
     * 离开房间回调。
     */
    void onRoomLeaved();

    /**
     * 错误回调。
     *
     * @param code    <ul><li>2，数据为空。</li><li>3，无效的房间号。</li><li>4，服务器连接超时。</li><li>7，用户参数错误。</li><li>8，没有实现方法。</li><li>101，用户名重复。</li><li>102，内部未知错误。</li><li>103，因未知原因踢出房间。</li><li>104，房间人数超出上限。</li><li>105，服务器异常。</li>107，Join Error。</li><li>108，已被踢出房间。</li><li>109，545 Error。</li></ul>
     * @param message 错误描述信息。
     */
    void onError(int code, String message);

    /**
     * 用户进入。
     *
     * @param userInfo {@link RoomUser}。
     * @param inList   <ul><li>true，已完成初始化。</li><li>false，未完成初始化。</li></ul>
     */
    void onUserJoined(RoomUser userInfo, boolean inList);

    /**
     * Only-IM模式下，用户进入。
     *
     * @param userInfo {@link RoomUser}。
     */
    default void onUserJoinedOnlyIM(RoomUser userInfo) {
    }

    /**
     * 用户离开。
     *
     * @param userInfo {@link RoomUser}。
     * @param reason
     */
    void onUserLeft(RoomUser userInfo, int reason);

    /**
     * 用户属性更新。
     *
     * @param userInfo   {@link RoomUser}。
     * @param properties 更新的属性。
     * @param operator   操作用户。
     */
    void onUserPropertyChanged(RoomUser userInfo, final Map<String, Object> properties, final String operator);

    /**
     * 用户视频流状态更新。
     *
     * @param userId 用户ID。
     * @param state  <ul><li>1，开启视频流。</li><li>0，关闭视频流。</li></ul>
     */
    void onUserVideoStatus(String userId, int state);

    /**
     * 音视频同步用户视频流状态更新。
     *
     * @param userId   用户ID。
     * @param state    <ul><li>1，开启视频流。</li><li>0，关闭视频流。</li></ul>
     * @param streamId 流ID。
     */
    default void onUserVideoStatus(String userId, int state, String streamId) {
    }

    /**
     * 用户音频流状态更新。
     *
     * @param userId 用户ID。
     * @param state  <ul><li>1，开启音频流。</li><li>0，关闭音频流。</li></ul>
     */
    void onUserAudioStatus(String userId, int state);

    /**
     * 收到公聊消息。
     */
    void onMessageReceived(RoomUser fromUserInfo, final String message, final JSONObject userInfo, final long ts);

    /**
     * 被踢回调。
     */
    void onKickout(RoomUser operator, String serial, int reason, String message, boolean forbidden);


    /**
     * 房间状态改变。
     */
    default void onAudioRoomSwitch(String msg, boolean audioOnly) {
    }

    /**
     * 被踢回调。
     */
    default void onKickedout(JSONObject json) {
    }

    /**
     * 远端开始发布消息回调。
     *
     * @param type              消息类型。
     * @param id                消息ID。
     * @param ts                时间戳。
     * @param message           消息内容。
     * @param whisper           是否是私聊。
     * @param senderId          发送者ID。
     * @param senderName        发送者昵称。
     * @param fromJSApi         是否由JS发出。
     * @param extensionMessage
     */
    @Deprecated
    default void onRemotePubMsg(String type, String id, long ts, Object message, boolean whisper, String senderId, String senderName, String fromJSApi, JSONObject extensionMessage) {
    }

    /**
     * 远端开始发布消息回调。
     *
     * @param type       消息类型。
     * @param id         消息ID。
     * @param ts         时间戳。
     * @param message    消息内容。
     * @param whisper    是否是私聊。
     * @param senderId   发送者ID。
     * @param senderName 发送者昵称。
     * @param fromJSApi  是否由JS发出。
     */
    void onRemotePubMsg(String type, String id, long ts, String message, boolean whisper, String senderId, String senderName, String fromJSApi);

    /**
     * 远端开始发布消息回调。
     *
     * @param type       消息类型。
     * @param id         消息ID。
     * @param ts         时间戳。
     * @param message    消息内容。
     * @param whisper    是否是私聊。
     * @param senderId   发送者ID。
     * @param senderName 发送者昵称。
     * @param fromJSApi  是否由JS发出。
     */
    @Deprecated
    default void onRemotePubMsg(String type, String id, long ts, Object message, boolean whisper, String senderId, String senderName, String fromJSApi) {
    }

    /**
     * 远端停止发布消息回调。
     *
     * @param type         消息类型。
     * @param id           消息ID。
     * @param ts           时间戳。
     * @param message      消息内容。
     * @param whisper      是否是私聊。
     * @param senderId     发送者ID。
     * @param senderName   发送者昵称。
     * @param fromJSApi    是否由JS发出。
     * @param extensionMsg
     */
    @Deprecated
    default void onRemoteDelMsg(String type, String id, long ts, Object message, boolean whisper, String senderId, String senderName, String fromJSApi, JSONObject extensionMsg) {
    }

    /**
     * 远端停止发布消息回调。
     *
     * @param type       消息类型。
     * @param id         消息ID。
     * @param ts         时间戳。
     * @param message    消息内容。
     * @param whisper    是否是私聊。
     * @param senderId   发送者ID。
     * @param senderName 发送者昵称。
     * @param fromJSApi  是否由JS发出。
     */
    void onRemoteDelMsg(String type, String id, long ts, String message, boolean whisper, String senderId, String senderName, String fromJSApi);

    /**
     * 远端停止发布消息回调。
     *
     * @param type       消息类型。
     * @param id         消息ID。
     * @param ts         时间戳。
     * @param message    消息内容。
     * @param whisper    是否是私聊。
     * @param senderId   发送者ID。
     * @param senderName 发送者昵称。
     * @param fromJSApi  是否由JS发出。
     */
    @Deprecated
    default void onRemoteDelMsg(String type, String id, long ts, Object message, boolean whisper, String senderId, String senderName, String fromJSApi) {
    }

    /**
     * 服务器录制状态变更回调。
     *
     * @param state      {@link TK_RECORD_STATE}
     * @param fid        录制文件ID。
     * @param newProperties     录制文件路径。
     */
    default void onRoomServerRecordStateChange(TK_RECORD_STATE state, String fid, String key, String newProperties) {
    }

    /**
     * 服务器录制状态变更回调。
     *
     * @param state      {@link TK_RECORD_STATE}
     * @param intelliRecording        录制文件ID。
     * @param extensionMsg          录制文件路径。
     */
    @Deprecated
    default void onRoomServerRecordStateChange(TK_RECORD_STATE state, String intelliRecording, HashMap<String, Object> extensionMsg) {
    }

    /**
     * 已退出小组。
     */
    default void onGroupExited() {
    }

    /**
     * 已加入小组。
     */
    default void onGroupJoined(List<RoomUser> userInfoList) {
    }

    /**
     * 流属性更新回调。
     */
    default void onUpdateAttributeStream(String id, long ts, boolean type, final HashMap<String, Object> inAttr) {
    }

    /**
     * 更新RTC质量监控信息回调。
     *
     * @param stats 质量监控信息。
     */
    default void onRtcStatsReport(RtcStats stats) {
    }

    /**
     * 获取房间人数回调。
     *
     * @param count <ul><li>-1，错误。</li><li>其它，成功。</li></ul>
     * @param arrays
     */
    default void onGetRoomUserNumBack(int count, int arrays) {
    }

    /**
     * 获取房间用户列表回调。
     *
     * @param code
     * @param userList
     */
    default void onGetRoomUsersBack(int code, ArrayList<RoomUser> userList) {
    }

    /**
     * 填入流地址回调。
     *
     * @param stream 要拉流的stream地址。
     */
    default void onGetRoomPullUrlList(String stream) {
    }

    /**
     * 白板状态回调。
     *
     * @param pdfUrlPrefixes 文档地址前缀列表。
     * @param tabID        whiteShareId
     * @param ct 0-初始化 1-切页 2-缩放 3-拖动
     */
    default void onWhiteBoardUrl(List<String> pdfUrlPrefixes, String tabID, int ct) {
    }

    /**
     * 获取流的状态。
     *
     * @param code 错误码。
     * @param json 状态信息。
     */
    default void onGetStreamStatus(int code, JSONObject json) {
    }

    /**
     * 获取历史消息。
     *
     * @param msgList
     */
    default void onMsgList(JSONArray msgList) {
    }

    /**
     * 媒体播放错误回调。
     *
     * @param id  流ID。
     * @param errorCode 错误码。
     */
    default void onMediaError(int errorCode, String id) {
    }

    /**
     * 媒体播放提示回调。
     *
     * @param id  流ID。
     * @param infoCode 错误码。
     */
    default void onInfo(int infoCode, String id) {
    }

    /**
     * 视频首帧显示回调。
     *
     * @param id     流ID。
     * @param width    视频宽度。
     * @param height   视频高度。
     * @param elapsed
     */
    default void onFirstVideoFrame(String id, int width, int height, int elapsed) {
    }

    /**
     * 视频首帧显示回调。
     *
     * @param id     流ID。
     * @param width  视频宽度。
     * @param height 视频高度。
     * @param type   音视频同步类型下的流类型
     */
    default void onFirstVideoFrame(String id, int width, int height, int ts, String type) {
    }

    /**
     * 视频设备状态变更回调。
     *
     * @param deviceId     流ID。
     * @param state        设备状态。
     */
    default void onVideoDeviceStateChanged(String deviceId, int state) {
    }

    /**
     * 视频设备禁用状态变更回调。
     *
     * @param deviceId     流ID。
     * @param state        设备状态。
     */
    default void onVideoDeviceDisableStateChanged(String deviceId, boolean state) {
    }

    /**
     * 音量强度回调。
     *
     * @param peerId 用户PeerID。
     * @param volume 强度大小。
     */
    default void onAudioVolume(String peerId, int volume) {
    }

    /**
     * 切换服务器回调。
     *
     * @param status <ul><li>1，成功。</li><li>2，失败。</li></ul>
     * @param back
     */
    void onSwitchService(int status, String back);

    /**
     * 获取流的状态。
     *
     * @param userId 用户PeerID。
     * @param streamId 流ID。
     * @param videoState 视频流状态。
     */
    default void onVideoStateChange(String userId, String streamId, TK_VIDEO_STATE videoState) {
    }

    /**
     * 获取流的状态。
     *
     * @param userId 用户PeerID。
     * @param audioState 音频流状态。
     */
    default void onAudioStateChange(String userId, TK_AUDIO_STATE audioState) {
    }

    /**
     * 获取首个音频数据包。
     *
     * @param id 用户PeerID。
      * @param ts
     */
    default void onFirstAudioFrame(String id, int ts) {
    }

    /**
     * 音频质量报告回调。
     *
     * @param id 用户PeerID。
     * @param report  音频质量统计报告。
     */
    default void onAudioStatsReport(String id, TkAudioStatsReport report) {
    }

    /**
     * 视频质量报告回调。
     *
     * @param id 用户PeerID。
     * @param report  报告。
     */
    default void onVideoStatsReport(String id, TkVideoStatsReport report) {
    }

    /**
     * Screen share state for a stream. reason carries extra details as key/value pairs, and the
     * default ignores it.
     */
    default void onShareScreenState(String streamId, int state, Map<String, Object> reason) {
    }

    /**
     * File share state for a stream, in the same shape as onShareScreenState.
     */
    default void onShareFileState(String streamId, int state, Map<String, Object> reason) {
    }

    /**
     * Media share state for a stream, in the same shape as onShareScreenState.
     */
    default void onShareMediaState(String streamId, int state, Map<String, Object> reason) {
    }

    /**
     * Abstract, so every observer must implement it, even when AI conversation is not used.
     * Receives the conversation text.
     */
    void onAIConversationText(String text);

    /**
     * Abstract, so every observer must implement it.
     */
    void onAIConversationStateChange(AIConversationState state);

    /**
     * Abstract, so every observer must implement it. errMsg comes with the state, for example to
     * describe a failure.
     */
    void onSpeechTranslationStateChange(SpeechTranslationState state, String errMsg);

    /** 翻译结果回调。 */
    void onSpeechTranslationMessage(String text);

    /**
     * Unlike the String peer IDs used elsewhere in this interface, userId here is a long.
     */
    default void onNetworkQuality(int quality, long userId){};
}
