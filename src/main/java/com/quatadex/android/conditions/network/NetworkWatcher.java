/*
 * Owns a NetworkChangeReceiver built around itself plus a context; its TAG is also the log tag
 * that receiver uses.
 */
package com.quatadex.android.conditions.network;

import android.content.BroadcastReceiver;
import android.content.Context;

public class NetworkWatcher {
    final static String TAG = NetworkWatcher.class.getSimpleName();

    private final BroadcastReceiver receiver = new NetworkChangeReceiver(this);
    private Context context;

    public NetworkWatcher(Context context) {
        this.context = context;
    }
}
