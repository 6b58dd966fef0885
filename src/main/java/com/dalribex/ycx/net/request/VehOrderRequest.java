package com.dalribex.ycx.net.request;

public class VehOrderRequest {
    private int index;
    private String token;
    private String userId;
    private int vehicleId;

    public VehOrderRequest(int index, String token, String userId, int vehicleId) {
        this.index = index;
        this.token = token;
        this.userId = userId;
        this.vehicleId = vehicleId;
    }
}
