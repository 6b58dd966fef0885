package com.dalribex.ycx.net.request;

public class GetCarDetails2 {
    private String companyTypeId;
    private String companyId;
    private String shopId;
    private String rentType;
    private String userId;
    private String token;

    public GetCarDetails2(String companyTypeId, String companyId, String shopId, String rentType, String userId, String token) {
        this.companyTypeId = companyTypeId;
        this.companyId = companyId;
        this.shopId = shopId;
        this.rentType = rentType;
        this.userId = userId;
        this.token = token;
    }
}
