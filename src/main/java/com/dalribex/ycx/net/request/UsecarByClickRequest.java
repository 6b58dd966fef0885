package com.dalribex.ycx.net.request;

public class UsecarByClickRequest {
    private String userId;
    private String token;
    private String lat;
    private String lng;
    private String branchId;
    private int trackId;
    private String rentType;

    public UsecarByClickRequest(String userId, String token, String lat, String lng, String branchId, int trackId, String rentType) {
        this.userId = userId;
        this.token = token;
        this.lat = lat;
        this.lng = lng;
        this.branchId = branchId;
        this.trackId = trackId;
        this.rentType = rentType;
    }
}
