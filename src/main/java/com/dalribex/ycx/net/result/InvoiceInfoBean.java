package com.dalribex.ycx.net.result;

public class InvoiceInfoBean {
    private String contactName;
    private String contactTelephone;
    private double courierPay;
    private String expressSingle;
    private String invoiceName;
    private String money;
    private int state;
    private String stateStr;
    private String taxpayerIdentification;

    public String getContactName() {
        return contactName;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public double getCourierPay() {
        return courierPay;
    }

    public String getExpressSingle() {
        return expressSingle;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getMoney() {
        return money;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getTaxpayerIdentification() {
        return taxpayerIdentification;
    }
}
