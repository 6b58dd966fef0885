// Stand-in for AMap's WalkRouteResult: one straight path.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult extends RouteResult {
    private final List<WalkPath> paths = new ArrayList<>();

    WalkRouteResult(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
        paths.add(new WalkPath(fromAndTo));
    }

    public List<WalkPath> getPaths() { return paths; }
}
