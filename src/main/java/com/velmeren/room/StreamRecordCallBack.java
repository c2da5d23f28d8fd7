/*
 * A single callback that reports a result code and a message.
 */
package com.velmeren.room;

public interface StreamRecordCallBack {
    void callback(int code, String msg);
}
