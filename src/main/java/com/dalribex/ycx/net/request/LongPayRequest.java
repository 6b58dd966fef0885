/*
 * Holds an order number, a publish event id and a pay type with the user's id and token, and
 * optionally a type. It has no accessors.
 */
package com.dalribex.ycx.net.request;

public class LongPayRequest {

    private String userId;
    private String token;
    private String orderNo;
    private String publishEventId;
    private String payType;
    private String type;

    public LongPayRequest(String userId, String token, String orderNo, String publishEventId, String payType, String type) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.publishEventId = publishEventId;
        this.payType = payType;
        this.type = type;
    }

    /**
     * Without the type argument, type stays null.
     */
    public LongPayRequest(String userId, String token, String orderNo, String publishEventId, String payType) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.publishEventId = publishEventId;
        this.payType = payType;
    }
}
