package com.dalribex.ycx.net.result;

public class LongOrderPayStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
