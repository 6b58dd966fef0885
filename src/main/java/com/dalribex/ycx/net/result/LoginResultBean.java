package com.dalribex.ycx.net.result;

public class LoginResultBean {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
