/*
 * Holds one wish-related service record: a picture, an order id and order number, a time, a status
 * text, a count, the helper's name and type, and an int status. All of these are plain
 * getter/setter pairs.
 */
package com.dalribex.ycx.net.result;

public class HelpPersonInfoBean {

    private String servicePic;
    /**
     * wishAngleServiceOrderId is an int id, while serviceOrderNo is a separate String.
     */
    private int wishAngleServiceOrderId;
    private String serviceOrderNo;
    private String wishTime;
    /**
     * wishStatus is a String while status is an int, and the two are stored independently.
     */
    private String wishStatus;
    /**
     * payWishCount is a String, so it must be parsed before it can be counted or compared.
     */
    private String payWishCount;
    private String wishName;//    助愿方姓名
    private String wishType;//    助愿方类型

    /**
     * These accessors sit above the status field they use. Java allows a field to be declared
     * after methods that read it, so this order has no effect.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;

    public String getServicePic() {
        return servicePic;
    }

    public void setServicePic(String servicePic) {
        this.servicePic = servicePic;
    }

    public int getWishAngleServiceOrderId() {
        return wishAngleServiceOrderId;
    }

    public void setWishAngleServiceOrderId(int wishAngleServiceOrderId) {
        this.wishAngleServiceOrderId = wishAngleServiceOrderId;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }

    public String getWishTime() {
        return wishTime;
    }

    public void setWishTime(String wishTime) {
        this.wishTime = wishTime;
    }

    public String getWishStatus() {
        return wishStatus;
    }

    public void setWishStatus(String wishStatus) {
        this.wishStatus = wishStatus;
    }

    public String getPayWishCount() {
        return payWishCount;
    }

    public void setPayWishCount(String payWishCount) {
        this.payWishCount = payWishCount;
    }

    public String getWishName() {
        return wishName;
    }

    public void setWishName(String wishName) {
        this.wishName = wishName;
    }

    public String getWishType() {
        return wishType;
    }

    public void setWishType(String wishType) {
        this.wishType = wishType;
    }
}
