package com.quatadex.android.conditions.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.ConditionFilters;

import org.json.JSONObject;

/**
 * Holds a receiver that sends the Bluetooth state as a "networking" update with the NETWORK
 * filter, like NetworkWatcher; it receives broadcasts only once registered.
 */
public class BluetoothConditionWatcher {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothCondition c = new BluetoothCondition(BluetoothAdapter.getDefaultAdapter());
            c.collect(context);
            JSONObject interfaces = new JSONObject();
            JsonUtil.put(interfaces, "bluetooth", c.getResult());
            JSONObject networking = new JSONObject();
            JsonUtil.put(networking, "interfaces", interfaces);
            JSONObject data = new JSONObject();
            JsonUtil.put(data, "networking", networking);
            QuataDexCore.instance.send(data, ConditionFilters.Filter.NETWORK);
        }
    };
    private Context context;

    public BluetoothConditionWatcher(Context context) {
        this.context = context;
    }
}
