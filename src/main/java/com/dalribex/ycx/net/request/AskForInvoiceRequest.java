package com.dalribex.ycx.net.request;

public class AskForInvoiceRequest {
    private String userId;
    private String token;
    private String orderNo;

    public AskForInvoiceRequest(String userId, String token, String orderNo) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
    }
}
