package com.dalribex.ycx.net.request;

public class RequestMakeOrder {
    private String token;
    private String userId;
    private String orderNum;

    public RequestMakeOrder(String token, String userId, String orderNum) {
        this.token = token;
        this.userId = userId;
        this.orderNum = orderNum;
    }
}
