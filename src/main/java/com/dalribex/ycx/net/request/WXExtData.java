/*
 * Bundles a type code, an order number and two status strings that are passed along with a
 * payment. The constructor fills all four fields, and each setter can later change one field on
 * its own.
 */
package com.dalribex.ycx.net.request;

/**
 * 微信支付透传数据实体类
 */
public class WXExtData {
    private int type;//---充值-长租 1 充值-临租 2 保证金-实名认证 3 租车费用（长租）4 租车费用-全额租金（临租）
    private String longStatus;
    private String orderNo;
    private String hourStatus;

    public WXExtData(int type, String longStatus, String orderNo) {
        this.type = type;
        this.longStatus = longStatus;
        this.orderNo = orderNo;
        // hourStatus starts as the same reference as longStatus, so both getters return the same
        // value until one of the two setters is called.
        this.hourStatus =longStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLongStatus() {
        return longStatus;
    }

    public void setLongStatus(String longStatus) {
        this.longStatus = longStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getHourStatus() {
        return hourStatus;
    }

    public void setHourStatus(String hourStatus) {
        this.hourStatus = hourStatus;
    }

}
