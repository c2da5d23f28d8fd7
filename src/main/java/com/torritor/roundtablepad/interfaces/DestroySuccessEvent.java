package com.torritor.roundtablepad.interfaces;

/**
 * 销毁成功
 */
public class DestroySuccessEvent {
}
