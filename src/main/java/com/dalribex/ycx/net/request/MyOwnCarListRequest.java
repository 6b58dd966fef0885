package com.dalribex.ycx.net.request;

public class MyOwnCarListRequest {
    private String userId;

    public MyOwnCarListRequest(String userId) {
        this.userId = userId;
    }
}
