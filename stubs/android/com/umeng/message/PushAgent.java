// Stand-in for Umeng push's PushAgent: the served push SDK needs the vendor's push cloud and its bytecode can't be
// verified on the JVM. Registration reaches no push service here, so it reports failure.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure("-1", "no push service"));
    }
}
