// Stand-in for AMap's AMapUtils: the straight (great-circle) distance in metres.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.Gazetteer;

public class AMapUtils {
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) Gazetteer.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
