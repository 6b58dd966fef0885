package com.dalribex.ycx.net.result;

public class ServiceMoneyBean {
    private String money;
    private int status;

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }
}
