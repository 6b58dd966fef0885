package com.dalribex.ycx.net.request;

public class DiscountNoticeRequest {
    private String userId;
    private String token;
    private String money;

    public DiscountNoticeRequest(String userId, String token, String money) {
        this.userId = userId;
        this.token = token;
        this.money = money;
    }
}
