package com.dalribex.ycx.net.request;

public class CallCarRequest {
    private String mobile;
    private String startAddress;
    private String endAddress;
    private String useTime;
    private String userId;
    private String carTypeId;
    private String startLat;
    private String startLng;
    private String endLat;
    private String endLng;
    private String platType;

    public CallCarRequest(String mobile, String startAddress, String endAddress, String useTime, String userId, String carTypeId, String startLat, String startLng, String endLat, String endLng, String platType) {
        this.mobile = mobile;
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.useTime = useTime;
        this.userId = userId;
        this.carTypeId = carTypeId;
        this.startLat = startLat;
        this.startLng = startLng;
        this.endLat = endLat;
        this.endLng = endLng;
        this.platType = platType;
    }
}
