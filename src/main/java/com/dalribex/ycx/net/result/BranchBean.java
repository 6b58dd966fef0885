package com.dalribex.ycx.net.result;

public class BranchBean {
    private String address;
    private String branchParkingNo;
    private String chargingPileNum;
    private String distance;
    private String latitude;
    private String longitude;
    private String vehBrandName;

    public String getAddress() {
        return address;
    }

    public String getBranchParkingNo() {
        return branchParkingNo;
    }

    public String getChargingPileNum() {
        return chargingPileNum;
    }

    public String getDistance() {
        return distance;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getVehBrandName() {
        return vehBrandName;
    }
}
