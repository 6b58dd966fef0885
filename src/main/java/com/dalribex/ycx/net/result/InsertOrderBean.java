/*
 * Pairs an order number String with an int vehiclePublishId as plain fields.
 */
package com.dalribex.ycx.net.result;

public class InsertOrderBean {

    private String orderNo;
    /**
     * vehiclePublishId reads as 0 when never set.
     */
    private int vehiclePublishId;

    public int getVehiclePublishId() {
        return vehiclePublishId;
    }

    public void setVehiclePublishId(int vehiclePublishId) {
        this.vehiclePublishId = vehiclePublishId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
