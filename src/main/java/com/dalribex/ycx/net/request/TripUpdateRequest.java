package com.dalribex.ycx.net.request;

public class TripUpdateRequest {
    private String userId;
    private String token;
    private int originId;
    private int destinationId;
    private String time;
    private String remark;
    private int makeAppointmentId;
    private String sendCarSite;

    public TripUpdateRequest(String userId, String token, int originId, int destinationId, String time, String remark, int makeAppointmentId, String sendCarSite) {
        this.userId = userId;
        this.token = token;
        this.originId = originId;
        this.destinationId = destinationId;
        this.time = time;
        this.remark = remark;
        this.makeAppointmentId = makeAppointmentId;
        this.sendCarSite = sendCarSite;
    }
}
