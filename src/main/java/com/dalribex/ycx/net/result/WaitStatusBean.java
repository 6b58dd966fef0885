package com.dalribex.ycx.net.result;

public class WaitStatusBean {
    private String driverName;
    private String lat;
    private String lng;
    private String minute;
    private String mobile;
    private String money;
    private int status;
    private String tishi;
    private String vehNo;

    public String getDriverName() {
        return driverName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMinute() {
        return minute;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getTishi() {
        return tishi;
    }

    public String getVehNo() {
        return vehNo;
    }
}
