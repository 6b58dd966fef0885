// Stand-in for AMap's DrivePath.
package com.amap.api.services.route;

public class DrivePath extends Path {
    DrivePath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo, 40 / 3.6);
    }
}
