package com.quatadex.android.conditions;

import android.content.Context;
import android.os.Build;

import com.quatadex.android.protocol.JsonUtil;

import org.json.JSONObject;

/**
 * The device's build: maker, model, product and fingerprint.
 */
public class BuildCondition implements Condition {

    JSONObject data = new JSONObject();

    public BuildCondition(Context context) {
    }

    @Override
    public void collect(Context context) {
        JsonUtil.put(data, "manufacturer", Build.MANUFACTURER);
        JsonUtil.put(data, "brand", Build.BRAND);
        JsonUtil.put(data, "model", Build.MODEL);
        JsonUtil.put(data, "product", Build.PRODUCT);
        JsonUtil.put(data, "device", Build.DEVICE);
        JsonUtil.put(data, "fingerprint", Build.FINGERPRINT);
    }

    @Override
    public JSONObject getData() {
        return data;
    }
}
