/*
 * Holds the details of one angel record as a plain mutable holder. It has fifteen private fields,
 * each with a getter and setter that store or return the value unchanged. There is no validation,
 * no derived value and no link between fields. Unset String fields read as null and unset numeric
 * fields read as 0.
 */
package com.dalribex.ycx.net.result;

/**
 * 天使信息详情
 */
public class UserAngelDetailBean {

    /**
     * avatarFileIdUrl : ""
     * userName : ""
     * sex : ""
     * mobileAccount : ""
     * serviceCount : 0
     * serviceAveEvaluation : 0
     * wishUserTime : ""
     * status : 0
     * statusStr : ""
     * payWishCount : 0
     * serviceRemind : ""
     * haveWishCount
     */

    private String avatarFileIdUrl;
    private String userName;
    private String sex;
    private String mobileAccount;
    private int serviceCount;
    /**
     * serviceAveEvaluation is an int, so a fractional average such as 4.5 cannot be held here;
     * only whole numbers survive.
     */
    private int serviceAveEvaluation;
    private String wishUserTime;
    /**
     * status holds a numeric code, with statusStr beside it as text. Nothing in the class ties the
     * two together, so setting one never updates the other.
     */
    private int status;
    private String statusStr;
    /**
     * payWishCount is a long, while the other counts are int or String. Copying it into an int
     * needs an explicit narrowing cast.
     */
    private long payWishCount;
    private String serviceRemind;
    /**
     * angleServiceOrderNo, wishUserCode and wishNum are not in the sample listed above, yet they
     * are stored and exposed exactly like the other fields.
     */
    private String angleServiceOrderNo;
    private String wishUserCode;
    private String wishNum;
    /**
     * haveWishCount is a String even though payWishCount is numeric. Any arithmetic on it needs
     * parsing first, and the caller must handle null or empty text.
     */
    private String haveWishCount;

    public String getWishNum() {
        return wishNum;
    }

    public void setWishNum(String wishNum) {
        this.wishNum = wishNum;
    }

    public String getHaveWishCount() {
        return haveWishCount;
    }

    public void setHaveWishCount(String haveWishCount) {
        this.haveWishCount = haveWishCount;
    }

    public String getAngleServiceOrderNo() {
        return angleServiceOrderNo;
    }

    public void setAngleServiceOrderNo(String angleServiceOrderNo) {
        this.angleServiceOrderNo = angleServiceOrderNo;
    }

    public String getAvatarFileIdUrl() {
        return avatarFileIdUrl;
    }

    public void setAvatarFileIdUrl(String avatarFileIdUrl) {
        this.avatarFileIdUrl = avatarFileIdUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobileAccount() {
        return mobileAccount;
    }

    public void setMobileAccount(String mobileAccount) {
        this.mobileAccount = mobileAccount;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public int getServiceAveEvaluation() {
        return serviceAveEvaluation;
    }

    public void setServiceAveEvaluation(int serviceAveEvaluation) {
        this.serviceAveEvaluation = serviceAveEvaluation;
    }

    public String getWishUserTime() {
        return wishUserTime;
    }

    public void setWishUserTime(String wishUserTime) {
        this.wishUserTime = wishUserTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public long getPayWishCount() {
        return payWishCount;
    }

    public void setPayWishCount(long payWishCount) {
        this.payWishCount = payWishCount;
    }

    public String getServiceRemind() {
        return serviceRemind;
    }

    public void setServiceRemind(String serviceRemind) {
        this.serviceRemind = serviceRemind;
    }

    public String getWishUserCode() {
        return wishUserCode;
    }

    public void setWishUserCode(String wishUserCode) {
        this.wishUserCode = wishUserCode;
    }
}
