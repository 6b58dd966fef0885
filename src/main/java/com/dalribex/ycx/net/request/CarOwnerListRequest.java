package com.dalribex.ycx.net.request;

public class CarOwnerListRequest {
    private String userId;
    private String token;

    public CarOwnerListRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
