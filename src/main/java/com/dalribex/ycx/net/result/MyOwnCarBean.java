/*
 * Holds the full record of one vehicle as a flat bean: identity and registration numbers, purchase
 * figures, status fields, creation and update stamps, and four attachment ids. It has only the
 * default constructor and no logic, and each field is read and written only through its own getter
 * and setter. Most fields repeat those of MyOwnCarListBean.VehListBean, but createTime here is a
 * long, so moving data between the two needs a conversion.
 */
package com.dalribex.ycx.net.result;

public class MyOwnCarBean {

    /**
     * Primitive int ids default to 0 when never set, so a vehId or shopId of 0 cannot be told
     * apart from a missing one.
     */
    private int vehId;//车辆ID
    private int shopId;//车辆所属门店
    private String vehNo;//车辆牌照
    private int companyVehtypeId;//车品牌型号ID
    private String vehEngineNo;//发动机号
    private String vehFrameNo;//车架号
    private String vehColor;//颜色
    /**
     * vehResourceType and vehSource are separate strings, and no link between them is enforced.
     */
    private String vehResourceType;
    /**
     * Stored as a long with no conversion in this class, so the unit and epoch come from whoever
     * calls setVehBuyDate. When unset, it reads 0.
     */
    private long vehBuyDate;//购买日期
    /**
     * vehKm, vehPrice and vehPurchaseTax are strings, so any arithmetic needs parsing first;
     * concatenating "100" and "20" gives "10020", not 120.
     */
    private String vehKm;//公里数
    private String vehPrice;//卖车价格
    private String vehPurchaseTax;//购置税
    private int vehDeviceId;
    private String vehSource;
    private String vehRentStatus;//车辆状态
    private String vehMemo;//备注
    private String updateUser;//最后一次修改人
    /**
     * updateTime and createTime are longs like vehBuyDate, while updateUser and createUser are
     * strings. Nothing here sets any of them automatically.
     */
    private long updateTime;//最后一次修改时间
    private String createUser;//创建人
    private long createTime;//创建时间
    private String userRemark;//备注
    private int gaodeId;
    private int userId;
    /**
     * whetherAudit is an int and noReason a string, and they are set independently. This class
     * does not require noReason to be filled for any value of whetherAudit.
     */
    private int whetherAudit;
    private String noReason;//原因

    /**
     * The four attachment ids are strings, unlike the int ids above, so an unset one is null
     * rather than 0, and callers must check for null before use.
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
