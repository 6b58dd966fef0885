package com.quatadex.android.protocol;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
