package com.dalribex.ycx.net.request;

public class GetRentMoneyRequest {
    private String startTime;
    private String endTime;
    private String publishVehId;
    private String rentType;
    private String userId;
    private String token;

    public GetRentMoneyRequest(String startTime, String endTime, String publishVehId, String rentType, String userId, String token) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.publishVehId = publishVehId;
        this.rentType = rentType;
        this.userId = userId;
        this.token = token;
    }
}
