package com.dalribex.ycx.net.request;

public class OrderDetialRequest {
    private String userId;
    private String token;
    private String orderId;

    public OrderDetialRequest(String userId, String token, String orderId) {
        this.userId = userId;
        this.token = token;
        this.orderId = orderId;
    }
}
