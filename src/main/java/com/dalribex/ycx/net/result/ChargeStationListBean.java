/*
 * Wraps a list of ChargeStationBean entries. getData returns the same list reference that setData
 * stored.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class ChargeStationListBean {

    private List<ChargeStationBean> data;

    public List<ChargeStationBean> getData() {
        return data;
    }

    public void setData(List<ChargeStationBean> data) {
        this.data = data;
    }
}
