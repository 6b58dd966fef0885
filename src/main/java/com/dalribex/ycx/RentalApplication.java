package com.dalribex.ycx;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import com.dalribex.ycx.config.AppConstants;
import com.dalribex.ycx.net.NetManager;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.view.SusView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import cn.jpush.android.api.JPushInterface;

public class RentalApplication extends Application {

    /**
     * Told when the wish-coin (BTC) data has loaded.
     */
    public interface BtcDataListener {
        void onBtcDataLoaded();
    }

    private static RentalApplication instance;
    private static RefWatcher refWatcher;

    public static boolean isAppBackground;
    public static boolean isInForeground;
    public static boolean payFlag;
    public static boolean payStarted;
    public static boolean susViewEnabled;
    public static BtcDataListener btcDataListener;
    public static SusView susView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
    private NetManager netManager;

    public static RentalApplication getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        refWatcher = LeakCanary.install(this);
        Fresco.initialize(this);
        OkGo.init(this);
        JPushInterface.init(this);
        netManager = new NetManager(this);
        // float_view_flag is SusView's mark that the icon was tapped (written false then), not a switch for the icon
        susViewEnabled = true;
        onUserLogin();
    }

    public NetManager getNetManager() {
        return netManager;
    }

    /**
     * The app's preferences file "com.dalribex.ycx", the file SharedPreferencesUtils and the city picker use too.
     */
    public SharedPreferences getPreferences() {
        return getSharedPreferences("com.dalribex.ycx", MODE_PRIVATE);
    }

    /**
     * Position of the floating wish icon.
     */
    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(ServerApi.USER_ID);
    }

    /**
     * Takes the signed-in user from the preferences the login screens write.
     */
    public void onUserLogin() {
        SharedPreferences preferences = getPreferences();
        ServerApi.USER_ID = preferences.getString(AppConstants.USER_ID, "");
        ServerApi.TOKEN = preferences.getString(AppConstants.TOKEN, "");
        ServerApi.USER_PHONE = preferences.getString(AppConstants.KEY_USER_PHONE, "");
        ServerApi.USER_PASSWORD = preferences.getString(AppConstants.SP_KEY_PASSWORD, "");
    }

    public void logout() {
        getPreferences().edit().remove(AppConstants.USER_ID).remove(AppConstants.TOKEN)
                .remove(AppConstants.KEY_USER_PHONE).remove(AppConstants.SP_KEY_PASSWORD).apply();
        onUserLogin();
    }
}
