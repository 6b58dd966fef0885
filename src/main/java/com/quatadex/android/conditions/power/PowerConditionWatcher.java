package com.quatadex.android.conditions.power;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.ConditionFilters;

import org.json.JSONObject;

/**
 * Holds a receiver that sends the power condition under "power" with the SYSTEM filter; it
 * receives broadcasts only once registered.
 */
public class PowerConditionWatcher {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PowerCondition c = new PowerCondition(context);
            c.collect(context);
            JSONObject data = new JSONObject();
            JsonUtil.put(data, "power", c.getData());
            QuataDexCore.instance.send(data, ConditionFilters.Filter.SYSTEM);
        }
    };
    private Context context;

    public PowerConditionWatcher(Context context) {
        this.context = context;
    }
}
