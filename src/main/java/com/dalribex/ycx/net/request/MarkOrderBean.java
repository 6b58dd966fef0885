package com.dalribex.ycx.net.request;

public class MarkOrderBean {
    private String token;
    private int ordertype;
    private String userId;
    private String startlon;
    private String startlat;
    private String endlon;
    private String endlat;
    private String paymoney;
    private String startAdd;
    private String endAdd;
    private String addTime;

    public MarkOrderBean(String token, int ordertype, String userId, String startlon, String startlat, String endlon, String endlat, String paymoney, String startAdd, String endAdd, String addTime) {
        this.token = token;
        this.ordertype = ordertype;
        this.userId = userId;
        this.startlon = startlon;
        this.startlat = startlat;
        this.endlon = endlon;
        this.endlat = endlat;
        this.paymoney = paymoney;
        this.startAdd = startAdd;
        this.endAdd = endAdd;
        this.addTime = addTime;
    }
}
