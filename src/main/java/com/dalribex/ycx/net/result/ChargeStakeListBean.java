/*
 * Wraps one list of ChargeStakeBean entries. getData returns the stored list, which is null until
 * set.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class ChargeStakeListBean {

    private List<ChargeStakeBean> data;

    public List<ChargeStakeBean> getData() {
        return data;
    }

    public void setData(List<ChargeStakeBean> data) {
        this.data = data;
    }
}
