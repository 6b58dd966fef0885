/*
 * Carries one vehicle listing: company, pickup and return branch, vehicle names, rent prices for
 * several periods, location and pricing extras, each behind a plain getter and setter. Nothing is
 * computed or validated, since the setters store their argument and the getters return it. Rents
 * are ints and the per-minute price is a double, while mileage charges, distance, coordinates and
 * seat count are Strings, so callers convert each one as needed. Unset ints read 0, the double
 * reads 0.0 and Strings read null.
 */
package com.dalribex.ycx.net.result;

public class TestBean {

    /**
     * Pickup and return branch ids are separate ints; nothing checks whether they differ or match,
     * and either reads 0 when unset.
     */
    private int pickupBranchId;
    private int returnBranchId;
    private int companyId;
    private String companyName;
    private String vehBrandName;
    private String vehSeriesName;
    private String vehTypeName;
    private String vehType;
    private String gearBoxName;
    /**
     * Each rent period has its own int and none is derived from another: a sixHourRent of 100 with
     * an hourRent of 20 is stored as is, not recomputed as 6 × 20 = 120.
     */
    private int hourRent;
    private int dayRent;
    private int monthRent;
    private int quarRent;
    private int halfYearRent;
    private int yearRent;
    /**
     * Like the other rent fields, an unset value reads 0, which a caller cannot tell apart from a
     * real zero price.
     */
    private int halfHourRent;
    private int sixHourRent;
    private int twoHourRent;
    private int threeHourRent;
    private int fourHourRent;
    private int fiveHourRent;
    private String picUrl;
    /**
     * Declared as Object, so it holds whatever value was assigned, including null; callers must
     * test the runtime type before casting.
     */
    private Object companyTypeId;
    /**
     * Text rather than a number, so any comparison or arithmetic needs parsing first.
     */
    private String electric;
    /**
     * Latitude and longitude are Strings; turning them into numbers and handling null falls to the
     * caller.
     */
    private String latitude;
    private String longitude;
    /**
     * Both mileage charges are kept as text, separate from the int rents, so they cannot be summed
     * with them without parsing.
     */
    private String hourMileageMoney;
    private String dayMileageMoney;
    /**
     * Distance is stored as text with no unit recorded in this class.
     */
    private String distance;
    /**
     * The only floating-point field here; a double cannot hold most decimal fractions exactly, so
     * totals built from it may need rounding before display.
     */
    private double minuteMoney;
    /**
     * Int with no listed values; 0 when unset.
     */
    private int templateType;
    private String userRemark;
    private String seatNum;
    private String address;
    /**
     * publishVehId and vehId are separate ints, and nothing keeps them consistent with each other
     * or with vehNo.
     */
    private int publishVehId;

    private int vehId;
    private String vehNo;

    public int getPickupBranchId() {
        return pickupBranchId;
    }

    public void setPickupBranchId(int pickupBranchId) {
        this.pickupBranchId = pickupBranchId;
    }

    public int getReturnBranchId() {
        return returnBranchId;
    }

    public void setReturnBranchId(int returnBranchId) {
        this.returnBranchId = returnBranchId;
    }

    public int getPublishVehId() {
        return publishVehId;
    }

    public void setPublishVehId(int publishVehId) {
        this.publishVehId = publishVehId;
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

    public String getVehBrandName() {
        return vehBrandName;
    }

    public void setVehBrandName(String vehBrandName) {
        this.vehBrandName = vehBrandName;
    }

    public String getVehSeriesName() {
        return vehSeriesName;
    }

    public void setVehSeriesName(String vehSeriesName) {
        this.vehSeriesName = vehSeriesName;
    }

    public String getVehTypeName() {
        return vehTypeName;
    }

    public void setVehTypeName(String vehTypeName) {
        this.vehTypeName = vehTypeName;
    }

    public String getVehType() {
        return vehType;
    }

    public void setVehType(String vehType) {
        this.vehType = vehType;
    }

    public String getGearBoxName() {
        return gearBoxName;
    }

    public void setGearBoxName(String gearBoxName) {
        this.gearBoxName = gearBoxName;
    }

    public int getHourRent() {
        return hourRent;
    }

    public void setHourRent(int hourRent) {
        this.hourRent = hourRent;
    }

    public int getDayRent() {
        return dayRent;
    }

    public void setDayRent(int dayRent) {
        this.dayRent = dayRent;
    }

    public int getMonthRent() {
        return monthRent;
    }

    public void setMonthRent(int monthRent) {
        this.monthRent = monthRent;
    }

    public int getQuarRent() {
        return quarRent;
    }

    public void setQuarRent(int quarRent) {
        this.quarRent = quarRent;
    }

    public int getHalfYearRent() {
        return halfYearRent;
    }

    public void setHalfYearRent(int halfYearRent) {
        this.halfYearRent = halfYearRent;
    }

    public int getYearRent() {
        return yearRent;
    }

    public void setYearRent(int yearRent) {
        this.yearRent = yearRent;
    }

    public int getHalfHourRent() {
        return halfHourRent;
    }

    public void setHalfHourRent(int halfHourRent) {
        this.halfHourRent = halfHourRent;
    }

    public int getSixHourRent() {
        return sixHourRent;
    }

    public void setSixHourRent(int sixHourRent) {
        this.sixHourRent = sixHourRent;
    }

    public int getTwoHourRent() {
        return twoHourRent;
    }

    public void setTwoHourRent(int twoHourRent) {
        this.twoHourRent = twoHourRent;
    }

    public int getThreeHourRent() {
        return threeHourRent;
    }

    public void setThreeHourRent(int threeHourRent) {
        this.threeHourRent = threeHourRent;
    }

    public int getFourHourRent() {
        return fourHourRent;
    }

    public void setFourHourRent(int fourHourRent) {
        this.fourHourRent = fourHourRent;
    }

    public int getFiveHourRent() {
        return fiveHourRent;
    }

    public void setFiveHourRent(int fiveHourRent) {
        this.fiveHourRent = fiveHourRent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the raw Object as stored, with no conversion.
     */
    public Object getCompanyTypeId() {
        return companyTypeId;
    }

    public void setCompanyTypeId(Object companyTypeId) {
        this.companyTypeId = companyTypeId;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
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

    public String getHourMileageMoney() {
        return hourMileageMoney;
    }

    public void setHourMileageMoney(String hourMileageMoney) {
        this.hourMileageMoney = hourMileageMoney;
    }

    public String getDayMileageMoney() {
        return dayMileageMoney;
    }

    public void setDayMileageMoney(String dayMileageMoney) {
        this.dayMileageMoney = dayMileageMoney;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getMinuteMoney() {
        return minuteMoney;
    }

    public void setMinuteMoney(double minuteMoney) {
        this.minuteMoney = minuteMoney;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
