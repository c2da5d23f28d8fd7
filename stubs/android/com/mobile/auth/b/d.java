// Stand-in for the one-key login SDK's internal uploader that the project's copy of com.mobile.auth.b.e hands
// finished records to; there is no vendor service here, so nothing is sent.
package com.mobile.auth.b;

import android.content.Context;

import java.util.List;

public class d {
    public static void a(Context context, List<String> records) {
    }

    public static void a(Context context, String record) {
    }
}
