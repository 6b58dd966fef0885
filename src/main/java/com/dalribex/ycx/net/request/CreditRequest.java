/*
 * Holds a user id, a token and an int index, all set once by the constructor, with no accessors to
 * read them back.
 */
package com.dalribex.ycx.net.request;

/**
 * 用户中心 获取信用等级信息数据 请求
 */

public class CreditRequest {

    /**
     * userId :
     * token :
     * index : 1
     */

    private String userId;
    private String token;
    private int index;

    public CreditRequest(String userId, String token, int index) {
        this.userId = userId;
        this.token = token;
        this.index = index;
    }
}
