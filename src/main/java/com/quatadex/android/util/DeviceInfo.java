package com.quatadex.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Device figures sent with a report. Sizes are in MB, as decimal strings.
 */
public class DeviceInfo {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static Intent battery(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Percent, or -1 when the system gives no battery state.
     */
    public static float getBatteryLevel(Context context) {
        Intent battery = battery(context);
        if (battery == null) {
            return -1;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    public static String getPowerState(Context context) {
        Intent battery = battery(context);
        int status = battery == null ? BatteryManager.BATTERY_STATUS_UNKNOWN
                : battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "charging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "full";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "discharging";
            default:
                return "unknown";
        }
    }

    public static String getCarrierName(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /**
     * The operator's MCC+MNC code.
     */
    public static String getCarrierType(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
    }

    public static String getFreeRam(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return Long.toString(info.availMem / (1024 * 1024));
    }

    /**
     * From /proc/meminfo ("MemTotal: 2048000 kB"); "" when it cannot be read.
     */
    public static String getTotalRam() {
        String total = FileNames.parse(new File("/proc/meminfo")).get("MemTotal");
        if (total == null) {
            return "";
        }
        return Long.toString(Long.parseLong(total.replaceAll("[^0-9]", "")) / 1024);
    }

    private static String size(File path, boolean free) {
        StatFs fs = new StatFs(path.getAbsolutePath());
        long blocks = free ? fs.getAvailableBlocks() : fs.getBlockCount();
        return Long.toString(blocks * fs.getBlockSize() / (1024 * 1024));
    }

    public static String getTotalRom() {
        return size(Environment.getDataDirectory(), false);
    }

    public static String getFreeRom() {
        return size(Environment.getDataDirectory(), true);
    }

    private static boolean sdMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * "" without a mounted SD card, like getFreeSd().
     */
    public static String getTotalSd() {
        return sdMounted() ? size(Environment.getExternalStorageDirectory(), false) : "";
    }

    public static String getFreeSd() {
        return sdMounted() ? size(Environment.getExternalStorageDirectory(), true) : "";
    }

    /**
     * The last known location of any enabled provider, or null (also without the permission).
     */
    public static Location getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException ignored) {
        }
        return null;
    }

    /**
     * The last 200 lines of this process's log, or "" when logcat cannot be run.
     */
    public static String getLogs() {
        StringBuilder logs = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"logcat", "-d", "-t", "200"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                logs.append(line).append('\n');
            }
            reader.close();
        } catch (IOException ignored) {
        }
        return logs.toString();
    }

    /**
     * 0 no network, 1 Wi-Fi, 2 mobile, 3 any other.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    /**
     * The screen's rotation in degrees: "0", "90", "180" or "270".
     */
    public static String getRotation(Context context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return "90";
            case Surface.ROTATION_180:
                return "180";
            case Surface.ROTATION_270:
                return "270";
            default:
                return "0";
        }
    }

    /**
     * "1" when an su binary is found, else "0".
     */
    public static String isRooted() {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/"}) {
            if (new File(dir + "su").exists()) {
                return "1";
            }
        }
        return "0";
    }
}
