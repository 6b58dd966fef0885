package com.dalribex.ycx.net.request;

public class PrivilegeRentRequest {
    private String userId;
    private String token;
    private String cityId;
    private String eventId;
    private String lat;
    private String lng;
    private String type;
    private String vehicleType;

    public PrivilegeRentRequest(String userId, String token, String cityId, String eventId, String lat, String lng, String type, String vehicleType) {
        this.userId = userId;
        this.token = token;
        this.cityId = cityId;
        this.eventId = eventId;
        this.lat = lat;
        this.lng = lng;
        this.type = type;
        this.vehicleType = vehicleType;
    }
}
