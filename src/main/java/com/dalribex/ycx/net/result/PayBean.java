package com.dalribex.ycx.net.result;

public class PayBean {
    private String amount;
    private int invoiceStatus;
    private String payOrderNo;
    private String payTime;
    private String title;
    private String totalFee;

    public String getAmount() {
        return amount;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalFee() {
        return totalFee;
    }
}
