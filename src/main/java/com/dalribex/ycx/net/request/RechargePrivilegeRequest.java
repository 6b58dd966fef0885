package com.dalribex.ycx.net.request;

public class RechargePrivilegeRequest {
    private String userId;
    private String token;

    public RechargePrivilegeRequest(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
