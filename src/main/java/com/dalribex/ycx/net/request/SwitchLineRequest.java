package com.dalribex.ycx.net.request;

public class SwitchLineRequest {
    private String userId;
    private String token;
    private int vehId;

    public SwitchLineRequest(String userId, String token, int vehId) {
        this.userId = userId;
        this.token = token;
        this.vehId = vehId;
    }

    public SwitchLineRequest(int vehId) {
        this.vehId = vehId;
    }
}
