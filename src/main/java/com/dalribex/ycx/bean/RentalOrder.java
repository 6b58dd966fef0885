/*
 * Rental order record with start and end coordinates, addresses, plate, driver phone, passenger
 * count, distance, price, payment method and status, order type, and create and update times, all
 * read through getters only.
 */
package com.dalribex.ycx.bean;

public class RentalOrder {

    /**
     * Latitude and longitude are kept as separate doubles for each end of the trip; nothing in
     * this class checks their range.
     */
    private double startLat;
    private double startLng;

    private double endLat;
    private double endLng;
    private String orderNo;
    private String plateNo;
    private int paymentMethod;
    private int payStatus;
    private double price;
    private String startAddress;
    private String endAddress;
    private String driverPhone;
    private int passengerCount;
    private double distance;
    private  int orderType;
    public int getOrderType() {
        return orderType;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public double getPrice() {
        return price;
    }
    public int getPayStatus() {
        return payStatus;
    }

    /**
     * createTime and updateTime are longs, unlike OrderSummary, which keeps its times as strings.
     */
    private long createTime;
    private long updateTime;
    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
    public String getOrderNo() {
        return orderNo;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }


    public double getDistance() {
        return distance;
    }

}
