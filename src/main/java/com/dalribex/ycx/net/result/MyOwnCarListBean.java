/*
 * Wraps a list of vehicle records, each a VehListBean with plain accessors for every field.
 * VehListBean repeats each MyOwnCarBean field and adds carName. It types createTime as a String
 * where MyOwnCarBean uses a long, so records cannot be copied between the two without converting
 * that field. The outer bean only stores the list and adds no filtering, ordering or validation.
 */
package com.dalribex.ycx.net.result;

import java.util.List;

public class MyOwnCarListBean {

    /**
     * Null until setVehList runs. getVehList returns the stored list, not a copy, so a caller
     * iterating it must handle null, and any change it makes alters this bean.
     */
    private List<VehListBean> vehList;

    public List<VehListBean> getVehList() {
        return vehList;
    }

    public void setVehList(List<VehListBean> vehList) {
        this.vehList = vehList;
    }

    /**
     * Static nested, so entries can be built without an enclosing MyOwnCarListBean. It has only
     * the default constructor, so each field starts at 0 or null.
     */
    public static class VehListBean {
        /**
         * Unset int ids read as 0, which cannot be told apart from a real id of 0.
         */
        private int vehId;//车辆ID
        private int shopId;//车辆所属门店
        private String vehNo;//车辆牌照
        private int companyVehtypeId;//车品牌型号ID
        private String vehEngineNo;//发动机号
        private String vehFrameNo;//车架号
        private String vehColor;//颜色
        private String vehResourceType;
        /**
         * vehBuyDate and updateTime are longs, but createTime below is a String, so sorting
         * entries by time needs different handling for each field.
         */
        private long vehBuyDate;//购买日期
        /**
         * vehKm, vehPrice and vehPurchaseTax hold numbers as text. Summing the prices in a list
         * means parsing each one, and a null or non-numeric entry makes Double.parseDouble throw.
         */
        private String vehKm;//公里数
        private String vehPrice;//卖车价格
        private String vehPurchaseTax;//购置税
        private int vehDeviceId;
        /**
         * carName has no counterpart in MyOwnCarBean, so a field-by-field copy to that bean has
         * nowhere to put it.
         */
        private String carName;
        private String vehSource;
        private String vehRentStatus;//车辆状态
        private String vehMemo;//备注
        private String updateUser;//最后一次修改人
        private long updateTime;//最后一次修改时间
        private String createUser;//创建人
        /**
         * A String here but a long in MyOwnCarBean. Comparing two of these strings orders them
         * character by character.
         */
        private String createTime;//创建时间
        private String userRemark;//备注
        private int gaodeId;
        private int userId;
        private int whetherAudit;
        private String noReason;//原因
        /**
         * The attachment ids are strings and stay null when unset, unlike the int fields, which
         * fall back to 0.
         */
        private String businessRisksId;
        private String insuranceId;//保费险
        private String vehiclePhotosId;//车辆照片
        private String vehicleLicenseId;//行驶证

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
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

        /**
         * The carName accessors come after the rest but behave the same way, since method order in
         * the class has no effect.
         */
        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }
    }
}
