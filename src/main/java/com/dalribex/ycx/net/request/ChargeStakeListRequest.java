package com.dalribex.ycx.net.request;

public class ChargeStakeListRequest {
    private String chargeStationCode;

    public ChargeStakeListRequest(String chargeStationCode) {
        this.chargeStationCode = chargeStationCode;
    }
}
