package com.torritor.roundtablepad.interfaces;

/**
 * 添加view
 */
public class AddViewEvent {
}
