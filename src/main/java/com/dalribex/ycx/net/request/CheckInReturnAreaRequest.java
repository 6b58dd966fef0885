package com.dalribex.ycx.net.request;

public class CheckInReturnAreaRequest {
    private String vehSn;
    private String orderNo;
    private String userId;
    private String token;
    private String useType;

    public CheckInReturnAreaRequest(String vehSn, String orderNo, String userId, String token) {
        this.vehSn = vehSn;
        this.orderNo = orderNo;
        this.userId = userId;
        this.token = token;
    }

    public CheckInReturnAreaRequest(String vehSn, String orderNo, String userId, String token, String useType) {
        this.vehSn = vehSn;
        this.orderNo = orderNo;
        this.userId = userId;
        this.token = token;
        this.useType = useType;
    }
}
