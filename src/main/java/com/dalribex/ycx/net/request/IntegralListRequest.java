/*
 * Holds a user id, a token and an index. Here the index is a String, and the constructor is the
 * only setter.
 */
package com.dalribex.ycx.net.request;

public class IntegralListRequest {

    private String userId;
    private String token;
    private String index;

    public IntegralListRequest(String userId, String token, String index) {
        this.userId = userId;
        this.token = token;
        this.index = index;
    }
}
