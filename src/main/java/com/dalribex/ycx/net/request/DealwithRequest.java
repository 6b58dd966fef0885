package com.dalribex.ycx.net.request;

public class DealwithRequest {
    private String userId;
    private String token;
    private String violationId;

    public DealwithRequest(String userId, String token, String violationId) {
        this.userId = userId;
        this.token = token;
        this.violationId = violationId;
    }
}
