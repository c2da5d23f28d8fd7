/*
 * Carries two time strings and an int class level, all public.
 */
package com.torritor.roundtablepad.interfaces;

/**
 * 体验课课前检测
 */
public class TyClassVideoEvent {
    public String courseTime;
    public String startTime;
    public int classLv;
}
