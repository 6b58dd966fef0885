package com.quatadex.android.conditions.screen;

import android.content.Context;
import android.util.DisplayMetrics;

import com.quatadex.android.conditions.Condition;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.util.DeviceInfo;

import org.json.JSONObject;

/**
 * Screen size in pixels, density and rotation.
 */
public class ScreenCondition implements Condition {

    JSONObject data = new JSONObject();
    private Context context;

    public ScreenCondition(Context context) {
        this.context = context;
    }

    @Override
    public void collect(Context context) {
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        JsonUtil.put(data, "width", metrics.widthPixels);
        JsonUtil.put(data, "height", metrics.heightPixels);
        JsonUtil.put(data, "density", metrics.densityDpi);
        JsonUtil.put(data, "rotation", DeviceInfo.getRotation(this.context));
    }

    @Override
    public JSONObject getData() {
        return data;
    }
}
