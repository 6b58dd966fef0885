// Stand-in for AMap's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float KEEP = Float.NaN;

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) { return new CameraUpdate(target, zoom, KEEP, KEEP); }

    public static CameraUpdate changeLatLng(LatLng target) { return new CameraUpdate(target, KEEP, KEEP, KEEP); }

    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom, KEEP, KEEP); }

    public static CameraUpdate newCameraPosition(CameraPosition p) { return new CameraUpdate(p.target, p.zoom, p.tilt, p.bearing); }

    public static CameraUpdate newLatLngBounds(LatLngBounds b, int padding) {
        return new CameraUpdate(new LatLng((b.southwest.latitude + b.northeast.latitude) / 2, (b.southwest.longitude + b.northeast.longitude) / 2), KEEP, KEEP, KEEP);
    }
}
