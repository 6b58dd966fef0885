// Stand-in for AMap's route Path: the straight distance (metres) between the two points and its duration (seconds).
package com.amap.api.services.route;

import com.amap.api.services.core.Gazetteer;

public class Path {
    private final float distance;
    private final long duration;

    Path(RouteSearch.FromAndTo ft, double metresPerSecond) {
        distance = (float) Gazetteer.distance(ft.from.getLatitude(), ft.from.getLongitude(), ft.to.getLatitude(), ft.to.getLongitude());
        duration = Math.round(distance / metresPerSecond);
    }

    public float getDistance() { return distance; }

    public long getDuration() { return duration; }
}
