package com.quatadex.android.conditions.bluetooth;

import android.content.Context;

/**
 * ConditionWatcherManager's watcher of the Bluetooth state; as with NetworkWatcher, nothing registers one.
 */
public class BluetoothConditionWatcher {

    public BluetoothConditionWatcher(Context context) {
    }
}
