package com.dalribex.ycx.net.request;

public class GetMalfListRequest {
    private String userId;
    private String token;

    public GetMalfListRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
