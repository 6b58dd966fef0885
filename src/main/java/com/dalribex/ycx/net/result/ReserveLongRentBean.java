/*
 * Carries one order number string.
 */
package com.dalribex.ycx.net.result;

public class ReserveLongRentBean {
    /**
     * Package-private, so same-package code can read it directly.
     */
    String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
