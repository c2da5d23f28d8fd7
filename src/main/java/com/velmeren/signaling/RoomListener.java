package com.velmeren.signaling;

/**
 * Events of a signaling connection, reported to the room manager. signalType names the connection
 * that reported them.
 */
public interface RoomListener {
    void onRoomResponse(String command, Object[] args, Object data, Object userarg, String signalType);

    void onRoomNotification(String event, Object[] args, String connectId, boolean fromSignal);

    void onRoomConnected(String type);

    void onRoomDisconnected(String errMsg, String signalType);

    void onRoomConnectionLost(String type);

    void onRoomConnectionError(Object[] args, String signalType, String event);

    void onRoomReconnectAttempt(Object[] args, String type);

    void onRoomLeave(String type);

    void onRoomIMConnected();
}
