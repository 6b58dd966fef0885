/*
 * Bundles a user id, token and order number, all set once by the constructor. The private fields
 * have no accessors, so the values cannot change after construction.
 */
package com.dalribex.ycx.net.request;

public class PayIntegralRequest {
    private String userId;

    private String token;

    private String orderNo;

    public PayIntegralRequest(String userId, String token, String orderNo) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
    }


}
