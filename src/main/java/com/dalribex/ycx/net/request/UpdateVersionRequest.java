package com.dalribex.ycx.net.request;

public class UpdateVersionRequest {
    private String type;
    private String version;

    public UpdateVersionRequest(String type, String version) {
        this.type = type;
        this.version = version;
    }
}
