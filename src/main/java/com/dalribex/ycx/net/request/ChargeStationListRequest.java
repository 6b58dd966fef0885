package com.dalribex.ycx.net.request;

public class ChargeStationListRequest {
    private String lat;
    private String lng;
    private int type;

    public ChargeStationListRequest(String lat, String lng, int type) {
        this.lat = lat;
        this.lng = lng;
        this.type = type;
    }
}
