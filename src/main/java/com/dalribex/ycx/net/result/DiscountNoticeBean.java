/*
 * Wraps one text value, tishi, with a getter and setter; it is null until set.
 */
package com.dalribex.ycx.net.result;

public class DiscountNoticeBean {

    private String tishi;

    public String getTishi() {
        return tishi;
    }

    public void setTishi(String tishi) {
        this.tishi = tishi;
    }
}
