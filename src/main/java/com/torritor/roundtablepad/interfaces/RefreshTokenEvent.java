/*
 * Carries an int rtcClient and a roomId string, both public.
 */
package com.torritor.roundtablepad.interfaces;

/**
 * 刷新Token
 */
public class RefreshTokenEvent {
    public int rtcClient;
    public String roomId;
}
