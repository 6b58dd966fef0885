/*
 * Runs a background service that shows or hides the app's floating window, kept in the shared
 * static RentalApplication.susView, depending on what is in front. A timer task checks every 400
 * ms whether the app is in the foreground and posts its decision to a main-thread handler. In the
 * foreground, or when a home screen is on top, the window is removed; otherwise an add is
 * requested if the window is enabled and a user id is set. A registered receiver handles refresh,
 * remove and add actions sent from elsewhere. The window is never built here: adding is always
 * requested through a main_add_sus_view broadcast.
 */
package com.dalribex.ycx.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.dalribex.ycx.RentalApplication;
import com.dalribex.ycx.net.api.ServerApi;
import com.dalribex.ycx.utils.CommonUtils;
import com.garsanex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowService extends Service {

    private Timer timer;
    private SusViewReceiver receiver;
    /**
     * Created with the service on the main thread, so runnables posted from the timer thread run
     * where the view can be touched.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        registerSusViewReceiver();
    }

    private void registerSusViewReceiver() {
        receiver = new SusViewReceiver();
        // Actions other components can send to refresh, remove or request the floating window; the
        // receiver stays registered until onDestroy.
        IntentFilter filter = new IntentFilter("REFRESH_SUS_VIEW");
        filter.addAction("add_sus_view");
        filter.addAction("remove_sus_view");
        registerReceiver(receiver, filter);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start commands can arrive many times; the null check keeps a single timer so polling
        // tasks do not pile up.
        if (timer == null) {
            timer = new Timer();
            // The first check runs at once, then every 400 ms at a fixed rate.
            timer.scheduleAtFixedRate(new ForegroundCheckTask(), 0, 400);
        }
        // Requests a window on each start when none exists, without checking the enabled flag or
        // user id that the timer task checks.
        if (RentalApplication.susView == null) {
            Intent add = new Intent("main_add_sus_view");
            sendBroadcast(add);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further polls; runnables already posted to the handler may still run
        // afterwards.
        timer.cancel();
        timer = null;
        if (RentalApplication.susView != null) {
            RentalApplication.susView.removeView2();
            RentalApplication.susView = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Runs on the timer thread every 400 ms; both branches hop to the main handler before
     * touching the view.
     */
    class ForegroundCheckTask extends TimerTask {
        @Override
        public void run() {
            if (!CommonUtils.isForground(getApplicationContext())) {      //应用在后台
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Worked case: with the home screen in front, a launcher package is on top
                        // and it is not ours, so the window is removed; with another app in front,
                        // the else branch asks for the window instead.
                        if (isLauncherOnTop() && !isAppOnTop()) { //当前APP没在最顶部,如果不是APP的Activity在最顶部则移除浮动窗口
                            if (RentalApplication.susView != null) {
                                RentalApplication.susView.removeView2();
                                RentalApplication.susView = null;
                            }
                        } else {
                            // Asks only when no window exists, it is enabled and a user id is
                            // present, so polls stop resending the broadcast once the window is
                            // up.
                            if (RentalApplication.susView == null && RentalApplication.susViewEnabled && !TextUtils.isEmpty(ServerApi.USER_ID)) {
                                Intent addSusView = new Intent("main_add_sus_view");
                                sendBroadcast(addSusView);
                            }
                        }

                    }
                });
            } else {                              //应用在前台
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (RentalApplication.susView != null) {
                            RentalApplication.susView.removeView2();
                            RentalApplication.susView = null;
                        }
                    }
                });
            }
        }
    }

    private boolean isLauncherOnTop() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Asking for one task returns just the top one; get(0) needs the list to be non-empty.
        ActivityManager.RunningTaskInfo cn = am.getRunningTasks(1).get(0);
        String topActivityPackageName = cn.topActivity.getPackageName();
        List<String> homePkgs = getHomePackageNames();
        // Several launchers may be installed, and any of them on top counts.
        if (homePkgs.contains(topActivityPackageName)) { //如果是Android默认主页在最顶层
            return true;
        }
        return false;
    }

    private boolean isAppOnTop() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo cn = am.getRunningTasks(1).get(0);
        String topActivityPackageName = cn.topActivity.getPackageName();
        if (topActivityPackageName.equals(getPackageName())) { //如果是APP的Activity在最顶层
            return true;
        }
        return false;
    }

    private List<String> getHomePackageNames() {
        List<String> homes = new ArrayList<String>();
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
//find activities matching our intent
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String pkg = resolveInfo.activityInfo.packageName;
            homes.add(pkg);
        }
        return homes;
    }

    private class SusViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action;
            action = intent.getAction();
            // The action is compared without a null check, so the intent must carry one; each
            // registered action matches one branch.
            if (action.equals("REFRESH_SUS_VIEW")) {
                //刷新浮动窗口
                RentalApplication.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (RentalApplication.susView != null) {
                            RentalApplication.susView.updateUserInfo();
                        }
                    }
                }, 500L);
            } else if (action.equals("remove_sus_view")) {
                //移除浮动窗口
                if (RentalApplication.susView != null) {
                    RentalApplication.susView.removeView2();
                }
                // Cleared even when already null, so the next poll or add request starts from no
                // window.
                RentalApplication.susView = null;
            } else if (action.equals("add_sus_view")) {
                //如果当前没有浮动窗口
                if (RentalApplication.susView == null) {
                    Intent addSusView = new Intent("main_add_sus_view");
                    sendBroadcast(addSusView);
                    LogUtils.d("发送广播，创建");
                }
            }
        }
    }
}
