/*
 * Holds a user id, a token, an index and a type, with no accessors.
 */
package com.dalribex.ycx.net.request;

public class IndexRequest {

    private String userId;
    private String token;
    private int index;
    private int type;

    public IndexRequest(String userId, String token,int index,int type) {
        this.userId = userId;
        this.token = token;
        this.index = index;
        this.type = type;
    }

    /**
     * Leaves type at the int default of 0, so a request built this way cannot be told apart from
     * one given type 0 explicitly.
     */
    public IndexRequest(String userId, String token,int index) {
        this.userId = userId;
        this.token = token;
        this.index = index;
    }
}
