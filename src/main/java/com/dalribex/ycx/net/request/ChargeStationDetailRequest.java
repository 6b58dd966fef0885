package com.dalribex.ycx.net.request;

public class ChargeStationDetailRequest {
    private int id;

    public ChargeStationDetailRequest(int id) {
        this.id = id;
    }
}
