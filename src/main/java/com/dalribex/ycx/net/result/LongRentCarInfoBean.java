/*
 * Describes one car offered for long rent: identifiers, plate, branch and address, brand and
 * picture, coordinates, charge level, condition and distance, plus delivery and continuation flags
 * with a continuation time window. Values are only stored and returned; coordinates, charge and
 * distance stay Strings, and unset ints read as 0.
 */
package com.dalribex.ycx.net.result;

public class LongRentCarInfoBean {

    private String sn;
    private String code;
    /**
     * vehId is numeric while sn and code are text; the class keeps them separate and derives none
     * from another.
     */
    private int vehId;
    private String vehNo;
    private String branchName;
    private String address;
    private String vehBrandName;
    private String picUrl;
    /**
     * Longitude and latitude are separate Strings that must be parsed before use as numbers, and
     * either may be null.
     */
    private String vehLongitude;
    private String vehLatitude;
    /**
     * elecPercentage and electric are two independent Strings; nothing here relates one to the
     * other.
     */
    private String elecPercentage;
    private String electric;
    private String vehicleCondition;
    private String distance;
    
    //是否配送车辆
    private int isVehicleSend;

    //是否续租
    private int isContinued;
    //续租开始时间
    private String startTimeContinued;
    //续租结束时间
    private String endTimeContinued;


    public int getIsContinued() {
        return isContinued;
    }

    public void setIsContinued(int isContinued) {
        this.isContinued = isContinued;
    }

    public String getStartTimeContinued() {
        return startTimeContinued;
    }

    public void setStartTimeContinued(String startTimeContinued) {
        this.startTimeContinued = startTimeContinued;
    }

    public String getEndTimeContinued() {
        return endTimeContinued;
    }

    public void setEndTimeContinued(String endTimeContinued) {
        this.endTimeContinued = endTimeContinued;
    }


    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getVehId() {
        return vehId;
    }

    public void setVehId(int vehId) {
        this.vehId = vehId;
    }

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVehBrandName() {
        return vehBrandName;
    }

    public void setVehBrandName(String vehBrandName) {
        this.vehBrandName = vehBrandName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVehLongitude() {
        return vehLongitude;
    }

    public void setVehLongitude(String vehLongitude) {
        this.vehLongitude = vehLongitude;
    }

    public String getVehLatitude() {
        return vehLatitude;
    }

    public void setVehLatitude(String vehLatitude) {
        this.vehLatitude = vehLatitude;
    }

    public String getElecPercentage() {
        return elecPercentage;
    }

    public void setElecPercentage(String elecPercentage) {
        this.elecPercentage = elecPercentage;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getVehicleCondition() {
        return vehicleCondition;
    }

    public void setVehicleCondition(String vehicleCondition) {
        this.vehicleCondition = vehicleCondition;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getIsVehicleSend() {
        return isVehicleSend;
    }

    public void setIsVehicleSend(int isVehicleSend) {
        this.isVehicleSend = isVehicleSend;
    }
}
