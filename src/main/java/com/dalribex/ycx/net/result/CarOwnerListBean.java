/*
 * Holds one owner's vehicle list result: a list of per-vehicle entries plus totals for cost,
 * divided amount, vehicle count and order count. Every value moves in and out through getter and
 * setter pairs with no checks, and the nested DataBean does the same for one vehicle's fields. The
 * totals are stored beside the list, not computed from it.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class CarOwnerListBean {

    /**
     * Stays null until setVehicleList is called, so a caller iterating getVehicleList must handle
     * null as well as an empty list.
     */
    private List<DataBean> vehicleList;
    /**
     * costSum and dividedSum are text rather than numbers, so summing or comparing them needs
     * parsing first.
     */
    private String costSum;
    private String dividedSum;//分成总金额
    /**
     * Independent of vehicleList: nothing here keeps it equal to the list's size, so a list of 3
     * entries can sit beside any count.
     */
    private int vehicleCount;
    private int orderCountSum;

    public void setVehicleList(List<DataBean> vehicleList) {
        this.vehicleList = vehicleList;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean's
     * list.
     */
    public List<DataBean> getVehicleList() {
        return vehicleList;
    }

    public String getCostSum() {
        return costSum;
    }

    public void setCostSum(String costSum) {
        this.costSum = costSum;
    }

    public String getDividedSum() {
        return dividedSum;
    }

    public void setDividedSum(String dividedSum) {
        this.dividedSum = dividedSum;
    }

    public int getVehicleCount() {
        return vehicleCount;
    }

    public void setVehicleCount(int vehicleCount) {
        this.vehicleCount = vehicleCount;
    }

    public int getOrderCountSum() {
        return orderCountSum;
    }

    public void setOrderCountSum(int orderCountSum) {
        this.orderCountSum = orderCountSum;
    }

    /**
     * One vehicle's entry in vehicleList. It is static, so it can be created without an outer
     * instance, and its status, money, distance, position and time values are all plain fields.
     */
    public static class DataBean {

        private int vehId;
        private String vehSn;
        private String vehNo;
        private int vehStatus;
        /**
         * Stored apart from vehStatus. No mapping between the int and the text is done here, so
         * the two can disagree.
         */
        private String vehStatusStr;
        /**
         * mileage, drivenDistance, income, dividend and orderCost are Strings, and each returns
         * null if it was never set.
         */
        private String mileage;
        private String onlineTime;
        private String income;
        private String dividend;
        private String refuseReason;
        /**
         * Coordinates here are Strings named lat and lng, so they must be parsed before any
         * distance or map use.
         */
        private String lat;
        private String lng;
        private String startTimeStr;
        private String endTimeStr;
        private String drivenDistance;
        private String orderCost;
        /**
         * Defaults to 0 on a new entry, so 0 also stands for never set.
         */
        private int clickPosition;
        private String vehMemo;

        public String getVehMemo() {
            return vehMemo;
        }

        public void setVehMemo(String vehMemo) {
            this.vehMemo = vehMemo;
        }

        public int getClickPosition() {
            return clickPosition;
        }

        public void setClickPosition(int clickPosition) {
            this.clickPosition = clickPosition;
        }

        public String getVehNo() {
            return vehNo;
        }

        public void setVehNo(String vehNo) {
            this.vehNo = vehNo;
        }

        public String getVehSn() {
            return vehSn;
        }

        public void setVehSn(String vehSn) {
            this.vehSn = vehSn;
        }

        public int getVehId() {
            return vehId;
        }

        public void setVehId(int vehId) {
            this.vehId = vehId;
        }

        public int getVehStatus() {
            return vehStatus;
        }

        public void setVehStatus(int vehStatus) {
            this.vehStatus = vehStatus;
        }

        public String getVehStatusStr() {
            return vehStatusStr;
        }

        public void setVehStatusStr(String vehStatusStr) {
            this.vehStatusStr = vehStatusStr;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getDividend() {
            return dividend;
        }

        public void setDividend(String dividend) {
            this.dividend = dividend;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
        }

        public String getDrivenDistance() {
            return drivenDistance;
        }

        public void setDrivenDistance(String drivenDistance) {
            this.drivenDistance = drivenDistance;
        }

        public String getOrderCost() {
            return orderCost;
        }

        public void setOrderCost(String orderCost) {
            this.orderCost = orderCost;
        }


    }
}
