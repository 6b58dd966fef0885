package com.dalribex.ycx.net.request;

public class ChargeStationChargeRuleRequest {
    private String chargeStationCode;

    public ChargeStationChargeRuleRequest(String chargeStationCode) {
        this.chargeStationCode = chargeStationCode;
    }
}
