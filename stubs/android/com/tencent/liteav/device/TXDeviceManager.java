// Stand-in for Tencent TRTC's TXDeviceManager: there is no camera here, so auto focus is reported unavailable.
package com.tencent.liteav.device;

public class TXDeviceManager {

    public boolean isAutoFocusEnabled() {
        return false;
    }

    public int enableCameraAutoFocus(boolean enabled) {
        return 0;
    }
}
