package com.quatadex.android.protocol.model;

import org.json.JSONObject;

/**
 * Whether the server knows a newer version of the application.
 */
public class UpdateInfo {

    private final boolean available;

    UpdateInfo(JSONObject json) {
        available = json != null && json.optBoolean("available");
    }

    public boolean isAvailable() {
        return available;
    }
}
