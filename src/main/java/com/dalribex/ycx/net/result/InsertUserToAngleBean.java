/*
 * Wraps one String, angleServiceOrderNo, with a getter and setter; it is null until set.
 */
package com.dalribex.ycx.net.result;

public class InsertUserToAngleBean {

    private String angleServiceOrderNo;

    public String getAngleServiceOrderNo() {
        return angleServiceOrderNo;
    }

    public void setAngleServiceOrderNo(String angleServiceOrderNo) {
        this.angleServiceOrderNo = angleServiceOrderNo;
    }
}
