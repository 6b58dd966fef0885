package com.quatadex.android;

import com.quatadex.android.logic.ConditionWatcherManager;
import com.quatadex.android.logic.MainClient;
import com.quatadex.android.messages.ConditionMessage;
import com.quatadex.android.protocol.model.AppInfo;
import com.quatadex.android.protocol.model.BootstrapInfo;
import com.quatadex.android.protocol.model.ConditionFilters;
import com.quatadex.android.session.Session;
import com.quatadex.android.util.AppInfoProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The running SDK, set up by QuataDex.init(); its static fields are the names the watchers, the
 * reporter and the payloads reach it by.
 */
public class QuataDexCore {

    public static QuataDexCore instance;
    public static QuataDexCore appState;
    public static QuataDexCore conditionCollector;
    public static QuataDexCore dispatcher;
    public static QuataDexCore session;
    public static final AppConfig config = new AppConfig();
    public static final AppConfig settings = config;

    private final MainClient client;

    QuataDexCore(MainClient client) {
        this.client = client;
    }

    public Session getSessionHolder() {
        return client.getSession();
    }

    public BootstrapInfo getSettings() {
        return client.getSession().getInfo().getSettings();
    }

    public AppInfo getApplication() {
        return AppInfoProvider.getAppInfo(client.getContext());
    }

    /**
     * Records every condition at once, whatever filters the session has.
     */
    public void refreshConditions() {
        JSONObject all = ConditionWatcherManager.collectConditions(client.getContext());
        client.getSession().addEvent(new ConditionMessage(all.toString()));
    }

    public void send(JSONObject value, ConditionFilters.Filter filter) {
        client.recordCondition(value, filter);
    }

    public void addCondition(JSONObject value, ConditionFilters.Filter filter) {
        send(value, filter);
    }

    public void dispatch(JSONObject value, ConditionFilters.Filter filter) {
        send(value, filter);
    }

    public static class AppConfig {
        public static QuataDex.Mode mode;
        public static String appKey;
        public static String applicationKey;
        public static String deviceId;
        /**
         * Set by the host application; sent with each report when not null.
         */
        public static JSONObject userData;
        public static JSONArray operateTrace;

        public CharSequence appName;
        public boolean testCyclesEnabled;

        public static JSONArray getOperateTrace() {
            return operateTrace;
        }

        public static JSONObject getUserData() {
            return userData;
        }
    }
}
