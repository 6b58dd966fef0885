package com.dalribex.ycx.net.result;

public class QRBean {
    private String data;
    private String sign;

    public String getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }
}
