package com.dalribex.ycx.net.request;

public class DiscountCouponRequest {
    private String userId;
    private String token;
    private String couponPrice;
    private String eventId;

    public DiscountCouponRequest(String userId, String token, String couponPrice, String eventId) {
        this.userId = userId;
        this.token = token;
        this.couponPrice = couponPrice;
        this.eventId = eventId;
    }
}
