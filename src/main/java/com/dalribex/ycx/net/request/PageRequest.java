package com.dalribex.ycx.net.request;

public class PageRequest {
    private String userId;
    private String token;
    private String index;

    public PageRequest(String userId, String token, String index) {
        this.userId = userId;
        this.token = token;
        this.index = index;
    }
}
