/*
 * Lazy process-wide singleton built with double-checked locking; the constructor ignores its
 * context and the class holds no state, so sharedInstance always returns the same empty object.
 */
package com.torritor.roundtablepad.txroomkit;

import android.content.Context;

public class TEBoardIMImpl {
    private static TEBoardIMImpl sInstance;

    public TEBoardIMImpl(Context context) {
    }

    public static TEBoardIMImpl sharedInstance(Context context) {
        if (sInstance == null) {
            synchronized (TEBoardIMImpl.class) {
                if (sInstance == null) {
                    sInstance = new TEBoardIMImpl(context);
                }
            }
        }
        return sInstance;
    }
}
