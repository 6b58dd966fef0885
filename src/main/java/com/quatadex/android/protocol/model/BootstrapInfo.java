package com.quatadex.android.protocol.model;

import org.json.JSONObject;

/**
 * Settings the server gives a session: its permission, whether the report UI is on, which
 * conditions to record, and an update notice. Kept as the JSON it came from.
 */
public class BootstrapInfo {

    public Permission permission;
    private final JSONObject json;
    private final ConditionFilters conditionFilters;
    private final UpdateInfo updateInfo;

    private BootstrapInfo(JSONObject json) {
        this.json = json;
        permission = Permission.valueOf(json.optString("permission", "FULL"));
        conditionFilters = new ConditionFilters(json.optJSONArray("filters"));
        updateInfo = new UpdateInfo(json.optJSONObject("update"));
    }

    /**
     * A missing section gives the defaults.
     */
    public static BootstrapInfo fromJson(JSONObject json) {
        return json == null ? getDefault() : new BootstrapInfo(json);
    }

    /**
     * Before any login: everything allowed, report UI on, no conditions recorded.
     */
    public static BootstrapInfo getDefault() {
        return new BootstrapInfo(new JSONObject());
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public ConditionFilters getConditionFilters() {
        return conditionFilters;
    }

    public boolean isUiEnabled() {
        return json.optBoolean("ui_enabled", true);
    }

    public String toJson() {
        return json.toString();
    }
}
