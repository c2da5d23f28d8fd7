// Stand-in for Tencent IM's V2TIMCallback (the served IM SDK needs a phone's native libraries and the vendor's cloud).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
