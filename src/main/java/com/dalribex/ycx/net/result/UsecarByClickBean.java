/*
 * Holds a result made of two int codes, a message string and a list of DataBean records, each a
 * plain getter/setter holder. The records repeat the leading fields of UseCar.DataBean, from
 * pickupBranchId through address, but several types differ: rent amounts are ints, companyTypeId
 * is an Object, and the two mileage amounts are strings. None of the classes here implements
 * Parcelable or runs any logic of its own. Each field is independent, so no call order is needed.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

/**
 * Has only the implicit no-arg constructor. Until set, both codes are 0 and message and data are
 * null.
 */
public class UsecarByClickBean {

    /**
     * Both codes default to 0 when never set, so a 0 cannot be told apart from an unset value
     * here.
     */
    private int retcode;
    private int errcode;
    private String message;
    /**
     * Null until setData is called; the getter returns the same reference without copying.
     */
    private List<DataBean> data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * May return null, and returns the live list, so callers that modify it change this object's
     * state.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Parcelable, unlike UseCar.DataBean, so it cannot be put in a Parcel as is. It stops at
     * address and has none of the later charge, flag or tip fields.
     */
    public static class DataBean {

        private int pickupBranchId;
        private int returnBranchId;
        private int publishVehId;
        private int vehId;
        private String vehNo;
        private int companyId;
        private String companyName;
        private String vehBrandName;
        private String vehSeriesName;
        private String vehTypeName;
        private String vehType;
        private String gearBoxName;
        /**
         * All twelve rent amounts are ints, so they hold whole numbers only. Values copied from
         * UseCar.DataBean's doubles need a cast that truncates, e.g. 99.9 becomes 99.
         */
        private int hourRent;
        private int dayRent;
        private int monthRent;
        private int quarRent;
        private int halfYearRent;
        private int yearRent;
        private int halfHourRent;
        private int sixHourRent;
        private int twoHourRent;
        private int threeHourRent;
        private int fourHourRent;
        private int fiveHourRent;
        private String picUrl;
        /**
         * Typed as Object, unlike the int in UseCar.DataBean. Callers must check its runtime type
         * with instanceof before casting, since any object or null can be stored.
         */
        private Object companyTypeId;
        private String electric;
        private String latitude;
        private String longitude;
        /**
         * The two mileage amounts are strings here but doubles in UseCar.DataBean, so moving
         * values between the classes needs parsing one way and formatting the other.
         */
        private String hourMileageMoney;
        private String dayMileageMoney;
        private String distance;
        /**
         * Unlike the rents in this class, minuteMoney stays a double, matching its type in
         * UseCar.DataBean.
         */
        private double minuteMoney;
        private int templateType;
        private String userRemark;
        private String seatNum;
        /**
         * The last field of this record. The UseCar.DataBean fields after address, from isLimit
         * onward, have no counterpart here.
         */
        private String address;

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
         * Returns whatever object was stored, or null. A cast such as (Integer) fails at runtime
         * if a different type was set.
         */
        public Object getCompanyTypeId() {
            return companyTypeId;
        }

        /**
         * Accepts any object without checking, so the type of the stored value rests entirely on
         * the caller.
         */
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

        /**
         * Returns the raw string; converting it to a number is left to the caller, who must handle
         * null or text that does not parse.
         */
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
}
