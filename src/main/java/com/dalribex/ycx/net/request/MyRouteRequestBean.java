package com.dalribex.ycx.net.request;

public class MyRouteRequestBean {
    private String userId;
    private String token;
    private String type;
    private String pageSize;
    private String page;

    public MyRouteRequestBean(String userId, String token, String type, String pageSize, String page) {
        this.userId = userId;
        this.token = token;
        this.type = type;
        this.pageSize = pageSize;
        this.page = page;
    }
}
