package com.dalribex.ycx.net.request;

public class NewMsgRequest {
    private String userId;
    private String token;
    private String type;
    private int page;

    public NewMsgRequest(String userId, String token, String type, int page) {
        this.userId = userId;
        this.token = token;
        this.type = type;
        this.page = page;
    }
}
