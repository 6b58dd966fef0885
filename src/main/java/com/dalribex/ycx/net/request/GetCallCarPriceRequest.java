package com.dalribex.ycx.net.request;

public class GetCallCarPriceRequest {
    private String destination;
    private String origin;
    private String carTypeId;
    private String token;
    private String userId;

    public GetCallCarPriceRequest(String destination, String origin, String carTypeId, String token, String userId) {
        this.destination = destination;
        this.origin = origin;
        this.carTypeId = carTypeId;
        this.token = token;
        this.userId = userId;
    }
}
