package com.dalribex.ycx.net.request;

public class GetCallCarRequest {
    private String userId;
    private String token;
    private String cityCode;

    public GetCallCarRequest(String userId, String token, String cityCode) {
        this.userId = userId;
        this.token = token;
        this.cityCode = cityCode;
    }
}
