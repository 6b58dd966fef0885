// Stand-in for AMap's RouteResult: the start and target of a route answer.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RouteResult {
    private final LatLonPoint start, target;

    RouteResult(RouteSearch.FromAndTo fromAndTo) {
        start = fromAndTo.from;
        target = fromAndTo.to;
    }

    public LatLonPoint getStartPos() { return start; }

    public LatLonPoint getTargetPos() { return target; }
}
