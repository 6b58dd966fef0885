package com.dalribex.ycx.net.request;

public class ChangeCarRequest {
    private String userId;
    private String token;
    private String reason;
    private String orderNo;

    public ChangeCarRequest(String userId, String token, String reason, String orderNo) {
        this.userId = userId;
        this.token = token;
        this.reason = reason;
        this.orderNo = orderNo;
    }
}
