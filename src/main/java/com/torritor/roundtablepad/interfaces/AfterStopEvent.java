package com.torritor.roundtablepad.interfaces;

/**
 * 获取课后任务停止事件
 */
public class AfterStopEvent {
}
