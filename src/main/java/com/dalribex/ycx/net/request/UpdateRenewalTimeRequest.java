/*
 * Holds a user id, token, order number and new end time, all strings set once by the constructor.
 * The class has no accessors, so the values cannot be read back or changed through its API.
 */
package com.dalribex.ycx.net.request;

public class UpdateRenewalTimeRequest {
    private String userId;
    private String token;
    private String orderNo;
    private String endTime;

    public UpdateRenewalTimeRequest(String userId, String token, String orderNo, String endTime) {
        this.userId = userId;
        this.token = token;
        this.orderNo = orderNo;
        this.endTime = endTime;
    }
}
