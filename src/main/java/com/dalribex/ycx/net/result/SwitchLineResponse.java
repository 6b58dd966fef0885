/*
 * Wraps a single list of vehicle records, each a VehicleListBean made of plain fields with
 * matching getters and setters. No method computes or checks anything: setters store what they are
 * given and getters hand it back, so the list and every field may be null or zero when the data
 * that fills them leaves them out. Identifiers appear both as ints and as Strings, times as longs
 * and amounts as Strings, so callers must choose the right conversion for each field.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class SwitchLineResponse {
    /**
     * Starts null; a missing list and an empty list are different states that a caller has to tell
     * apart before iterating.
     */
    private List<VehicleListBean> VehicleList;

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this response.
     */
    public List<VehicleListBean> getVehicleList() {
        return VehicleList;
    }

    /**
     * Keeps the caller's list by reference, with no copy and no null check.
     */
    public void setVehicleList(List<VehicleListBean> vehicleList) {
        this.VehicleList = vehicleList;
    }

    /**
     * One vehicle record; each instance is independent and holds no link back to the enclosing
     * response.
     */
    public static class VehicleListBean {

        /**
         * Numeric ids default to 0 when unset, so a 0 here cannot be told apart from an id that
         * was never filled.
         */
        private int vehId;
        private int shopId;
        private String vehNo;
        private int companyVehtypeId;
        private String vehEngineNo;
        private String vehFrameNo;
        private String vehColor;
        private String vehResourceType;
        /**
         * Stored as a long with no unit recorded in this class; the same holds for updateTime and
         * createTime.
         */
        private long vehBuyDate;
        /**
         * Mileage, price and purchase tax are kept as text, so arithmetic on them needs parsing
         * and a guard against null or non-numeric content.
         */
        private String vehKm;
        private String vehPrice;
        private String vehPurchaseTax;
        /**
         * Int id, 0 when unset, unlike the String ids further down that read null.
         */
        private int vehDeviceId;
        private String vehSource;
        /**
         * A free String rather than an enum, so any value is accepted and comparisons are plain
         * text matches.
         */
        private String vehRentStatus;
        private String vehMemo;
        private String updateUser;
        private long updateTime;
        private String createUser;
        private long createTime;
        private String userRemark;
        /**
         * Int id that reads 0 when unset.
         */
        private int gaodeId;
        private int userId;
        /**
         * Int flag with no listed values; noReason beside it is independent and may be null
         * whatever this holds.
         */
        private int whetherAudit;
        private String noReason;
        /**
         * These four ids are Strings, unlike vehId and shopId, so they compare as text and may be
         * null.
         */
        private String businessRisksId;
        private String insuranceId;
        private String vehiclePhotosId;
        private String vehicleLicenseId;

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

        public String getVehEngineNo() {
            return vehEngineNo;
        }

        public void setVehEngineNo(String vehEngineNo) {
            this.vehEngineNo = vehEngineNo;
        }

        public String getVehFrameNo() {
            return vehFrameNo;
        }

        public void setVehFrameNo(String vehFrameNo) {
            this.vehFrameNo = vehFrameNo;
        }

        public String getVehColor() {
            return vehColor;
        }

        public void setVehColor(String vehColor) {
            this.vehColor = vehColor;
        }

        public String getVehResourceType() {
            return vehResourceType;
        }

        public void setVehResourceType(String vehResourceType) {
            this.vehResourceType = vehResourceType;
        }

        public long getVehBuyDate() {
            return vehBuyDate;
        }

        public void setVehBuyDate(long vehBuyDate) {
            this.vehBuyDate = vehBuyDate;
        }

        public String getVehKm() {
            return vehKm;
        }

        public void setVehKm(String vehKm) {
            this.vehKm = vehKm;
        }

        public String getVehPrice() {
            return vehPrice;
        }

        public void setVehPrice(String vehPrice) {
            this.vehPrice = vehPrice;
        }

        public String getVehPurchaseTax() {
            return vehPurchaseTax;
        }

        public void setVehPurchaseTax(String vehPurchaseTax) {
            this.vehPurchaseTax = vehPurchaseTax;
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

        public String getVehMemo() {
            return vehMemo;
        }

        public void setVehMemo(String vehMemo) {
            this.vehMemo = vehMemo;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public void setUserRemark(String userRemark) {
            this.userRemark = userRemark;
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

        public String getNoReason() {
            return noReason;
        }

        public void setNoReason(String noReason) {
            this.noReason = noReason;
        }

        public String getBusinessRisksId() {
            return businessRisksId;
        }

        public void setBusinessRisksId(String businessRisksId) {
            this.businessRisksId = businessRisksId;
        }

        public String getInsuranceId() {
            return insuranceId;
        }

        public void setInsuranceId(String insuranceId) {
            this.insuranceId = insuranceId;
        }

        public String getVehiclePhotosId() {
            return vehiclePhotosId;
        }

        public void setVehiclePhotosId(String vehiclePhotosId) {
            this.vehiclePhotosId = vehiclePhotosId;
        }

        public String getVehicleLicenseId() {
            return vehicleLicenseId;
        }

        public void setVehicleLicenseId(String vehicleLicenseId) {
            this.vehicleLicenseId = vehicleLicenseId;
        }
    }
}
