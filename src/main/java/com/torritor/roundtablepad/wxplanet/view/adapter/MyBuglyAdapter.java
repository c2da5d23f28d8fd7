package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.util.Log;

import com.tencent.tddiag.logger.TDLogAdapter;

/**
 * Hands TDDiag's log lines to the Android log.
 */
public class MyBuglyAdapter implements TDLogAdapter {

    @Override
    public void printLog(int level, String tag, String msg, Throwable tr) {
        Log.println(level, tag, tr == null ? msg : msg + "\n" + Log.getStackTraceString(tr));
    }
}
