package com.dalribex.ycx.net.request;

public class GetServiceMoneyRequest {
    private String type;
    private String companyId;
    private String branchId;
    private String userId;
    private String token;
    private String lat;
    private String lng;

    public GetServiceMoneyRequest(String type, String companyId, String branchId, String userId, String token, String lat, String lng) {
        this.type = type;
        this.companyId = companyId;
        this.branchId = branchId;
        this.userId = userId;
        this.token = token;
        this.lat = lat;
        this.lng = lng;
    }
}
