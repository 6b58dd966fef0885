package com.dalribex.ycx.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.garsanex.dependencieslib.overlay.BaseRouteOverlay;

import java.util.List;

/**
 * A driving route drawn on the map (BaseRouteOverlay).
 */
public class DriveRouteOverlay extends BaseRouteOverlay {

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
            List<LatLonPoint> throughPoints) {
        super(context, aMap, path, start, end, throughPoints);
    }
}
