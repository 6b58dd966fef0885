package com.dalribex.ycx.net.request;

public class ExceptionRequestData {
    private String userId;
    private String token;

    public ExceptionRequestData(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
