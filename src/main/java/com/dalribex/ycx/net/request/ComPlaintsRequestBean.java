package com.dalribex.ycx.net.request;

public class ComPlaintsRequestBean {
    private int userId;
    private String token;
    private int complainantId;
    private int complaintType;
    private int coverId;
    private String reason;
    private String content;
    private String orderType;
    private String createUser;

    public ComPlaintsRequestBean(int userId, String token, int complainantId, int complaintType, int coverId, String reason, String content, String orderType, String createUser) {
        this.userId = userId;
        this.token = token;
        this.complainantId = complainantId;
        this.complaintType = complaintType;
        this.coverId = coverId;
        this.reason = reason;
        this.content = content;
        this.orderType = orderType;
        this.createUser = createUser;
    }
}
