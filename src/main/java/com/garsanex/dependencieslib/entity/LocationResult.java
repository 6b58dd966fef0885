/*
 * Mutable holder for one location result, filled field by field by LocationClient and
 * GeocodeHelper, so unset fields stay 0.0 or null.
 */
package com.garsanex.dependencieslib.entity;

public class LocationResult {

    public double latitude;
    public double longitude;
    public String address;
    public String city;
    public String aoiName;  // 兴趣点名称


    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        // aoiName is not included in this text.
        return "PositionEntity{" +
                "latitue=" + latitude +
                ", longitude=" + longitude +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

}
