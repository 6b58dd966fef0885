package com.dalribex.ycx.net.result;

public class ToastMsgBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
