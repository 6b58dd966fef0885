/*
 * Holds the user id, token and type string for a rank request, each set once by the constructor
 * and with no getters or setters.
 */
package com.dalribex.ycx.net.request;

/**
 * 心愿指数排行榜Api请求实体
 */
public class WishRankRequest {
    private String userId;
    private String token;
    private String type;

    public WishRankRequest(String userId, String token,String type) {
        this.userId = userId;
        this.token = token;
        this.type=type;
    }
}
