package com.dalribex.ycx.net.request;

public class TrackIdRequest {
    private String userId;
    private String token;
    private String lat;
    private String lng;

    public TrackIdRequest(String userId, String token, String lat, String lng) {
        this.userId = userId;
        this.token = token;
        this.lat = lat;
        this.lng = lng;
    }
}
