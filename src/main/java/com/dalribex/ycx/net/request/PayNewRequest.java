package com.dalribex.ycx.net.request;

public class PayNewRequest {
    private String userId;
    private String token;
    private String payType;
    private String orderNo;
    private String money;

    public PayNewRequest(String userId, String token, String payType, String orderNo, String money) {
        this.userId = userId;
        this.token = token;
        this.payType = payType;
        this.orderNo = orderNo;
        this.money = money;
    }
}
