/*
 * Holds a snapshot of one vehicle device: identifiers and credentials, door, lock, light, engine
 * and charge states, position, battery and mileage figures, Bluetooth pairing data, and activation
 * and heartbeat times. Every member is a plain field with a getter and setter that does no
 * checking, so values come back exactly as they were set. No method here derives one field from
 * another, so keeping related fields consistent is up to whoever fills the object.
 */
package com.dalribex.ycx.net.result;

public class CmsBean {

    private String snId;
    private String snPassword;
    private int id;
    /**
     * status is a bare int, and this class defines no fixed set of values for it.
     */
    private int status;
    private int deviceId;
    private String deviceType;
    /**
     * isElectric, like the other flag-style fields here, is an int rather than a boolean, so it
     * can hold values other than 0 and 1.
     */
    private int isElectric;
    /**
     * An int field starts at 0, so a door that was never set reads as 0. The door comments define
     * 0 as unlocked, so an unset door looks unlocked, not unknown.
     */
    private int leftFrontDoor;  //0 未锁，1锁住
    private int rightFrontDoor;  //0 未锁，1锁住
    private int rightRearDoor;   //0 未锁，1锁住
    private String vehNo;
    /**
     * Latitude and longitude are Strings, so callers must parse both before building a map point.
     * A null, blank or malformed value only fails at that parse, not here.
     */
    private String latitude;
    private String longitude;
    //蓝牙mac
    private String macAddress;
    //蓝牙PinCode
    private String pinCode;

    /**
     * havaLanya is an int flag rather than a boolean, and it reads as 0 when unset.
     */
    private int havaLanya;  //是否有蓝牙

    private String idc;
    /**
     * electricity and surplseMileage are Strings, while mileage is a double and totalMileage an
     * int. These figures do not share one numeric type, so each needs its own conversion before
     * any comparison or arithmetic.
     */
    private String electricity;
    private String surplseMileage;
    private int leftRearDoor;   //0 未锁，1锁住
    private String sn;
    private int lightsStatus;
    private int engineStatus;
    private double mileage;
    private String securityCode;
    /**
     * centralLckingStatus is a bare int with no defined values here. Unlike the door fields, it
     * has no comment giving 0 a meaning.
     */
    private int centralLckingStatus;
    /**
     * totalMileage is an int, so it holds whole values only, while mileage can carry a fractional
     * part.
     */
    private int totalMileage;
    private int chargeStatus;
    /**
     * detailList is a single String, not a collection, so any list structure inside it must be
     * parsed by the caller.
     */
    private String detailList;
    /**
     * startTime and endTime hold times as text. No format is enforced, so comparing or ordering
     * them needs parsing first.
     */
    private String startTime;//设备激活的时间
    private String endTime;//最后一次心跳的时间


    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getSnId() {
        return snId;
    }

    public void setSnId(String snId) {
        this.snId = snId;
    }

    public String getSnPassword() {
        return snPassword;
    }

    public void setSnPassword(String snPassword) {
        this.snPassword = snPassword;
    }

    public String getDetailList() {
        return detailList;
    }

    public void setDetailList(String detailList) {
        this.detailList = detailList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeftRearDoor() {
        return leftRearDoor;
    }

    public void setLeftRearDoor(int leftRearDoor) {
        this.leftRearDoor = leftRearDoor;
    }


    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getLightsStatus() {
        return lightsStatus;
    }

    public void setLightsStatus(int lightsStatus) {
        this.lightsStatus = lightsStatus;
    }

    public int getRightFrontDoor() {
        return rightFrontDoor;
    }

    public void setRightFrontDoor(int rightFrontDoor) {
        this.rightFrontDoor = rightFrontDoor;
    }

    public String getSurplseMileage() {
        return surplseMileage;
    }

    public void setSurplseMileage(String surplseMileage) {
        this.surplseMileage = surplseMileage;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getEngineStatus() {
        return engineStatus;
    }

    public void setEngineStatus(int engineStatus) {
        this.engineStatus = engineStatus;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public int getLeftFrontDoor() {
        return leftFrontDoor;
    }

    public void setLeftFrontDoor(int leftFrontDoor) {
        this.leftFrontDoor = leftFrontDoor;
    }

    public int getCentralLckingStatus() {
        return centralLckingStatus;
    }

    public void setCentralLckingStatus(int centralLckingStatus) {
        this.centralLckingStatus = centralLckingStatus;
    }

    public int getRightRearDoor() {
        return rightRearDoor;
    }

    public void setRightRearDoor(int rightRearDoor) {
        this.rightRearDoor = rightRearDoor;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }


    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getIsElectric() {
        return isElectric;
    }

    public void setIsElectric(int isElectric) {
        this.isElectric = isElectric;
    }


    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getHavaLanya() {
        return havaLanya;
    }

    public void setHavaLanya(int havaLanya) {
        this.havaLanya = havaLanya;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
