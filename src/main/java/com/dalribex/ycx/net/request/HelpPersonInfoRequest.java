/*
 * Holds a user id, a token and an int order id. There are no accessors, so the constructor is the
 * only place in this class that sets them.
 */
package com.dalribex.ycx.net.request;

public class HelpPersonInfoRequest {
    private String userId;
    private String token;
    /**
     * Being an int, this field is 0 unless the constructor is given another value.
     */
    private int wishAngleServiceOrderId;

    public HelpPersonInfoRequest(String userId, String token, int wishAngleServiceOrderId) {
        this.userId = userId;
        this.token = token;
        this.wishAngleServiceOrderId = wishAngleServiceOrderId;
    }
}
