package com.quatadex.android.protocol.model;

import org.json.JSONObject;

/**
 * Server addresses from the identify answer, kept as sent.
 */
public class EndpointsInfo {

    private final JSONObject json;

    private EndpointsInfo(JSONObject json) {
        this.json = json;
    }

    public static EndpointsInfo fromJson(JSONObject json) {
        return json == null ? null : new EndpointsInfo(json);
    }

    public String toJson() {
        return json.toString();
    }
}
