// Stand-in for AMap's RegeocodeQuery: the point to describe and the radius (metres) to look for places in.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
