package com.torritor.roundtablepad.interfaces;

/**
 * AI关闭
 */
public class AiCloseEvent {
}
