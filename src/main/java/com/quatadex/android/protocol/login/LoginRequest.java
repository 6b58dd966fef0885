package com.quatadex.android.protocol.login;

import android.content.Context;

import com.quatadex.android.QuataDexCore;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.PayloadProvider;

import org.json.JSONObject;

/**
 * Body of a login: the application's API key and this device's id.
 */
public class LoginRequest implements PayloadProvider {

    private String apiKey;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public String toPayload(Context context) {
        JSONObject output = new JSONObject();
        JsonUtil.put(output, "api_key", apiKey);
        JsonUtil.put(output, "device_id", QuataDexCore.AppConfig.deviceId);
        return output.toString();
    }
}
