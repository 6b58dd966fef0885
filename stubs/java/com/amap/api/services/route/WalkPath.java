// Stand-in for AMap's WalkPath.
package com.amap.api.services.route;

public class WalkPath extends Path {
    WalkPath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo, 1.2);
    }
}
