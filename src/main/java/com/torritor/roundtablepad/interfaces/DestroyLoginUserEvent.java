package com.torritor.roundtablepad.interfaces;

/**
 * 登出成功
 */
public class DestroyLoginUserEvent {
}
