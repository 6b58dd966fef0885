package com.quatadex.android.common;

import com.quatadex.android.protocol.JsonUtil;

import org.json.JSONObject;

/**
 * Debug details attached to a report.
 */
public class ErrorInfo {
    public String message;

    public String toJson() {
        JSONObject output = new JSONObject();
        JsonUtil.put(output, "message", message);
        return output.toString();
    }
}
