package com.dalribex.ycx.net.request;

public class CancelOrderRequest {
    private String userId;
    private String token;
    private String type;
    private String orderId;
    private String orderNo;
    private int trackId;

    public CancelOrderRequest(String userId, String token, String type, String orderId, String orderNo, int trackId) {
        this.userId = userId;
        this.token = token;
        this.type = type;
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.trackId = trackId;
    }
}
