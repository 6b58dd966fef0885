/*
 * Wraps one list of ChargeFeeBean entries, which stays null until setData stores a reference.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class ChargeRuleBean {

    private List<ChargeFeeBean> data;

    public List<ChargeFeeBean> getData() {
        return data;
    }

    public void setData(List<ChargeFeeBean> data) {
        this.data = data;
    }
}
