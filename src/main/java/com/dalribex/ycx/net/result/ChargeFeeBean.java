package com.dalribex.ycx.net.result;

public class ChargeFeeBean {
    private String startTime;
    private String endTime;
    private String chargeMoney;
    private String seviceMoney;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public String getSeviceMoney() {
        return seviceMoney;
    }
}
