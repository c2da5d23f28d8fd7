/*
 * Keeps a process-wide list of live activities so other code can find one by class, finish them in
 * bulk, or start a new screen from the most recently added one. The list changes only through
 * addActivity, removeActivity and the two clear methods, so callers must add and remove activities
 * themselves. The last entry is used as the top screen.
 */
package com.torritor.roundtablepad.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class ActivityPlanetManager {

    /**
     * Kept in insertion order; adding the same activity twice stores it twice.
     */
    private ArrayList<Activity> activitySet = new ArrayList<>();

    private static volatile ActivityPlanetManager instance;

    /**
     * Creation runs under the class lock, so concurrent first calls get the same instance.
     */
    public static ActivityPlanetManager getInstance() {
        synchronized (ActivityPlanetManager.class) {
            if (instance == null) {
                instance = new ActivityPlanetManager();
            }
        }
        return instance;
    }

    private ActivityPlanetManager() {

    }


    public void addActivity(Activity activity) {
        activitySet.add(activity);
    }

    public void removeActivity(Activity activity) {
        activitySet.remove(activity);
    }


    @Nullable
    public Activity getActivity(Class<?> clazz) {
        // Returns the first match in insertion order; the class must match exactly, so asking for
        // a parent class does not return a subclass instance.
        for (Activity activity : activitySet) {
            if (activity.getClass().equals(clazz)) {
                return activity;
            }
        }
        return null;
    }

    public void clearActivity() {
        // Entries are removed through the iterator so the list can shrink during the loop without
        // a ConcurrentModificationException.
        Iterator<Activity> iterator = activitySet.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Activities whose simple class name is MainActivity stay open and stay in the list.
            if ("MainActivity".equals(activity.getClass().getSimpleName())) {
                continue;
            }
            activity.finish();
            iterator.remove();
        }
    }

    public void clearAll() {
        Iterator<Activity> iterator = activitySet.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            activity.finish();
            iterator.remove();
        }
    }


    public void starWithClearTask(Class<? extends Activity> cls, Bundle bundle) {
        // The newest entry is the launch context; nothing happens when the list is empty or when
        // that entry is already of the target class.
        if (activitySet.size() == 0) return;
        Activity activity = activitySet.get(activitySet.size() - 1);
        if (Objects.equals(activity.getClass(), cls))return;
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

}
