/*
 * Carries a token, a user id and an order number, all strings. They are set by the constructor and
 * can be read or replaced through accessors.
 */
package com.dalribex.ycx.net.request;

public class RequestRobOrder {


    /**
     * token :
     * userId :
     * orderNum :
     */

    private String token;
    private String userId;
    private String orderNum;

    public RequestRobOrder(String token, String userId, String orderNum) {
        this.token = token;
        this.userId = userId;
        this.orderNum = orderNum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Despite their names, getDriverId and setDriverId read and write the userId field.
     */
    public String getDriverId() {
        return userId;
    }

    public void setDriverId(String userId) {
        this.userId = userId;
    }

    /**
     * getId and setId read and write the orderNum field.
     */
    public String getId() {
        return orderNum;
    }

    public void setId(String orderNum) {
        this.orderNum = orderNum;
    }

    @Override
    public String toString() {
        return "RequestRobOrder{" +
                "token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", orderNum='" + orderNum + '\'' +
                '}';
    }
}
