/*
 * Holds the details of one vehicle listing as a plain mutable holder, with a getter and setter per
 * field and no logic between them. Identifiers and flags are ints, while names and most prices are
 * Strings. Callers that compute with deposit, mileage or service amounts must parse them first.
 * Any unset field reads as null or 0.
 */
package com.dalribex.ycx.net.result;

/**
 * 车辆详情
 */
public class VehDetail {
    /**
     * vehId and publishVehId are separate fields with no link in this class; setting one leaves
     * the other unchanged.
     */
    private int vehId;
    private int publishVehId;
    private String picUrl;
    private int companyId;
    private String companyName;
    private int shopId;
    private String shopName;
    /**
     * depositStatus is an int code whose values are not defined in this class.
     */
    private int depositStatus;
    private String vehNo;
    private String brandName;
    private String seriesName;
    private String typeName;
    private String vehicleType;
    private String gearBox;
    /**
     * seatNum, electric and mileage are Strings. Showing them needs no conversion, but comparing
     * or summing them needs parsing.
     */
    private String seatNum;
    private String electric;
    private String mileage;
    private String bjmp;
    /**
     * deposit, mileageMoney, insurance and serviceMoney keep amounts as the exact text they were
     * set with, such as trailing zeros. Parsing them to numbers loses that formatting.
     */
    private String deposit;
    private String mileageMoney;
    private String insurance;
    private String serviceMoney;
    /**
     * pickUpBranchId and pickupBranchName differ in case (PickUp versus Pickup), so any code that
     * refers to them by name must use each spelling exactly.
     */
    private int pickUpBranchId;
    private String pickupBranchName;
    /**
     * hourRentPrepay is an int, unlike the String prices above, so it can be used in arithmetic
     * directly.
     */
    private int hourRentPrepay;

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * These accessors come before the companyTypeId declaration. Java allows a field to be
     * declared anywhere in the class body, so this order changes nothing.
     */
    public int getCompanyTypeId() {
        return companyTypeId;
    }

    public void setCompanyTypeId(int companyTypeId) {
        this.companyTypeId = companyTypeId;
    }

    /**
     * companyTypeId starts at 0, like the other int fields, until it is set.
     */
    private int companyTypeId;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public int getVehId() {
        return vehId;
    }

    public void setVehId(int vehId) {
        this.vehId = vehId;
    }

    public int getPublishVehId() {
        return publishVehId;
    }

    public void setPublishVehId(int publishVehId) {
        this.publishVehId = publishVehId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getGearBox() {
        return gearBox;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public String getBjmp() {
        return bjmp;
    }

    public void setBjmp(String bjmp) {
        this.bjmp = bjmp;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getMileageMoney() {
        return mileageMoney;
    }

    public void setMileageMoney(String mileageMoney) {
        this.mileageMoney = mileageMoney;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(String serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public int getPickUpBranchId() {
        return pickUpBranchId;
    }

    public void setPickUpBranchId(int pickUpBranchId) {
        this.pickUpBranchId = pickUpBranchId;
    }

    public String getPickupBranchName() {
        return pickupBranchName;
    }

    public void setPickupBranchName(String pickupBranchName) {
        this.pickupBranchName = pickupBranchName;
    }

    public int getHourRentPrepay() {
        return hourRentPrepay;
    }

    public void setHourRentPrepay(int hourRentPrepay) {
        this.hourRentPrepay = hourRentPrepay;
    }
}
