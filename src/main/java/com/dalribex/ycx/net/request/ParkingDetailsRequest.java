package com.dalribex.ycx.net.request;

public class ParkingDetailsRequest {
    private String branchId;
    private String userId;
    private String token;

    public ParkingDetailsRequest(String branchId, String userId, String token) {
        this.branchId = branchId;
        this.userId = userId;
        this.token = token;
    }
}
