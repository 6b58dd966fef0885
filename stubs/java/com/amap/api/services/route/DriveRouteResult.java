// Stand-in for AMap's DriveRouteResult: one straight path.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult extends RouteResult {
    private final List<DrivePath> paths = new ArrayList<>();

    DriveRouteResult(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
        paths.add(new DrivePath(fromAndTo));
    }

    public List<DrivePath> getPaths() { return paths; }
}
