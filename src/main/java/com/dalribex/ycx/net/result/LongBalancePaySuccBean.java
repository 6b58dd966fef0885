package com.dalribex.ycx.net.result;

public class LongBalancePaySuccBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
