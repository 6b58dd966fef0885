package com.dalribex.ycx.net.request;

public class ForgotPSDRequest {
    private String mobileAccount;
    private String password;
    private String code;

    public ForgotPSDRequest(String mobileAccount, String password, String code) {
        this.mobileAccount = mobileAccount;
        this.password = password;
        this.code = code;
    }
}
