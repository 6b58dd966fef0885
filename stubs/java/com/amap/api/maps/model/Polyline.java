// Stand-in for AMap's Polyline: its points on its AMap.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Polyline {
    private final AMap map;
    private final List<LatLng> points;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        points = options.points;
    }

    public void remove() { map.removeOverlay(this); }
}
