package com.quatadex.android.conditions.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.quatadex.android.conditions.Condition;
import com.quatadex.android.protocol.JsonUtil;

import org.json.JSONObject;

/**
 * Whether the device has Bluetooth and whether it is switched on.
 */
public class BluetoothCondition implements Condition {

    JSONObject result = new JSONObject();
    private BluetoothAdapter adapter;

    public BluetoothCondition(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void collect(Context context) {
        // getDefaultAdapter() gives null on devices without Bluetooth
        JsonUtil.put(result, "available", adapter != null);
        if (adapter != null) {
            JsonUtil.put(result, "enabled", adapter.isEnabled());
        }
    }

    @Override
    public JSONObject getResult() {
        return result;
    }
}
