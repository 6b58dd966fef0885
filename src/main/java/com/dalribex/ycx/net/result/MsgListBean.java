package com.dalribex.ycx.net.result;

import java.util.List;

public class MsgListBean {
    private List<MsgBean> data;

    public List<MsgBean> getData() {
        return data;
    }
}
