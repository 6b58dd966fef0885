/*
 * Holds one service detail: a tip, an avatar address, a name, status and button texts, a service
 * number, a completed-wish count as text, and a numeric orderStatus. Each getter and setter only
 * returns or stores its field, with no checks.
 */
package com.dalribex.ycx.net.result;

/**
 * 安琪拉服务详情解析实体类
 */
public class AngleServiceBean {

    /**
     * avatarUrl : 头像地址
     * userName : 天使的名字
     * serviceStatus : 匹配中
     * typeString :等待，匹配中，取消服务，接触服务，服务完成（按钮名称）
     * verfiedString : 被认证，未认证
     * serviceNo : 服务编号
     * wishCount : 完成6个心愿
     * orderStatus : 1，2，3，4，5，6，7...（按钮状态 参考枚举）
     * buttonStatusString : 取消服务，开始服务
     */
    private String tip;
    /**
     * tip is not listed in the sample note above, but it is read and set like the other fields.
     */
    private String avatarUrl;
    private String userName;
    private String serviceStatus;
    private String typeString;
    private String verfiedString;
    private String serviceNo;
    /**
     * wishCount is a String, not a number, so it may hold display text and cannot be summed
     * without parsing.
     */
    private String wishCount;
    /**
     * orderStatus is the only numeric field here. It is stored as given, so an unknown code is not
     * rejected, and the button text has to be read separately from buttonStatusString.
     */
    private int orderStatus;
    private String buttonStatusString;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public String getVerfiedString() {
        return verfiedString;
    }

    public void setVerfiedString(String verfiedString) {
        this.verfiedString = verfiedString;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    public String getWishCount() {
        return wishCount;
    }

    public void setWishCount(String wishCount) {
        this.wishCount = wishCount;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getButtonStatusString() {
        return buttonStatusString;
    }

    public void setButtonStatusString(String buttonStatusString) {
        this.buttonStatusString = buttonStatusString;
    }
}
