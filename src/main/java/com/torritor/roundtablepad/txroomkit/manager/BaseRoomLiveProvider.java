package com.torritor.roundtablepad.txroomkit.manager;

import android.view.View;

import com.torritor.roundtablepad.interfaces.BaseIMListener;
import com.torritor.roundtablepad.model.TkRoomModel;
import com.torritor.roundtablepad.view.live.talk.TkRoomKitListener;

/**
 * What a live class screen asks of its room: join and leave, local and remote audio and video,
 * messages, and the listeners that hear the room's events.
 */
public interface BaseRoomLiveProvider {
    void enterRoom(TkRoomModel tkRoomModel);

    void muteRemoteAudio(String userId, boolean mute);

    void muteAllRemoteAudio(boolean mute);

    void startRemoteView(String userId, int streamType, View view);

    void stopRemoteView(String userId, int streamType);

    void stopAllRemoteView();

    void startLocalPreview(View view);

    void stopLocalPreview();

    void startLocalAudio();

    void muteLocalAudio(boolean mute);

    void stopLocalAudio();

    void startAutoFocusLamp();

    void exitRoom();

    void sendGroupMsg(String content, String extraInfo, BaseIMListener listener);

    void sendC2CTextMessage(String message, String userID, BaseIMListener listener);

    void setInBackGround(boolean bInback);

    void setRemoteAudioVolume(String peerId);

    void addListener(TkRoomKitListener tkRoomKitListener);

    void removeListener(TkRoomKitListener tkRoomKitListener);

    void onDestroyInstance();
}
