/*
 * Holds one evaluation record for an order: three int star values, up to three image URLs, free
 * text, vehicle and order identifiers, times, an address, a service phone number and retrospect
 * data. All members are plain getter/setter pairs with no validation, and every field is null or 0
 * until set.
 */
package com.dalribex.ycx.net.result;

public class EvaluateDetailBean {

    /**
     * start, healthStar and standardStar are ints that default to 0, so an unset rating reads as
     * 0.
     */
    private int start;
    private int healthStar;
    private int standardStar;
    /**
     * Three separate URL fields rather than a list cap the number of images at three. Any unused
     * field stays null, so code showing the images should skip null entries.
     */
    private String urlOne;
    private String urlSecond;
    private String urlThird;
    private String remark;
    private String vehNo;
    /**
     * endTime, evaluateTime and retroactiveDate are Strings, so no date format is checked here,
     * and ordering them needs parsing first.
     */
    private String endTime;
    private String evaluateTime;
    private String address;
    private String serviceTelephone;
    private String retroactiveDate;
    /**
     * isRetrospect is an int flag whose values this class does not define; retroactiveDate is a
     * separate String set on its own.
     */
    private int isRetrospect;
    /**
     * describe and remark are two independent text fields; neither is derived from the other.
     */
    private String describe;
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getHealthStar() {
        return healthStar;
    }

    public void setHealthStar(int healthStar) {
        this.healthStar = healthStar;
    }

    public int getStandardStar() {
        return standardStar;
    }

    public void setStandardStar(int standardStar) {
        this.standardStar = standardStar;
    }

    public String getUrlOne() {
        return urlOne;
    }

    public void setUrlOne(String urlOne) {
        this.urlOne = urlOne;
    }

    public String getUrlSecond() {
        return urlSecond;
    }

    public void setUrlSecond(String urlSecond) {
        this.urlSecond = urlSecond;
    }

    public String getUrlThird() {
        return urlThird;
    }

    public void setUrlThird(String urlThird) {
        this.urlThird = urlThird;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVehNo() {
        return vehNo;
    }

    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceTelephone() {
        return serviceTelephone;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone = serviceTelephone;
    }

    public String getRetroactiveDate() {
        return retroactiveDate;
    }

    public void setRetroactiveDate(String retroactiveDate) {
        this.retroactiveDate = retroactiveDate;
    }

    public int getIsRetrospect() {
        return isRetrospect;
    }

    public void setIsRetrospect(int isRetrospect) {
        this.isRetrospect = isRetrospect;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
