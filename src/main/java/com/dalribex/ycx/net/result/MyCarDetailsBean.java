/*
 * Wraps a list of vehicle entries, each a VehOrderListBean holding ids, plate, shop name, position
 * and revenue fields with plain accessors. The outer bean only stores the list, and no method
 * filters, sorts or validates the entries.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

/**
 * 包含所有车辆实体类
 */
public class MyCarDetailsBean {

    /**
     * Null until setVehOrderList runs. The getter returns the stored list itself, not a copy, so
     * edits a caller makes through it change this bean.
     */
    private List<VehOrderListBean> vehOrderList;

    public List<VehOrderListBean> getVehOrderList() {
        return vehOrderList;
    }

    public void setVehOrderList(List<VehOrderListBean> vehOrderList) {
        this.vehOrderList = vehOrderList;
    }

    /**
     * Static nested, so an entry can be created without an enclosing MyCarDetailsBean.
     */
    public static class VehOrderListBean {

        /**
         * The int ids are primitives and read as 0 when never set, so a 0 cannot be told apart
         * from a missing id.
         */
        private int vehId;
        private int shopId;
        private String vehNo;
        private int companyVehtypeId;
        private int vehDeviceId;
        private String vehSource;
        /**
         * vehRentStatus is a string with no checks here, and any value, including null, is
         * accepted.
         */
        private String vehRentStatus;
        private int gaodeId;
        private int userId;
        private int whetherAudit;
        /**
         * Kept as double, so summed amounts carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004, which needs rounding before display.
         */
        private double totalRevenue;
        /**
         * lat and lng are strings. Using them as coordinates needs Double.parseDouble, which
         * throws NumberFormatException on text such as "abc" and NullPointerException when the
         * field is null.
         */
        private String lat;
        private String lng;
        private String gpsTime;
        /**
         * speed and direction are also strings, so a numeric comparison such as a speed threshold
         * requires parsing them first, with the same null and format failures as lat and lng.
         */
        private String speed;
        private String direction;
        private String sn;
        private String shopName;
        private String vehiclePhotosurl;

        public int getVehId() {
            return vehId;
        }

        public void setVehId(int vehId) {
            this.vehId = vehId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getVehNo() {
            return vehNo;
        }

        public void setVehNo(String vehNo) {
            this.vehNo = vehNo;
        }

        public int getCompanyVehtypeId() {
            return companyVehtypeId;
        }

        public void setCompanyVehtypeId(int companyVehtypeId) {
            this.companyVehtypeId = companyVehtypeId;
        }

        public int getVehDeviceId() {
            return vehDeviceId;
        }

        public void setVehDeviceId(int vehDeviceId) {
            this.vehDeviceId = vehDeviceId;
        }

        public String getVehSource() {
            return vehSource;
        }

        public void setVehSource(String vehSource) {
            this.vehSource = vehSource;
        }

        public String getVehRentStatus() {
            return vehRentStatus;
        }

        public void setVehRentStatus(String vehRentStatus) {
            this.vehRentStatus = vehRentStatus;
        }

        public int getGaodeId() {
            return gaodeId;
        }

        public void setGaodeId(int gaodeId) {
            this.gaodeId = gaodeId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getWhetherAudit() {
            return whetherAudit;
        }

        public void setWhetherAudit(int whetherAudit) {
            this.whetherAudit = whetherAudit;
        }

        public double getTotalRevenue() {
            return totalRevenue;
        }

        public void setTotalRevenue(double totalRevenue) {
            this.totalRevenue = totalRevenue;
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

        public String getGpsTime() {
            return gpsTime;
        }

        public void setGpsTime(String gpsTime) {
            this.gpsTime = gpsTime;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getVehiclePhotosurl() {
            return vehiclePhotosurl;
        }

        public void setVehiclePhotosurl(String vehiclePhotosurl) {
            this.vehiclePhotosurl = vehiclePhotosurl;
        }
    }
}
