// Stand-in for AMap's AMapLocationClient (device position and Gaode's location server). The position comes
// from the system property ycx.location=lat,lng[,city]; city, codes and address from the stand-in search
// data (stubs/amap-data.txt). Without the property the client answers error 13 (no position).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Gazetteer;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = new Runnable() {
        public void run() {
            if (listener != null) listener.onLocationChanged(locate());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.postDelayed(deliver, 1000);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation loc = new AMapLocation("lbs");
        String setting = System.getProperty("ycx.location");
        if (setting == null) {
            loc.errorCode = 13;
            loc.errorInfo = "no position set (-Dycx.location=lat,lng,city)";
            return loc;
        }
        String[] f = setting.split(",");
        double lat = Double.parseDouble(f[0].trim()), lng = Double.parseDouble(f[1].trim());
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setAccuracy(10);
        loc.setTime(System.currentTimeMillis());
        Gazetteer city = Gazetteer.nearestCity(lat, lng), place = null;
        for (Gazetteer g : Gazetteer.all()) {
            if (g.isCity && f.length > 2 && g.inCity(f[2].trim())) city = g;
            if (!g.isCity && g.distanceTo(lat, lng) < 1000 && (place == null || g.distanceTo(lat, lng) < place.distanceTo(lat, lng))) place = g;
        }
        loc.country = "中国";
        loc.city = f.length > 2 ? f[2].trim() : city == null ? "" : city.city;
        if (city != null) {
            loc.province = city.province;
            loc.cityCode = city.cityCode;
            loc.adCode = city.adCode;
        }
        loc.poiName = place == null ? "" : place.name;
        loc.address = loc.province + (loc.city.equals(loc.province) ? "" : loc.city) + (place == null ? "" : place.address);
        return loc;
    }
}
