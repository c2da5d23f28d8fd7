/*
 * Plain mutable log settings: filter, file path, logcat output flag.
 */
package com.velmeren.room.entity;

public class LogInfo {
    public int filter;
    public String logFilePath;
    public boolean isOutPutLogcat;
}
