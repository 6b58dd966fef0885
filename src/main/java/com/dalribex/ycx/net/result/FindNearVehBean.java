/*
 * Models a response envelope for a nearby-vehicle lookup: a return code, an error code, a message
 * and a list of vehicle entries. Each DataBean entry describes one published vehicle with its ids,
 * company and model names, gearbox, and rent prices for six periods from an hour to a year.
 * Callers read the codes and message, then walk getData(); no method here checks the codes or the
 * list.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class FindNearVehBean {

    /**
     * retcode and errcode are separate ints. This class does not define which values mean success,
     * and both read 0 when unset.
     */
    private int retcode;
    private String message;
    private int errcode;
    /**
     * data is null until set, so callers must check it before iterating. A null list and an empty
     * list are different cases.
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

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the list reference as given, so later changes made to the caller's list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so entries can be created without an outer FindNearVehBean instance.
     */
    public static class DataBean {

        /**
         * publishVehId and vehId are held as separate ints, and nothing here links one to the
         * other.
         */
        private int publishVehId;
        private int vehId;
        private String vehNo;
        private String companyName;
        private String vehBrandName;
        private String vehSeriesName;
        private String vehTypeName;
        /**
         * vehType is a String kept next to vehTypeName, and the class does not derive either from
         * the other.
         */
        private String vehType;
        private String gearBoxName;
        /**
         * Rents are ints, so every price is a whole number; a price such as 12.5 cannot be held.
         */
        private int hourRent;
        private int dayRent;
        private int monthRent;
        private int quarRent;
        private int halfYearRent;
        private int yearRent;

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
    }
}
