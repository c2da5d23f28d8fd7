/*
 * A single process-wide map from notification id to its delegates. Adding and removing hold the
 * instance lock, and one delegate is added only once per id. Posting copies the list under the
 * lock and calls the delegates outside it. A delegate may therefore add or remove observers while
 * it is being notified without affecting the current round.
 */
package com.velmeren.room;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers numbered notifications to the delegates registered for that number, on the posting
 * thread.
 */
public class TKNotificationCenter {
    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    private static final TKNotificationCenter instance = new TKNotificationCenter();
    private final Map<Integer, List<NotificationCenterDelegate>> observers = new HashMap<>();

    public static TKNotificationCenter getInstance() {
        return instance;
    }

    public synchronized void addObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void removeObserver(NotificationCenterDelegate observer, int id) {
        List<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            // The list stays in the map even when it becomes empty, so the next add reuses it.
            list.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        List<NotificationCenterDelegate> list;
        synchronized (this) {
            list = observers.get(id);
            if (list == null) {
                // An id that has never had an observer is a no-op.
                return;
            }
            list = new ArrayList<>(list);
        }
        for (NotificationCenterDelegate observer : list) {
            // If one delegate throws, the delegates after it are not called for this post.
            observer.didReceivedNotification(id, args);
        }
    }
}
