package com.dalribex.ycx.net.request;

public class GetNearVehListRequest {
    private String userId;
    private String token;
    private String lat;
    private String lng;
    private int trackId;
    private String rentType;

    public GetNearVehListRequest(String userId, String token, String lat, String lng, int trackId, String rentType) {
        this.userId = userId;
        this.token = token;
        this.lat = lat;
        this.lng = lng;
        this.trackId = trackId;
        this.rentType = rentType;
    }
}
