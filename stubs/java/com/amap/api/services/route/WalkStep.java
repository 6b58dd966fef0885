// Stand-in for AMap's WalkStep: the one straight step of a stand-in route.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

public class WalkStep {
    private final List<LatLonPoint> polyline;

    WalkStep(RouteSearch.FromAndTo fromAndTo) {
        polyline = Arrays.asList(fromAndTo.from, fromAndTo.to);
    }

    public List<LatLonPoint> getPolyline() { return polyline; }
}
