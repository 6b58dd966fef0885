package com.dalribex.ycx.net.request;

public class OwnerCarDetailsRequest {
    private int vehId;

    public OwnerCarDetailsRequest(int vehId) {
        this.vehId = vehId;
    }
}
