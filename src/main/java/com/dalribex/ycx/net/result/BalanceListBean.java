package com.dalribex.ycx.net.result;

import java.util.List;

public class BalanceListBean {
    private List<BalanceBean> data;

    public List<BalanceBean> getData() {
        return data;
    }
}
