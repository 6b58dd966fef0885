package com.dalribex.ycx.net.request;

public class SendCommendRequest {
    private String vehSn;
    private String command;
    private String token;
    private String userId;

    public SendCommendRequest(String vehSn, String command, String token, String userId) {
        this.vehSn = vehSn;
        this.command = command;
        this.token = token;
        this.userId = userId;
    }
}
