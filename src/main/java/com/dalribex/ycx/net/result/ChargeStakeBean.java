package com.dalribex.ycx.net.result;

public class ChargeStakeBean {
    private String name;
    private String power;
    private String status;

    public String getName() {
        return name;
    }

    public String getPower() {
        return power;
    }

    public String getStatus() {
        return status;
    }
}
