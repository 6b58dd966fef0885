package com.quatadex.android.conditions.screen;

import android.content.Context;

/**
 * ConditionWatcherManager's watcher of the screen state; as with NetworkWatcher, nothing registers one.
 */
public class ScreenConditionWatcher {

    public ScreenConditionWatcher(Context context) {
    }
}
