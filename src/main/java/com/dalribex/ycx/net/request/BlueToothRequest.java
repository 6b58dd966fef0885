package com.dalribex.ycx.net.request;

public class BlueToothRequest {
    private String userId;
    private String token;
    private String vehSn;

    public BlueToothRequest(String userId, String token, String vehSn) {
        this.userId = userId;
        this.token = token;
        this.vehSn = vehSn;
    }
}
