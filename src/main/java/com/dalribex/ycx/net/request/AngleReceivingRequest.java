package com.dalribex.ycx.net.request;

public class AngleReceivingRequest {
    private String userId;
    private String token;
    private String serviceOrderNo;

    public AngleReceivingRequest(String userId, String token, String serviceOrderNo) {
        this.userId = userId;
        this.token = token;
        this.serviceOrderNo = serviceOrderNo;
    }
}
