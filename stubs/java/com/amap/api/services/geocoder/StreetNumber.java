// Stand-in for AMap's StreetNumber: the street point of a reverse geocode (the queried point itself).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class StreetNumber {
    private final LatLonPoint point;

    StreetNumber(LatLonPoint point) {
        this.point = point;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
