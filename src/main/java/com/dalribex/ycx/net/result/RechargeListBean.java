package com.dalribex.ycx.net.result;

import java.util.List;

public class RechargeListBean {
    private List<PayBean> data;

    public List<PayBean> getData() {
        return data;
    }
}
