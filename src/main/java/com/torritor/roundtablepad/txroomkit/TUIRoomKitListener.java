/*
 * Callback set for a room session. It covers the results of entering, leaving and switching role,
 * errors and warnings with a Bundle of extra data, and remote users' arrival, departure and audio
 * or video availability. It also reports network quality as a TRTCCloudDef.TRTCQuality, and custom
 * command messages as raw bytes with a command id and sequence number.
 */
package com.torritor.roundtablepad.txroomkit;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;

/**
 * There are no default methods, so an implementer must supply every callback.
 */
public interface TUIRoomKitListener {
    /**
     * 房间进入结果回调，大于0为成功
     */
    void onRoomEnter(int result, String msg);

    /**
     * 房间退出通知
     */
    void onExitRoom(int reason);

    /**
     * 切换角色的回调
     */
    void onSwitchRole(int code, String msg);

    /**
     * 错误回调，错误码非0
     */
    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    /**
     * 警告回调
     */
    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    /**
     * 远端是否摄像头
     */
    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    /**
     * 远端用户是否有麦
     */
    void onUserAudioAvailable(String userId, boolean isAudioAvailable);

    /**
     * 远端用户进入房间
     */
    void onRemoteEnterRoom(String userId);

    /**
     * 远端用户离开房间
     */
    void onRemoteExitRoom(String userId);

    /**
     * 网络质量统计
     */
    void onNetworkQuality(TRTCCloudDef.TRTCQuality quality);

    /**
     * 收到自定义消息
     */
    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message);
}
