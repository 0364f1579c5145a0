/*
 * Keeps a list of live activities that callers add and remove, and finishes them all on AppExit.
 */
package com.sy277.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, so that the app can be closed as a whole.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void AppExit() {
        // Loops over a copy so that a removeActivity call made during finishing cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
