/*
 * Two callbacks, onStart and onDestroy, with no lifecycle library dependency.
 */
package com.torritor.roundtablepad.interfaces;

public interface AllLifecycleObserver {
    void onStart();
    void onDestroy();
}
