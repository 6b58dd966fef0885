// Stand-in for AMap's Polygon: its points on its AMap, and whether a point lies inside (ray casting).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.List;

public final class Polygon {
    private final AMap map;
    private final List<LatLng> points;

    public Polygon(AMap map, PolygonOptions options) {
        this.map = map;
        points = options.points;
    }

    public boolean contains(LatLng p) {
        boolean in = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i), b = points.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) in = !in;
        }
        return in;
    }

    public void remove() { map.removeOverlay(this); }
}
