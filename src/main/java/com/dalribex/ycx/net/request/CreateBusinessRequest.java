package com.dalribex.ycx.net.request;

public class CreateBusinessRequest {
    private int vehicleId;
    private String userId;
    private String token;
    private String platType;
    private String startTime;
    private String endTime;
    private String reason;
    private int orderId;

    public CreateBusinessRequest(int vehicleId, String userId, String token, String platType, String startTime, String endTime, String reason, int orderId) {
        this.vehicleId = vehicleId;
        this.userId = userId;
        this.token = token;
        this.platType = platType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reason = reason;
        this.orderId = orderId;
    }
}
