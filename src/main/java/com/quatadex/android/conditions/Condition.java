package com.quatadex.android.conditions;

import android.content.Context;

import org.json.JSONObject;

/**
 * A piece of device state, gathered by collect(). Implementations return it under one of three
 * names; each default reaches the one a class overrides.
 */
public interface Condition {

    void collect(Context context);

    default JSONObject getJson() {
        return getData();
    }

    default JSONObject getData() {
        return getResult();
    }

    default JSONObject getResult() {
        return getJson();
    }
}
