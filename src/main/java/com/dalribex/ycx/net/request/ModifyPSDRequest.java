package com.dalribex.ycx.net.request;

public class ModifyPSDRequest {
    private String userId;
    private String token;
    private String oldPassword;
    private String newPassword;

    public ModifyPSDRequest(String userId, String token, String oldPassword, String newPassword) {
        this.userId = userId;
        this.token = token;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
