package com.dalribex.ycx.net.request;

public class RechargeDespositRequest2 {
    private String userId;
    private String token;
    private String type;
    private String payType;
    private String money;
    private String sourceId;
    private String platType;

    public RechargeDespositRequest2(String userId, String token, String type, String payType, String money, String sourceId, String platType) {
        this.userId = userId;
        this.token = token;
        this.type = type;
        this.payType = payType;
        this.money = money;
        this.sourceId = sourceId;
        this.platType = platType;
    }
}
