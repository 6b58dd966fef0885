package com.garsanex.dependencieslib.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * Draws a walking route the same way as the driving one.
 */
public class WalkRouteOverlay extends BaseRouteOverlay {

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        for (WalkStep step : path.getSteps()) {
            addStep(step.getPolyline());
        }
    }
}
