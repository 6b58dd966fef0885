package com.dalribex.ycx.net.request;

public class ParkingRequest {
    private String userId;
    private String token;
    private String publishVehId;

    public ParkingRequest(String userId, String token, String publishVehId) {
        this.userId = userId;
        this.token = token;
        this.publishVehId = publishVehId;
    }
}
