package com.quatadex.android;

import android.app.Application;

import com.quatadex.android.device.DeviceIds;
import com.quatadex.android.logic.MainClient;
import com.quatadex.android.util.AppInfoProvider;

/**
 * Entry point for the host application: init() once from the Application, then report problems
 * with a com.quatadex.android.report.Reporter.
 */
public class QuataDex {

    /**
     * QA collects full device details; MARKET only coarse ones.
     */
    public enum Mode {
        QA, MARKET
    }

    public static void init(Application app, String appKey, Mode mode) {
        QuataDexCore.AppConfig.appKey = appKey;
        QuataDexCore.AppConfig.applicationKey = appKey;
        QuataDexCore.AppConfig.mode = mode;
        QuataDexCore.AppConfig.deviceId = DeviceIds.getDeviceId(app);
        QuataDexCore.config.appName = app.getApplicationInfo().loadLabel(app.getPackageManager());

        MainClient client = MainClient.getInstance(app);
        QuataDexCore core = new QuataDexCore(client);
        QuataDexCore.instance = core;
        QuataDexCore.appState = core;
        QuataDexCore.conditionCollector = core;
        QuataDexCore.dispatcher = core;
        QuataDexCore.session = core;

        // identifies the application, then logs in once the network is there
        client.handleNotification(null, AppInfoProvider.getAppInfo(app));
    }
}
