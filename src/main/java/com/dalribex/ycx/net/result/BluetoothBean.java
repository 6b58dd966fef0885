package com.dalribex.ycx.net.result;

public class BluetoothBean {
    private String idc;
    private String password;

    public String getIdc() {
        return idc;
    }

    public String getPassword() {
        return password;
    }
}
