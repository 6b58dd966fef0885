// Stand-in for AMap's DriveStep: the one straight step of a stand-in route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;

    DriveStep(RouteSearch.FromAndTo fromAndTo) {
        polyline = Arrays.asList(fromAndTo.from, fromAndTo.to);
    }

    public List<LatLonPoint> getPolyline() { return polyline; }
}
