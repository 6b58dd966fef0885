/*
 * Row data for the order list, read only through getters. OrderListAdapter uses getPassengerPhone
 * as the order type, getStatus and getPassengerNum as request ids, getRemark as the order id for
 * delete and detail screens, and getPassengerName as the end location text.
 */
package com.dalribex.ycx.bean;

public class OrderListItem {
    private String passengerName;
    private String passengerPhone;
    private String startAddress;
    private long orderTime;

    private int status;
    private int passengerNum;
    private long endTime;
    private String remark;

    /**
     * orderState, not status, decides the row's label and buttons in OrderListAdapter.
     */
    private int orderState;
    public String getRemark() {
        return remark;
    }

    public int getPassengerNum() {
        return passengerNum;
    }
    public long getEndTime() {
        return endTime;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderState() {
        return orderState;
    }
}
