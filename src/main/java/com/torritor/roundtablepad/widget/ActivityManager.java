/*
 * Keeps one shared list of live activities so that many screens can be finished at once.
 * Activities add and remove themselves. clearActivity finishes every one except those whose class
 * is named MainActivity, and clearAll finishes all of them.
 */
package com.torritor.roundtablepad.widget;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Activities of the pad screens in the order they were added, the counterpart of
 * ActivityPlanetManager.
 */
public class ActivityManager {

    /**
     * Order of adding is kept and duplicates are allowed; removeActivity drops only the first
     * equal entry.
     */
    private ArrayList<Activity> activitySet = new ArrayList<>();

    private static volatile ActivityManager instance;

    public static ActivityManager getInstance() {
        synchronized (ActivityManager.class) {
            if (instance == null) {
                instance = new ActivityManager();
            }
        }
        return instance;
    }

    private ActivityManager() {

    }

    public void addActivity(Activity activity) {
        activitySet.add(activity);
    }

    public void removeActivity(Activity activity) {
        activitySet.remove(activity);
    }

    public void clearActivity() {
        Iterator<Activity> iterator = activitySet.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // The match uses the simple class name, so a class called MainActivity in any package
            // stays open and listed.
            if ("MainActivity".equals(activity.getClass().getSimpleName())) {
                continue;
            }
            activity.finish();
            // Removing through the iterator keeps the loop valid, where a direct list removal
            // would make the next call throw ConcurrentModificationException.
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
}
