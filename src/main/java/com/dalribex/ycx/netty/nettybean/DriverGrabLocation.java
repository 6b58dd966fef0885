package com.dalribex.ycx.netty.nettybean;

public class DriverGrabLocation {
    private int driverId;
    private double lat;
    private double lon;

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
