/*
 * Holds the two identifiers of a user's evaluation of an angel service order, with plain
 * accessors. The order id is an int while the order number is a String, though the sample shows
 * 1234 for both.
 */
package com.dalribex.ycx.net.result;

/**
 * 用户评价天使信息
 */
public class UserToAngelEvaluateBean {
    /**
     * wishAngleServiceOrderId : 1234
     * serviceOrderNo : 1234
     */

    private int wishAngleServiceOrderId;
    private String serviceOrderNo;

    public int getWishAngleServiceOrderId() {
        return wishAngleServiceOrderId;
    }

    public void setWishAngleServiceOrderId(int wishAngleServiceOrderId) {
        this.wishAngleServiceOrderId = wishAngleServiceOrderId;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }
}
