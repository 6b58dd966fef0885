package com.dalribex.ycx.net.request;

public class NoticeUserRequest {
    private String userId;
    private String token;
    private String branchId;

    public NoticeUserRequest(String userId, String token, String branchId) {
        this.userId = userId;
        this.token = token;
        this.branchId = branchId;
    }
}
