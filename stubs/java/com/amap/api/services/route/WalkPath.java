// Stand-in for AMap's WalkPath: one straight step, walked at 1.2 m/s.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class WalkPath extends Path {
    private final List<WalkStep> steps;

    WalkPath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo, 1.2);
        steps = Collections.singletonList(new WalkStep(fromAndTo));
    }

    public List<WalkStep> getSteps() { return steps; }
}
