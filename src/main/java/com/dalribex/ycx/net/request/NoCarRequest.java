package com.dalribex.ycx.net.request;

public class NoCarRequest {
    private String userId;
    private String token;
    private String branchId;
    private String center;

    public NoCarRequest(String userId, String token, String branchId, String center) {
        this.userId = userId;
        this.token = token;
        this.branchId = branchId;
        this.center = center;
    }
}
