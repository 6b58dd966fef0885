package com.dalribex.ycx.net.request;

public class AddDriverEvaluateRequestBean {
    private String userId;
    private String token;
    private String orderNo;
    private String content;
    private String type;
    private int score;

    public AddDriverEvaluateRequestBean(String userId, String token, String orderNo, String content, String type, int score) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.content = content;
        this.type = type;
        this.score = score;
    }
}
