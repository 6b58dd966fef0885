package com.dalribex.ycx.net.request;

public class CancelNetOrderRequest {
    private String userId;
    private String token;
    private String type;
    private String orderId;
    private int trackId;

    public CancelNetOrderRequest(String userId, String token, String type, String orderId, int trackId) {
        this.userId = userId;
        this.token = token;
        this.type = type;
        this.orderId = orderId;
        this.trackId = trackId;
    }
}
