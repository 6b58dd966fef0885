package com.quatadex.android.conditions.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.model.ConditionFilters;

import org.json.JSONObject;

/**
 * Holds a receiver that sends whether the screen is on, with the screen condition, under
 * "screen" with the SYSTEM filter; it receives broadcasts only once registered.
 */
public class ScreenConditionWatcher {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ScreenCondition c = new ScreenCondition(context);
            c.collect(context);
            JsonUtil.put(c.getData(), "on", Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
            JSONObject data = new JSONObject();
            JsonUtil.put(data, "screen", c.getData());
            QuataDexCore.instance.send(data, ConditionFilters.Filter.SYSTEM);
        }
    };
    private Context context;

    public ScreenConditionWatcher(Context context) {
        this.context = context;
    }
}
