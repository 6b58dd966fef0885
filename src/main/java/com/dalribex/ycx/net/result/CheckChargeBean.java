package com.dalribex.ycx.net.result;

public class CheckChargeBean {
    private String remind;
    private int state;

    public String getRemind() {
        return remind;
    }

    public int getState() {
        return state;
    }
}
