package com.dalribex.ycx.net.request;

public class BusinessOperateRequest {
    private String userId;
    private String token;
    private String orderNo;
    private int vehicleId;

    public BusinessOperateRequest(String userId, String token, String orderNo, int vehicleId) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.vehicleId = vehicleId;
    }
}
