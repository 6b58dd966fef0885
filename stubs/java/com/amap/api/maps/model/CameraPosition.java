// Stand-in for AMap's CameraPosition: where the map looks (target), its zoom, tilt and bearing.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom, tilt, bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() { return "target=" + target + ",zoom=" + zoom + ",tilt=" + tilt + ",bearing=" + bearing; }
}
