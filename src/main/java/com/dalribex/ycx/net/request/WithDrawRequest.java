package com.dalribex.ycx.net.request;

public class WithDrawRequest {
    private String userId;
    private String token;
    private String deposit;

    public WithDrawRequest(String userId, String token, String deposit) {
        this.userId = userId;
        this.token = token;
        this.deposit = deposit;
    }
}
