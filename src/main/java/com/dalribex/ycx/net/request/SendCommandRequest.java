package com.dalribex.ycx.net.request;

public class SendCommandRequest {
    private String userId;
    private String vehSn;
    private String password;
    private String command;
    private String orderNo;
    private int type;
    private int trackId;
    private String useType;

    public SendCommandRequest(String userId, String vehSn, String password, String command, String orderNo, int type, int trackId) {
        this.userId = userId;
        this.vehSn = vehSn;
        this.password = password;
        this.command = command;
        this.orderNo = orderNo;
        this.type = type;
        this.trackId = trackId;
    }

    public SendCommandRequest(String userId, String vehSn, String password, String command, String orderNo, int type, int trackId, String useType) {
        this.userId = userId;
        this.vehSn = vehSn;
        this.password = password;
        this.command = command;
        this.orderNo = orderNo;
        this.type = type;
        this.trackId = trackId;
        this.useType = useType;
    }
}
