package com.quatadex.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quatadex.android.logic.MainClient;

/**
 * Tells the client when the device is online: start() at once and then on every new connection,
 * waitForNetwork() only from the next connection on.
 */
public class NetworkMonitor extends BroadcastReceiver {

    private static NetworkMonitor instance;
    private final Context context;
    private boolean registered;

    private NetworkMonitor(Context context) {
        this.context = context;
    }

    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkMonitor(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void start() {
        waitForNetwork();
        MainClient.getInstance(context).onNetworkChanged();
    }

    public void waitForNetwork() {
        if (!registered) {
            registered = true;
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // the sticky broadcast delivered on registering is not a change
        if (!isInitialStickyBroadcast() && isOnline(context)) {
            MainClient.getInstance(context).onNetworkChanged();
        }
    }
}
