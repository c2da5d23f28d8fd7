// Stand-in for TDDiag (not served; log upload to the vendor's cloud): records init and the user id.
package com.tencent.tddiag;

import android.content.Context;

public class TDDiag {
    public static TDDiagConfig config;
    public static String userId;

    public static void initialize(Context context, TDDiagConfig diagConfig) {
        config = diagConfig;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
