// Stand-in for TDDiag's DeviceInfoAdapter, which the project's copy of ClientInfo reads brand and model from.
package com.tencent.tddiag.protocol;

public interface DeviceInfoAdapter {
    String getBrand();

    String getModel();
}
