package com.dalribex.ycx.net.result;

public class UpdateUrlBean {
    private int isLast;
    private String serverUrl;
    private String version;

    public int getIsLast() {
        return isLast;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getVersion() {
        return version;
    }
}
