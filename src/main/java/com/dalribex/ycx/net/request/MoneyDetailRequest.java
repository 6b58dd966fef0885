/*
 * Holds the user's id and token with an order number, and optionally a type. The fields can only
 * be set through the constructors.
 */
package com.dalribex.ycx.net.request;

public class MoneyDetailRequest {

    private String userId;
    private String token;
    private String orderNo;
    private String type;

    public MoneyDetailRequest(String userId, String token, String orderNo, String type) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.type = type;
    }

    /**
     * The type field stays null when this shorter constructor is used.
     */
    public MoneyDetailRequest(String userId, String token, String orderNo) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
    }
}
