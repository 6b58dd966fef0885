/*
 * Mutable holder for one vehicle's device and usage values: today's fees and time, the box's
 * identifiers and codes, position, door, light, engine, lock and charge states, and mileage
 * figures. Each value sits in a private field and is reached only through a plain getter and
 * setter pair. No checks, conversions or derived values stand between a setter and its getter.
 * Unset int fields read as 0 and unset String or Object fields read as null, so a reader cannot
 * tell an unset int from one set to 0.
 */
package com.dalribex.ycx.net.result;

public class CarDeviceInfo {


    /**
     * 今日使用里程费
     */
    private String useMileageMoney;
    /**
     * 今日使用时间收费
     */
    private String useTimeMoney;
    /**
     * 今日使用时间
     */
    private String useTime;
    /**
     * startTime and endTime are Strings too, and no order between them is checked, so an end
     * before the start is stored as given.
     */
    private String pinCode;
    /**
     * mac地址
     */
    private String macAddress;
    /**
     * 黑盒的安全码
     */
    private String securityCode;
    /**
     * 是否存在blink
     */
    private int havaLanya;
    /**
     * 盒子类型
     */
    private String deviceType;
    /**
     * 是否支持远程开关车门
     */
    private int isElectric;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;

    private String vehNo;
    private String sn;
    /**
     * Each of the four door fields, like lightsStatus, engineStatus and centralLckingStatus, is a
     * separate int with no range check, and values are stored exactly as given.
     */
    private int leftRearDoor;
    /**
     * mileage and totalMileage are ints while surplseMileage is a String, so the three need
     * different handling when compared or combined.
     */
    private int mileage;
    private int engineStatus;
    private int status;
    private String endTime;
    /**
     * Typed as Object, so the getter gives no element type. A reader must check the runtime type
     * before casting, and null is returned when nothing was set.
     */
    private Object detailList;
    private String snId;
    private int rightRearDoor;
    private int id;
    private String startTime;
    private int rightFrontDoor;
    private int lightsStatus;
    private int chargeStatus;
    private String idc;
    private String surplseMileage;
    private String electricity;
    private int leftFrontDoor;
    private String snPassword;
    private int centralLckingStatus;
    private int totalMileage;
    /**
     * deviceId is stored apart from id and snId, and nothing here links or checks them against
     * each other.
     */
    private int deviceId;

    public String getUseMileageMoney() {
        return useMileageMoney;
    }

    public void setUseMileageMoney(String useMileageMoney) {
        this.useMileageMoney = useMileageMoney;
    }

    public String getUseTimeMoney() {
        return useTimeMoney;
    }

    public void setUseTimeMoney(String useTimeMoney) {
        this.useTimeMoney = useTimeMoney;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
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

    public int getHavaLanya() {
        return havaLanya;
    }

    public void setHavaLanya(int havaLanya) {
        this.havaLanya = havaLanya;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getIsElectric() {
        return isElectric;
    }

    public void setIsElectric(int isElectric) {
        this.isElectric = isElectric;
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

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getLeftRearDoor() {
        return leftRearDoor;
    }

    public void setLeftRearDoor(int leftRearDoor) {
        this.leftRearDoor = leftRearDoor;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getEngineStatus() {
        return engineStatus;
    }

    public void setEngineStatus(int engineStatus) {
        this.engineStatus = engineStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the stored reference itself, so changes made to a mutable object through it are seen
     * through this instance as well.
     */
    public Object getDetailList() {
        return detailList;
    }

    /**
     * Accepts any object, including null, and replaces the previous value by assigning the
     * reference, without copying it.
     */
    public void setDetailList(Object detailList) {
        this.detailList = detailList;
    }

    public String getSnId() {
        return snId;
    }

    public void setSnId(String snId) {
        this.snId = snId;
    }

    public int getRightRearDoor() {
        return rightRearDoor;
    }

    public void setRightRearDoor(int rightRearDoor) {
        this.rightRearDoor = rightRearDoor;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getRightFrontDoor() {
        return rightFrontDoor;
    }

    public void setRightFrontDoor(int rightFrontDoor) {
        this.rightFrontDoor = rightFrontDoor;
    }

    public int getLightsStatus() {
        return lightsStatus;
    }

    public void setLightsStatus(int lightsStatus) {
        this.lightsStatus = lightsStatus;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getSurplseMileage() {
        return surplseMileage;
    }

    public void setSurplseMileage(String surplseMileage) {
        this.surplseMileage = surplseMileage;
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

    public String getSnPassword() {
        return snPassword;
    }

    public void setSnPassword(String snPassword) {
        this.snPassword = snPassword;
    }

    public int getCentralLckingStatus() {
        return centralLckingStatus;
    }

    public void setCentralLckingStatus(int centralLckingStatus) {
        this.centralLckingStatus = centralLckingStatus;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }
}
