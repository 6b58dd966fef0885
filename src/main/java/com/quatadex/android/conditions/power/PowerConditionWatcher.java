package com.quatadex.android.conditions.power;

import android.content.Context;

/**
 * ConditionWatcherManager's watcher of the power state; as with NetworkWatcher, nothing registers one.
 */
public class PowerConditionWatcher {

    public PowerConditionWatcher(Context context) {
    }
}
