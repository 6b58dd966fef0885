/*
 * Holds one vehicle's data, from name, number, plate and model through seats, age, score and map
 * position to several fare figures, and exposes it only through getters. The class has no setters
 * or constructors, so every value is filled from outside this code; unset numbers read as 0 and
 * unset strings as null.
 */
package com.dalribex.ycx.bean;

import android.text.TextUtils;

public class CarInfo {

    private int status;
    private String carName;
    private String carNo;
    private String carLicense;

    private int seatNum;

    private String vehicleId;

    private int carAge;
    private float score;

    /**
     * price, minFare, fee, baseFare and perKmFare are returned exactly as stored; no fare is
     * worked out anywhere in this class.
     */
    private double price;
    private double minFare;
    private double latitude;
    private double longitude;
    private double fee;

    public double getFee() {
        return fee;
    }

    public String getColor() {
        return color;
    }

    public int getSeats() {
        return seats;
    }

    public String getEngine() {
        return engine;
    }

    public int getFuelType() {
        return fuelType;
    }

    public String getBrand() {

        return brand;
    }

    /**
     * Unlike the other string getters, this one never returns null: TextUtils.isEmpty treats both
     * null and "" as empty and maps them to "", so callers can display the result directly.
     */
    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public String getPlate() {
        return plate;
    }

    public int getCarType() {

        return carType;
    }

    /**
     * These fields are declared below the getters that read them; Java allows that inside a class
     * body, so their position has no effect on behaviour.
     */
    private String model;
    private int carType;
    private String plate;
    private String color;
    private String engine;
    private int fuelType;
    private String brand;

    private int seats;
    private String remark;




    public double getMileage() {
        return mileage;
    }

    private double mileage;


    private double baseFare;
    private double perKmFare;


    public float getScore() {
        return score;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public int getCarAge() {
        return carAge;
    }

    public String getModel() {
        return model;
    }

    public double getPrice() {
        return price;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarLicense() {
        return carLicense;
    }

    public int getStatus() {
        return status;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getBaseFare() {
        return baseFare;
    }

    public double getMinFare() {
        return minFare;
    }

    public double getPerKmFare() {
        return perKmFare;
    }

    public String getVehicleId() {
        return vehicleId;
    }
}
