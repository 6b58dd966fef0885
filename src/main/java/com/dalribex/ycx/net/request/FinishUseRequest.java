package com.dalribex.ycx.net.request;

public class FinishUseRequest {
    private String userId;
    private String token;
    private String orderId;

    public FinishUseRequest(String userId, String token, String orderId) {
        this.userId = userId;
        this.token = token;
        this.orderId = orderId;
    }
}
