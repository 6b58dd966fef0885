package com.dalribex.ycx.net.request;

public class GetCarDeviceRequest {
    private String userId;
    private String token;
    private String orderNo;
    private String publishVehId;

    public GetCarDeviceRequest(String userId, String token, String orderNo) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
    }

    public GetCarDeviceRequest(String userId, String token, String orderNo, String publishVehId) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.publishVehId = publishVehId;
    }
}
