package com.dalribex.ycx.net.result;

public class CallDetailBean {
    private String carFee;
    private String mileage;
    private String price;
    private String time;
    private String useMoney;

    public String getCarFee() {
        return carFee;
    }

    public String getMileage() {
        return mileage;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getUseMoney() {
        return useMoney;
    }
}
