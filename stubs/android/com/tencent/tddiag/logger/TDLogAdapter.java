// Stand-in for TDDiag's logger adapter interface (TDDiag is not served): the SDK would hand its log lines to it.
package com.tencent.tddiag.logger;

public interface TDLogAdapter {
    void printLog(int level, String tag, String msg, Throwable tr);
}
