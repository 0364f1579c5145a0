/*
 * Registers activity lifecycle callbacks when the application is created. AppManager's stack gains
 * each activity as it is created and loses it as it is destroyed; the other lifecycle steps do
 * nothing.
 */
package com.sy277.app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sy277.app.utils.AppManager;

/**
 * Keeps AppManager's stack of the app's open activities.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in onCreate, before any activity of the app exists, so no activity's creation
        // is missed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }

            // Started, resumed, paused, stopped and saved states leave the stack unchanged.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
