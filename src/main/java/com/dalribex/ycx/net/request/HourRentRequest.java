package com.dalribex.ycx.net.request;

public class HourRentRequest {
    private String rentType;
    private String priceStart;
    private String priceEnd;
    private String center;
    private String city;
    private String gearBox;
    private String vehType;

    public HourRentRequest(String rentType, String priceStart, String priceEnd, String center, String city, String gearBox, String vehType) {
        this.rentType = rentType;
        this.priceStart = priceStart;
        this.priceEnd = priceEnd;
        this.center = center;
        this.city = city;
        this.gearBox = gearBox;
        this.vehType = vehType;
    }
}
