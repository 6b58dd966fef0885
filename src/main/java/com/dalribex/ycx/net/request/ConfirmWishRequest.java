/*
 * Holds user id, token, serviceOrderNo and payWishCount as strings set once by the constructor.
 * payWishCount is text, so a count of 2 is passed as "2", and serviceOrderNo keeps leading zeros
 * such as 0561.
 */
package com.dalribex.ycx.net.request;

/**
 * 确认许愿
 */

public class ConfirmWishRequest {

    /**
     * userId :
     * token :
     * serviceOrderNo : 0561
     * payWishCount : 2
     */

    private String userId;
    private String token;
    private String serviceOrderNo;
    private String payWishCount;

    public ConfirmWishRequest(String userId, String token, String serviceOrderNo, String payWishCount) {
        this.userId = userId;
        this.token = token;
        this.serviceOrderNo = serviceOrderNo;
        this.payWishCount = payWishCount;
    }
}
