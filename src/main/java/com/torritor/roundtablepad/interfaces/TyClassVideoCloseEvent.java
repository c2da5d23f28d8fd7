package com.torritor.roundtablepad.interfaces;

/**
 * 退出体验课
 */
public class TyClassVideoCloseEvent {
}
