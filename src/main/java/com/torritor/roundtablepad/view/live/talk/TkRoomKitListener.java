/*
 * The callback contract TkCloudLiveImp uses to report room events to UI code. It calls every
 * method here except onSwitchRole and onNetworkQuality.
 */
package com.torritor.roundtablepad.view.live.talk;

import android.os.Bundle;

import com.torritor.roundtablepad.model.TkPubMsgModel;
import com.velmeren.media.entity.RtcStats;
import com.velmeren.room.entity.RoomUser;
import com.tencent.trtc.TRTCCloudDef;

/**
 * From TkCloudLiveImp, onExitRoom gets 1 after a kickout and 2 after leaving. onRoomEnter gets
 * result 1 with an empty reason, and onError gets a null Bundle.
 */
public interface TkRoomKitListener {
    /**
     * 连接中断
     */
    void onConnectionLost();

    /**
     * 房间进入结果回调
     */
    void onRoomEnter(int result, String reason);

    /**
     * 房间退出通知
     */
    void onExitRoom(int reason);

    /**
     * 错误回调，错误码非0
     */
    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    /**
     * 公聊消息
     */
    void onMessageReceived(RoomUser roomUser, String msg);

    /**
     * 远端用户进入房间
     */
    void onRemoteEnterRoom(String userId);
    /**
     * 收到远端发布的自定义消息
     *
     * @param tkPubMsgModel model
     */
    void onRemotePubMsg(TkPubMsgModel tkPubMsgModel);

    /**
     * 远端用户离开房间
     */
    void onRemoteExitRoom(String userId);

    /**
     * 切换角色的回调
     */
    void onSwitchRole(int code, String message);

    /**
     * 远端用户是否有麦
     */
    void onUserAudioAvailable(String userId, boolean isPublish);

    /**
     * 远端是否摄像头
     */
    void onUserVideoAvailable(String userId, boolean isPublish);



    /**
     * 网络质量统计
     */
    void onNetworkQuality(final TRTCCloudDef.TRTCQuality quality);

    /**
     * 通话质量统计
     */
    void onRtcStatsReport(RtcStats rtcStats);
}
