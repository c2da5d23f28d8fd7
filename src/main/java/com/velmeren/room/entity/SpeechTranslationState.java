package com.velmeren.room.entity;

/**
 * Outcomes of starting speech translation; Failed and Stopped are separate states.
 */
public enum SpeechTranslationState {

    Starting, // 启动中
    Started, // 已启动成功
    Failed, // 启动失败
    Stopped // 已停止
}
