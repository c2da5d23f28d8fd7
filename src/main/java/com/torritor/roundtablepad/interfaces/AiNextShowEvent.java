package com.torritor.roundtablepad.interfaces;

/**
 * 下一题
 */
public class AiNextShowEvent {
}
