/*
 * Read-only record of one order's details: times, addresses, driver and plate, payment type,
 * score, note, discount and cancel reason, plus a price split into base, mileage and time parts
 * with a total. Nothing here checks that the parts add up to the total or that the end time comes
 * after the start; each getter returns its field as stored.
 */
package com.dalribex.ycx.bean;

public class OrderDetailInfo {

    /**
     * startTime and endTime are longs whose unit is decided by whoever fills and formats them, not
     * by this class.
     */
    private long startTime;
    private long endTime;
    private String startAddress;
    private String endAddress;
    private String driverName;
    private String carNumber;
    private int payType;
    private float score;
    private String orderNote;
    private double discount;
    private int orderType;
    private int passengerCount;
    private int seatCount;
    private double totalPrice;
    private double basePrice;
    private double mileagePrice;
    private double timePrice;
    private String cancelReason;

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getMileagePrice() {
        return mileagePrice;
    }

    public double getTimePrice() {
        return timePrice;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public int getPayType() {
        return payType;
    }

    public float getScore() {
        return score;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public double getDiscount() {
        return discount;
    }

}
