/*
 * Holds a user id, token and angleServiceOrderNo, all strings, plus an int isRrepay flag. The
 * constructor sets the three strings, and isRrepay can be set only through its setter. Every field
 * has a getter and setter, and toString prints all four.
 */
package com.dalribex.ycx.net.request;

/**
 * 代驾订单取消
 */
public class UserServiceRequest {

    /**
     * userId		String
     *    token			String
     *    angleServiceOrderNo   String 代驾订单编号
     * isRrepay   是否赔偿金
     */

    private String userId;

    private String token;

    private String angleServiceOrderNo;
    /**
     * The constructor never sets this field, so it stays 0 unless setIsRrepay is called.
     */
    private int isRrepay;


    public int getIsRrepay() {
        return isRrepay;
    }

    public void setIsRrepay(int isRrepay) {
        this.isRrepay = isRrepay;
    }

    /**
     * Leaves isRrepay at 0. Call setIsRrepay afterwards to send any other value.
     */
    public UserServiceRequest(String userId, String token, String angleServiceOrderNo) {
        this.userId = userId;
        this.token = token;
        this.angleServiceOrderNo = angleServiceOrderNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAngleServiceOrderNo() {
        return angleServiceOrderNo;
    }

    public void setAngleServiceOrderNo(String angleServiceOrderNo) {
        this.angleServiceOrderNo = angleServiceOrderNo;
    }

    @Override
    public String toString() {
        // Unlike the constructor, toString covers all four fields, including isRrepay.
        return "UserServiceRequest{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", angleServiceOrderNo='" + angleServiceOrderNo + '\'' +
                ", isRrepay=" + isRrepay +
                '}';
    }

}
