package com.dalribex.ycx.net.request;

public class CalcExpressBean {
    private int userId;
    private String start;
    private String end;

    public CalcExpressBean(int userId, String start, String end) {
        this.userId = userId;
        this.start = start;
        this.end = end;
    }
}
