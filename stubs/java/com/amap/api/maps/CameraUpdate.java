// Stand-in for AMap's CameraUpdate: the camera change to apply (null target / NaN values keep the current ones).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom, tilt, bearing;

    CameraUpdate(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    CameraPosition applyTo(CameraPosition c) {
        return new CameraPosition(target != null ? target : c.target, Float.isNaN(zoom) ? c.zoom : zoom,
                Float.isNaN(tilt) ? c.tilt : tilt, Float.isNaN(bearing) ? c.bearing : bearing);
    }
}
