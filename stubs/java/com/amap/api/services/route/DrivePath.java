// Stand-in for AMap's DrivePath: one straight step, driven at 40 km/h.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class DrivePath extends Path {
    private final List<DriveStep> steps;

    DrivePath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo, 40 / 3.6);
        steps = Collections.singletonList(new DriveStep(fromAndTo));
    }

    public List<DriveStep> getSteps() { return steps; }
}
