package com.dalribex.ycx.net.request;

public class UpdateUserLogoRequest {
    private String userId;
    private String token;

    public UpdateUserLogoRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
