package com.dalribex.ycx.net.request;

public class CouponListRequest {
    private String userId;
    private String token;
    private String price;
    private String index;
    private int sourceType;
    private String eventId;
    private String useType;

    public CouponListRequest(String userId, String token, String price, String index, int sourceType, String eventId, String useType) {
        this.userId = userId;
        this.token = token;
        this.price = price;
        this.index = index;
        this.sourceType = sourceType;
        this.eventId = eventId;
        this.useType = useType;
    }

    public CouponListRequest(String userId, String token, String price, String index, int sourceType) {
        this.userId = userId;
        this.token = token;
        this.price = price;
        this.index = index;
        this.sourceType = sourceType;
    }
}
