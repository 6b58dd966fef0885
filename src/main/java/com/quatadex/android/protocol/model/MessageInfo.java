package com.quatadex.android.protocol.model;

import org.json.JSONObject;

/**
 * A message for the user from the identify answer, kept as sent.
 */
public class MessageInfo {

    private final JSONObject json;

    private MessageInfo(JSONObject json) {
        this.json = json;
    }

    public static MessageInfo fromJson(JSONObject json) {
        return json == null ? null : new MessageInfo(json);
    }

    public String toJson() {
        return json.toString();
    }
}
