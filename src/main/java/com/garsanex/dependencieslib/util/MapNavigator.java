package com.garsanex.dependencieslib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a route to the installed AMap (Gaode) or Baidu Maps app.
 */
public class MapNavigator {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    public static boolean isAmapInstalled() {
        return new File("/data/data/" + AMAP_PACKAGE).exists();
    }

    public static boolean isBaiduMapInstalled() {
        return new File("/data/data/" + BAIDU_PACKAGE).exists();
    }

    public static boolean isDrivingNavAvailable() {
        return isBaiduMapInstalled();
    }

    /**
     * AMap route plan; t is the AMap travel mode ("2" walking, "4" riding, "0" driving).
     */
    public static void startAmapRoute(Context context, String appName, String sLat, String sLon, String sName,
                                      String dLat, String dLon, String dName, String t) {
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + appName + "&slat=" + sLat + "&slon=" + sLon
                + "&sname=" + sName + "&dlat=" + dLat + "&dlon=" + dLon + "&dname=" + dName + "&dev=0&t=" + t);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(AMAP_PACKAGE);
        context.startActivity(intent);
    }

    public static void startAmapNavigation(Context context, String appName, String sLat, String sLon, String sName,
                                           String dLat, String dLon, String dName, String t) {
        startAmapRoute(context, appName, sLat, sLon, sName, dLat, dLon, dName, t);
    }

    /**
     * Baidu route plan between two BD-09 points; mode is "driving" or "walking".
     */
    public static void startBaiduRoute(Context context, String sLat, String sLng, String dLat, String dLng, String mode) {
        Uri uri = Uri.parse("baidumap://map/direction?origin=" + sLat + "," + sLng + "&destination=" + dLat + "," + dLng
                + "&mode=" + mode);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(BAIDU_PACKAGE);
        context.startActivity(intent);
    }

    public static void startDrivingNavigation(Context context, String sLat, String sLng, String dLat, String dLng, String mode) {
        startBaiduRoute(context, sLat, sLng, dLat, dLng, mode);
    }

    /**
     * GCJ-02 (AMap) to BD-09 (Baidu); returns {lat, lng}.
     */
    public static double[] gcj02ToBd09(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    public static double[] convertLatLng(double lat, double lng) {
        return gcj02ToBd09(lat, lng);
    }
}
