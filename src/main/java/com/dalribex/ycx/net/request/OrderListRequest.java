package com.dalribex.ycx.net.request;

public class OrderListRequest {
    private String userId;
    private String token;
    private String type;
    private String page;

    public OrderListRequest(String userId, String token, String type, String page) {
        this.userId = userId;
        this.token = token;
        this.type = type;
        this.page = page;
    }
}
