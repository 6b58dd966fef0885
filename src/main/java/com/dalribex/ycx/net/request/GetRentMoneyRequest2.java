package com.dalribex.ycx.net.request;

public class GetRentMoneyRequest2 {
    private String startTime;
    private String endTime;
    private String companyTypeId;
    private String rentType;
    private String userId;
    private String token;

    public GetRentMoneyRequest2(String startTime, String endTime, String companyTypeId, String rentType, String userId, String token) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.companyTypeId = companyTypeId;
        this.rentType = rentType;
        this.userId = userId;
        this.token = token;
    }
}
