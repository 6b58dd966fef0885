package com.dalribex.ycx.net.request;

public class ReddeemRequest {
    private String userId;
    private String code;

    public ReddeemRequest(String userId, String code) {
        this.userId = userId;
        this.code = code;
    }
}
