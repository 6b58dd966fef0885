package com.garsanex.dependencieslib.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (BaseActivity adds each one) so that a flow can close screens by
 * instance or by class.
 */
public class ActivityManager2 {

    private static ActivityManager2 instance;
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager2 getInstance() {
        if (instance == null) {
            instance = new ActivityManager2();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                finishActivity(activity);
            }
        }
    }

    public void finish(Context context) {
        finishActivity((Activity) context);
    }

    public void popActivity(Activity activity) {
        finishActivity(activity);
    }

    public void removeActivity(Activity activity) {
        finishActivity(activity);
    }

    public void finishActivities(Class<?> cls) {
        finishActivity(cls);
    }

    public void finishByClass(Class<?> cls) {
        finishActivity(cls);
    }

    public void finishActivityByClass(Class<?> cls) {
        finishActivity(cls);
    }

    public void finishActivityClass(Class<?> cls) {
        finishActivity(cls);
    }
}
