package com.dalribex.ycx.net.request;

public class IdRequest {
    private String id;
    private String userId;
    private String token;

    public IdRequest(String id) {
        this.id = id;
    }

    public IdRequest(String userId, String token, String id) {
        this.userId = userId;
        this.token = token;
        this.id = id;
    }
}
