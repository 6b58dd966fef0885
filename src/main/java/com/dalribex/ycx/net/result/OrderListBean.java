package com.dalribex.ycx.net.result;

import java.util.List;

public class OrderListBean {
    private List<OrderBean> data;

    public List<OrderBean> getData() {
        return data;
    }

    public void setData(List<OrderBean> data) {
        this.data = data;
    }
}
