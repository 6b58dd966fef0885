package com.dalribex.ycx.net.request;

public class AngleServiceDetailRequest {
    private String serviceOrderNo;
    private String userId;
    private String token;

    public AngleServiceDetailRequest(String serviceOrderNo, String userId, String token) {
        this.serviceOrderNo = serviceOrderNo;
        this.userId = userId;
        this.token = token;
    }
}
