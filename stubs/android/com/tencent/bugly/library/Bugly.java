// Stand-in for Bugly Pro's Bugly (not served; crash reporting to the vendor's cloud): records init and the user id.
package com.tencent.bugly.library;

import android.content.Context;

public class Bugly {
    public static BuglyBuilder builder;
    public static String userId;

    public static void init(Context context, BuglyBuilder buglyBuilder) {
        builder = buglyBuilder;
    }

    public static void updateUserId(Context context, String id) {
        userId = id;
    }
}
