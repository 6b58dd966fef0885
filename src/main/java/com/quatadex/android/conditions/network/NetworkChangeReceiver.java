/*
 * Turns system broadcasts into NETWORK updates sent through QuataDexCore. On a connectivity change
 * it sends either "active-interface": "none" when the intent reports no connectivity, or a fresh
 * InterfacesCondition result. In the connected case it also starts a NetworkRefreshThread, so
 * conditions are refreshed off the broadcast thread. A Bluetooth adapter state change sends the
 * Bluetooth result alone, and Wi-Fi signal changes are matched but produce nothing.
 */
package com.quatadex.android.conditions.network;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.conditions.bluetooth.BluetoothCondition;
import com.quatadex.android.log.Logger;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.ConditionFilters;

import org.json.JSONException;
import org.json.JSONObject;

class NetworkChangeReceiver extends BroadcastReceiver {

    final NetworkWatcher condition;

    NetworkChangeReceiver(NetworkWatcher condition) {
        this.condition = condition;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            JSONObject result = new JSONObject();
            // The extra defaults to false when absent, so a change without it is treated as
            // connected and triggers a full collection.
            Boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);

            if (noConnectivity) {
                Logger.debug(NetworkWatcher.TAG, "Detected no connectivity.");
                JSONObject interfaces = new JSONObject();
                JsonUtil.put(interfaces, "active-interface", "none");
                JsonUtil.put(result, "networking", interfaces);
            } else {
                InterfacesCondition condition = new InterfacesCondition(context);
                condition.collect(context);
                JsonUtil.put(result, "networking", condition.getResult());

                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // The refresh starts only when the intent's own NetworkInfo says connected;
                // without that extra the refresh is skipped, but the interface data is still sent.
                if (info != null && info.isConnected()) {
                    new NetworkRefreshThread(this).start();
                }
            }

            QuataDexCore.instance.send(result, ConditionFilters.Filter.NETWORK);
        } else if (action.equals("android.net.wifi.RSSI_CHANGED")) {
        } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            BluetoothCondition c = new BluetoothCondition(BluetoothAdapter.getDefaultAdapter());
            c.collect(context);

            JSONObject data = new JSONObject();
            JSONObject interfaces = new JSONObject();
            JsonUtil.put(interfaces, "bluetooth", c.getResult());
            try {
                JsonUtil.put(interfaces, "bluetooth", new JSONObject("bluetooth"));
            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }
            // Nesting under networking.interfaces matches the shape of the connectivity branch,
            // because InterfacesCondition puts its data under "interfaces".
            JSONObject networking = new JSONObject();
            JsonUtil.put(networking, "interfaces", interfaces);
            JsonUtil.put(data, "networking", networking);

            QuataDexCore.instance.send(data, ConditionFilters.Filter.NETWORK);
        }


    }
}
