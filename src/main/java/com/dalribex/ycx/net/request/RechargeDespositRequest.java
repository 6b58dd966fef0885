package com.dalribex.ycx.net.request;

public class RechargeDespositRequest {
    private String userId;
    private String token;
    private String type;
    private String payType;
    private String money;
    private String platType;

    public RechargeDespositRequest(String userId, String token, String type, String payType, String money, String platType) {
        this.userId = userId;
        this.token = token;
        this.type = type;
        this.payType = payType;
        this.money = money;
        this.platType = platType;
    }
}
