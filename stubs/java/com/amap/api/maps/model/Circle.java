// Stand-in for AMap's Circle: its centre and radius (metres) on the map.
package com.amap.api.maps.model;

public final class Circle {
    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
    }

    public LatLng getCenter() { return center; }

    public double getRadius() { return radius; }
}
