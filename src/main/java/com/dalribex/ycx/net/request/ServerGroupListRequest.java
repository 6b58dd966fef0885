package com.dalribex.ycx.net.request;

public class ServerGroupListRequest {
    private String userId;
    private String token;
    private int index;

    public ServerGroupListRequest(String userId, String token, int index) {
        this.userId = userId;
        this.token = token;
        this.index = index;
    }
}
