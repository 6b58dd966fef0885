package com.dalribex.ycx.net.request;

public class UserRequest {
    private String userId;
    private String token;
    private int cityId;

    public UserRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public UserRequest(String userId, String token, int cityId) {
        this.userId = userId;
        this.token = token;
        this.cityId = cityId;
    }
}
