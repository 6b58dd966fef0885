package com.dalribex.ycx.net.request;

public class RechargeDetailsRequest {
    private String userId;
    private String token;
    private String page;
    private String type;

    public RechargeDetailsRequest(String userId, String token, String page, String type) {
        this.userId = userId;
        this.token = token;
        this.page = page;
        this.type = type;
    }
}
