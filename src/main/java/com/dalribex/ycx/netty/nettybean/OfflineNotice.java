package com.dalribex.ycx.netty.nettybean;

public class OfflineNotice {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
