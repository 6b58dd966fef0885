/*
 * Holds one violation record as seven Strings: serviceTelephone, vehNo, three URLs, a remark and
 * createTime, each with a plain getter and setter.
 */
package com.dalribex.ycx.net.result;

public class ChargeViolationBean {

    private String serviceTelephone;
    private String vehNo;
    /**
     * thirdUrl, secondUrl and oneUrl are independent, so any of them may be null while another is
     * set, and a caller showing them must check each one.
     */
    private String thirdUrl;
    private String secondUrl;
    private String oneUrl;
    private String remark;
    /**
     * Kept as text; no date format is parsed or checked here.
     */
    private String createTime;

    public String getServiceTelephone() {
        return serviceTelephone;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone = serviceTelephone;
    }

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public void setThirdUrl(String thirdUrl) {
        this.thirdUrl = thirdUrl;
    }

    public String getSecondUrl() {
        return secondUrl;
    }

    public void setSecondUrl(String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public String getOneUrl() {
        return oneUrl;
    }

    public void setOneUrl(String oneUrl) {
        this.oneUrl = oneUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
