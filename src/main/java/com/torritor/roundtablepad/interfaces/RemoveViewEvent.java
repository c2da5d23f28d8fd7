package com.torritor.roundtablepad.interfaces;

/**
 * 移除handDown view
 */
public class RemoveViewEvent {
}
