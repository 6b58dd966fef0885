package com.dalribex.ycx.net.request;

public class GetInvoiceMoneyRequestBean {
    private String userId;
    private String token;

    public GetInvoiceMoneyRequestBean(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
