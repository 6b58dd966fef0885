package com.quatadex.android.conditions.power;

import android.content.Context;

import com.quatadex.android.conditions.Condition;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.util.DeviceInfo;

import org.json.JSONObject;

/**
 * Battery level (percent) and charging state.
 */
public class PowerCondition implements Condition {

    JSONObject data = new JSONObject();
    private Context context;

    public PowerCondition(Context context) {
        this.context = context;
    }

    @Override
    public void collect(Context context) {
        JsonUtil.put(data, "battery", DeviceInfo.getBatteryLevel(this.context));
        JsonUtil.put(data, "state", DeviceInfo.getPowerState(this.context));
    }

    @Override
    public JSONObject getData() {
        return data;
    }
}
