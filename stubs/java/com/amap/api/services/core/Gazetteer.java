// Stand-in for the data behind AMap's search web service: the places of stubs/amap-data.txt
// (another file with -Dycx.amap.data=path); search stand-ins answer from it on the main thread.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Gazetteer {
    public final String name, province, city, cityCode, adCode, address;
    public final boolean isCity;
    public final double lat, lng;
    private static List<Gazetteer> all;

    private Gazetteer(String[] f) {
        isCity = f[0].equals("C");
        name = f[1];
        province = f[2];
        city = f[3];
        cityCode = f[4];
        adCode = f[5];
        lat = Double.parseDouble(f[6]);
        lng = Double.parseDouble(f[7]);
        address = f[8];
    }

    public static synchronized List<Gazetteer> all() {
        if (all == null) {
            all = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(
                    System.getProperty("ycx.amap.data", "stubs/amap-data.txt")), "UTF-8"))) {
                for (String l; (l = r.readLine()) != null; ) {
                    if (!l.startsWith("#") && l.contains("|")) all.add(new Gazetteer(l.split("\\|", -1)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return all;
    }

    /** True when s (a city name, city code or adcode; empty = any) names this entry's city. */
    public boolean inCity(String s) {
        return s == null || s.isEmpty() || s.equals(cityCode) || s.equals(adCode.substring(0, 4) + "00")
                || city.startsWith(s) || s.startsWith(city);
    }

    public PoiItem toPoiItem() {
        PoiItem item = new PoiItem(adCode + "-" + all().indexOf(this), point(), name, address);
        item.provinceName = province;
        item.cityName = city;
        return item;
    }

    public LatLonPoint point() {
        return new LatLonPoint(lat, lng);
    }

    public double distanceTo(double lat, double lng) {
        return distance(this.lat, this.lng, lat, lng);
    }

    public static Gazetteer nearestCity(double lat, double lng) {
        Gazetteer best = null;
        for (Gazetteer g : all()) {
            if (g.isCity && g.distanceTo(lat, lng) < 100000 && (best == null || g.distanceTo(lat, lng) < best.distanceTo(lat, lng))) best = g;
        }
        return best;
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
