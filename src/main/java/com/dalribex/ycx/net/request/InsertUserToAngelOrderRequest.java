/*
 * Holds a user id, a token, an angel user id and a service type. All four are set once by the
 * constructor, and there are no accessors.
 */
package com.dalribex.ycx.net.request;

public class InsertUserToAngelOrderRequest {
    private String userId;
    private String token;
    private int wishAngleUserId;
    private int wishServiceType;

    public InsertUserToAngelOrderRequest(String userId, String token, int wishAngleUserId, int wishServiceType) {
        this.userId = userId;
        this.token = token;
        this.wishAngleUserId = wishAngleUserId;
        this.wishServiceType = wishServiceType;
    }
}
