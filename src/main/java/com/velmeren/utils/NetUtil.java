/*
 * Reports the active network's type through the older NetworkInfo API.
 */
package com.velmeren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    /**
     * -1 without a connected network, otherwise the ConnectivityManager type (0 mobile, 1 wifi).
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active network that is still connecting yields -1, just as no network does.
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
