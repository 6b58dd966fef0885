package com.dalribex.ycx.net.request;

public class LoginRequest {
    private String mobileAccount;
    private String password;
    private String token;

    public LoginRequest(String mobileAccount, String password, String token) {
        this.mobileAccount = mobileAccount;
        this.password = password;
        this.token = token;
    }
}
