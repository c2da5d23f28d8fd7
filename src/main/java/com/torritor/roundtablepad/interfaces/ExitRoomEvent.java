package com.torritor.roundtablepad.interfaces;

/**
 * 退出房间事件
 */
public class ExitRoomEvent {
}
