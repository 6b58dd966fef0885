/*
 * Builds the JSON body for the identify request from device and global SDK state. The body holds
 * the application key, the library version, the application's version name, the QA or market mode
 * and the conditions collected by ConditionWatcherManager.
 */
package com.quatadex.android.protocol.identify;

import android.content.Context;

import com.quatadex.android.QuataDex;
import com.quatadex.android.QuataDexCore;
import com.quatadex.android.logic.ConditionWatcherManager;
import com.quatadex.android.protocol.JsonUtil;
import com.quatadex.android.protocol.PayloadProvider;
import com.quatadex.android.protocol.model.AppInfo;
import com.quatadex.android.util.DeviceInfo;

import org.json.JSONObject;

public class AppInfoPayload implements PayloadProvider {

    @Override
    public String toPayload(Context context) {
        // The package and version names built here feed only the library version below; the
        // application version comes from appState instead.
        AppInfo appInfo = new AppInfo(DeviceInfo.getPackageName(context), DeviceInfo.getVersionName(context));
        JSONObject output = new JSONObject();

        JsonUtil.put(output, "application_key", QuataDexCore.AppConfig.applicationKey);
        JsonUtil.put(output, "library_version", appInfo.getLibraryVersion());
        JsonUtil.put(output, "application_version", QuataDexCore.appState.getApplication().getVersionName());
        // Any mode other than QA is sent as MARKET_MODE.
        JsonUtil.put(output, "mode", QuataDexCore.AppConfig.mode == QuataDex.Mode.QA ? "QA_MODE" : "MARKET_MODE");
        JsonUtil.put(output, "initial_condition", ConditionWatcherManager.collectConditions(context));

        return output.toString();
    }
}
