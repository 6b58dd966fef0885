package com.dalribex.ycx.net.request;

public class CashPayRequest {
    private String amount;
    private String orderId;
    private String token;
    private String userId;
    private String type;
    private String extra;

    public CashPayRequest(String amount, String orderId, String token, String userId, String type, String extra) {
        this.amount = amount;
        this.orderId = orderId;
        this.token = token;
        this.userId = userId;
        this.type = type;
        this.extra = extra;
    }
}
