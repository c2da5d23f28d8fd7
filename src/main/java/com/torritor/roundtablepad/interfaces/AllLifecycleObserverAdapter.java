/*
 * Wraps an AllLifecycleObserver as an androidx LifecycleObserver: the annotated methods forward
 * ON_START and ON_DESTROY events to it, so only those two events reach the wrapped object.
 */
package com.torritor.roundtablepad.interfaces;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class AllLifecycleObserverAdapter implements LifecycleObserver {
   private AllLifecycleObserver observer;

    public AllLifecycleObserverAdapter(AllLifecycleObserver observer) {
        this.observer = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
       observer.onStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
       observer.onDestroy();
    }


}
