package com.bramelix.yingsi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;

/**
 * Keeps the app's live activities in start order through the lifecycle callbacks, so code
 * without an activity of its own can reach the one on top. register(app) starts it.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final List<Activity> activities = new ArrayList<>();
    private static Activity resumedActivity;
    private static Application registered;

    public static final ActivityStack helper = new ActivityStack();
    public static final ActivityStack instance = helper;

    public static synchronized void register(Application application) {
        if (registered != application) {
            registered = application;
            activities.clear();
            resumedActivity = null;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    public static ActivityStack getInstance() {
        return helper;
    }

    /**
     * The most recently started activity that is not finishing, or null.
     */
    public static Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The resumed activity while it is not finishing, else the top one.
     */
    public static Activity getActiveActivity() {
        Activity activity = resumedActivity;
        return activity != null && !activity.isFinishing() ? activity : getTopActivity();
    }

    /** True while one of the app's activities is resumed, i.e. the app is in front. */
    public static boolean hasResumedActivity() {
        return resumedActivity != null;
    }

    public static Activity getCurrentActivity() {
        return getActiveActivity();
    }

    public static Activity currentActivity() {
        return getActiveActivity();
    }

    public static Activity getActivity() {
        return getActiveActivity();
    }

    public static Activity getAliveActivity() {
        return getTopActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    /**
     * The same lookups as instance and static calls.
     */
    public static class ActivityStack {
        public static Activity currentActivity() {
            return ActivityTracker.getActiveActivity();
        }

        public static Activity topActivity() {
            return ActivityTracker.getTopActivity();
        }

        public Activity getCurrentActivity() {
            return ActivityTracker.getActiveActivity();
        }

        public Activity getCurrent() {
            return ActivityTracker.getActiveActivity();
        }

        public Activity getTopActivity() {
            return ActivityTracker.getTopActivity();
        }

        /**
         * The active activity, or the application when no activity is alive.
         */
        public Context getContext() {
            Activity activity = ActivityTracker.getActiveActivity();
            return activity != null ? activity : ResourceUtils.getAppContext();
        }
    }
}
