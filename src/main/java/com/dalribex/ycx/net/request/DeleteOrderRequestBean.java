package com.dalribex.ycx.net.request;

public class DeleteOrderRequestBean {
    private String userId;
    private String token;
    private String orderNo;

    public DeleteOrderRequestBean(String userId, String token, String orderNo) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
    }
}
