package com.dalribex.ycx.netty.nettybean;

public class MessageEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
