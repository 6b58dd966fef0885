/*
 * Holds rental charge amounts, mostly as Strings, plus a rent type code and a boxed discount, with
 * plain accessors and no computation.
 */
package com.dalribex.ycx.net.result;

public class RentalMoney {

    /**
     * Amounts are text, so arithmetic needs parsing first, e.g. Double.parseDouble("12.5") gives
     * 12.5, and parsing a null field throws NullPointerException.
     */
    private String insurance;
    private String mileageMoney;
    private String serviceCharge;
    private String bjmp;
    private String deposit;
    /**
     * The only primitive field; it reads 0 when unset.
     */
    private int rentType;
    private String timeRentMoney;
    private String rent;
    /**
     * A boxed Double, so it can be null; unboxing a null into a double throws
     * NullPointerException, for instance double d = getLevelDiscountMoney().
     */
    private Double levelDiscountMoney;

    public Double getLevelDiscountMoney() {
        return levelDiscountMoney;
    }

    /**
     * Accepts null as well as any Double value.
     */
    public void setLevelDiscountMoney(Double levelDiscountMoney) {
        this.levelDiscountMoney = levelDiscountMoney;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getTimeRentMoney() {
        return timeRentMoney;
    }

    public void setTimeRentMoney(String timeRentMoney) {
        this.timeRentMoney = timeRentMoney;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public String getBjmp() {
        return bjmp;
    }

    public void setBjmp(String bjmp) {
        this.bjmp = bjmp;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getMileageMoney() {
        return mileageMoney;
    }

    public void setMileageMoney(String mileageMoney) {
        this.mileageMoney = mileageMoney;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }
}
