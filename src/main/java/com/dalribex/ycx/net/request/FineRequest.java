package com.dalribex.ycx.net.request;

public class FineRequest {
    private String amount;
    private String payType;
    private String payMode;
    private String userId;
    private String token;
    private String orderId;
    private String extra;
    private int trackId;

    public FineRequest(String amount, String payType, String payMode, String userId, String token, String orderId, String extra, int trackId) {
        this.amount = amount;
        this.payType = payType;
        this.payMode = payMode;
        this.userId = userId;
        this.token = token;
        this.orderId = orderId;
        this.extra = extra;
        this.trackId = trackId;
    }
}
