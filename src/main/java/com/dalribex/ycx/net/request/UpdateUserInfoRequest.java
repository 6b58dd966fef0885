package com.dalribex.ycx.net.request;

public class UpdateUserInfoRequest {
    private String userId;
    private String token;
    private String nickName;

    public UpdateUserInfoRequest(String userId, String token, String nickName) {
        this.userId = userId;
        this.token = token;
        this.nickName = nickName;
    }
}
